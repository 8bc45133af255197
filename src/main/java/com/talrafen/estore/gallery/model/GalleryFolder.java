/*
 * Models one gallery folder: an id, a name, a description, a main image and an ordered list of
 * images. Folders built from a name alone get an empty id, while folders built from server rows
 * carry the server's id. Lookups, changes and deletions by index return null or false when the
 * index is at or past the end instead of throwing. Negative indexes are not checked.
 */
package com.talrafen.estore.gallery.model;

import java.util.ArrayList;
import java.util.List;

public class GalleryFolder {
    private String id;
    private String mName;
    private String mDescription;
    private GalleryImage mGalleryMainImage;
    private List<GalleryImage> mGalleryImages;

    /**
     * Locally created folder with an empty id, no description or main image, and an empty image
     * list.
     */
    public GalleryFolder(String folderName) {
        id = "";
        mName = folderName;
        mGalleryImages = new ArrayList<>();
    }

    public GalleryFolder(String folderName, String description) {
        id = "";
        mName = folderName;
        mDescription = description;
        mGalleryImages = new ArrayList<>();
    }

    public GalleryFolder(String id, String folderName, String description, GalleryImage mainImage) {
        this.id = id;
        mName = folderName;
        mDescription = description;
        mGalleryMainImage = mainImage;
        mGalleryImages = new ArrayList<>();
    }

    /**
     * Keeps the given list as is, so the images stay shared with the caller. The list must allow
     * add and remove for putGalleryImage and the delete methods to work.
     */
    public GalleryFolder(String folderName, String description, GalleryImage mainImage, List<GalleryImage> images) {
        id = "";
        mName = folderName;
        mDescription = description;
        mGalleryMainImage = mainImage;
        mGalleryImages = images;
    }

    public GalleryImage getGalleryMainImage() {
        return mGalleryMainImage;
    }

    /**
     * Returns this so setter calls can be chained.
     */
    public GalleryFolder setGalleryMainImage(GalleryImage galleryMainImage) {
        mGalleryMainImage = galleryMainImage;
        return this;
    }

    public void putGalleryImage(GalleryImage image) {
        mGalleryImages.add(image);
    }

    /**
     * Appends after the current images. To replace the list, callers call eraseFolderImageList
     * first, as GalleryPresenter does.
     */
    public void putGalleryImages(List<GalleryImage> images) {
        mGalleryImages.addAll(images);
    }

    public List<GalleryImage> getGalleryImages() {
        return mGalleryImages;
    }

    public GalleryImage getGalleryImage(int index) {
        if(index >= mGalleryImages.size()){
            return null;
        }
        else {
            return mGalleryImages.get(index);
        }
    }

    public void eraseFolderImageList() {
        mGalleryImages.clear();
    }

    public int getFilesCount() {
        return mGalleryImages.size();
    }

    /**
     * Copies the URL of image into the image already at position rather than swapping objects, so
     * anyone holding that object sees the new URL. A null image leaves the URL unchanged but still
     * returns true.
     */
    public boolean changeGalleryImage(GalleryImage image, int position) {
        if(position < mGalleryImages.size()) {
            mGalleryImages.get(position).changeIntoImage(image);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Removes the first image equal to image. GalleryImage declares no equals of its own, so only
     * the same object matches.
     */
    public boolean deleteGalleryImage(GalleryImage image) {
        return mGalleryImages.remove(image);
    }

    /**
     * The int argument selects List.remove(int), which removes by position and shifts later images
     * down one.
     */
    public boolean deleteGalleryImage(int index) {
        if(index < mGalleryImages.size()) {
            mGalleryImages.remove(index);
            return true;
        }
        else {
            return false;
        }
    }

    public String getName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    /**
     * Empty for folders built by the name-only constructors; folders built from server data carry
     * the service's id.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
