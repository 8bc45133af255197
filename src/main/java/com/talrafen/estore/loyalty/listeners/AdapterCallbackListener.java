package com.talrafen.estore.loyalty.listeners;

/**
 * Chip grid clicks: a chip to press opens the promo code dialog, the prize chip opens the prize
 * screen.
 */
public interface AdapterCallbackListener {
    void onPromoChipClicked();

    void onPrizeChipClicked();
}
