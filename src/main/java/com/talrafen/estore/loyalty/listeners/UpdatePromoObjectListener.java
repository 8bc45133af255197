package com.talrafen.estore.loyalty.listeners;

/**
 * Told by the prize dialog once the server has accepted the prize.
 */
public interface UpdatePromoObjectListener {
    void clearChipsCount();
}
