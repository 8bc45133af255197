/*
 * Tells the loyalty server that a user is taking a gift and turns the server's text reply into a
 * listener callback on the main thread: confirmed on success, or an error message otherwise.
 */
package com.talrafen.estore.loyalty_system.repository.datasources;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.ClientCardDataSourceListener;
import com.talrafen.estore.loyalty_system.repository.rest.LoyaltySystemApi;
import com.talrafen.estore.loyalty_system.repository.rest.client_card.ConfirmGiftRequest;
import com.talrafen.estore.loyalty_system.repository.rest.client_card.ConfirmGiftResponce;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ClientCardDataSource {

    private LoyaltySystemApi loyaltySystemApi;

    public ClientCardDataSource(LoyaltySystemApi loyaltySystemApi) {
        this.loyaltySystemApi = loyaltySystemApi;
    }

    /**
     * Integer.valueOf runs before the request is sent, so a sum like "12a" or null throws
     * NumberFormatException to the caller and nothing goes out, while "150" becomes 150. Only the
     * application id comes from UserManager; the user id is the one passed in.
     */
    public void confirmUserGetGiftEvent(final ClientCardDataSourceListener listener,
                                        String userId, String sum, String giftId) {

        ConfirmGiftRequest request = new ConfirmGiftRequest()
                .setApplicationId(UserManager.getInstance().getApplicationId())
                .setApplicationUserId(userId)
                .setPresentId(giftId)
                .setTransactionSumm(Integer.valueOf(sum));
        loyaltySystemApi.confirmPresent(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ConfirmGiftResponce>() {
                               @Override
                               public void call(ConfirmGiftResponce confirmGiftResponce) {
                                   // The reply is matched as exact text: "success" confirms,
                                   // "current bonuses not enough" becomes the localized
                                   // not_enough_money message, and any other text is shown to the
                                   // user exactly as the server sent it.
                                   if (confirmGiftResponce.getData().equals("success")) {
                                       listener.confirmed();
                                   } else if (confirmGiftResponce.getData().equals("current bonuses not enough")) {
                                       listener.onErrorOccurred(EstoreApplication.getEstoreApplicationContext().getString(R.string.not_enough_money));
                                   } else {
                                       listener.onErrorOccurred(confirmGiftResponce.getData());
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Transport failures are not logged here and reach the listener
                                // only as the generic failed_loading_data text.
                                listener.onErrorOccurred(EstoreApplication.getEstoreApplicationContext().getString(R.string.failed_loading_data));
                            }
                        });
    }
}
