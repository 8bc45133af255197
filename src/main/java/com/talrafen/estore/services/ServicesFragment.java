/*
 * Lists services with endless scrolling. Each view creation builds a Retrofit client, loads a
 * first page of 10 items, and then requests 3 more whenever the user nears the end. The fragment
 * itself is the Retrofit callback: success appends the page to the list it shares with the
 * adapter, and failure clears the loading flag so scrolling can retry. The scroll listener, both
 * callbacks and reset() share isLoading and mPreviousTotal. onResume resets them to 0 and true.
 * The host activity's refresh animation starts with each request and stops in both callbacks.
 */
package com.talrafen.estore.services;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.common.CheckInternetConnection;
import com.talrafen.estore.common.listeners.ItemRequestListener;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.services.adapters.RwServicesAdapter;
import com.talrafen.estore.services.models.ServicesCardDto;
import com.talrafen.estore.services.rest.ServiceItemResponse;
import com.talrafen.estore.services.rest.ServicesApi;
import com.talrafen.estore.services.rest.ServicesPostJson;

import java.util.LinkedList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ServicesFragment extends Fragment implements Callback<ServiceItemResponse>,View.OnClickListener {



    private ItemRequestListener<ServicesCardDto> listenerRequest;
    RecyclerView serviceRv;
    private RestAdapter dataRestAdapter;
    private ServicesApi servicesApi;
    private LinearLayoutManager layoutManager;
    private List<ServicesCardDto> itemsList;
    private RwServicesAdapter adapterRv;
    /**
     * mPreviousTotal is the item count recorded when the last page arrived. The other three hold
     * values read during the latest scroll event.
     */
    private int mPreviousTotal = 0,mVisibleItemCount,mTotalItemCount, mFirstVisibleItem;
    /**
     * The flag starts as true, so no extra page is requested until the first page has grown the
     * item count.
     */
    private boolean isLoading=true;
    private final int mVisibleThreshold = 5;//offset from the last item that triggers loading more items


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(!CheckInternetConnection.isOnline()){
            getMainActivity().showInternetConnectionErrorFragment();
            return null;
        }

        View v = inflater.inflate(R.layout.fragment_services, null);

        // A new adapter is built each time the view is created. Logging is off, so the token
        // sent stays out of the device log.
        dataRestAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(getString(R.string.mobile_url))
                .build();

        servicesApi = dataRestAdapter.create(ServicesApi.class);

        layoutManager = new LinearLayoutManager(container.getContext());
        // This one list is shared with the adapter. success() appends to it in place and then
        // notifies the adapter.
        itemsList = new LinkedList<ServicesCardDto>();

        adapterRv=new RwServicesAdapter((LinkedList<ServicesCardDto>)itemsList,(MainActivity) getActivity());

        serviceRv   = (RecyclerView)v.findViewById(R.id.rw_services_page);



        serviceRv.setAdapter(adapterRv);

        serviceRv.setItemAnimator(new DefaultItemAnimator());
        serviceRv.setLayoutManager(layoutManager);
        serviceRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {

                super.onScrolled(v, dx, dy);

                mVisibleItemCount = layoutManager.getChildCount();

                mTotalItemCount   = layoutManager.getItemCount();

                // If no item is completely visible, this returns -1, which lowers the right-hand
                // side of the trigger check below.
                mFirstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();

                // While loading, the flag clears once the item count has grown past the recorded
                // total, that is when the page has arrived. The recorded total then follows it.
                if(isLoading){
                    if(mTotalItemCount > mPreviousTotal){
                        isLoading = false;
                        mPreviousTotal = mTotalItemCount;
                    }
                }
                //trigger the loading phase
                if(!isLoading && ((mTotalItemCount - mVisibleItemCount)<= (mFirstVisibleItem + mVisibleThreshold))){
                    // The offset is the adapter's current count, so the new page continues right
                    // after the last loaded item. Later pages hold 3 items.
                    getItems(3,adapterRv.getItemCount());
                    // The request is asynchronous, so the flag is raised here, well before the
                    // callback runs. Further scroll events then do not send duplicate requests.
                    isLoading = true;
                }
            }
        });

        // The first page asks for 10 items from offset 0. Since isLoading starts as true, the
        // arrival of these items clears it.
        getItems(10,0);


        return v;
    }



    private void getItems(int limit,int offset) {

        // Only the animation call is guarded against a missing host. The request below is sent
        // either way.
        if (getMainActivity() != null) {
            getMainActivity().startRefreshingAnimation();
        }

        // The request body carries the limit, the offset and the platform string. The result comes
        // back through success() or failure() on this fragment.
        servicesApi.getItems(getString(R.string.app_id),new ServicesPostJson(limit, offset, "android"),  this);
    }



    @Override
    public void onResume() {
        super.onResume();

        getMainActivity().setActionBarTitleByModuleName("services");

        /*** Every time this fragment resumes its paging state is reset ***/
        reset(0, true);


    }



    @Override
    public void onClick(View view) {

        int itemPosition=serviceRv.getChildAdapterPosition(view);

        // The adapter position indexes itemsList directly, because the adapter reads the same
        // list.
        ServicesCardDto item=itemsList.get(itemPosition);

        listenerRequest.onItemShowRequest(item);

    }


    @Override
    public void onDetach() {
        super.onDetach();
        listenerRequest = null;
    }


    @Override
    public void success(ServiceItemResponse serviceItemResponse, Response response) {

        // A null or empty page leaves the list unchanged and shows a toast. isLoading stays true,
        // because the count did not grow, so no further page is requested until reset().
        if(serviceItemResponse.getData() != null && serviceItemResponse.getData().size()>0) {
            itemsList.addAll(serviceItemResponse.getData());
            adapterRv.notifyDataSetChanged();

        }
        else{

            if (getMainActivity() !=null )
                getMainActivity().showOnNothingToShowToast();
        }

        if (getMainActivity() !=null )
            getMainActivity().stopRefreshingAnimation();
    }

    @Override
    public void failure(RetrofitError error) {

        // Clearing the flag lets the next scroll near the end retry from the same offset.
        isLoading = false;

        if (getMainActivity() !=null )
            getMainActivity().showLoadingDataErrorMessage();

        if (getMainActivity() !=null )
            getMainActivity().stopRefreshingAnimation();
    }

    public void reset(int previousTotal,boolean isLoading){

        mPreviousTotal=previousTotal;

        this.isLoading=isLoading;

    }

    /**
     * This returns null once the fragment is detached, which is why the callbacks check it before
     * each use.
     */
    private MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

}
