/*
 * Drives the gift-confirmation screen. setView stores the view and immediately calls its init.
 * loadContent and deleteGiftClick go to the LoyaltySystemRepository with one shared listener. That
 * listener pushes loaded gifts to the view and, on a successful delete, asks the view to drop the
 * removed row. giftsGotClick turns the remaining gifts into a '#'-separated QR string and routes
 * to the QR code screen.
 */
package com.talrafen.estore.loyalty_system.screen_confirm_gift_order.presenter;

import android.os.Bundle;

import com.talrafen.estore.base.LoyaltySystemModuleRouter;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.loyalty_system.common.TransactionType;
import com.talrafen.estore.loyalty_system.common.Utils;
import com.talrafen.estore.loyalty_system.repository.LoyaltySystemRepository;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.UnconfirmedGiftsDataSourceListener;
import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.ConfirmGiftOrderContract;
import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.model.UnConfirmedGift;

import java.util.List;

public class ConfirmGiftOrderPresenter implements ConfirmGiftOrderContract.ConfirmGiftOrderPresenterContract {

    private ConfirmGiftOrderContract.ConfirmGiftOrderViewContract mView;

    @Override
    public void setView(ConfirmGiftOrderContract.ConfirmGiftOrderViewContract view) {
        this.mView = view;
        // The view's init runs here, so the view's widgets must already be bound when setView is
        // called.
        view.init();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        Utils.setActionBarName(savedInstanceState, mView);
    }

    /**
     * Builds userId, transaction type code, bonus total, gift count and each transaction id,
     * joined by '#'. For example, two gifts priced 30.7 and 50 give a total of 80 (30 + 50), and
     * the string becomes userId#type#80#2#idA#idB. The final deleteCharAt removes the trailing
     * '#'. An empty list still yields userId#type#0#0.
     */
    @Override
    public void giftsGotClick(List<UnConfirmedGift> data) {
        StringBuilder qrCode = new StringBuilder();
        int gtotalBonusSum = 0;
        for (int i =0;i<data.size();i++){
            // intValue truncates each price before summing, so fractional parts are dropped gift
            // by gift.
            gtotalBonusSum += data.get(i).getPrice().intValue();
        }
        qrCode.append(String.valueOf(UserManager.getInstance().getUserId())).append("#")
                .append(String.valueOf(TransactionType.ToInt(TransactionType.SPEND_BONUS_FOR_MANY_GIFTS))).append("#")
                .append(String.valueOf(gtotalBonusSum)).append("#")
                .append(String.valueOf(data.size())).append("#");

        for (int i = 0;i<data.size();i++){
            qrCode.append(String.valueOf(data.get(i).getTransactionId())).append("#");
        }
        qrCode.deleteCharAt(qrCode.length()-1);
        LoyaltySystemModuleRouter.getInstance().moveToQrCodeViewFragment(qrCode.toString(),mView.getActivityInstance());
    }

    @Override
    public void deleteGiftClick(UnConfirmedGift gift) {
        LoyaltySystemRepository.getInstance().deleteUnconfirmedGift(gift,giftsDataSourceListener);
    }

    @Override
    public void loadContent() {
        LoyaltySystemRepository.getInstance().loadConfirmWaitingGifts(giftsDataSourceListener);
    }


    /**
     * One instance serves both the load and the delete requests, so both results reach the same
     * view.
     */
    UnconfirmedGiftsDataSourceListener giftsDataSourceListener = new UnconfirmedGiftsDataSourceListener() {
        @Override
        public void onGiftsLoaded(List<UnConfirmedGift> data) {
            mView.setContent(data);
        }

        @Override
        public void onGiftDeleted(boolean deletedSuccessfully) {
            // On a failed delete the adapter is left unchanged.
            if (deletedSuccessfully){
                mView.removeDeletedCandidate();
            }
        }

        @Override
        public void onErrorOccurred(String error) {
        }
    };
}
