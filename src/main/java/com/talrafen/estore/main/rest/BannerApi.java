/*
 * Retrofit interface that posts a ModuleName body to fetch an app's banner images as an
 * Observable.
 */
package com.talrafen.estore.main.rest;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

public interface BannerApi {

    @POST("/banners/getBannerImages/{appId}")
    Observable<BannerResponse> getBannerImages(@Path("appId") String appId, @Body ModuleName body);
}
