/*
 * Callbacks for the gift orders not yet picked up. They report the loaded list, whether a cancel
 * succeeded, or an error text.
 */
package com.talrafen.estore.loyalty_system.repository.datasources.listeners;

import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.model.UnConfirmedGift;

import java.util.List;

public interface UnconfirmedGiftsDataSourceListener {

    void onGiftsLoaded(List<UnConfirmedGift> gifts);

    void onGiftDeleted(boolean deletedSuccessfully);

    void onErrorOccurred(String error);
}
