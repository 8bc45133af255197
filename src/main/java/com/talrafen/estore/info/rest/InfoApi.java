/*
 * Retrofit call for an app's info module. The app id goes in the path and the module name in the
 * body, and the cards arrive through the callback.
 */
package com.talrafen.estore.info.rest;

import com.talrafen.estore.main.rest.ModuleName;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface InfoApi {

    @POST("/info/getInfoModule/{appId}")
    void getInfoModule(@Path("appId") String appId, @Body ModuleName body, Callback<InfoModuleResponse> callback);
}
