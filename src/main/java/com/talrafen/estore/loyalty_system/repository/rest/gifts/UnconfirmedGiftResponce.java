/*
 * Answer of getUnconfirmedGifts. data is parsed straight into UnConfirmedGift objects.
 */
package com.talrafen.estore.loyalty_system.repository.rest.gifts;

import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.model.UnConfirmedGift;

import java.util.List;

public class UnconfirmedGiftResponce {
    private List<UnConfirmedGift> data;

    public List<UnConfirmedGift> getData() {
        return data;
    }
}
