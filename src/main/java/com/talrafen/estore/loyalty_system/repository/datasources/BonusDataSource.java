/*
 * Fetches the current user's bonus balance and keeps the last successful value in memory, so later
 * calls can answer without a network round trip unless the caller forces a refresh.
 */
package com.talrafen.estore.loyalty_system.repository.datasources;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.loyalty_system.repository.datasources.errors.NullListenerException;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.BonusDataSourceListener;
import com.talrafen.estore.loyalty_system.repository.rest.LoyaltySystemApi;
import com.talrafen.estore.loyalty_system.repository.rest.current_bonus.CurrentBonusResponce;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BonusDataSource {
    private LoyaltySystemApi loyaltySystemApi;
    private String currentBonus;

    public BonusDataSource(LoyaltySystemApi mLoyaltySystemApi) {
        this.loyaltySystemApi = mLoyaltySystemApi;
    }

    /**
     * Precondition: a non-null listener; otherwise an unchecked NullListenerException is thrown
     * before anything else happens.
     */
    public void loadCurrentBonus(final BonusDataSourceListener listener, boolean force) {
        if (listener == null) {
            throw new NullListenerException("BonusHistoryDataSource equals null");
        }
        // On a cache hit the listener is called synchronously here, whereas on the network path it
        // is called later on the main thread.
        if (!force && currentBonus != null) {
            listener.currentBonusLoaded(currentBonus);
            return;
        }
        Object requestTag = new Object();
        loyaltySystemApi.getCurrentBonus(UserManager.getInstance().getUserId(), requestTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CurrentBonusResponce>() {
                    @Override
                    public void call(CurrentBonusResponce currentBonusResponce) {
                        // A null data value is stored as well, which leaves the cache empty, so
                        // the next non-forced call goes back to the server.
                        currentBonus = currentBonusResponce.getData();
                        listener.currentBonusLoaded(currentBonusResponce.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failure leaves the cached bonus as it was and gives the listener only
                        // the generic failed_loading_data text.
                        listener.onErrorOccurred(EstoreApplication.getEstoreApplicationContext()
                                .getString(R.string.failed_loading_data));
                    }
                });

    }
}
