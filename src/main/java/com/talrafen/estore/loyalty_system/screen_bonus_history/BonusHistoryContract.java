/*
 * Pairs each part of the bonus history screen with its presenter: one pair for the header and one
 * pair for each pager page. Every presenter extends BasePresenter typed by its view, so the view
 * it drives is fixed at compile time. The earned and spent pages declare the same methods, so
 * their screens can work alike while staying separate types.
 */
package com.talrafen.estore.loyalty_system.screen_bonus_history;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.talrafen.estore.loyalty_system.common.base_interfaces.BasePresenter;
import com.talrafen.estore.loyalty_system.common.base_interfaces.BaseView;
import com.talrafen.estore.loyalty_system.screen_bonus_history.model.BonusInfo;

import java.util.List;

/**
 * The bonus history screen: a header with the balance and a pager with the earned and the spent
 * pages.
 */
public interface BonusHistoryContract {

    /**
     * Header view: the balance, the locally reserved bonuses and a progress indicator.
     */
    interface BonusHistoryViewContract extends BaseView {
        void initViews();

        /**
         * count is the reserved bonus total, shown next to the balance.
         */
        void setLocalReservedBonuses(int count);

        void showProgress();

        void hideProgress();

        /**
         * The balance arrives as text and is shown as given.
         */
        void setBonusCount(String bonusCount);

        void showMessage(String message);

        FragmentActivity getActivityInstance();
    }

    /**
     * Its one extra call fetches the balance for the header.
     */
    interface BonusHistoryPresenterContract extends BasePresenter<BonusHistoryViewContract> {
        void loadBonusCount();
    }

    /**
     * View of the earned-bonus page.
     */
    interface AcquireBonusHistoryFragmentViewContract extends BaseView {
        void initViews();

        void showEmptyData();

        void showProgress();

        void hideProgress();

        void showMessage(String message);

        /**
         * setContent replaces the rows. addContent below appends the next page to them.
         */
        void setContent(List<BonusInfo> items);

        void addContent(List<BonusInfo> items);

        AppCompatActivity getActivityInstance();
    }

    /**
     * loadData fills the earned page.
     */
    interface AcquireBonusHistoryFragmentPresenterContract extends BasePresenter<AcquireBonusHistoryFragmentViewContract> {
        void loadData();
    }

    /**
     * View of the spent-bonus page, with the same calls as the earned page.
     */
    interface SpentBonusHistoryFragmentViewContract extends BaseView {
        void initViews();

        void showEmptyData();

        void showProgress();

        void hideProgress();

        void showMessage(String message);

        void setContent(List<BonusInfo> items);

        void addContent(List<BonusInfo> items);

        AppCompatActivity getActivityInstance();
    }

    /**
     * loadData fills the spent page.
     */
    interface SpentBonusHistoryFragmentPresenterContract extends BasePresenter<SpentBonusHistoryFragmentViewContract> {
        void loadData();
    }
}
