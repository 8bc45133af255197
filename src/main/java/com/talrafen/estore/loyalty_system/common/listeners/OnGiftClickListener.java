package com.talrafen.estore.loyalty_system.common.listeners;

import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;
import com.talrafen.estore.loyalty_system.screen_gifts.view.adapter.LoyaltySystemGiftsRVAdapter;

/**
 * Clicks on a gift row: the row itself, "get now" and "add to cart".
 */
public interface OnGiftClickListener {

    void onGiftClick(LoyaltySystemGiftsRVAdapter.GiftType type, LoyaltySystemGift gift);

    void addGiftToCart(LoyaltySystemGift gift);

    void getGiftClicked(LoyaltySystemGift gift);
}
