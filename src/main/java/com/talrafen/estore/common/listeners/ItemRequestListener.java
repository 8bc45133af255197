package com.talrafen.estore.common.listeners;

/**
 * Asks the host to show one item of a list.
 */
public interface ItemRequestListener<T> {

    void onItemShowRequest(T item);
}
