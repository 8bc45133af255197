/*
 * Retrofit interface for push registration: one call registers the Android device and the other
 * sends the push token, both as Observable<Void> with no response body read.
 */
package com.talrafen.estore.push.rest;

import com.talrafen.estore.push.AddAndroidDeviceData;
import com.talrafen.estore.push.PushData;

import retrofit.http.Body;
import retrofit.http.POST;
import rx.Observable;

public interface PushApi {

    @POST("/push/registerAndroidDevice")
    Observable<Void> registerAndroidDevice(@Body AddAndroidDeviceData body);

    @POST("/push/sendPushToken")
    Observable<Void> sendPushToken(@Body PushData body);
}
