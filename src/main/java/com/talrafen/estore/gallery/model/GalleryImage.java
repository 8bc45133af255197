/*
 * Holds an image URL in a data-binding observable object. The URL can be replaced in place, either
 * directly or by copying it from another image.
 */
package com.talrafen.estore.gallery.model;

import androidx.databinding.BaseObservable;

public class GalleryImage extends BaseObservable {
    private String mURL;

    public GalleryImage(String mURL) {
        this.mURL = mURL;
    }

    /**
     * A null argument is ignored and the current URL is kept.
     */
    public void changeIntoImage(GalleryImage galleryImage) {
        if(galleryImage == null) {
            return;
        }
        else {
            mURL = galleryImage.mURL;
        }
    }

    public String getURL() {
        return mURL;
    }

    public GalleryImage setURL(String URL) {
        mURL = URL;
        return this;
    }
}
