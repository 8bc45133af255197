/*
 * Loads the earned-bonus history page by page and pushes it to the view. setView stores the view,
 * fetches the repository, initializes the views and starts the first load, so it must run before
 * init or loadData. Each loadData asks the repository for take items after skip and advances skip
 * at once; both failure paths in the listener step it back, so the same page is requested again.
 * The first successful reply replaces the content or shows the empty state, and later replies
 * append.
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

public class AcquireBonusHistoryFragmentPresenter implements BonusHistoryContract.AcquireBonusHistoryFragmentPresenterContract {
    private static final int TAKE_COUNT = 10;
    private BonusHistoryContract.AcquireBonusHistoryFragmentViewContract view;
    private LoyaltySystemRepository repository;


    private int skip = 0;
    private int take = TAKE_COUNT;
    /**
     * Cleared only by a successful reply, so after a failed first load the next reply still goes
     * to setContent or showEmptyData.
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
                // Undoes the advance made in loadData: once items 10 to 19 have been requested,
                // skip is 20, and a failure returns it to 10.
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

    public AcquireBonusHistoryFragmentPresenter() {

    }

    @Override
    public void setView(BonusHistoryContract.AcquireBonusHistoryFragmentViewContract view) {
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
        repository.loadAcquireBonusHistory(dataSourceListener, skip, take);
        skip += take;
    }

    /**
     * Assumes every element of data is non-null; entries keep the server's order.
     */
    private void populateLists(List<BonusInfo> bonusInfoList, HistoryBonusResponseData[] data) {
        for (int i = 0; i < data.length; i++) {
            bonusInfoList.add(data[i].getBonusInfo());
        }
    }

}
