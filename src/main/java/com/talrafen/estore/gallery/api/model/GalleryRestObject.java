package com.talrafen.estore.gallery.api.model;

/**
 * A folder (id, title, description, main image) or an image (id, imageUrl) of the gallery.
 */
public class GalleryRestObject {

    private String id;
    private String title;
    private String description;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
