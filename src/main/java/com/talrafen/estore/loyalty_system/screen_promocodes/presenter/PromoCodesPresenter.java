/*
 * Connects the promo code screen to the loyalty repository: loadData and addPromoCode each hand
 * the same listener to the repository, and that listener's callbacks push results back to the
 * view. After a code is added, the listener shows the balance and calls loadData again, so the
 * list refreshes after each add. The view is set by the constructor and can be replaced with
 * setView; callbacks always use whichever view is current at that moment.
 */
package com.talrafen.estore.loyalty_system.screen_promocodes.presenter;

import android.os.Bundle;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.loyalty_system.common.Utils;
import com.talrafen.estore.loyalty_system.repository.LoyaltySystemRepository;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.PromoCodesDataSourceListener;
import com.talrafen.estore.loyalty_system.screen_promocodes.PromoCodesContract;
import com.talrafen.estore.loyalty_system.screen_promocodes.model.PromoCodeInfo;

import java.util.List;

public class PromoCodesPresenter implements PromoCodesContract.Presenter {
    LoyaltySystemRepository repository = LoyaltySystemRepository.getInstance();
    PromoCodesContract.View view;
    PromoCodesDataSourceListener promoCodeDataSourceListener = new PromoCodesDataSourceListener() {
        @Override
        public void onPromoCodesLoaded(List<PromoCodeInfo> codes) {
            view.setContent(codes);
        }

        @Override
        public void onPromoCodeAdded(Integer newBalance, String result) {
            // Any result other than the exact string "success", including null, first shows the
            // invalid-code message; the balance line below is shown in both cases.
            if (result == null || (!result.equals("success")))
                view.showMessage(EstoreApplication.getEstoreApplicationContext().getString(R.string.invalid_promocode));
            view.showMessage(EstoreApplication.getEstoreApplicationContext().getString(R.string.account_balance)+" ="+ newBalance);
            // The reload goes through the same listener, so onPromoCodesLoaded then replaces the
            // list shown by the view.
            loadData();
        }

        @Override
        public void onErrorOccurred(String error) {
            view.showMessage(error);
        }
    };
    public PromoCodesPresenter(PromoCodesContract.View view) {
        this.view = view;
    }

    @Override
    public void setView(PromoCodesContract.View view) {
        this.view = view;
    }

    @Override
    public void init(Bundle bundle) {
        Utils.setActionBarName(bundle, view);
    }

    @Override
    public void loadData() {
        repository.loadPromoCodes(promoCodeDataSourceListener);
    }

    @Override
    public void addPromoCode(String promoCode) {
        repository.addPromoCode(promoCode, promoCodeDataSourceListener);
    }
}
