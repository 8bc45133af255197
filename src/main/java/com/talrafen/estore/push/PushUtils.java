/*
 * Static push helpers. They keep tokens and the broadcast subscription flag in a private
 * SharedPreferences file, subscribe to or unsubscribe from an FCM topic named after the app
 * package, and pass incoming messages to NotificationHelper.
 */
package com.talrafen.estore.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

class PushUtils {

    private static Random random=new Random();

    public static void saveToken(Context context, String token,String keyString){
        SharedPreferences preferences = context.getSharedPreferences
                (GlobalConstants.MO_PUSH_STORAGE, Context.MODE_PRIVATE);
        // commit writes synchronously before returning; its boolean result is not checked.
        preferences.edit().putString(keyString, token).commit();
    }
    public static String getSavedToken(Context context, String keyString) {
        SharedPreferences preferences = context.getSharedPreferences(
                GlobalConstants.MO_PUSH_STORAGE, Context.MODE_PRIVATE);
        // A missing entry returns INVALID_TOKEN, which callers treat as "no token".
        return preferences.getString(keyString, GlobalConstants.INVALID_TOKEN);

    }

    public static void subscribeToBroadcast(Context context){
        SharedPreferences preferences = context.getSharedPreferences
                (GlobalConstants.MO_PUSH_STORAGE,Context.MODE_PRIVATE);
        // The stored flag stops the topic call from repeating. It is set as soon as the request is
        // made, without waiting for Firebase's result.
        Boolean isSubscribedToBroadcast=preferences.getBoolean(GlobalConstants.KEY_BROADCAST_SUBSCRIPTION,false);
        if(!isSubscribedToBroadcast) {
            // The topic is the package name, so every install of the app shares one broadcast
            // topic.
            FirebaseMessaging.getInstance().subscribeToTopic(context.getPackageName());
            preferences.edit().putBoolean(GlobalConstants.KEY_BROADCAST_SUBSCRIPTION,true).commit();
        }
    }

    public static void unsubscribeFromBroadcast(Context context){
        SharedPreferences preferences = context.getSharedPreferences
                (GlobalConstants.MO_PUSH_STORAGE, Context.MODE_PRIVATE);
        Boolean isSubscribedToBroadcast=preferences.getBoolean(GlobalConstants.KEY_BROADCAST_SUBSCRIPTION,false);
        if(isSubscribedToBroadcast) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(context.getPackageName());
            preferences.edit().putBoolean(GlobalConstants.KEY_BROADCAST_SUBSCRIPTION,false).commit();
        }
    }

    /**
     * A new helper is made for each message; it keeps no state between calls.
     */
    public static void sendNotification(Context context, RemoteMessage remoteMessage){
        NotificationHelper notificationHelper=new NotificationHelper();
        notificationHelper.sendNotification(remoteMessage,context);
    }

    public static void sendRegistrationToServer(String token){
    }

}
