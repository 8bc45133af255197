/*
 * Fetches order history for the application id and user id held by UserManager and delivers it to
 * a listener as OrderHistoryItem objects. loadFolders builds the request from the MainActivity
 * token and those ids, then sends it through a Retrofit interface. The reply arrives
 * asynchronously and ends in either onLoaded with the full list or onError. The RestAdapter and
 * the API proxy are each built once per instance, on first use.
 */
package com.talrafen.estore.order_history.api;

import android.content.Context;
import android.util.Log;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.order_history.api.model.OHReqData;
import com.talrafen.estore.order_history.api.model.OrderHistoryListRequest;
import com.talrafen.estore.order_history.api.model.OrderHistoryOrderList;
import com.talrafen.estore.order_history.api.model.OrderHistoryResponse;
import com.talrafen.estore.order_history.model.OrderHistoryImage;
import com.talrafen.estore.order_history.model.OrderHistoryItem;
import com.talrafen.estore.order_history.model.OrderHistoryManager;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OrderHistoryDataSource {

    public final String TAG = OrderHistoryDataSource.class.getSimpleName();
    private Context context;
    private RestAdapter restAdapter;
    private OrderHistoryApi api;

    public OrderHistoryDataSource(Context context){
        this.context= context;
    }

    private OrderHistoryApi getApi() {
        if (api == null) {
            api = getRestAdapter().create(OrderHistoryApi.class);
        }
        return api;
    }

    /**
     * The endpoint comes from the mobile_url string resource, which is why the constructor needs a
     * Context; request logging is off.
     */
    private RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(context.getString(R.string.mobile_url))
                    .build();
        }
        return restAdapter;
    }

    public void loadFolders(int page, int pageSize,final OrderHistoryManager.FoldersLoadedListener listener) {
        OrderHistoryListRequest request= new OrderHistoryListRequest();
        // The token is read from the MainActivity held by EstoreApplication at call time, and that
        // result is dereferenced directly.
        request.setToken(getMainActivity().getToken());
        request.setData(new OHReqData(UserManager.getInstance().getApplicationId(), UserManager.getInstance().getUserId()));
        getApi().loadGalleryList(request, new Callback<OrderHistoryResponse>() {
            @Override
            public void success(OrderHistoryResponse response, Response response2) {
                List<OrderHistoryItem> folders = new ArrayList<OrderHistoryItem>();
                if (response == null) {
                    listener.onError("ERROR");
                    return;
                }
                // Any NullPointerException while walking data and orders or building an item ends
                // in onError("ERROR"), including one thrown inside onLoaded. One bad order drops
                // the whole list, so no partial list is delivered.
                try {
                    for (OrderHistoryOrderList item : response.getData().getOrders()) {
                        folders.add(new OrderHistoryItem(item));
                    }
                    listener.onLoaded(folders);
                } catch (NullPointerException e) {
                    listener.onError("ERROR");
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // The listener gets Retrofit's message first, and the same message is then logged.
                listener.onError(retrofitError.getMessage());
                Log.e(TAG, "ErrorMessage = " + retrofitError.getMessage());
            }
        });
    }

    public MainActivity getMainActivity(){
        return EstoreApplication.getMainActivity();
    }

    public interface GalleryDataSourceListener {
        void onFolderListLoaded(List<OrderHistoryItem> folder);

        void onImageListLoaded(List<OrderHistoryImage> images);
    }
}
