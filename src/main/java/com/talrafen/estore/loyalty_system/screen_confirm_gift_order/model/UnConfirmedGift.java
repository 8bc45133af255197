package com.talrafen.estore.loyalty_system.screen_confirm_gift_order.model;

import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;

/**
 * A gift of a placed order, not yet picked up. transactionId names the order line on the server.
 */
public class UnConfirmedGift extends LoyaltySystemGift {
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }
}
