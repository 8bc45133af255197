/*
 * Sends a search query and filter to the search REST service and hands the matching products to a
 * caller-supplied Callback. setCallback must be called before search. The API proxy is built on
 * the first search and reused after that.
 */
package com.talrafen.estore.catalogue;

import android.content.Context;
import android.util.Log;

import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.rest.CatalogueProduct;
import com.talrafen.estore.catalogue.rest.SearchApi;
import com.talrafen.estore.catalogue.rest.SearchRequest;
import com.talrafen.estore.catalogue.rest.SearchResponse;

import java.util.ArrayList;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchController {

    private static final String TAG = "SEARCH";

    private Context context;
    private SearchApi searchApi;
    private Callback callback;

    public SearchController(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Asynchronous: the result arrives later through the callback, and nothing is sent while no
     * callback is set.
     */
    public void search(String query, String filter) {
        if (callback == null) {
            Log.e(TAG, "There is no Callback instance. Please pass Callback object via setCallback");
            return;
        }


        getSearchApi().searchProducts(
                context.getString(R.string.app_id),
                new SearchRequest(query, filter),
                new retrofit.Callback<SearchResponse>() {
            @Override
            public void success(SearchResponse response, Response response2) {
                // A reply whose message is "INVALID_TOKEN" is only logged; the callback is not
                // called.
                if ("INVALID_TOKEN".equals(response.getMessage())) {
                    Log.e(TAG, response.getMessage());
                    return;
                }

                callback.onSearchResult(response.getData());
            }

            // Failures are only logged; the callback is not told of them.
            @Override
            public void failure(RetrofitError error) {
                Log.e(TAG, String.valueOf(error.getMessage()));
            }
        });
    }

    /**
     * Built once from the mobile_url resource, with request logging turned off.
     */
    private SearchApi getSearchApi() {
        if (searchApi == null) {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(context.getString(R.string.mobile_url))
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .build();

            searchApi = restAdapter.create(SearchApi.class);
        }

        return searchApi;
    }

    /**
     * Listener for search results, separate from the Retrofit Callback used for the request
     * itself.
     */
    public interface Callback {
        void onSearchResult(ArrayList<CatalogueProduct> result);
    }
}
