package com.talrafen.estore.order_history.model;

import androidx.databinding.BaseObservable;

/**
 * Observable holder for a single image URL.
 */
public class OrderHistoryImage extends BaseObservable {
    private String mURL;

    /**
     * Copies only the URL. A null argument leaves this image unchanged.
     */
    public void changeIntoImage(OrderHistoryImage image){
        if(image==null)
            return;
        this.mURL = image.mURL;
    }

    /**
     * Instantiates a new Image
     *
     * @param url, the URL for this image.
     */
    public OrderHistoryImage(String url) {
        mURL = url;
    }

    /**
     * Get the url for the image.
     *
     * @return the url
     */
    public String getURL() {
        return mURL;
    }

    /**
     * Set the url for the image.
     *
     * @param url the url to set
     */
    public OrderHistoryImage setURL(String url) {
        // Returns this so calls can be chained.
        mURL = url;
        return this;
    }

}
