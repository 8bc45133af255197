/*
 * Hosts the loyalty gifts list screen and passes work between the screen and a presenter it
 * creates in onCreate, which is told about any gift id found in the arguments. onViewCreated asks
 * the presenter for the first load once per fragment instance, while onStart refreshes reservation
 * data on every start. The presenter pushes results back through the view methods: setContent and
 * addContent fill the adapter, and the bonus setters update the header. Taps from the adapter come
 * in through OnGiftClickListener and go straight to the presenter, so the presenter stays the
 * single place that decides what a gift tap does.
 */
package com.talrafen.estore.loyalty_system.screen_gifts.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrafen.estore.R;
import com.talrafen.estore.loyalty_system.common.LoyaltySystemErrorType;
import com.talrafen.estore.loyalty_system.common.base_interfaces.LoadMoreItemsAdapterListener;
import com.talrafen.estore.loyalty_system.common.listeners.OnGiftClickListener;
import com.talrafen.estore.loyalty_system.screen_gifts.LoyaltySystemGiftsContract;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;
import com.talrafen.estore.loyalty_system.screen_gifts.presenter.LoyaltySystemGiftsPresenter;
import com.talrafen.estore.loyalty_system.screen_gifts.view.adapter.LoyaltySystemGiftsRVAdapter;
import com.talrafen.estore.main.MainActivity;

import java.util.List;

public class LoyaltySystemGiftsFragment extends Fragment implements
        LoyaltySystemGiftsContract.LoyaltySystemGiftsContractView,
        OnGiftClickListener {

    public static final String TAG = "loyaltySystemGiftsFragment";
    private LoyaltySystemGiftsContract.LoyaltySystemGiftsContractPresenter presenter;
    private LoyaltySystemGiftsRVAdapter giftsRVAdapter;
    /**
     * Reset in onCreate and set by the first onViewCreated, so a view rebuilt later for the same
     * instance reuses the adapter's list and does not trigger another initial load.
     */
    private boolean mStarted = false;
    @BindView(R.id.bonus_count_value)
    TextView bonusCountTv;
    @BindView(R.id.reserved_bonus_count_value)
    TextView reservedBonusCountTv;
    @BindView(R.id.main_bonus_id)
    View mainBonusLayout;
    @BindView(R.id.reserved_bonus_id)
    View reservedBonusLayout;
    @BindView(R.id.bonus_count_icon_arrow)
    View bonusIconArrow;
    @BindView(R.id.loyalty_gifts_recycler_view)
    RecyclerView giftsRV;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    /**
     * The adapter calls this when it binds its last row; the presenter is expected to answer
     * through addContent.
     */
    LoadMoreItemsAdapterListener loadMoreItemsAdapterListener = new LoadMoreItemsAdapterListener() {
        @Override
        public void loadMoreItems() {
            presenter.loadMoreData();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter has to exist before the adapter is wired up, because the load-more
        // listener and every click path dereference it.
        presenter = new LoyaltySystemGiftsPresenter(this);
        presenter.init(getArguments());
        Bundle args = getArguments();
        // Without arguments the id is null, which is passed to the presenter as is.
        String giftId = args != null ? args.getString("gift_id_key") : null;
        presenter.setGiftToShowDescriptionId(giftId);
        // PRIMARY_BG makes each row show its divider and arrow and lets a tap expand or collapse
        // the row's detail card.
        giftsRVAdapter = new LoyaltySystemGiftsRVAdapter(LoyaltySystemGiftsRVAdapter.GiftType.PRIMARY_BG,
                loadMoreItemsAdapterListener);
        giftsRVAdapter.setClickListener(this);
        mStarted = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_loyalty_system_gifts, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mStarted) {
            mStarted = true;
            // Runs before the RecyclerView gets its adapter, but results can only arrive through
            // setContent, which needs the bound views from onCreateView.
            presenter.loadData();
        }
        bonusIconArrow.setVisibility(View.INVISIBLE);
        giftsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        giftsRV.setAdapter(giftsRVAdapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is dismissed at once, so the refresh itself gives no visual progress
                // beyond whatever the presenter shows.
                swipeRefresh.setRefreshing(false);
                presenter.refreshData();
            }
        });
    }

    @Override
    public void setActionBarName(String name) {
        ((MainActivity) getActivity()).setActionBarTitleByString(name);
    }

    @Override
    public void setContent(List<LoyaltySystemGift> rests, int giftIdClickedPosition) {
        // Replaces the whole list and then jumps to the given index, so a gift opened from the
        // arguments can be scrolled into view.
        giftsRVAdapter.setGifts(rests);
        giftsRV.scrollToPosition(giftIdClickedPosition);
    }

    @Override
    public void addContent(List<LoyaltySystemGift> rests) {
        // An empty list is ignored by the adapter and also stops further load-more requests.
        giftsRVAdapter.addGifts(rests);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so reserved bonuses are
        // refreshed more often than the gift list.
        presenter.refreshReservationData();
    }

    @Override
    public void setPresenter(LoyaltySystemGiftsContract.LoyaltySystemGiftsContractPresenter presenter) {
        // Replaces the presenter built in onCreate; the load-more listener and click handlers read
        // the field on each call, so they follow the new one.
        this.presenter = presenter;
    }


    @Override
    public void setBonusCount(String count) {
        bonusCountTv.setText(count);
    }

    @Override
    public void setLocalReservedBonuses(int bonuses) {
        // Showing the reserved row drops the main row's vertical centring (a value of 0 removes
        // the rule) so both rows fit; the visibility check makes repeated calls only update the
        // number.
        if (reservedBonusLayout.getVisibility() == View.GONE) {
            ((RelativeLayout.LayoutParams) (mainBonusLayout.getLayoutParams()))
                    .addRule(RelativeLayout.CENTER_VERTICAL, 0);
            reservedBonusLayout.setVisibility(View.VISIBLE);
        }
        reservedBonusCountTv.setText(String.valueOf(bonuses));
    }

    @Override
    public void hideLocalReservedBonuses() {
        // Reverses setLocalReservedBonuses, putting the centring rule back once the reserved row
        // is gone; calling it while already hidden does nothing.
        if (reservedBonusLayout.getVisibility() == View.VISIBLE) {
            reservedBonusLayout.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) (mainBonusLayout.getLayoutParams()))
                    .addRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    @Override
    public AppCompatActivity getActivityInstance() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(LoyaltySystemErrorType errorType, String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGiftClick(LoyaltySystemGiftsRVAdapter.GiftType type, LoyaltySystemGift gift) {
        presenter.onGiftClick(type, gift);
    }

    @Override
    public void addGiftToCart(LoyaltySystemGift gift) {
        // Each add-to-cart tap sends an order with a quantity of 1; repeated taps send separate
        // orders.
        presenter.addGiftOrderToCart(new GiftOrder(gift, 1));
    }

    @Override
    public void getGiftClicked(LoyaltySystemGift gift) {
        presenter.getGiftClicked(gift);
    }


}
