/*
 * Serves the gift screens. It pages through the gift catalogue, lists the current user's gifts
 * that are waiting for confirmation, deletes one of those, and holds an in-memory gift list that
 * can be set and later taken once. Each network call builds its request from UserManager values,
 * runs on an io thread and reports back on the main thread through the listener it was given. The
 * cached list is the only state kept between calls.
 */
package com.talrafen.estore.loyalty_system.repository.datasources;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.loyalty_system.repository.datasources.errors.NullDataSourceListenerException;
import com.talrafen.estore.loyalty_system.repository.datasources.errors.NullListenerException;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.GiftsDataSourceListener;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.UnconfirmedGiftsDataSourceListener;
import com.talrafen.estore.loyalty_system.repository.rest.LoyaltySystemApi;
import com.talrafen.estore.loyalty_system.repository.rest.gifts.LoyaltySystemGiftRequest;
import com.talrafen.estore.loyalty_system.repository.rest.gifts.LoyaltySystemGiftResponce;
import com.talrafen.estore.loyalty_system.repository.rest.gifts.UnconfirmedGiftDeleteRequest;
import com.talrafen.estore.loyalty_system.repository.rest.gifts.UnconfirmedGiftDeleteResponce;
import com.talrafen.estore.loyalty_system.repository.rest.gifts.UnconfirmedGiftRequest;
import com.talrafen.estore.loyalty_system.repository.rest.gifts.UnconfirmedGiftResponce;
import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.model.UnConfirmedGift;
import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoyaltySystemGiftsDataSource {
    LoyaltySystemApi loyaltySystemApi;

    /**
     * Null means nothing is stored; setCachedGifts fills it and the first getCachedGifts that
     * finds it clears it again.
     */
    private List<LoyaltySystemGift> cachedGifts;

    public LoyaltySystemGiftsDataSource(LoyaltySystemApi loyaltySystemApi) {
        this.loyaltySystemApi = loyaltySystemApi;
    }

    /**
     * The catalogue request carries only the application id, not the user id, with skip and take
     * sent as strings. A null listener throws NullListenerException.
     */
    public void loadGifts(final GiftsDataSourceListener listener, int skip,
                          int take) throws NullDataSourceListenerException {
        if (listener == null) {
            throw new NullListenerException("BonusHistoryDataSource equals null");
        }
        LoyaltySystemGiftRequest giftRequest = new LoyaltySystemGiftRequest()
                .setApplicationId(UserManager.getInstance().getApplicationId())
                .setSkip(String.valueOf(skip)).setTake(String.valueOf(take));
        loyaltySystemApi.getPresentsList(giftRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoyaltySystemGiftResponce>() {
                               @Override
                               public void call(LoyaltySystemGiftResponce loyaltySystemGiftResponce) {
                                   // Only the gift list is passed on; the rest of the response is
                                   // dropped.
                                   listener.onGiftsLoaded(loyaltySystemGiftResponce.getLoyaltySystemList());
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors are not logged here, and the listener sees only the
                                // failed_loading_data text.
                                listener.onErrorOccurred(EstoreApplication.getEstoreApplicationContext().getString(R.string.failed_loading_data));
                            }
                        });
    }

    public void loadConfirmWaitingGifts(final UnconfirmedGiftsDataSourceListener listener) {
        if (listener == null) {
            throw new NullListenerException("BonusHistoryDataSource equals null");
        }
        // Unlike the catalogue request, this one identifies the user by id and session token, so
        // it depends on UserManager's current user id and token.
        UnconfirmedGiftRequest unconfirmedGiftRequest = new UnconfirmedGiftRequest()
                .setApplicationId(UserManager.getInstance().getApplicationId())
                .setApplicationUserId(UserManager.getInstance().getUserId())
                .setUserToken(UserManager.getInstance().getToken());
        loyaltySystemApi.getUnconfirmedGifts(unconfirmedGiftRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UnconfirmedGiftResponce>() {
                               @Override
                               public void call(UnconfirmedGiftResponce unconfirmedGiftResponce) {
                                   listener.onGiftsLoaded(unconfirmedGiftResponce.getData());
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                listener.onErrorOccurred(EstoreApplication.getEstoreApplicationContext().getString(R.string.failed_loading_data));
                            }
                        });
    }

    /**
     * gift must be non-null, because its transaction id is read before any request is sent;
     * exactly one transaction id is added to the request.
     */
    public void deleteUnconfirmedGift(UnConfirmedGift gift, final UnconfirmedGiftsDataSourceListener listener) {
        if (listener == null) {
            throw new NullListenerException("BonusHistoryDataSource equals null");
        }
        UnconfirmedGiftDeleteRequest request = new UnconfirmedGiftDeleteRequest()
                .setApplicationId(UserManager.getInstance().getApplicationId())
                .setApplicationUserId(UserManager.getInstance().getUserId())
                .addTransactionId(gift.getTransactionId());

        loyaltySystemApi.deleteUnconfirmedGift(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UnconfirmedGiftDeleteResponce>() {
                               @Override
                               public void call(UnconfirmedGiftDeleteResponce unconfirmedGiftResponce) {
                                   // onGiftDeleted(true) only when the data is exactly "success";
                                   // a null or any other value gives false. A transport failure
                                   // calls onErrorOccurred instead, so the listener gets one of
                                   // the two callbacks, never both.
                                   if (unconfirmedGiftResponce.getData() != null && unconfirmedGiftResponce.getData().equals("success")) {
                                       listener.onGiftDeleted(true);
                                   } else {
                                       listener.onGiftDeleted(false);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                listener.onErrorOccurred(EstoreApplication.getEstoreApplicationContext().getString(R.string.failed_loading_data));
                            }
                        });
    }

    /**
     * Take-once read: with a list of 3 gifts stored, the first call returns those 3 and sets the
     * field to null, and a second call returns a new empty list. The returned list is the stored
     * object itself.
     */
    public List<LoyaltySystemGift> getCachedGifts() {
        List<LoyaltySystemGift> result = new ArrayList<>();
        if (cachedGifts == null) {
            return result;
        }
        result = cachedGifts;
        cachedGifts = null;
        return result;
    }

    /**
     * Stores the reference, so later changes the caller makes to the list show up in what
     * getCachedGifts returns; passing null clears the cache. Returns this so calls can be chained.
     */
    public LoyaltySystemGiftsDataSource setCachedGifts(List<LoyaltySystemGift> cachedGifts) {
        this.cachedGifts = cachedGifts;
        return this;
    }
}
