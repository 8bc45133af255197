/*
 * Hosts the bonus history screen: a balance header with an optional reserved-bonus count, two
 * toggle buttons, and a ViewPager with the acquired page at index 0 and the spent page at index 1.
 * The presenter is created in onCreate, so it exists before the view. onViewCreated calls init and
 * then loadBonusCount, and the presenter answers through initViews, setBonusCount and
 * setLocalReservedBonuses. The buttons and the pager stay in step both ways: a click sets the
 * pager item, and the page change listener restyles the buttons from the selected index.
 */
package com.talrafen.estore.loyalty_system.screen_bonus_history.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrafen.estore.R;
import com.talrafen.estore.loyalty_system.screen_bonus_history.BonusHistoryContract;
import com.talrafen.estore.loyalty_system.screen_bonus_history.presenter.BonusHistoryPresenter;
import com.talrafen.estore.loyalty_system.screen_bonus_history.view.adapters.ViewPagerAdapter;
import com.talrafen.estore.main.MainActivity;

public class BonusHistoryMainFragment extends Fragment implements BonusHistoryContract.BonusHistoryViewContract {

    public static final String TAG = "BonusHistoryMainFragment";
    @BindView(R.id.btn_acquired_bonuses)
    protected Button btnAcquiredBonuses;
    @BindView(R.id.btn_spent_bonuses)
    protected Button btnSpentBonuses;
    @BindView(R.id.viewpager)
    protected ViewPager pager;
    @BindView(R.id.bonus_count_value)
    protected TextView bonusCountValueTv;
    @BindView(R.id.reserved_bonus_count_value)
    TextView reservedBonusCountTv;
    @BindView(R.id.main_bonus_id)
    View mainBonusLayout;
    @BindView(R.id.reserved_bonus_id)
    View reservedBonusLayout;

    /**
     * Created in onCreate rather than with the view, so one presenter serves this fragment across
     * view recreations.
     */
    private BonusHistoryContract.BonusHistoryPresenterContract presenter;

    private AcquireBonusHistoryFragment acquireBonusHistoryFragment;
    private SpentBonusHistoryFragment spentBonusHistoryFragment;

    private ViewPagerAdapter pagerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BonusHistoryPresenter();
        presenter.setView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_main_bonus_history, container, false);
        // Binds the fields and wires the two @OnClick methods to the buttons.
        ButterKnife.bind(this, v);
        return v;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init receives the fragment arguments before the bonus count is requested. initViews and
        // the count setters are reached only through presenter callbacks.
        presenter.init(getArguments());
        presenter.loadBonusCount();
    }

    @OnClick(R.id.btn_acquired_bonuses)
    protected void BtnAcquiredBonusesClick() {
        // Index 0 is the acquired page because initViews adds it first. A page change then fires
        // onPageSelected, which restyles the buttons.
        pager.setCurrentItem(0);
    }

    @OnClick(R.id.btn_spent_bonuses)
    protected void BtnSpentBonusesClick() {
        pager.setCurrentItem(1);
    }

    @Override
    public void setActionBarName(String name) {
        ((MainActivity) getActivityInstance()).setActionBarTitleByString(name);
    }

    @Override
    public void initViews() {
        // Each call creates new page fragments and a new adapter.
        acquireBonusHistoryFragment = new AcquireBonusHistoryFragment();
        spentBonusHistoryFragment = new SpentBonusHistoryFragment();

        // The child fragment manager ties the lifecycles of the two pages to this fragment.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        // Insertion order fixes the page indices that the button handlers and makeButtonActive
        // rely on: acquired is 0 and spent is 1.
        pagerAdapter.addPage(acquireBonusHistoryFragment, "AcquireBonusHistory");
        pagerAdapter.addPage(spentBonusHistoryFragment, "UsedBonusHistory");
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void setLocalReservedBonuses(int count) {
        // Only while the reserved block is GONE does a call reveal it and remove CENTER_VERTICAL
        // from the main block (a rule value of 0 clears the rule), so the layout shifts once.
        // Later calls only update the number; for example, a count of 12 shows "12".
        if(reservedBonusLayout.getVisibility()==View.GONE){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainBonusLayout.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
            reservedBonusLayout.setVisibility(View.VISIBLE);
        }
        reservedBonusCountTv.setText(String.valueOf(count));
    }

    @Override
    public FragmentActivity getActivityInstance() {
        return getActivity();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setBonusCount(String bonusCount) {
        bonusCountValueTv.setText(bonusCount);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only page selection matters here. It keeps the toggle buttons in step with swipes as well as
     * with button clicks.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            makeButtonActive(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Any index other than 0 counts as the spent page, so index 1 makes the spent button active
     * and dims the acquired one.
     */
    public void makeButtonActive(int i){
        if(i==0){
            btnAcquiredBonuses.setBackgroundResource(R.color.switched_button_active);
            btnAcquiredBonuses.setTextColor(getResources().getColor(R.color.loyalty_bg_primary_text));
            btnSpentBonuses.setBackgroundResource(R.color.switched_button_disabled);
            btnSpentBonuses.setTextColor(getResources().getColor(R.color.text_btn_dark));
        }else{
            btnAcquiredBonuses.setBackgroundResource(R.color.switched_button_disabled);
            btnAcquiredBonuses.setTextColor(getResources().getColor(R.color.text_btn_dark));
            btnSpentBonuses.setBackgroundResource(R.color.switched_button_active);
            btnSpentBonuses.setTextColor(getResources().getColor(R.color.loyalty_bg_primary_text));
        }
    }
}
