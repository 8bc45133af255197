/*
 * Retrofit interface for the call-back module. It uses asynchronous Callback methods instead of
 * Observables, and both calls put the app id in the path.
 */
package com.talrafen.estore.callback.rest;

import com.talrafen.estore.main.rest.ModuleName;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface CallbackApi {

    @POST("/callback/getCallbackModule/{appId}")
    void getCallbackModule(@Path("appId") String appId, @Body ModuleName body, Callback<CallbackModuleResponse> callback);

    /**
     * The app id travels in the URL, and the form travels in the body as a CallbackRequest.
     */
    @POST("/callback/sendCallbackMessage/{appId}")
    void sendCallbackMessage(@Path("appId") String appId, @Body CallbackRequest body, Callback<CallbackMessageResponse> callback);
}
