/*
 * Retrofit interface posting a ServicesPostJson page request for one app, with the result
 * delivered through a Callback.
 */
package com.talrafen.estore.services.rest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ServicesApi {

    @POST("/services/getItems/{appId}")
    void getItems(@Path("appId") String appId, @Body ServicesPostJson body, Callback<ServiceItemResponse> callback);
}
