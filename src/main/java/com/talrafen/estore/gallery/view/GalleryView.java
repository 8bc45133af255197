/*
 * What the gallery presenter drives on its screen: folder or image lists, a message and the
 * no-photo state; setPresenter links the two.
 */
package com.talrafen.estore.gallery.view;

import com.talrafen.estore.gallery.model.GalleryFolder;
import com.talrafen.estore.gallery.model.GalleryImage;
import com.talrafen.estore.gallery.presenter.GalleryPresenter;

import java.util.List;

public interface GalleryView {
    void setGalleryFolders(List<GalleryFolder> data);

    void setGalleryImages(List<GalleryImage> data);

    void setPresenter(GalleryPresenter presenter);

    void showMessage(String msg);

    void setNoPhoto();
}
