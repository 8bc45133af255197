/*
 * Retrofit interface for the order list, taking an OrderHistoryListRequest body.
 */
package com.talrafen.estore.order_history.api;

import com.talrafen.estore.order_history.api.model.OrderHistoryListRequest;
import com.talrafen.estore.order_history.api.model.OrderHistoryResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

public interface OrderHistoryApi {

    /**
     * A void return with a Callback parameter makes Retrofit run the call asynchronously and hand
     * the result to the callback.
     */
    @POST("/orderHistory/loadGalleryList")
    void loadGalleryList(@Body OrderHistoryListRequest request, Callback<OrderHistoryResponse> callback);
}
