/*
 * Loads the spent-bonus history in pages of ten and hands each page to the view. setView must run
 * first because it sets the view and repository, initializes the views and triggers the first
 * page. loadData advances skip by take right after calling the repository, and either failure path
 * subtracts it again, so the next call retries that page. The first successful reply sets the
 * content or shows the empty state, and later ones append.
 */
package com.talrafen.estore.loyalty_system.screen_bonus_history.presenter;

import android.os.Bundle;

import com.talrafen.estore.R;
import com.talrafen.estore.loyalty_system.common.Utils;
import com.talrafen.estore.loyalty_system.repository.LoyaltySystemRepository;
import com.talrafen.estore.loyalty_system.repository.datasources.listeners.BonusHistoryDataSourceListener;
import com.talrafen.estore.loyalty_system.repository.rest.bonus_history.HistoryBonusResponse;
import com.talrafen.estore.loyalty_system.repository.rest.bonus_history.HistoryBonusResponseData;
import com.talrafen.estore.loyalty_system.screen_bonus_history.BonusHistoryContract;
import com.talrafen.estore.loyalty_system.screen_bonus_history.model.BonusInfo;

import java.util.ArrayList;
import java.util.List;

public class SpentBonusHistoryFragmentPresenter implements BonusHistoryContract.SpentBonusHistoryFragmentPresenterContract {
    private static final int TAKE_COUNT = 10;
    private BonusHistoryContract.SpentBonusHistoryFragmentViewContract view;
    private LoyaltySystemRepository repository;


    private int skip = 0;
    private int take = TAKE_COUNT;
    /**
     * Turns false only on a successful reply, so an empty first page shows the empty state once
     * and later empty pages append nothing.
     */
    private boolean firstTime = true;

    BonusHistoryDataSourceListener dataSourceListener = new BonusHistoryDataSourceListener() {
        @Override
        public void onHistoryLoaded(HistoryBonusResponse historyBonusResponse) {
            List<BonusInfo> bonusInfoList = new ArrayList<>();
            if (!historyBonusResponse.isErr() && historyBonusResponse.getData() != null) {
                populateLists(bonusInfoList, historyBonusResponse.getData());

                if (firstTime) {
                    firstTime = false;
                    if (bonusInfoList.isEmpty())
                        view.showEmptyData();
                    else
                        view.setContent(bonusInfoList);
                } else
                    view.addContent(bonusInfoList);
            } else {
                // Rolls back the advance made in loadData: after the request for items 0 to 9,
                // skip is 10, and here it returns to 0.
                skip -= take;
                view.showMessage(view.getActivityInstance().getString(R.string.failed_loading_data));
            }
            view.hideProgress();
        }

        @Override
        public void onErrorOccurred(String errorMessage) {
            skip -= take;
            view.hideProgress();
            view.showMessage(errorMessage);
        }
    };

    public SpentBonusHistoryFragmentPresenter() {

    }


    @Override
    public void setView(BonusHistoryContract.SpentBonusHistoryFragmentViewContract view) {
        this.view = view;
        repository = LoyaltySystemRepository.getInstance();
        view.initViews();
        loadData();
    }

    @Override
    public void init(Bundle bundle) {
        Utils.setActionBarName(bundle, view);

    }

    @Override
    public void loadData() {
        view.showProgress();
        repository.loadSpentBonusHistory(dataSourceListener, skip, take);
        skip += take;
    }

    /**
     * Copies each response entry's BonusInfo in server order; a null element would throw.
     */
    private void populateLists(List<BonusInfo> bonusInfoList, HistoryBonusResponseData[] data) {
        for (int i = 0; i < data.length; i++) {
            bonusInfoList.add(data[i].getBonusInfo());
        }
    }

}
