/*
 * Lists spent bonus records on the second pager page. It is built the same way as the acquired
 * page, but with its own presenter class and an adapter created with "1". onViewCreated creates
 * the presenter, registers this fragment as its view and passes the arguments to init; the
 * presenter then calls the view contract methods. initViews must come before setContent and
 * addContent because the adapter is null until then. The adapter's load-more listener asks the
 * presenter for the next batch.
 */
package com.talrafen.estore.loyalty_system.screen_bonus_history.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrafen.estore.R;
import com.talrafen.estore.loyalty_system.common.base_interfaces.LoadMoreItemsAdapterListener;
import com.talrafen.estore.loyalty_system.screen_bonus_history.BonusHistoryContract;
import com.talrafen.estore.loyalty_system.screen_bonus_history.model.BonusInfo;
import com.talrafen.estore.loyalty_system.screen_bonus_history.presenter.SpentBonusHistoryFragmentPresenter;
import com.talrafen.estore.loyalty_system.screen_bonus_history.view.adapters.HistoryListAdapter;
import com.talrafen.estore.main.MainActivity;

import java.util.List;

public class SpentBonusHistoryFragment extends Fragment implements BonusHistoryContract.SpentBonusHistoryFragmentViewContract {

    @BindView(R.id.bonuses_history_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_data_tv_id)
    View emptyDataView;
    private HistoryListAdapter adapter;

    private BonusHistoryContract.SpentBonusHistoryFragmentPresenterContract presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        final View v = inflater.inflate(R.layout.fragment_bonus_history, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void setActionBarName(String name) {
        ((MainActivity) getActivity()).setActionBarTitleByString(name);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made for each view. setView precedes init so that any callback made
        // during init has a view to reach.
        presenter = new SpentBonusHistoryFragmentPresenter();
        presenter.setView(this);
        presenter.init(getArguments());
    }

    @Override
    public AppCompatActivity getActivityInstance() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void setContent(List<BonusInfo> items) {
        adapter.setItems(items);
    }

    @Override
    public void addContent(List<BonusInfo> items) {
        adapter.addItems(items);
    }

    @Override
    public void showEmptyData() {
        // No method here reverses this, so the list stays hidden until the view is rebuilt.
        emptyDataView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        // The "1" passed here is what sets this adapter apart from the acquired page's adapter,
        // which is given "0".
        adapter = new HistoryListAdapter(loadMoreItemsAdapterListener, "1");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Initialized at construction, before presenter exists. presenter is read only when more rows
     * are requested, so the call goes to whichever presenter is assigned at that time.
     */
    LoadMoreItemsAdapterListener loadMoreItemsAdapterListener = new LoadMoreItemsAdapterListener() {
        @Override
        public void loadMoreItems() {
            presenter.loadData();
        }
    };
}
