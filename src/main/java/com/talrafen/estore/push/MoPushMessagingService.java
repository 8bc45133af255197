package com.talrafen.estore.push;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Turns every received Firebase message into a local notification through PushUtils.
 */
public class MoPushMessagingService extends FirebaseMessagingService {

    public static final String TAG = "MoPushMessagingService";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.v(TAG, "onMessageReceived");

        PushUtils.sendNotification(getApplicationContext(), remoteMessage);

    }
}
