/*
 * Lists the user's loyalty promotions. onCreate reads the user token and, when one is present,
 * builds the REST client and requests the promos. onCreateView and success both reach the list and
 * adapter through lazy getters, so whichever runs first creates them and the other shares them. A
 * missing token or an error reply shows an authorization message and pops the back stack.
 * updatePromoItem lets the item screen copy a new pressed chip count into the matching listed
 * promo.
 */
package com.talrafen.estore.loyalty;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.loyalty.adapters.RvLoyaltyAdapter;
import com.talrafen.estore.loyalty.rest.LoyaltyApi;
import com.talrafen.estore.loyalty.rest.PromoObject;
import com.talrafen.estore.loyalty.rest.PromoResponse;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.main.rest.ModuleName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoyaltyFragment extends Fragment implements Callback<PromoResponse> {

    private RestAdapter rest;
    private List<PromoObject> items;
    private RvLoyaltyAdapter adapter;
    private String token;

    private String appId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = getToken();
        // Without a token, no client is built and no request is sent; onCreate returns right after
        // the error handling.
        if (token == null) {
            onAuthorizationTokenError();
            return;
        }
        rest = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.NONE).setEndpoint(getString(R.string.mobile_url)).build();
        appId = getString(R.string.app_id);
        requestItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promo, container, false);
        RecyclerView gameRecyclerView = (RecyclerView) view.findViewById(R.id.rw_promo_page);
        gameRecyclerView.setAdapter(getAdapter());

        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        gameRecyclerView.setLayoutManager(manager);
        gameRecyclerView.setItemAnimator(new DefaultItemAnimator());

        getMainActivity().setActionBarTitleByModuleName("loyalty");
        return view;
    }

    private void requestItems() {
        if (token != null) {
            // Starts the refresh animation, which success and failure each stop.
            getMainActivity().startRefreshingAnimation();
            ModuleName moduleName = new ModuleName("loyalty", "android", token);
            rest.create(LoyaltyApi.class).getPromos(appId, moduleName, this);
        } else {
            onAuthorizationTokenError();
        }
    }

    private String getDeviceId(){
        return getActivity().getSharedPreferences("mo_reg_xml", Context.MODE_PRIVATE).getString("device_id", null);
    }

    private String getUserId(){
        return UserManager.getInstance().getUserId();
    }

    private String getToken(){
        return UserManager.getInstance().getToken();
    }

    @Override
    public void success(PromoResponse promoResponse, Response response) {
        // A reply with a null data block is handled like an error reply: both show the
        // authorization message and leave this screen.
        if (promoResponse.getErr() || promoResponse.getData() == null) {
            onAuthorizationTokenError();
        } else {
            // The promos come as an array, so they are wrapped as a list before being appended to
            // the items already held.
            getItems().addAll(Arrays.asList(promoResponse.getData().getPromos()));
            getAdapter().notifyDataSetChanged();
        }

        // The animation is stopped on both branches, including after an error that has popped this
        // screen.
        if (getMainActivity() != null)
            getMainActivity().stopRefreshingAnimation();
    }

    @Override
    public void failure(RetrofitError error) {
        Log.e("ERROR", "Failed to load loyalty data");
        if (getMainActivity() != null) {
            getMainActivity().showLoadingDataErrorMessage();
            getMainActivity().stopRefreshingAnimation();
        }
    }

    private RvLoyaltyAdapter getAdapter() {
        if (adapter == null) adapter = new RvLoyaltyAdapter(getItems(), getActivity());
        return adapter;
    }

    private List<PromoObject> getItems() {
        if (items == null) items = new ArrayList<>();
        return items;
    }

    public void updatePromoItem(PromoObject promo) {
        // Only the first promo with an equal id is updated, and only its pressed count; nothing is
        // redrawn here, so the change shows when that row is next bound.
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).getId().equals(promo.getId())) {
                getItems().get(i).setChipsPressedCount(promo.getChipsPressedCount());
                break;
            }
        }
    }

    /**
     * Called from onCreate before any view exists as well as from success; it shows the message
     * and pops one back stack entry.
     */
    public void onAuthorizationTokenError(){
        getMainActivity().showMessage(R.string.loyalty_error_authorization);
        getFragmentManager().popBackStack();
    }

    public MainActivity getMainActivity(){
        return EstoreApplication.getMainActivity();
    }
}
