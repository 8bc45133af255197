/*
 * Presenter side of order history: it starts loading folders and returns one folder by its index.
 */
package com.talrafen.estore.order_history.presenter;

import com.talrafen.estore.order_history.model.OrderHistoryItem;

public interface OrderHistoryPresenterContract {
    void loadFolders();

    OrderHistoryItem getFolder(int index);
}
