package com.talrafen.estore.gallery.api.model;

/**
 * Asks for the gallery folders of an app, take folders from skip.
 */
public class GalleryListRequest {

    private String appId;
    private int skip;
    private int take;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setTake(int take) {
        this.take = take;
    }
}
