/*
 * Retrofit interface for app-wide module calls, each emitting its parsed response as an RxJava
 * Observable.
 */
package com.talrafen.estore.main.rest;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

public interface AppGeneralApi {

    /**
     * Posts a ModuleName body to get one module's settings.
     */
    @POST("/app/getAppModule/{appId}")
    Observable<AppModulesResponse> getAppModule(@Path("appId") String appId, @Body ModuleName body);

    @GET("/app/getAllAppModules/{appId}")
    Observable<AllAppModulesResponse> getAllAppModules(@Path("appId") String appId);
}
