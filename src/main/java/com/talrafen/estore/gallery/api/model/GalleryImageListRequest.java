package com.talrafen.estore.gallery.api.model;

/**
 * Asks for the images of one folder, take images from skip.
 */
public class GalleryImageListRequest {

    private String folderId;
    private String appId;
    private int skip;
    private int take;

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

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
