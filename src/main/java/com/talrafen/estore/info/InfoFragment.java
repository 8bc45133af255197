/*
 * Shows a vertical list of info blocks fetched from the remote service. When the device is online,
 * onCreateView builds the list over an empty LinkedList shared with RwInfoAdapter, records a page
 * view and starts an asynchronous request with this fragment as its callback. success then appends
 * the returned blocks to that same list and tells the adapter to redraw. Errors go to the main
 * activity, reached through the application class, which shows an error message or sends the user
 * to registration.
 */
package com.talrafen.estore.info;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moanalitics.MoAnalytics;
import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.info.model.InfoDto;
import com.talrafen.estore.info.rest.InfoApi;
import com.talrafen.estore.info.rest.InfoModuleResponse;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.main.Modules;
import com.talrafen.estore.main.rest.ModuleName;

import java.util.LinkedList;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class InfoFragment extends Fragment implements Callback<InfoModuleResponse> {

    private RecyclerView.LayoutManager recyclerLayoutManager;
    private RwInfoAdapter recyclerAdapter;
    private RecyclerView recycler;
    private LinkedList<InfoDto> items;
    private InfoApi infoApi;
    private RestAdapter dataRestAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (CheckInternetConnection.isOnline()) {
            View view = inflater.inflate(R.layout.fragment_info, null);
            recyclerLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            // This list object is the one the adapter reads, so success adds to it rather than
            // replacing it; that is how new rows become visible.
            items = new LinkedList<>();
            recyclerAdapter = new RwInfoAdapter(items);
            recycler = (RecyclerView) view.findViewById(R.id.rw_info_page);
            recycler.setAdapter(recyclerAdapter);
            recycler.setLayoutManager(recyclerLayoutManager);
            recycler.setItemAnimator(new DefaultItemAnimator());
            dataRestAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(getString(R.string.mobile_url))
                    .build();
            Log.v("analytics", "send event");
            MoAnalytics.viewPage("info");
            infoApi = dataRestAdapter.create(InfoApi.class);
            // The request carries the app id and a module name built from "info", a platform
            // constant and the main activity's token; the answer arrives later through success or
            // failure below.
            infoApi.getInfoModule(getResources().getString(R.string.app_id), new ModuleName("info", Modules.PLATFORM_NULL, getMainActivity().getToken()), this);
            return view;
        } else {
            // Offline, no view is built and no request is sent; the null return leaves the
            // fragment without a view while the main activity shows its connection error screen.
            getMainActivity().showInternetConnectionErrorFragment();
            return null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMainActivity().setActionBarTitleByModuleName("info");
    }

    @Override
    public void success(InfoModuleResponse response, Response response2) {
        // Only an error reply whose message is INVALID_TOKEN leads to registration; any other
        // error message is ignored and the list stays empty.
        if (!response.getErr()) {
            items.addAll(response.getData().getBlocks());
            recyclerAdapter.notifyDataSetChanged();
        } else if (response.getMessage().equals("INVALID_TOKEN"))
            getMainActivity().forwardToRegistrationActivity();

    }

    @Override
    public void failure(RetrofitError error) {
        // Logs the failed URL and the kind of error, then asks the main activity for its generic
        // loading-error message.
        Log.e("info", "retrofit error " + error.getUrl() + " " + error.getKind().toString());
        getMainActivity().showLoadingDataErrorMessage();
    }

    /**
     * The activity comes from the application class, not from getActivity, so every call here goes
     * to whichever main activity that class currently holds.
     */
    public MainActivity getMainActivity(){
        return EstoreApplication.getMainActivity();
    }
}
