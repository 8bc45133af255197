/*
 * Handles the user's promo codes against the loyalty server in two ways. It lists them by reading
 * the bonus-history entries of type "2" and turning each one into a code plus the bonus it added,
 * and it submits a new code. Both calls take the application id from the app_id string resource
 * and the user id from UserManager, run on an io thread and answer the listener on the main
 * thread.
 */
package com.talrafen.estore.loyalty_system.repository.datasources;

import android.util.Log;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.loyalty_system.common.TransactionType;
import com.talrafen.estore.loyalty_system.repository.datasources.errors.NullDataSourceListenerException;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.PromoCodesDataSourceListener;
import com.talrafen.estore.loyalty_system.repository.rest.LoyaltySystemApi;
import com.talrafen.estore.loyalty_system.repository.rest.bonus_history.HistoryBonusRequest;
import com.talrafen.estore.loyalty_system.repository.rest.bonus_history.HistoryBonusResponse;
import com.talrafen.estore.loyalty_system.repository.rest.bonus_history.HistoryBonusResponseData;
import com.talrafen.estore.loyalty_system.repository.rest.promocodes.PromoCodeRequest;
import com.talrafen.estore.loyalty_system.repository.rest.promocodes.PromoCodeResponse;
import com.talrafen.estore.loyalty_system.screen_promocodes.model.PromoCodeInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PromoCodesDataSource {
    LoyaltySystemApi api;

    public PromoCodesDataSource(LoyaltySystemApi api) {
        this.api = api;
    }

    public void loadPromoCodes(final PromoCodesDataSourceListener listener)
            throws NullDataSourceListenerException {
        // A null listener is rejected with the checked NullDataSourceListenerException before
        // anything else.
        if (listener == null) {
            throw new NullDataSourceListenerException("PromoCodesDataSourceListener equals null");
        }
        String appId = EstoreApplication.getEstoreApplicationContext().getResources().getString(R.string.app_id);
        String userId = UserManager.getInstance().getUserId();
        // With no user id the method returns without a request and without any callback, so the
        // listener may never hear back.
        if (appId != null && userId != null) {
            // No skip or take is set on this request, unlike the paged history calls.
            HistoryBonusRequest historyRequest = new HistoryBonusRequest();
            historyRequest.setApplicationId(appId);
            historyRequest.setApplicationUserId(userId);
            historyRequest.setType("2");
            historyRequest.setAscSortOrder();
            api.getBonusHistory(historyRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HistoryBonusResponse>() {
                @Override
                public void call(HistoryBonusResponse historyBonusResponseModel) {
                    List<PromoCodeInfo> infos = new ArrayList<PromoCodeInfo>();
                    // A null response or a null data list yields an empty list rather than an
                    // error, so a successful request always ends in onPromoCodesLoaded.
                    if (historyBonusResponseModel != null) {
                        if (historyBonusResponseModel.getData() != null) {
                            for (HistoryBonusResponseData data : historyBonusResponseModel.getData()) {
                                PromoCodeInfo info = new PromoCodeInfo();
                                // The bonus for a code is the current balance minus the previous
                                // one: current 150 and previous 100 give 50.
                                info.setAmountOfBonus(data.getCurrentBonus() - data.getPreviousBonus());
                                info.setValue(data.getPromoCode());
                                infos.add(info);
                            }
                        }
                    }
                    listener.onPromoCodesLoaded(infos);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Transport errors reach the listener only as the generic failed_loading_data
                    // text.
                    listener.onErrorOccurred(EstoreApplication.getEstoreApplicationContext().getString(R.string.failed_loading_data));
                }
            });
        }
    }

    public void addPromoCode(String promoCode, final PromoCodesDataSourceListener listener) throws NullDataSourceListenerException {
        String appId = EstoreApplication.getEstoreApplicationContext().getResources().getString(R.string.app_id);
        String userId = UserManager.getInstance().getUserId();
        // If any of these four values is null, the method does nothing: no request, no callback
        // and no exception.
        if (appId != null && userId != null && api != null && listener != null) {
            PromoCodeRequest setPromoCodeRequest = new PromoCodeRequest();
            setPromoCodeRequest.setAppId(appId);
            // The transaction type goes out as the integer that TransactionType.ToInt gives for
            // ACQUIRE_FOR_PROMO.
            setPromoCodeRequest.setTransactionType(TransactionType.ToInt(TransactionType.ACQUIRE_FOR_PROMO));
            setPromoCodeRequest.setPromoCode(promoCode);
            setPromoCodeRequest.setMobileUserId(userId);
            api.addPromocode(setPromoCodeRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<PromoCodeResponse>() {
                @Override
                public void call(PromoCodeResponse promoCodeResponse) {
                    if (promoCodeResponse != null) {
                        // When getError is false, the listener gets the new bonus balance and the
                        // server message, and the result is then logged; otherwise the server's
                        // own message is passed on as the error.
                        if (!promoCodeResponse.getError()) {
                            listener.onPromoCodeAdded(promoCodeResponse.getBonusBalance(), promoCodeResponse.getMessage());
                            Log.i("SetPromoCode", "Error=" + promoCodeResponse.getError() + ", Message=" + promoCodeResponse.getMessage());
                        } else {
                            listener.onErrorOccurred(promoCodeResponse.getMessage());
                        }
                    } else {
                        // A null response is treated like a failed request.
                        listener.onErrorOccurred(EstoreApplication.getEstoreApplicationContext().getString(R.string.failed_loading_data));
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    listener.onErrorOccurred(EstoreApplication.getEstoreApplicationContext().getString(R.string.failed_loading_data));
                }
            });


        }
    }
}
