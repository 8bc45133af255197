/*
 * What a gallery screen asks its presenter: load folders, load a folder's images, find a folder by
 * position.
 */
package com.talrafen.estore.gallery.presenter;

import com.talrafen.estore.gallery.model.GalleryFolder;

public interface GalleryPresenterContract {
    void loadFolders();

    void loadImages(GalleryFolder folder);

    GalleryFolder getFolder(int position);
}
