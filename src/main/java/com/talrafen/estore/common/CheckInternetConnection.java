package com.talrafen.estore.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talrafen.estore.application.EstoreApplication;

/**
 * Tells whether the device has a connected network, read from the application context.
 */
public class CheckInternetConnection {

    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) EstoreApplication.getEstoreApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
