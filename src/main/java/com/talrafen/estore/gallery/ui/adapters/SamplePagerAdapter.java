/*
 * Supplies the full-screen pager with one zoomable PhotoView per image of a single gallery folder.
 * instantiateItem builds the view, starts its image load with the shared GalleryManager Picasso
 * instance and adds it to the container, and destroyItem removes it. isViewFromObject pairs each
 * page with that view itself. One progress view, owned by the hosting activity, is shown while the
 * current page loads.
 */
package com.talrafen.estore.gallery.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.gallery.model.GalleryFolder;
import com.talrafen.estore.gallery.model.GalleryImage;
import com.talrafen.estore.gallery.model.GalleryManager;
import com.talrafen.estore.gallery.photo_view.PhotoView;
import com.talrafen.estore.gallery.photo_view.PhotoViewPager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class SamplePagerAdapter extends PagerAdapter {

    private GalleryFolder mGalleryFolder;
    private Picasso mPicasso = GalleryManager.getInstance().getPicassoDownloader();
    private View mProgressView;

    public SamplePagerAdapter(GalleryFolder folder, View progressView) {
       this.mGalleryFolder = folder;
        mProgressView = progressView;
    }

    @Override
    public int getCount() {
        // A null folder gives an empty pager, so instantiateItem is never called with it.
        if(mGalleryFolder == null){
            return 0;
        }
        return mGalleryFolder.getFilesCount();
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        GalleryImage galleryImage = mGalleryFolder.getGalleryImage(position);

        // The spinner is shown only when the page being built is the selected one, so prebuilt
        // neighbour pages load without showing it. The cast requires the container to be a
        // PhotoViewPager.
        if(((PhotoViewPager)container).getCurrentItem() == position){
            mProgressView.setVisibility(View.VISIBLE);
        }

        mPicasso.load(galleryImage.getURL())
                .error(VectorDrawableCompat.create(EstoreApplication.getEstoreApplicationContext()
                        .getApplicationContext().getResources(), R.drawable.default_picture, null)).into(photoView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                // The one shared progress view is hidden by whichever page load finishes, whether
                // it succeeds or fails.
                mProgressView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError() {
                mProgressView.setVisibility(View.INVISIBLE);
            }
        });
        // The page is added at full size, and the returned view is the key that isViewFromObject
        // compares and destroyItem removes.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
