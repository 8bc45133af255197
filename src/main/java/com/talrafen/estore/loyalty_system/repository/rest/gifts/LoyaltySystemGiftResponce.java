/*
 * Wraps an array of gifts and returns it as a list, giving an empty list when no array has been
 * filled in.
 */
package com.talrafen.estore.loyalty_system.repository.rest.gifts;

import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//класс-контейнер
public class LoyaltySystemGiftResponce {

    LoyaltySystemGift[] data;

    /**
     * Builds a new ArrayList on every call, so callers may add or remove items without touching
     * the array; null data gives an empty list rather than null.
     */
    public List<LoyaltySystemGift> getLoyaltySystemList() {
        List<LoyaltySystemGift> results = new ArrayList<>();
        if (data == null) return results;
        List<LoyaltySystemGift> giftList = new ArrayList<>();
        giftList.addAll(Arrays.asList(data));
        return giftList;
    }
}
