/*
 * Holds the in-memory list of gallery folders. Folders can be added one at a time, the whole list
 * can be replaced, and folders can be read by position.
 */
package com.talrafen.estore.gallery.model;

import com.talrafen.estore.gallery.utils.GalleryUtils;

import java.util.ArrayList;
import java.util.List;

public class Gallery {
    private List<GalleryFolder> folders;

    public Gallery() {
        folders = new ArrayList<>();
    }

    /**
     * Sums the image counts of all folders; for example, folders holding 3 and 5 images give 8.
     * The counts cover only images already put into each folder, not totals on the server.
     */
    public int getGalleryImagesCount() {
        int result = 0;
        for(GalleryFolder folder : folders) {
            result += folder.getFilesCount();
        }
        return result;
    }

    /**
     * The folder name comes from GalleryUtils.generateFolderName.
     */
    public void createGalleryFolder() {
        GalleryFolder galleryFolder = new GalleryFolder(GalleryUtils.generateFolderName());
        folders.add(galleryFolder);
    }

    public void createGalleryFolder(String name) {
        GalleryFolder galleryFolder = new GalleryFolder(name);
        folders.add(galleryFolder);
    }

    public void createGalleryFolder(String name, String description) {
        GalleryFolder galleryFolder = new GalleryFolder(name, description);
        folders.add(galleryFolder);
    }

    public void createGalleryFolder(String name, String description, GalleryImage mainImage, List<GalleryImage> images) {
        GalleryFolder galleryFolder = new GalleryFolder(name, description, mainImage, images);
        folders.add(galleryFolder);
    }

    /**
     * Keeps the given list object itself, so later changes the caller makes to it show up here.
     */
    public void setFolders(List<GalleryFolder> folders) {
        this.folders = folders;
    }

    public List<GalleryFolder> getGalleryFolders() {
        return folders;
    }

    /**
     * Returns null when position is at or past the end. A negative position is not checked here
     * and makes List.get throw.
     */
    public GalleryFolder getGalleryFolder(int position) {
        if(position>=folders.size()) {
            return null;
        }
        else {
            return folders.get(position);
        }
    }
}
