/*
 * Process-wide entry point for order history. It is a lazily created singleton that owns the
 * cached OrderHistory and a Picasso instance. loadFolders stores a successful list in that cache
 * before forwarding it to the caller's listener, and passes errors through unchanged.
 * destroyGallery drops the singleton, so the next getInstance starts with an empty history.
 */
package com.talrafen.estore.order_history.model;

import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.order_history.api.OrderHistoryDataSource;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderHistoryManager {

    public interface FoldersLoadedListener {

        void onLoaded(List<OrderHistoryItem> galleries);

        void onError(String msg);
    }

    public interface FolderImageListLoadedListener {

        void onLoaded(List<OrderHistoryImage> images);

        void onError(String msg);
    }

    private OrderHistoryDataSource dataSource;

    private static OrderHistoryManager ourInstance;

    public static OrderHistoryManager getInstance() {
        if (ourInstance == null) {
            ourInstance = new OrderHistoryManager();
        }
        return ourInstance;
    }

    public static void destroyGallery() {
        ourInstance = null;
    }

    private OrderHistoryManager() {
        mOrderHistory = new OrderHistory();
        // Picasso.with reads the application context from EstoreApplication, so that context must
        // be set before the first getInstance.
        mPicasso = Picasso.with(EstoreApplication.getEstoreApplicationContext());
    }

    public OrderHistory getGallery() {
        return mOrderHistory;
    }

    // MEMBERS
    private OrderHistory mOrderHistory;
    private Picasso mPicasso;

    // INTERFACE

    public void loadFolders(int page, int size, final FoldersLoadedListener loadedListener) {
        // Each call builds a new data source, and with it a new RestAdapter and API proxy.
        dataSource= new OrderHistoryDataSource(EstoreApplication.getEstoreApplicationContext().getApplicationContext());
        dataSource.loadFolders(page, size, new FoldersLoadedListener() {
            @Override
            public void onLoaded(List<OrderHistoryItem> galleries) {
                // The cached list is replaced before the caller is told, so getGallery() inside
                // the callback already sees the new list.
                mOrderHistory.setFolders(galleries);
                loadedListener.onLoaded(galleries);
            }

            @Override
            public void onError(String errorMessage) {
                // On error the cached list is left as it was.
                loadedListener.onError(errorMessage);
            }
        });
    }

    public Picasso getPicassoDownloader() {
        return mPicasso;
    }
}
