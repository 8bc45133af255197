/*
 * Contract for the screen of gift orders waiting to be picked up. The presenter loads them, takes
 * the whole list when the user confirms receipt, and cancels a single gift. The view shows the
 * list and messages, and can drop a cancelled row.
 */
package com.talrafen.estore.loyalty_system.screen_confirm_gift_order;

import androidx.fragment.app.FragmentActivity;

import com.talrafen.estore.loyalty_system.common.base_interfaces.BasePresenter;
import com.talrafen.estore.loyalty_system.common.base_interfaces.BaseView;
import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.model.UnConfirmedGift;

import java.util.List;

/**
 * Gift orders waiting to be picked up: one QR code for all of them, and a way to cancel one.
 */
public interface ConfirmGiftOrderContract {

    interface ConfirmGiftOrderViewContract extends BaseView {
        void init();

        /**
         * Drops the row of the gift that was being cancelled.
         */
        void removeDeletedCandidate();

        void showProgress();

        void hideProgress();

        void showDialog(String message);

        void showMessage(String message);

        void showMessage(int messageResId);

        void setContent(List<UnConfirmedGift> data);

        FragmentActivity getActivityInstance();
    }

    interface ConfirmGiftOrderPresenterContract extends BasePresenter<ConfirmGiftOrderViewContract> {
        /**
         * Receives every pending gift at once, matching the single QR code for all of them.
         */
        void giftsGotClick(List<UnConfirmedGift> data);

        void deleteGiftClick(UnConfirmedGift gift);

        void loadContent();
    }

    /**
     * Lets a list row report a gift the user did not get.
     */
    interface GiftNotReceivedListener {
        void giftNotReceived(UnConfirmedGift unConfirmedGift);
    }
}
