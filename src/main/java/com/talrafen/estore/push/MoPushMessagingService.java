/*
 * Firebase messaging service: it turns each incoming message into a system notification through
 * PushUtils, and hands each new Firebase token to MoPush's Token.
 */
package com.talrafen.estore.push;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MoPushMessagingService extends FirebaseMessagingService {

    public static final String TAG = "MoPushMessagingService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.v(TAG, "onMessageReceived");

        PushUtils.sendNotification(getApplicationContext(), remoteMessage);

    }

    /**
     * A new Firebase token: MoPush derives the server token from it and registers the device.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // MoPush.getInstance throws NotInitializedException unless MoPush.init has already run in
        // this process.
        MoPush.getInstance().getToken().setFirebaseTokenString(token, getApplicationContext());
    }
}
