/*
 * Receives a new price, as a double, when it changes.
 */
package com.talrafen.estore.catalogue.listeners;

public interface PriceChangeListener {

    void onPriceChangedListener(double price);
}
