/*
 * Connects the gallery screen to GalleryManager. It asks for all folders, or all images of one
 * folder, and hands either the result or an error message to the view. Both loads pass
 * Integer.MAX_VALUE as take and 0 as skip, so each asks for everything in a single page. After an
 * image load, the images are also written into every stored folder with the same id, replacing
 * what those folders held.
 */
package com.talrafen.estore.gallery.presenter;

import com.talrafen.estore.gallery.model.GalleryFolder;
import com.talrafen.estore.gallery.model.GalleryImage;
import com.talrafen.estore.gallery.model.GalleryManager;
import com.talrafen.estore.gallery.view.GalleryView;

import java.util.List;

public class GalleryPresenter implements GalleryPresenterContract {
    GalleryView view;

    public GalleryPresenter(GalleryView galleryView) {
        view = galleryView;
    }

    @Override
    public void loadFolders() {
        GalleryManager.getInstance().loadFolders(Integer.MAX_VALUE, 0, new GalleryManager.FoldersLoadedListener() {
            @Override
            public void onLoaded(List<GalleryFolder> folders) {
                view.setGalleryFolders(folders);
            }

            @Override
            public void onError(String message) {
                view.showMessage("ERROR!!! " + message);
            }
        });

    }

    @Override
    public void loadImages(final GalleryFolder folder) {
        GalleryManager.getInstance().loadFolderImages(folder, Integer.MAX_VALUE, 0, new GalleryManager.FolderImageListLoadedListener() {
            @Override
            public void onLoaded(List<GalleryImage> images) {

                // Matches by id rather than by object, because the folder passed in may be a
                // different object from the stored one. If no stored folder has that id, the
                // images are only shown, not stored.
                for (GalleryFolder f: GalleryManager.getInstance().getGallery().getGalleryFolders()) {
                    if (f.getId().equals(folder.getId())){
                        f.eraseFolderImageList();
                        f.putGalleryImages(images);
                    }
                }

                // An empty list shows the no-photo state instead of passing an empty list to
                // setGalleryImages.
                if (images.isEmpty())
                    view.setNoPhoto();
                else
                    view.setGalleryImages(images);
            }

            @Override
            public void onError(String message) {
                view.showMessage("ERROR!!! " + message);
            }
        });
    }

    /**
     * The lower bound is checked here because Gallery.getGalleryFolder checks only the upper one.
     */
    @Override
    public GalleryFolder getFolder(int position) {
        // Returns null for out-of-range positions. Only positions 0
        // through size-1 reach the gallery.
        if((position >= 0) && (position < GalleryManager.getInstance().getGallery().getGalleryFolders().size())) {
            return GalleryManager.getInstance().getGallery().getGalleryFolder(position);
        }
        else {
            return null;
        }
    }
}
