/*
 * Process-wide singleton that owns the in-memory Gallery and a Picasso instance built from the
 * application context, and forwards load requests to GalleryDataSource. A folder load stores the
 * received list in the gallery before passing it on, so later lookups by position see it. Image
 * loads reuse the data source created by the latest folder load, so loadFolders must run first on
 * an instance; before that, dataSource is null. destroyGallery drops the instance, and the next
 * getInstance starts with an empty gallery.
 */
package com.talrafen.estore.gallery.model;

import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.gallery.api.GalleryDataSource;
import com.talrafen.estore.gallery.utils.FakeData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryManager {
    private static GalleryManager ourInstance = null;
    private Gallery mGallery = null;
    private Picasso mPicasso;
    private GalleryDataSource dataSource;

    /**
     * Created on the first call and reused until destroyGallery clears it.
     */
    public static GalleryManager getInstance() {
        if(ourInstance == null) {
            ourInstance = new GalleryManager();
        }
        return ourInstance;
    }

    public static void destroyGallery() {
        ourInstance = null;
    }

    private GalleryManager() {
        mGallery = new Gallery();
        mPicasso = Picasso.with(EstoreApplication.getEstoreApplicationContext());
    }

    public Gallery getGallery() {
        return mGallery;
    }

    public void loadFolders(int take, int skip, final FoldersLoadedListener listener) {
        // Each folder load makes a new data source that replaces the earlier one, so its REST
        // adapter and API proxy are built again on first use.
        dataSource = new GalleryDataSource(EstoreApplication.getEstoreApplicationContext().getApplicationContext());

        dataSource.loadFolders(take, skip, new FoldersLoadedListener() {
            @Override
            public void onLoaded(List<GalleryFolder> folders) {
                mGallery.setFolders(folders);
                listener.onLoaded(folders);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    /**
     * position indexes the gallery's current folder list, so it depends on the last folder load. A
     * position outside the list makes List.get throw.
     */
    public void loadFolderImages(int folderPosition, int take, int skip, final FolderImageListLoadedListener listener) {
        loadFolderImages(getGallery().getGalleryFolders().get(folderPosition), take, skip, listener);
    }

    /**
     * Passes the images straight through without storing them. GalleryPresenter copies them into
     * the matching folder.
     */
    public void loadFolderImages(GalleryFolder folder, int take, int skip, final FolderImageListLoadedListener listener) {
        dataSource.loadFolderImages(folder, take, skip, new FolderImageListLoadedListener() {
            @Override
            public void onLoaded(List<GalleryImage> images) {
                listener.onLoaded(images);
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });
    }

    public interface FoldersLoadedListener {
        void onLoaded(List<GalleryFolder> folders);
        void onError(String message);
    }

    public interface FolderImageListLoadedListener {
        void onLoaded(List<GalleryImage> images);
        void onError(String message);
    }

    public Picasso getPicassoDownloader() {
        return mPicasso;
    }

    private List<GalleryFolder> getFakeFolders() {
        return FakeData.getFolders();
    }
}
