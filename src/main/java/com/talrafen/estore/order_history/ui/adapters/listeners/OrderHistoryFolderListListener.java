/*
 * Callback the folder list uses to report which folder was clicked.
 */
package com.talrafen.estore.order_history.ui.adapters.listeners;

public interface OrderHistoryFolderListListener {
    void onFolderClick(int folderId);
}
