/*
 * The presenter and the list adapter are built in onCreate, before any view exists, and the
 * adapter is attached to the RecyclerView once the view is made. From then on the presenter pushes
 * gifts, the balance and reserved bonuses into this fragment through the view contract. Every
 * onStart forces a reload. Taps go through LoyaltySystemModuleRouter. The gift entries first hand
 * the loaded gifts to the repository cache so the catalogue opens with them. The adapter asks for
 * more rows through loadMoreItemsAdapterListener, which forwards to the presenter.
 */
package com.talrafen.estore.loyalty_system.screen_main_loyalty_system.view;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrafen.estore.R;
import com.talrafen.estore.base.LoyaltySystemModuleRouter;
import com.talrafen.estore.loyalty_system.common.LoyaltySystemErrorType;
import com.talrafen.estore.loyalty_system.common.Utils;
import com.talrafen.estore.loyalty_system.common.base_interfaces.LoadMoreItemsAdapterListener;
import com.talrafen.estore.loyalty_system.common.listeners.OnGiftClickListener;
import com.talrafen.estore.loyalty_system.repository.LoyaltySystemRepository;
import com.talrafen.estore.loyalty_system.screen_gifts.LoyaltySystemGiftsContract;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;
import com.talrafen.estore.loyalty_system.screen_gifts.presenter.LoyaltySystemGiftsPresenter;
import com.talrafen.estore.loyalty_system.screen_gifts.view.adapter.LoyaltySystemGiftsRVAdapter;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Home of the loyalty system: the bonus balance (tap: bonus history), the ways into the client
 * card, gifts, promo codes, bonus history, gift orders and the invite, and a short gift list whose
 * rows open the gift catalogue at the gift tapped. The gift list and the balance come from the
 * gifts presenter, the same as on the catalogue screen.
 */
public class LoyaltySystemModuleFragment extends Fragment implements
        LoyaltySystemGiftsContract.LoyaltySystemGiftsContractView,
        OnGiftClickListener {

    /**
     * Module name passed to setActionBarTitleByModuleName when the fragment was opened without
     * arguments.
     */
    public static final String TAG = "loyaltysystem";

    /**
     * Header and list views, bound in onCreateView.
     */
    @BindView(R.id.bonus_count_value)
    TextView bonusCountTv;
    @BindView(R.id.reserved_bonus_count_value)
    TextView reservedBonusCountTv;
    @BindView(R.id.main_bonus_id)
    View mainBonusLayout;
    @BindView(R.id.reserved_bonus_id)
    View reservedBonusLayout;
    @BindView(R.id.loyalty_system_gifts_preview)
    RecyclerView giftsRV;

    /**
     * Built in onCreate. setPresenter can replace it later.
     */
    private LoyaltySystemGiftsContract.LoyaltySystemGiftsContractPresenter presenter;
    private LoyaltySystemGiftsRVAdapter giftsRVAdapter;

    /**
     * The adapter calls this when it wants the next page. It reads presenter at call time, so it
     * always uses the current one.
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
        // The presenter is made with this fragment as its view and initialised before onCreateView
        // binds any views.
        presenter = new LoyaltySystemGiftsPresenter(this);
        presenter.init();
        // Rows without the expandable card: a tap opens the catalogue instead.
        giftsRVAdapter = new LoyaltySystemGiftsRVAdapter(LoyaltySystemGiftsRVAdapter.GiftType.SECONDARY_BG,
                loadMoreItemsAdapterListener);
        // Row taps come back to this fragment as OnGiftClickListener calls.
        giftsRVAdapter.setClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_loyalty_system_module, container, false);
        // Binds the header views and the list, and wires the @OnClick handlers.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The menu opens this screen with no arguments, the QR screen's "Ready" with a title.
        if (getArguments() == null) {
            ((MainActivity) getActivity()).setActionBarTitleByModuleName(TAG);
        } else {
            Utils.setActionBarName(getArguments(), this);
        }
        // The adapter is made once in onCreate, so it keeps its gifts across view recreation and
        // is reattached to each new RecyclerView here.
        giftsRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        giftsRV.setAdapter(giftsRVAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A forced load each time the home shows: promo codes, gift orders and a change of user
        // all change the balance the other screens read from the cache.
        presenter.refreshData();
    }

    @OnClick({R.id.loyalty_system_bonus_header, R.id.loyalty_system_bonus_history_btn})
    void bonusHistoryClick() {
        // Both the balance header and the history button lead here.
        LoyaltySystemModuleRouter.getInstance().moveToBonusHistory(getActivity());
    }

    @OnClick(R.id.loyalty_system_client_card_btn)
    void clientCardClick() {
        LoyaltySystemModuleRouter.getInstance().moveToClientCard(getActivity());
    }

    @OnClick(R.id.loyalty_system_gifts_btn)
    void giftsClick() {
        // With a null gift id, the catalogue opens without scrolling to a gift.
        openGifts(null);
    }

    @OnClick(R.id.loyalty_system_promocodes_btn)
    void promoCodesClick() {
        LoyaltySystemModuleRouter.getInstance().moveToPromoCodes(getActivity());
    }

    @OnClick(R.id.loyalty_system_gift_orders_btn)
    void giftOrdersClick() {
        LoyaltySystemModuleRouter.getInstance().moveToGiftConfirmationScreen(getActivity());
    }

    @OnClick(R.id.loyalty_system_share_btn)
    void shareClick() {
        // Opened by its factory name through FragmentFactory, with no arguments.
        FragmentFactory.replaceFragment("shareUrlFragment", getActivity(), null);
    }

    /**
     * The gifts loaded here are handed over, so the catalogue shows them at once and scrolls to
     * giftId (null: no gift).
     */
    private void openGifts(String giftId) {
        // Caches a copy of the adapter's list, so later changes to the adapter do not alter the
        // cache.
        LoyaltySystemRepository.getInstance().cachedGifts(new ArrayList<>(giftsRVAdapter.getGifts()));
        Bundle args = new Bundle();
        // activity_name carries the catalogue's title.
        args.putString("activity_name", getString(R.string.gifts));
        // The key is stored even when the id is null.
        args.putString(LoyaltySystemGiftsContract.GIFT_ID_KEY, giftId);
        LoyaltySystemModuleRouter.getInstance().moveToGifts(args, getActivity());
    }

    @Override
    public void onGiftClick(LoyaltySystemGiftsRVAdapter.GiftType type, LoyaltySystemGift gift) {
        // Opens the catalogue scrolled to the tapped gift.
        openGifts(gift.getId());
    }

    @Override
    public void addGiftToCart(LoyaltySystemGift gift) {
        // Adds one unit of the gift as an order.
        presenter.addGiftOrderToCart(new GiftOrder(gift, 1));
    }

    @Override
    public void getGiftClicked(LoyaltySystemGift gift) {
        // Handed to the presenter unchanged.
        presenter.getGiftClicked(gift);
    }

    @Override
    public void setPresenter(LoyaltySystemGiftsContract.LoyaltySystemGiftsContractPresenter presenter) {
        // Replaces the presenter made in onCreate. The load-more listener picks up the new one as
        // well.
        this.presenter = presenter;
    }

    @Override
    public void showError(LoyaltySystemErrorType errorType, String errorMessage) {
        // Only the message is shown, as a short toast.
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setContent(List<LoyaltySystemGift> data, int scrollPosition) {
        // setContent replaces all rows of the short list. addContent below appends a page.
        giftsRVAdapter.setGifts(data);
    }

    @Override
    public void addContent(List<LoyaltySystemGift> data) {
        giftsRVAdapter.addGifts(data);
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public AppCompatActivity getActivityInstance() {
        // Casts the host, which must be an AppCompatActivity.
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void setActionBarName(String name) {
        ((MainActivity) getActivity()).setActionBarTitleByString(name);
    }

    /**
     * Checking visibility first means repeat calls only update the number, without adding the
     * layout rule again.
     */
    @Override
    public void setLocalReservedBonuses(int localReservedBonuses) {
        // Same header as the gifts screen: the main block leaves the centre once the reserved
        // block shows.
        if (reservedBonusLayout.getVisibility() == View.GONE) {
            ((RelativeLayout.LayoutParams) (mainBonusLayout.getLayoutParams()))
                    .addRule(RelativeLayout.CENTER_VERTICAL, 0);
            reservedBonusLayout.setVisibility(View.VISIBLE);
        }
        // Shown even when the count is zero.
        reservedBonusCountTv.setText(String.valueOf(localReservedBonuses));
    }

    @Override
    public void hideLocalReservedBonuses() {
        // Undoes setLocalReservedBonuses by hiding the reserved block and centring the main block
        // again. Does nothing when the block is already hidden.
        if (reservedBonusLayout.getVisibility() == View.VISIBLE) {
            reservedBonusLayout.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) (mainBonusLayout.getLayoutParams()))
                    .addRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    @Override
    public void setBonusCount(String bonuses) {
        // The balance arrives as text and is shown as given.
        bonusCountTv.setText(bonuses);
    }
}
