/*
 * Receives the int id of a folder tapped in the gallery list.
 */
package com.talrafen.estore.gallery.ui.adapters.listeners;

public interface GalleryFolderListListener {
    void onFolderClick(int folderId);
}
