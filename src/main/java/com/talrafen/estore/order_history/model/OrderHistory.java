/*
 * In-memory holder for the latest order list, which setFolders replaces as a whole and callers
 * read by position.
 */
package com.talrafen.estore.order_history.model;

import java.util.ArrayList;
import java.util.List;

public class OrderHistory {

    private List<OrderHistoryItem> folders;

    public OrderHistory(){
        folders= new ArrayList<>();
    }

    public void setFolders(List<OrderHistoryItem> mFolderItems) {
        this.folders = mFolderItems;
    }

    public List<OrderHistoryItem> getGalleryFolders() {
        return folders;
    }
    /**
     * A position past the end returns null instead of throwing, but a negative position still
     * reaches List.get and throws.
     */
    public OrderHistoryItem getGalleryFolder(int position){
        if(position>= folders.size())
            return null;
        return folders.get(position);
    }
}
