/*
 * Lists the store's addresses and lets the user narrow them down to one city. On creation it asks
 * a CalendarPresenter for the addresses. The presenter answers through showAddresses or showError,
 * and both hide the preloader and stop the swipe-refresh spinner. showAddresses also collects the
 * distinct city names offered by the city picker dialog. Picking a city replaces the adapter's
 * list with the matching addresses. Tapping an address opens the "calendar_order" screen with that
 * address and the presenter's module data.
 */
package com.talrafen.estore.calendar.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.talrafen.estore.R;
import com.talrafen.estore.calendar.model.AddressItem;
import com.talrafen.estore.calendar.presenter.CalendarPresenter;
import com.talrafen.estore.calendar.presenter.CalendarShape;
import com.talrafen.estore.calendar.view.picker.city.CalendarCityPickerFragment;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CalendarFragment extends Fragment implements CalendarShape.view {

    private MainActivity mActivity;

    private View mParentView;

    private CalendarPresenter mPresenter;

    private CalendarAddressesAdapter mAdapter;

    private ArrayList<String> mCitiesList = new ArrayList<>();

    private List<AddressItem> mAddresses = new ArrayList<>();

    /**
     * An empty list means no city filter is active; onAddressClicked then takes its positions from
     * mAddresses.
     */
    private List<AddressItem> mFilteredAddresses;

    private View mPreloader;

    private TextView mCityTextView;

    private View citiesContainerView;

    private SwipeRefreshLayout mSwipeRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.fragment_calendar, container, false);
        mActivity = (MainActivity) getActivity();
        mPresenter = new CalendarPresenter(this);

        initViews(mParentView);
        initRecycler(mParentView);
        mFilteredAddresses = new ArrayList<>();

        // This is the first load; pull-to-refresh calls the same method again.
        requestAddresses();
        return mParentView;
    }

    private void requestAddresses() {
        mPreloader.setVisibility(View.VISIBLE);
        mPresenter.requestAddresses();
    }

    private void onAddressClicked(View view, int position) {
        // The position must index the list the adapter is showing: the filtered list if it has
        // items, otherwise the full list.
        List<AddressItem> list = mFilteredAddresses.isEmpty() ? mAddresses : mFilteredAddresses;
        AddressItem item = list.get(position);

        Bundle bundle = new Bundle();
        // The module data is passed as a Gson JSON string, and the address item as a Serializable.
        bundle.putString("bundle_data", new Gson().toJson(mPresenter.getModuleData()));
        bundle.putSerializable("bundle_address_key", item);
        FragmentFactory.replaceFragment("calendar_order", mActivity, bundle);
    }

    private void initRecycler(View parentView) {
        mAdapter = new CalendarAddressesAdapter((view, position) -> this.onAddressClicked(view, position), mActivity);
        RecyclerView rvCalendarAddresses = parentView.findViewById(R.id.rv_calendar_addresses);
        // Keeps up to 30 off-screen rows bound, so scrolling back to them reuses their MapViews
        // instead of rebinding.
        rvCalendarAddresses.setItemViewCacheSize(30);
        rvCalendarAddresses.setDrawingCacheEnabled(true);
        rvCalendarAddresses.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rvCalendarAddresses.setLayoutManager(new LinearLayoutManager(mActivity));
        rvCalendarAddresses.setAdapter(mAdapter);
    }

    public void onClick(View v) {
        // The picker opens only after a load has put at least one city into the list.
        if (mCitiesList.isEmpty()) return;
        else
            CalendarCityPickerFragment.makeDialog(mCitiesList, listener, true).show(getFragmentManager(), "tag");

    }

    private void setCitySelected(String city) {
        if (city != null) {
            // Shows the localized label, a colon and the city name, for example the label followed
            // by ": Oslo".
            mCityTextView.setText(String.format(Locale.getDefault(),
                    "%s: %s",
                    getString(R.string.select_your_city),
                    city));
        } else {
            mCityTextView.setText(getString(R.string.select_your_city));
        }

        // Runs a short pulse: the text fades to half opacity and 99% scale, then animates back to
        // full.
        mCityTextView.animate().alpha(.5f).scaleY(0.99f).scaleX(0.99f).withEndAction(() -> {
            mCityTextView.animate().alpha(1f).scaleX(1f).scaleY(1f);

        });
    }

    private List<AddressItem> getFilteredAddressesByCity(String city) {
        List<AddressItem> addressItems = new ArrayList<>();
        for (AddressItem item : mAddresses) {
            // The comparison ignores case, so "Oslo" matches "oslo". Neither the picked city nor
            // any item's city may be null here.
            if (item.getCity().toLowerCase().equals(city.toLowerCase())) {
                addressItems.add(item);
            }
        }

        return addressItems;
    }

    CalendarCityPickerFragment.ItemSelectedListener listener = new CalendarCityPickerFragment.ItemSelectedListener() {
        @Override
        public void onSingleItemSelected(String data) {
            // mFilteredAddresses and the adapter get two separate lists built from the same
            // filter, so their contents match.
            mFilteredAddresses = getFilteredAddressesByCity(data);
            mAdapter.updateAddresses(getFilteredAddressesByCity(data));
            setCitySelected(data);
        }

        @Override
        public void onMultipleItemsSelected(List<String> data) {

        }
    };

    @Override
    public void showAddresses(List<AddressItem> addressesList) {
        // Returns early if the response arrives after the fragment has been detached, because
        // getString and the views need a context.
        if (getContext() == null) return;
        setCitySelected(null);
        // The full list is shown again, so the city filter no longer applies
        mFilteredAddresses = new ArrayList<>();
        mAdapter.updateAddresses(addressesList);

        for (AddressItem item : addressesList) {
            // Each city is added only once, in the order it first appears, and cities from earlier
            // loads stay in the list.
            if (!mCitiesList.contains(item.getCity())) mCitiesList.add(item.getCity());
        }
        this.mAddresses = addressesList;

        mPreloader.setVisibility(View.GONE);
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void showError(int message) {
        if (getContext() == null) return;
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
        mPreloader.setVisibility(View.GONE);
        mSwipeRefresh.setRefreshing(false);
    }


    private void initViews(View view) {
        citiesContainerView = view.findViewById(R.id.btn_city_selection);
        citiesContainerView.setOnClickListener(this::onClick);

        mCityTextView = view.findViewById(R.id.tv_city_selection);

        mPreloader = view.findViewById(R.id.calendar_addresses_preloader);

        mSwipeRefresh = view.findViewById(R.id.calendar_addresses_swipe_refresh);

        // Pull-to-refresh repeats the same presenter request and shows the preloader again.
        mSwipeRefresh.setOnRefreshListener(this::requestAddresses);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter = null;
    }

}
