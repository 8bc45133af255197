/*
 * Retrofit search call: posts a SearchRequest under the app id and delivers the SearchResponse to
 * the callback asynchronously.
 */
package com.talrafen.estore.catalogue.rest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface SearchApi {

    @POST("/search/searchProducts/{appId}")
    void searchProducts(@Path("appId") String appId, @Body SearchRequest request, Callback<SearchResponse> callback);
}
