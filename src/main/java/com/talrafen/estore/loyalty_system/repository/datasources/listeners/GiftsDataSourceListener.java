/*
 * Callbacks for one gift catalogue load. Either the gift list arrives or an error message does.
 */
package com.talrafen.estore.loyalty_system.repository.datasources.listeners;

import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;

import java.util.List;

public interface GiftsDataSourceListener {

    void onGiftsLoaded(List<LoyaltySystemGift> gifts);

    void onErrorOccurred(String message);
}
