/*
 * Retrofit interface that posts a ModuleName body to the extra-module endpoint and emits the
 * product block as an Observable.
 */
package com.talrafen.estore.main.rest;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

public interface ExtraModuleApi {

    @POST("/extraModule/getAppModule/{appId}")
    Observable<ExtraModuleResponse> getAppModule(@Path("appId") String appId, @Body ModuleName body);
}
