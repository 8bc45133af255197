/*
 * View contract for order history: it receives its presenter through setPresenter and is handed
 * messages, folder lists and image lists to show.
 */
package com.talrafen.estore.order_history.view;

import com.talrafen.estore.order_history.model.OrderHistoryImage;
import com.talrafen.estore.order_history.model.OrderHistoryItem;
import com.talrafen.estore.order_history.presenter.OrderHistoryPresenter;

import java.util.List;

public interface OrderHistoryView {
    void setPresenter(OrderHistoryPresenter presenter);

    void showMessage(String message);

    void setOrderHistoryImages(List<OrderHistoryImage> orderHistImages);

    void setOrderHistoryFolders(List<OrderHistoryItem> galleryFolders);
}
