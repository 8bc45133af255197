package com.talrafen.estore.loyalty_system.common.base_interfaces;

/**
 * Called by a list adapter when its last row is bound.
 */
public interface LoadMoreItemsAdapterListener {
    void loadMoreItems();
}
