/*
 * Drives the gift list screen: it pages gifts from the repository or its cache into the view and
 * tracks the user's bonus balance. It also lets the user either get a gift now through QR code
 * data or add the gift to the cart. Bonuses already reserved by cart gifts, held in UserManager,
 * are subtracted from the balance in every affordability check and in the header. The count of
 * gifts added to the cart is static, so all presenter instances share it and the cart limit holds
 * across them. init must run before any message is shown, because the message strings stay null
 * until then.
 */
package com.talrafen.estore.loyalty_system.screen_gifts.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.talrafen.estore.R;
import com.talrafen.estore.base.LoyaltySystemModuleRouter;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.loyalty_system.common.TransactionType;
import com.talrafen.estore.loyalty_system.common.Utils;
import com.talrafen.estore.loyalty_system.repository.LoyaltySystemRepository;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.BonusDataSourceListener;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.GiftsDataSourceListener;
import com.talrafen.estore.loyalty_system.screen_gifts.LoyaltySystemGiftsContract;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;
import com.talrafen.estore.loyalty_system.screen_gifts.view.adapter.LoyaltySystemGiftsRVAdapter;
import com.talrafen.estore.main.MainActivity;

import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoyaltySystemGiftsPresenter implements LoyaltySystemGiftsContract.LoyaltySystemGiftsContractPresenter {

    private static final int TAKE_COUNT = 30;

    private static final int GIFTS_MAX_COUNT = 10;
    
    private LoyaltySystemGiftsContract.LoyaltySystemGiftsContractView view;
    private LoyaltySystemRepository repository;
    private String giftToShowDescriptionId;
    
    private String notEnoughBonusesStr;
    private String giftCanGetOnlyHereStr;
    private int mCurrentBonusCount;
    private String maxGiftOrderErrorStr;
    private String giftAddedToCardStr;

    /**
     * skip is the offset of the next page and take is its size. loadData advances skip as soon as
     * a request is sent, before the result arrives.
     */
    private int skip = 0;
    private int take = TAKE_COUNT;

    /**
     * True only while a loadMoreData request is pending. It makes loadData bypass the cache and
     * makes the result append instead of replace.
     */
    private boolean loadMoreData = false;

    /**
     * Static, so every instance reads and writes the same count; setAddedGiftCount keeps it at
     * zero or above.
     */
    private static int addedGiftCount;

    GiftsDataSourceListener giftsDataSourceListener = new GiftsDataSourceListener() {
        @Override
        public void onGiftsLoaded(List<LoyaltySystemGift> loyaltySystemGifts) {
            // This runs in both branches, so a matching gift in an appended page still has its
            // card opened, though only setContent receives the index.
            int scrollPosition = getScrollPosition(loyaltySystemGifts);
            if (loadMoreData) {
                view.addContent(loyaltySystemGifts);
                loadMoreData = false;
            } else {
                view.setContent(loyaltySystemGifts, scrollPosition);
            }
        }

        @Override
        public void onErrorOccurred(String message) {
            // Undoes the advance made when the request was sent: with skip 60 and take 30 the
            // offset goes back to 30, and never below 0.
            skip = Math.max(0, skip - take);
            loadMoreData = false;
        }
    };

    BonusDataSourceListener bonusDataSourceListener = new BonusDataSourceListener() {
        @Override
        public void currentBonusLoaded(String count) {
            // Integer.valueOf throws NumberFormatException for text that is not a plain integer,
            // and then neither the header nor the stored balance changes.
            int bonusCount = Integer.valueOf(count);
            showBonusHeader(bonusCount);
            mCurrentBonusCount = bonusCount;
        }

        @Override
        public void onErrorOccurred(String message) {

        }
    };
    
    public LoyaltySystemGiftsPresenter(LoyaltySystemGiftsContract.LoyaltySystemGiftsContractView view) {
        this.view = view;
        this.repository = LoyaltySystemRepository.getInstance();
        giftToShowDescriptionId = null;
        // The added count and the reserved bonuses follow the gifts in the cart, which outlive a
        // restart and are emptied by an order.
        Single.zip(AppDataManager.getInstance().getGiftOrdersAmount(), AppDataManager.getInstance().getGiftsTotalPrice(),
                (amount, price) -> new int[]{amount, price})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cart -> {
                    // The cart's gift count becomes the added count and its total price becomes
                    // the reserved bonuses. The balance is then reloaded so the header subtracts
                    // the new reservation.
                    setAddedGiftCount(cart[0]);
                    UserManager.getInstance().setReservedBonusesCount(cart[1]);
                    refreshReservationData();
                }, Throwable::printStackTrace);
    }
    
    @Override
    public void init() {
        initStringFields(view.getActivityInstance());
    }

    @Override
    public void init(Bundle bundle) {
        initStringFields(view.getActivityInstance());
        // Unlike init(), this also sets the action bar title from the bundle.
        Utils.setActionBarName(bundle, view);
    }

    @Override
    public void setView(LoyaltySystemGiftsContract.LoyaltySystemGiftsContractView view) {
        this.view = view;
    }
    
    
    @Override
    public void loadData() {
        // Unless more is being loaded, cached gifts take priority. They are shown in full, no request
        // is made, and skip becomes their size, so with 45 cached the next page starts at 45.
        List<LoyaltySystemGift> cachedGifts = repository.getCachedGifts();
        if (!loadMoreData && !cachedGifts.isEmpty()) {
            skip = cachedGifts.size();
            int scrollPosition = getScrollPosition(cachedGifts);
            view.setContent(cachedGifts, scrollPosition);
            return;
        }
        repository.loadGifts(giftsDataSourceListener, skip, take);
        skip += take;
    }

    @Override
    public void refreshData() {
        // Restarts paging from the first page. If the cache is not empty, loadData shows the cache
        // instead and sets skip to its size.
        skip = 0;
        repository.loadCurrentBonus(bonusDataSourceListener, true);
        loadData();
        refreshReservationData();
    }

    @Override
    public void refreshReservationData() {
        //Get current bonuses for reservation
        repository.loadCurrentBonus(bonusDataSourceListener, false);
    }

    @Override
    public void loadMoreData() {
        // Set before loadData so the cache branch is skipped and the next page is requested at the
        // current skip.
        loadMoreData = true;
        loadData();
    }

    @Override
    public void onGiftClick(LoyaltySystemGiftsRVAdapter.GiftType type,LoyaltySystemGift gift) {
        // Only flips the gift's open-card flag; nothing here tells the view to redraw.
        gift.setCardOpened(!gift.isCardOpened());
    }

    @Override
    public void getGiftClicked(LoyaltySystemGift gift) {
        UserManager cacheManager = UserManager.getInstance();
        int reservedBonuses = cacheManager.getReservedBonuses();
        Log.v("test", "reservedBonuses=" + reservedBonuses);
        // A gift is affordable when its price fits in the balance left after reservations. With
        // balance 500 and 200 reserved, price 300 passes and price 301 fails.
        if (gift.getPrice() <= mCurrentBonusCount-reservedBonuses) {
            // The data joins the user id, transaction type code, price, gift id and name with '#',
            // in that order.
            String data = cacheManager.getUserId()
                    + "#" + TransactionType.ToInt(TransactionType.SPEND_BONUS_FOR_GIFT)
                    + "#" + gift.getPrice()
                    + "#" + gift.getId()
                    + "#" + gift.getName();
            LoyaltySystemModuleRouter.getInstance().moveToQrCodeViewFragment(data, view.getActivityInstance());
        } else {
            view.showMessage(notEnoughBonusesStr);
        }
    }

    @Override
    public void setGiftToShowDescriptionId(String id) {
        giftToShowDescriptionId = id;
    }

    @Override
    public void addGiftOrderToCart(final GiftOrder giftOrder) {
        // The checks run in order: the gift must be deliverable, then fewer than GIFTS_MAX_COUNT
        // gifts may be added, then the same affordability rule as getGiftClicked applies. At the
        // limit of 10, the error text gets " 10" appended.
        if (!giftOrder.getGift().isItToDeliver()){
            view.showMessage(giftCanGetOnlyHereStr);
            return;
        }
        if (addedGiftCount >= GIFTS_MAX_COUNT){
            view.showMessage(maxGiftOrderErrorStr + " " + GIFTS_MAX_COUNT);
            return;
        }
        final UserManager userManager = UserManager.getInstance();
        int reservedBonuses = userManager.getReservedBonuses();
        Log.v("test", "reservedBonuses=" + reservedBonuses);
        if(giftOrder.getGift().getPrice() <= mCurrentBonusCount-reservedBonuses) {
            // Caching runs on the io scheduler. The gift count and bonuses are reserved before it
            // starts. The header and the cart badge update only after success, on the main thread.
            // On error the stack trace is printed and the reservation is released.
            LoyaltySystemGiftsPresenter.increaseAddedGiftCount(1);
            // Reserving the price here makes the later header show that much less.
            userManager.addReservedBonusesCount(giftOrder.getGift().getPrice());
            AppDataManager.getInstance().cacheGift(giftOrder)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            view.showMessage(giftAddedToCardStr);
                            // The balance is passed as loaded, so showBonusHeader subtracts the
                            // reservation just increased. With 500 loaded and 300 now reserved,
                            // the header reads 200.
                            showBonusHeader(mCurrentBonusCount);
                            // The activity must be a MainActivity for the cast on the next line,
                            // or it throws ClassCastException after the gift was already cached.
                            MainActivity.increaseItemsInCartCount(1);
                            ((MainActivity) view.getActivityInstance()).setBadge();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                            LoyaltySystemGiftsPresenter.decreaseAddedGiftCount(1);
                            userManager.minusReservedBonusesCount(giftOrder.getGift().getPrice());
                        }
                    });
        } else {
            view.showMessage(notEnoughBonusesStr);
        }
    }

    private void initStringFields(Context context){
        giftAddedToCardStr = context.getString(R.string.gift_added_to_card);
        notEnoughBonusesStr = context.getString(R.string.not_enough_bonuses);
        maxGiftOrderErrorStr = context.getString(R.string.error_max_gift_order_count);
        giftCanGetOnlyHereStr = context.getString(R.string.gift_can_get_only_here);
    }

    /**
     * Finds the gift whose id matches the pending description id, opens its card and clears the id
     * so it applies to one load only. It returns that index, or -1 when there is no id or no
     * match. Each gift's id must be non-null, since equals is called on it.
     */
    private int getScrollPosition(List<LoyaltySystemGift> loyaltySystemGifts) {
        if (giftToShowDescriptionId != null) {
            for (int i = 0; i < loyaltySystemGifts.size(); i++) {
                if (loyaltySystemGifts.get(i).getId().equals(giftToShowDescriptionId)) {
                    loyaltySystemGifts.get(i).setCardOpened(true);
                    giftToShowDescriptionId = null;
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * @return - Number of gifts which were added to "receive later" orders list.
     */
    public static int getAddedGiftCount(){
        return LoyaltySystemGiftsPresenter.addedGiftCount;
    }

    /**
     * Method sets a number of added gifts to "receive later" orders list. Number of added gifts
     * must not be negative ( <code>addedGiftCount >= 0</code> )
     * If <code>addedGiftCount<0</code> value then nothing will happen.
     */
    private static void setAddedGiftCount(int addedGiftCount){
        // Negative results are dropped rather than clamped, so decreasing 0 by 1 leaves 0 and
        // decreasing 2 by 5 leaves 2.
        if (addedGiftCount<0){
            return;
        }
        LoyaltySystemGiftsPresenter.addedGiftCount = addedGiftCount;
    }

    public static void increaseAddedGiftCount(int value){
        setAddedGiftCount(addedGiftCount + value);
    }

    public static void decreaseAddedGiftCount(int value){
        setAddedGiftCount(addedGiftCount - value);
    }

    private void showBonusHeader(int bonuses) {
        UserManager cacheManager = UserManager.getInstance();
        Log.v("test", "reservedBonuses in showBonusHeader=" + UserManager.getInstance().getReservedBonuses());
        // The reserved amount is shown only when it is above zero. The balance shown is always the
        // given bonuses minus the reserved ones: 500 with 200 reserved shows 300, and 500 with
        // none reserved shows 500.
        if (cacheManager.getReservedBonuses() > 0) {
            view.setLocalReservedBonuses(cacheManager.getReservedBonuses());
        } else {
            view.hideLocalReservedBonuses();
        }
        view.setBonusCount(String.valueOf(bonuses - cacheManager.getReservedBonuses()));
    }
}
