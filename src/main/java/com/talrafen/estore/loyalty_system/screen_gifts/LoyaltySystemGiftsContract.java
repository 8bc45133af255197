/*
 * Declares the two sides of the gift list screen. The presenter side is what the view calls for
 * loading, paging, refreshing, taps and cart additions. The view side is what the presenter calls
 * to show gifts, errors, messages and the bonus header. Each side holds a reference to the other,
 * set through setPresenter and setView.
 */
package com.talrafen.estore.loyalty_system.screen_gifts;

import androidx.appcompat.app.AppCompatActivity;

import com.talrafen.estore.loyalty_system.common.LoyaltySystemErrorType;
import com.talrafen.estore.loyalty_system.common.base_interfaces.BasePresenter;
import com.talrafen.estore.loyalty_system.common.base_interfaces.BaseView;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;
import com.talrafen.estore.loyalty_system.screen_gifts.view.adapter.LoyaltySystemGiftsRVAdapter;

import java.util.List;

public interface LoyaltySystemGiftsContract {
    
    String GIFT_ID_KEY = "gift_id_key";
    
    interface LoyaltySystemGiftsContractPresenter extends BasePresenter<LoyaltySystemGiftsContractView>{
        void init();

        void loadData();

        void refreshData();

        void refreshReservationData();

        void loadMoreData();

        void onGiftClick(LoyaltySystemGiftsRVAdapter.GiftType type, LoyaltySystemGift gift);

        void getGiftClicked(LoyaltySystemGift gift);

        void setGiftToShowDescriptionId(String s);

        void addGiftOrderToCart(GiftOrder giftOrder);
    }

    interface LoyaltySystemGiftsContractView extends BaseView{

        void setPresenter(LoyaltySystemGiftsContractPresenter presenter);

        void showError(LoyaltySystemErrorType errorType, String errorMessage);

        /**
         * scrollPosition is the index of the gift whose card the presenter opened, or -1 when
         * there is none.
         */
        void setContent(List<LoyaltySystemGift> data, int scrollPosition);

        void showMessage(String msg);

        AppCompatActivity getActivityInstance();

        /**
         * The presenter calls this only when the reserved amount is above zero and calls
         * hideLocalReservedBonuses otherwise.
         */
        void setLocalReservedBonuses(int localReservedBonuses);

        void hideLocalReservedBonuses();

        void setBonusCount(String bonuses);

        void addContent(List<LoyaltySystemGift> data);
    }
}
