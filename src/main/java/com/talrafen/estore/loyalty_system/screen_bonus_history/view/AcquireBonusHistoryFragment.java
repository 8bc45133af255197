/*
 * Shows one page of bonus history records in a scrolling list, with the data supplied by a
 * presenter. onViewCreated builds a new presenter, registers this fragment as its view and passes
 * the fragment arguments to init. From then on the presenter drives the screen through the view
 * contract methods. The adapter is built only in initViews, which nothing here calls, so
 * setContent and addContent work only after the presenter has triggered initViews. When the list
 * needs more rows, the adapter calls the load-more listener, which asks the presenter for the next
 * batch.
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
import com.talrafen.estore.loyalty_system.screen_bonus_history.presenter.AcquireBonusHistoryFragmentPresenter;
import com.talrafen.estore.loyalty_system.screen_bonus_history.view.adapters.HistoryListAdapter;
import com.talrafen.estore.main.MainActivity;

import java.util.List;

public class AcquireBonusHistoryFragment extends Fragment implements BonusHistoryContract.AcquireBonusHistoryFragmentViewContract {

    /**
     * Filled by ButterKnife.bind in onCreateView and used by initViews and showEmptyData.
     */
    @BindView(R.id.bonuses_history_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_data_tv_id)
    View emptyDataView;
    /**
     * Null until initViews runs, while setContent and addContent dereference it, so neither may be
     * called before initViews.
     */
    HistoryListAdapter adapter;

    private BonusHistoryContract.AcquireBonusHistoryFragmentPresenterContract presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View v = inflater.inflate(R.layout.fragment_bonus_history, container, false);
        // Must run before onViewCreated creates the presenter, since the presenter's callbacks
        // touch the bound views.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created. setView comes before init so that
        // callbacks made during init reach this fragment.
        presenter = new AcquireBonusHistoryFragmentPresenter();
        presenter.setView(this);
        presenter.init(getArguments());
    }

    @Override
    public void initViews() {
        // The listener field is already set here because field initializers run at construction.
        // The "0" argument is the only point where this page's adapter setup differs from the
        // spent page, which passes "1".
        adapter = new HistoryListAdapter(loadMoreItemsAdapterListener, "0");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showEmptyData() {
        // Nothing here switches the list back to visible, so the empty state stays until the view
        // is rebuilt.
        emptyDataView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setActionBarName(String name) {
        ((MainActivity) getActivity()).setActionBarTitleByString(name);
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
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setContent(List<BonusInfo> items) {
        adapter.setItems(items);
    }

    @Override
    public void addContent(List<BonusInfo> items) {
        adapter.addItems(items);
    }


    /**
     * Created with the fragment, before presenter is assigned. It reads presenter only when
     * loadMoreItems fires, so it uses whichever presenter is assigned at that moment.
     */
    LoadMoreItemsAdapterListener loadMoreItemsAdapterListener = new LoadMoreItemsAdapterListener() {
        @Override
        public void loadMoreItems() {
            presenter.loadData();
        }
    };

}
