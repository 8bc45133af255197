/*
 * Shows GalleryImage objects as grid cells through an ArrayAdapter. Each cell holds an image
 * loaded by the shared GalleryManager Picasso instance, with a progress spinner over it. getView
 * recycles cells through a ViewHolder stored in the view's tag. It shows the spinner for each load
 * and hides it when Picasso reports success or failure, and a failure shows default_picture.
 */
package com.talrafen.estore.gallery.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.gallery.model.GalleryImage;
import com.talrafen.estore.gallery.model.GalleryManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryGridViewAdapter extends ArrayAdapter<GalleryImage> {

    private List<GalleryImage> images;
    private Picasso mPicasso = GalleryManager.getInstance().getPicassoDownloader();

    public GalleryGridViewAdapter(Context context, List<GalleryImage> images) {
        super(context, R.layout.item_gallery_grid, images);
        // The same list object backs this field and ArrayAdapter, so changes made by setImages
        // also change what getCount reports.
        this.images = images;
    }

    public void setImages(List<GalleryImage> images) {
        // The list is cleared before adding, so passing this same list empties it and leaves
        // nothing to add.
        this.images.clear();
        this.images.addAll(images);
       notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryImage currentImage = images.get(position);

        ViewHolder viewHolder;
        // A null convertView means there is no cell to reuse, so one is inflated and its holder is
        // kept in the tag. Otherwise the holder is taken from the tag.
        if(convertView == null){
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_gallery_grid, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The spinner is reset to visible because a reused cell may still have it hidden from its
        // previous image.
        viewHolder.imageProgress.setVisibility(View.VISIBLE);
        // The holder is copied to a final local so the anonymous callback can reach it.
        final ViewHolder finalViewHolder = viewHolder;
        mPicasso.load(currentImage.getURL())
                .error(VectorDrawableCompat.create(EstoreApplication.getEstoreApplicationContext()
                        .getApplicationContext().getResources(), R.drawable.default_picture, null))
                .into(viewHolder.imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // INVISIBLE hides the spinner but keeps its layout space, unlike GONE.
                        finalViewHolder.imageProgress.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError() {
                        finalViewHolder.imageProgress.setVisibility(View.INVISIBLE);
                    }
                });

        return convertView;
    }

    public static class ViewHolder {
        View rootView;
        ProgressBar imageProgress;
        ImageView imageView;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            imageProgress = (ProgressBar) rootView.findViewById(R.id.item_gallery_grid_progress);
            imageView = (ImageView) rootView.findViewById(R.id.item_gallery_grid_image);
        }
    }
}
