/*
 * Connects the order-history view to the OrderHistoryManager singleton. loadFolders asks the
 * manager for folders and passes either the list or a prefixed error text to the view. getFolder
 * reads directly from the manager's gallery. The view is given once, at construction.
 */
package com.talrafen.estore.order_history.presenter;

import com.talrafen.estore.order_history.model.OrderHistoryItem;
import com.talrafen.estore.order_history.model.OrderHistoryManager;
import com.talrafen.estore.order_history.view.OrderHistoryView;

import java.util.List;

public class OrderHistoryPresenter implements OrderHistoryPresenterContract {

    OrderHistoryView view;

    public OrderHistoryPresenter(OrderHistoryView v) {
        view = v;
    }

    @Override
    public void loadFolders() {
        // Passes 0 and Integer.MAX_VALUE as the range arguments. The listener hands the result
        // straight to the view.
        OrderHistoryManager.getInstance().loadFolders(0, Integer.MAX_VALUE, new OrderHistoryManager.FoldersLoadedListener() {
            @Override
            public void onLoaded(List<OrderHistoryItem> gallery) {
                view.setOrderHistoryFolders(gallery);
            }

            @Override
            public void onError(String errorMessage) {
                view.showMessage("ERROR!!! " + errorMessage);
            }
        });
    }

    @Override
    public OrderHistoryItem getFolder(int index) {
        // An index outside the gallery, such as -1 or size(), returns null instead of throwing.
        if (index >= 0 && index < OrderHistoryManager.getInstance().getGallery().getGalleryFolders().size())
            return OrderHistoryManager.getInstance().getGallery().getGalleryFolder(index);
        else return null;
    }
}
