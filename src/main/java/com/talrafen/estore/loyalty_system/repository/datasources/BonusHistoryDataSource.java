/*
 * Loads one page of the user's bonus history from the server and passes the raw response to a
 * listener on the main thread. Both public methods share one private loader and differ only in the
 * type code they send.
 */
package com.talrafen.estore.loyalty_system.repository.datasources;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.loyalty_system.repository.datasources.errors.NullListenerException;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.BonusHistoryDataSourceListener;
import com.talrafen.estore.loyalty_system.repository.rest.LoyaltySystemApi;
import com.talrafen.estore.loyalty_system.repository.rest.bonus_history.HistoryBonusRequest;
import com.talrafen.estore.loyalty_system.repository.rest.bonus_history.HistoryBonusResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BonusHistoryDataSource {

    private LoyaltySystemApi mLoyaltySystemApi;

    public BonusHistoryDataSource(LoyaltySystemApi mLoyaltySystemApi) {
        this.mLoyaltySystemApi = mLoyaltySystemApi;
    }

    /**
     * Builds the request from the current application id and user id, sends skip and take as
     * decimal strings (skip 20 becomes "20"), and always asks for ascending order. A null listener
     * throws the unchecked NullListenerException before any request is built.
     */
    private void loadBonusHistory(final BonusHistoryDataSourceListener listener,
                                  int skip, int take, String type) {
        if (listener == null) {
            throw new NullListenerException("BonusHistoryDataSource equals null");
        }
        HistoryBonusRequest historyBonusRequest = new HistoryBonusRequest()
                .setApplicationId(UserManager.getInstance().getApplicationId())
                .setApplicationUserId(UserManager.getInstance().getUserId())
                .setSkip(String.valueOf(skip)).setTake(String.valueOf(take))
                .setAscSortOrder().setType(type);
        mLoyaltySystemApi.getBonusHistory(historyBonusRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HistoryBonusResponse>() {
                               @Override
                               public void call(HistoryBonusResponse historyBonusResponse) {
                                   // The response is handed on untouched, so any unpacking or null
                                   // checks are the listener's job.
                                   listener.onHistoryLoaded(historyBonusResponse);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The stack trace goes to the log, but the listener sees only the
                                // generic failed_loading_data text, not the cause.
                                throwable.printStackTrace();
                                listener.onErrorOccurred(EstoreApplication.getEstoreApplicationContext()
                                        .getString(R.string.failed_loading_data));
                            }
                        });
    }

    public void loadAcquiredBonusHistory(BonusHistoryDataSourceListener listener, int skip, int take) {
        // Acquired history is requested with type "0".
        loadBonusHistory(listener, skip, take, "0");
    }

    public void loadSpentBonusHistory(BonusHistoryDataSourceListener listener, int skip, int take) {
        // Spent history is requested with type "1".
        loadBonusHistory(listener, skip, take, "1");

    }
}
