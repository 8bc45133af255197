package com.talrafen.estore.gallery.api.model;

import java.util.List;

/**
 * Folders or images, depending on the request.
 */
public class GalleryResponse {

    private List<GalleryRestObject> data;

    public List<GalleryRestObject> getData() {
        return data;
    }
}
