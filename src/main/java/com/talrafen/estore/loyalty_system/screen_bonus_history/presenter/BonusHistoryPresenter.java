/*
 * Shows the current bonus balance on the history screen. setView must come first, because init and
 * loadBonusCount both use the view and repository it sets. loadBonusCount shows progress, and the
 * listener hides it on either outcome.
 */
package com.talrafen.estore.loyalty_system.screen_bonus_history.presenter;

import android.os.Bundle;

import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.loyalty_system.common.Utils;
import com.talrafen.estore.loyalty_system.repository.LoyaltySystemRepository;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.BonusDataSourceListener;
import com.talrafen.estore.loyalty_system.screen_bonus_history.BonusHistoryContract;

public class BonusHistoryPresenter implements BonusHistoryContract.BonusHistoryPresenterContract {
    BonusHistoryContract.BonusHistoryViewContract view;
    LoyaltySystemRepository loyaltySystemRepository;

    BonusDataSourceListener bonusDataSourceListener = new BonusDataSourceListener() {
        @Override
        public void currentBonusLoaded(String bonus) {
            // Integer.valueOf throws NumberFormatException for a non-numeric string, which would
            // leave progress showing.
            int bonusCount = Integer.valueOf(bonus);
            showBonusHeader(bonusCount);
            view.hideProgress();
        }

        @Override
        public void onErrorOccurred(String errorMessage) {
            view.showMessage(errorMessage);
            view.hideProgress();
        }
    };

    public BonusHistoryPresenter() {
    }

    @Override
    public void setView(BonusHistoryContract.BonusHistoryViewContract view) {
        this.view = view;
        loyaltySystemRepository = LoyaltySystemRepository.getInstance();
    }

    @Override
    public void init(Bundle bundle) {
        view.initViews();
        Utils.setActionBarName(bundle, view);
    }

    @Override
    public void loadBonusCount() {
        view.showProgress();
        loyaltySystemRepository.loadCurrentBonus(bonusDataSourceListener, false);
    }


    private void showBonusHeader(int bonusCount) {

        UserManager userManager = UserManager.getInstance();
        if (userManager.getReservedBonuses() > 0) {
            view.setLocalReservedBonuses(userManager.getReservedBonuses());
        }

        // Displays the balance minus locally reserved bonuses: 150 loaded with 30 reserved shows
        // 120. The reserved line appears only when the reserved amount is above zero.
        view.setBonusCount(String.valueOf(bonusCount - userManager.getReservedBonuses()));

    }
}
