/*
 * Gives callers one entry point to the loyalty-system server. A lazily created singleton builds a
 * single Retrofit adapter and API proxy and hands that proxy to each data source it owns, then
 * forwards most calls to the matching source. Results never come back as return values but through
 * the listener each caller passes in, which the data sources call back later on the Android main
 * thread. State such as the cached bonus and the cached gift list lives inside the data sources,
 * so it lasts only as long as this instance.
 */
package com.talrafen.estore.loyalty_system.repository;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.catalogue.rest.CatalogApi;
import com.talrafen.estore.loyalty_system.repository.datasources.BonusDataSource;
import com.talrafen.estore.loyalty_system.repository.datasources.BonusHistoryDataSource;
import com.talrafen.estore.loyalty_system.repository.datasources.CartDataSource;
import com.talrafen.estore.loyalty_system.repository.datasources.ClientCardDataSource;
import com.talrafen.estore.loyalty_system.repository.datasources.LoyaltySystemGiftsDataSource;
import com.talrafen.estore.loyalty_system.repository.datasources.PromoCodesDataSource;
import com.talrafen.estore.loyalty_system.repository.datasources.errors.NullDataSourceListenerException;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.BonusDataSourceListener;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.BonusHistoryDataSourceListener;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.ClientCardDataSourceListener;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.GiftsDataSourceListener;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.PromoCodesDataSourceListener;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.UnconfirmedGiftsDataSourceListener;
import com.talrafen.estore.loyalty_system.repository.rest.LoyaltySystemApi;
import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.model.UnConfirmedGift;
import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;

import java.util.List;

import retrofit.RestAdapter;

public class LoyaltySystemRepository {
    private static LoyaltySystemRepository ourInstance;
    /**
     * Field initializers run before the constructor body, so this call builds mRestAdapter first
     * and the constructor's own getRestAdapter call gets that same adapter back. All five data
     * sources below share this one proxy.
     */
    private LoyaltySystemApi mLoyaltySystemApi = getRestAdapter().create(LoyaltySystemApi.class);
    private LoyaltySystemGiftsDataSource giftsDataSource = new LoyaltySystemGiftsDataSource(mLoyaltySystemApi);
    private BonusHistoryDataSource bonusHistoryDataSource = new BonusHistoryDataSource(mLoyaltySystemApi);
    private PromoCodesDataSource promoCodeDataSource = new PromoCodesDataSource(mLoyaltySystemApi);
    private BonusDataSource bonusDataSource = new BonusDataSource(mLoyaltySystemApi);
    private ClientCardDataSource clientCardDataSource = new ClientCardDataSource(mLoyaltySystemApi);
    private RestAdapter mRestAdapter;
    private CartDataSource cartDataSource;

    public static LoyaltySystemRepository getInstance() {
        if (ourInstance == null) {
            ourInstance = new LoyaltySystemRepository();
        }
        return ourInstance;
    }

    /**
     * The next getInstance call then builds a new repository with new data sources, so a cached
     * bonus or cached gift list held by the old one is no longer reached through getInstance.
     */
    public static void destroyInstance() {
        ourInstance = null;
    }

    private LoyaltySystemRepository() {
        CatalogApi catalogApi = getRestAdapter().create(CatalogApi.class);
    }

    /**
     * Built once and reused. The endpoint comes from the mobile_url string resource, so the
     * application context must exist before first use. Logging is off, so the token sent stays
     * out of the device log.
     */
    private RestAdapter getRestAdapter() {
        if (mRestAdapter == null) {
            mRestAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(EstoreApplication.getEstoreApplicationContext().getString(R.string.mobile_url))
                    .build();
        }
        return mRestAdapter;
    }


    public void loadGifts(GiftsDataSourceListener listener, int skip, int take) {
        try {
            giftsDataSource.loadGifts(listener, skip, take);
        } catch (NullDataSourceListenerException e) {
            e.printStackTrace();
            listener.onErrorOccurred(e.getMessage());
        }
    }

    /**
     * No try block here, so a null listener makes the gifts source throw its unchecked
     * NullListenerException straight to the caller.
     */
    public void loadConfirmWaitingGifts(UnconfirmedGiftsDataSourceListener listener) {
        giftsDataSource.loadConfirmWaitingGifts(listener);
    }

    /**
     * The two history methods differ only in the type code the data source sends: "0" for acquired
     * and "1" for spent.
     */
    public void loadAcquireBonusHistory(BonusHistoryDataSourceListener listener, int skip, int take) {
        bonusHistoryDataSource.loadAcquiredBonusHistory(listener, skip, take);
    }

    public void loadSpentBonusHistory(BonusHistoryDataSourceListener listener, int skip, int take) {
        bonusHistoryDataSource.loadSpentBonusHistory(listener, skip, take);
    }

    public void loadPromoCodes(PromoCodesDataSourceListener promoCodesDataSourceListener) {
        try {
            promoCodeDataSource.loadPromoCodes(promoCodesDataSourceListener);
        } catch (NullDataSourceListenerException e) {
            e.printStackTrace();
            promoCodesDataSourceListener.onErrorOccurred(e.getMessage());
        }
    }

    /**
     * The promo-code source sends nothing and calls back nothing when the user id or listener is
     * null, so a caller may get no answer at all.
     */
    public void addPromoCode(String promoCode, PromoCodesDataSourceListener promoCodesDataSourceListener) {
        try {
            promoCodeDataSource.addPromoCode(promoCode, promoCodesDataSourceListener);
        } catch (NullDataSourceListenerException e) {
            e.printStackTrace();
            promoCodesDataSourceListener.onErrorOccurred(e.getMessage());
        }
    }

    /**
     * With force false and a bonus already cached, the listener is called at once on the caller's
     * thread; otherwise a request goes out and the answer arrives later on the main thread.
     */
    public void loadCurrentBonus(BonusDataSourceListener listener, boolean force) {
        bonusDataSource.loadCurrentBonus(listener, force);
    }

    public void loadCartParams() {
    }

    /**
     * sum must hold a plain integer string, because the data source parses it before building the
     * request; userId is sent as given, not read from UserManager.
     */
    public void confirmUserGetGiftEvent(ClientCardDataSourceListener listener, String userId, String sum, String giftId) {
        clientCardDataSource.confirmUserGetGiftEvent(listener, userId, sum, giftId);
    }

    public void deleteUnconfirmedGift(UnConfirmedGift gift, UnconfirmedGiftsDataSourceListener listener) {
        giftsDataSource.deleteUnconfirmedGift(gift, listener);
    }

    public void cachedGifts(List<LoyaltySystemGift> gifts) {
        giftsDataSource.setCachedGifts(gifts);
    }

    /**
     * Reads the cache once: the first call after cachedGifts returns that list and clears it, and
     * later calls get a new empty list until cachedGifts is called again.
     */
    public List<LoyaltySystemGift> getCachedGifts() {
        return giftsDataSource.getCachedGifts();
    }
}
