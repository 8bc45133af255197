/*
 * Static helper that returns the given contract view's activity by calling its
 * getActivityInstance, typed as the broader FragmentActivity.
 */
package com.talrafen.estore.loyalty_system.screen_gifts;

import androidx.fragment.app.FragmentActivity;

public final class LoyaltySystemGiftsContract$LoyaltySystemGiftsContractView$_CC {
    public static FragmentActivity $default$getActivityInstance(LoyaltySystemGiftsContract.LoyaltySystemGiftsContractView loyaltySystemGiftsContractView) {
        return loyaltySystemGiftsContractView.getActivityInstance();
    }
}
