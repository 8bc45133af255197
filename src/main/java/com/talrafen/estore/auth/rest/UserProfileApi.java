/*
 * Retrofit 1 profile endpoints, each a POST to a path holding the app id that reports through a
 * Callback; updating fields and changing the password answer with only the base response.
 */
package com.talrafen.estore.auth.rest;

import com.talrafen.estore.common.utils.BaseResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface UserProfileApi {

    @POST("/profile/getUserProfileFields/{appId}")
    void getUserProfileFields(@Path("appId") String appId, @Body UserData body, Callback<RegFieldsResponse> callback);

    @POST("/profile/updateFields/{appId}")
    void updateFields(@Path("appId") String appId, @Body FieldsUpdateRequest body, Callback<BaseResponse> callback);

    @POST("/profile/changePassword/{appId}")
    void changePassword(@Path("appId") String appId, @Body Password body, Callback<BaseResponse> callback);
}
