/*
 * Retrofit interface fetching one app's frame module for a ModuleName body, emitted as an
 * Observable.
 */
package com.talrafen.estore.main.rest;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

public interface FrameApi {

    @POST("/frame/getFrameModule/{appId}")
    Observable<FrameResponce> getFrameModule(@Path("appId") String appId, @Body ModuleName body);
}
