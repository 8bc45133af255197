/*
 * Retrofit 1 declarations of the auth endpoints: fetching the registration module, registering,
 * and logging in, each a POST with a JSON body.
 */
package com.talrafen.estore.auth.rest;

import com.talrafen.estore.main.rest.ModuleName;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

public interface AuthApi {

    /**
     * The same request in two forms: one reports through a Callback, the one below returns an rx
     * Observable.
     */
    @POST("/auth/getAuthModule/{appId}")
    void getAuthModule(@Path("appId") String appId, @Body ModuleName body, Callback<AuthModuleResponse> callback);

    @POST("/auth/getAuthModule/{appId}")
    Observable<AuthModuleResponse> getAuthModule(@Path("appId") String appId, @Body ModuleName body);

    /**
     * The device id may be null; a null query parameter is left out of the URL.
     */
    @POST("/auth/register")
    void register(@Query("deviceId") String deviceId, @Body RegData body, Callback<AuthResultResponse> callback);

    /**
     * As with register, the device id travels as a query parameter and the login data as the body.
     */
    @POST("/auth/login")
    void login(@Query("deviceId") String deviceId, @Body LoginData body, Callback<AuthResultResponse> callback);
}
