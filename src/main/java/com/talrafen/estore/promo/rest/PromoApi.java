/*
 * Retrofit interface posting a PromoPostJson page request for one app; the item list arrives
 * through a Callback.
 */
package com.talrafen.estore.promo.rest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PromoApi {

    @POST("/promo/getItems/{appId}")
    void getItems(@Path("appId") String appId, @Body PromoPostJson body, Callback<PromoItemResponse> callback);
}
