/*
 * Shows the host's form items in a vertical RecyclerView through an RvRegAdapter. On attach it
 * copies the items from AuthFragmentCallback.getItemList into its own list and hands the callback
 * to the adapter. The adapter and the list are created lazily because attach runs before
 * onCreateView, so they can be filled before the view exists.
 */
package com.talrafen.estore.auth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.adapter.RvRegAdapter;
import com.talrafen.estore.auth.model.BaseRvItem;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;

public class RegistrationFragment extends Fragment {

    private RecyclerView recyclerView;
    private RvRegAdapter adapter;
    private List<BaseRvItem> items;
    private AuthFragmentCallback callback;
    private String appId;
    private RestAdapter restAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appId = getString(R.string.app_id);

        restAdapter = new RestAdapter.Builder()
                .setEndpoint(getString(R.string.mobile_url))
                .build();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.registration_recycler);
        // This is the same adapter that setContent filled during attach, so the items show as soon
        // as the view is laid out.
        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) );
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (AuthFragmentCallback) context;
        setContent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 the framework calls onAttach(Context), whose super call reaches this
        // overload as well; the guard keeps setContent from running twice.
        if(Build.VERSION.SDK_INT < 23) {
            callback = (AuthFragmentCallback) activity;
            setContent();
        }
    }

    private void setContent() {
        getAdapter().setCallback(callback);
        // The items are appended to this fragment's own list rather than replacing it, and the
        // adapter reads that same list.
        List<BaseRvItem> items = callback.getItemList();
        if(items != null) {
            getItems().addAll(items);
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The adapter is created around getItems, so it and this fragment share one list instance.
     */
    private RvRegAdapter getAdapter(){
        if(adapter == null){
            adapter = new RvRegAdapter(getItems());
        }
        return adapter;
    }

    private List<BaseRvItem> getItems(){
        if(items == null){
            items = new ArrayList<>();
        }
        return items;
    }


}
