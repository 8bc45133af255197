/*
 * Shows a paged promo list in a RecyclerView, loading pages from a Retrofit API and appending them
 * as the user scrolls. onCreateView builds the REST client, adapter and scroll listener, then asks
 * for the first ten items. The scroll listener requests three more once the end is near, and
 * success appends each page to the list the adapter shares. The isLoading and mPreviousTotal
 * fields gate the listener, so no further page is requested until the item count grows. Progress
 * and errors go through the application's MainActivity when one is available.
 */
package com.talrafen.estore.promo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.common.listeners.ItemRequestListener;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.promo.adapters.RwPromoAdapter;
import com.talrafen.estore.promo.model.PromoCardItemDto;
import com.talrafen.estore.promo.rest.PromoApi;
import com.talrafen.estore.promo.rest.PromoItemResponse;
import com.talrafen.estore.promo.rest.PromoPostJson;

import java.util.LinkedList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PromoFragment extends Fragment implements Callback<PromoItemResponse>, View.OnClickListener {

  RecyclerView promoRv;
  private RwPromoAdapter adapterRv;
  /**
   * Shared with adapterRv by reference; success appends to it, so the adapter sees new items after
   * notifyDataSetChanged.
   */
  private List<PromoCardItemDto> itemsList;
  private LinearLayoutManager layoutManager;
  private PromoApi promoApi;
  private RestAdapter dataRestAdapter;
  private ItemRequestListener<PromoCardItemDto> listenerRequest;
  private int mFirstVisibleItem; 
  private int mVisibleItemCount;
  private int mTotalItemCount;
  /**
   * How close, in items, the first fully visible item may come to the last loaded one before the
   * next page is requested.
   */
  private final int mVisibleThreshold = 5;
  private int mPreviousTotal = 0;//previous total count set to 0  after loading set property false
  private boolean isLoading = true;//flag is loading value

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Without a connection, the fragment stops the refresh spinner, swaps in the connection-error
    // screen and returns no view of its own.
    if (!CheckInternetConnection.isOnline()) {
      if (getMainActivity() != null) {
        getMainActivity().stopRefreshingAnimation();
      }//stop refreshing animation (for swipe refresh layout);
      if (getMainActivity() != null) getMainActivity().showInternetConnectionErrorFragment();
      return null;
    }

    View layout = inflater.inflate(R.layout.fragment_promo, null);

    // The endpoint comes from resources; logging is off, so the token stays out of the log.
    dataRestAdapter = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.NONE).setEndpoint(getString(R.string.mobile_url)).build();
    promoApi = dataRestAdapter.create(PromoApi.class);
    layoutManager = new LinearLayoutManager(container.getContext());
    itemsList = new LinkedList<>();
    adapterRv = new RwPromoAdapter(itemsList, getActivity());

    promoRv = (RecyclerView) layout.findViewById(R.id.rw_promo_page);
    promoRv.setAdapter(adapterRv);
    promoRv.setItemAnimator(new DefaultItemAnimator());
    promoRv.setLayoutManager(layoutManager);
    promoRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        mVisibleItemCount = layoutManager.getChildCount();//active items count (number of visible items )
        mTotalItemCount = layoutManager.getItemCount();//number of items which loaded dynamically
        mFirstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();//first visible items by top order

        // isLoading starts true and mPreviousTotal starts at 0, so the first scroll after the
        // initial page arrives clears the flag. After that, the flag clears only when the item
        // count exceeds the last recorded total.
        if (isLoading) {
          if (mTotalItemCount > mPreviousTotal) {
            isLoading = false;
            mPreviousTotal = mTotalItemCount;
          }
        }
        // (mTotalItemCount - mVisibleItemCount) <= (mFirstVisibleItem + mVisibleThreshold)) - is trigger for load more items
        if (!isLoading && (mTotalItemCount - mVisibleItemCount) <= (mFirstVisibleItem + mVisibleThreshold)) {
          getItems(3, adapterRv.getItemCount());
          // Set right after the request so later scroll events don't ask for the same offset again
          // before the list grows.
          isLoading = true;
        }
      }
    });

    // First page: ten items from offset 0.
    getItems(10, 0);
    return layout;
  }

  private void getItems(int limit, int offset) {
    if (getMainActivity() != null) {
      getMainActivity().startRefreshingAnimation();
    }
    // Each request sends the app id and a body holding the limit, offset and platform. This
    // fragment is the callback, so results arrive in success or failure.
    promoApi.getItems(getString(R.string.app_id), new PromoPostJson(limit, offset, "android"), this);
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getMainActivity() != null) getMainActivity().setActionBarTitleByModuleName("promo");
  }

  @Override
  public void onClick(View v) {
    // getChildAdapterPosition maps the clicked row view to its index in itemsList.
    int itemPosition = promoRv.getChildAdapterPosition(v);
    PromoCardItemDto promo = itemsList.get(itemPosition);
    listenerRequest.onItemShowRequest(promo);
  }

  @Override
  public void success(PromoItemResponse res, Response response) {

    // An empty or missing page leaves the list unchanged and shows the nothing-to-show toast.
    // Because the item count then doesn't grow, the scroll listener requests no further page.
    if (res.getData() != null && res.getData().size() > 0) {
      itemsList.addAll(res.getData());
      adapterRv.notifyDataSetChanged();
    } else {
      if (getMainActivity() != null) getMainActivity().showOnNothingToShowToast();
    }
    if (getMainActivity() != null) {
      getMainActivity().stopRefreshingAnimation();
    }
  }

  @Override
  public void failure(RetrofitError error) {
    // A failed request leaves itemsList and the scroll flags as they are; only the error message
    // is shown and the spinner stopped.
    if (getMainActivity() != null) getMainActivity().showLoadingDataErrorMessage();
    if (getMainActivity() != null) {
      getMainActivity().stopRefreshingAnimation();
    }
  }

  /**
   * The activity comes from the application rather than getActivity(), and it may be null, so
   * every caller checks it first.
   */
  private MainActivity getMainActivity() {
    return EstoreApplication.getMainActivity();
  }
}
