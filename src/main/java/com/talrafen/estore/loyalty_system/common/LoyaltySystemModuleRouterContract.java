/*
 * Navigation contract: each method opens one loyalty-system screen inside the FragmentActivity the
 * caller passes on every call.
 */
package com.talrafen.estore.loyalty_system.common;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Ways between the loyalty-system screens. Each screen gets its title under "activity_name".
 */
public interface LoyaltySystemModuleRouterContract {

    void moveToBonusHistory(FragmentActivity fragmentActivity);

    void moveToClientCard(FragmentActivity fragmentActivity);

    void moveToGifts(Bundle args, FragmentActivity fragmentActivity);

    void moveToPromoCodes(FragmentActivity fragmentActivity);

    void moveToGiftConfirmationScreen(FragmentActivity fragmentActivity);

    /**
     * addToBackStack decides whether the QR screen is added to the back stack; the shorter
     * overload leaves that choice to the implementation.
     */
    void moveToQrCodeViewFragment(String qrCode, boolean addToBackStack, FragmentActivity fragmentActivity);

    void moveToQrCodeViewFragment(String qrCode, FragmentActivity fragmentActivity);

    void moveToOrderEnterFragment(FragmentActivity fragmentActivity);

    void moveToLoyaltySystemMainScreen(FragmentActivity fragmentActivity);
}
