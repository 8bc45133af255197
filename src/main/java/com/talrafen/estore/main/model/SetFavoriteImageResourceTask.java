/*
 * Checks in the background whether products are in favorites, then sets a heart or delete icon on
 * an ImageView on the UI thread. The constructor captures the view's context so that
 * doInBackground can open the FavoritesHandler off the main thread.
 */
package com.talrafen.estore.main.model;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.talrafen.estore.R;
import com.talrafen.estore.favorites.database.FavoritesHandler;
import com.talrafen.estore.main.Modules;
import com.talrafen.estore.utils.FragmentFactory;

public class SetFavoriteImageResourceTask extends AsyncTask<String, Void, Boolean> {

    ImageView imgView;
    FavoritesHandler favHandler;
    Context context;


    public SetFavoriteImageResourceTask(ImageView imgView) {
        this.imgView = imgView;
        this.context = imgView.getContext();
    }

    @Override
    protected Boolean doInBackground(String... productId) {
        // With several ids, each query overwrites this value, so only the last id decides the
        // result. With no ids, the result stays false.
        Boolean isFavorite = false;
        favHandler = new FavoritesHandler(context);
        for (String prodId : productId) {
            isFavorite = favHandler.isProductExistsInFavorites(prodId);
        }
        return isFavorite;
    }

    @Override
    protected void onPostExecute(Boolean isFavorite) {
        super.onPostExecute(isFavorite);
        // Auto-unboxes the Boolean, which is safe here because doInBackground never returns null.
        if (isFavorite) {
            // Casts the view's context to FragmentActivity, so the view must belong to one. When
            // the favorites screen is on top of the back stack, a favorite shows the delete icon;
            // elsewhere it shows the filled heart.
            if (FragmentFactory.isBackStackTop((FragmentActivity) imgView.getContext(), Modules.FAVORITES)) {
                imgView.setImageDrawable(VectorDrawableCompat.create(imgView.getResources(), R.drawable.ic_delete, null));
            } else {
                imgView.setImageDrawable(VectorDrawableCompat.create(imgView.getResources(), R.drawable.ic_favorite_fill, null));
            }
        } else {
            imgView.setImageDrawable(VectorDrawableCompat.create(imgView.getResources(), R.drawable.ic_favorite, null));
        }
    }
}
