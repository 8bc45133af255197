/*
 * Retrofit interface posting a VideosPostJson page request to fetch one app's videos; the
 * VideoItemResponse comes back through a Callback.
 */
package com.talrafen.estore.video.model.rest;

import com.talrafen.estore.video.model.VideosPostJson;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface VideosApi {

    @POST("/videos/getItems/{appId}")
    void getItems(@Path("appId") String appId, @Body VideosPostJson body, Callback<VideoItemResponse> callback);
}
