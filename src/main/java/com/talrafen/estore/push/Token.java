/*
 * Keeps the Firebase token and the InstanceID server token. The constructor loads both from
 * storage and fetches a server token when only the Firebase token is known; each new Firebase
 * token also starts a fetch. The fetch runs on a new thread when called on the main thread or a
 * thread without a looper. Its result is stored, passed to MoPush.addAndroidDevice, and delivered
 * to one waiting listener. The server token is saved by ServerInteractor after registration, not
 * here.
 */
package com.talrafen.estore.push;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;

import java.io.IOException;

class Token {

    /**
     * Holds at most one waiting caller; a second getTokensString call before the token arrives
     * replaces the first.
     */
    private MoPush.TokenSListener mListener;

    /**
     * volatile because a background fetch thread writes these and other threads read them.
     */
    private volatile String mServerTokenString;
    private volatile String mFirebaseTokenString;

    private MoPush moPush;

    Token(Context context, MoPush moPush) {
        this.moPush = moPush;
        mServerTokenString = GlobalConstants.INVALID_TOKEN;
        mFirebaseTokenString = GlobalConstants.INVALID_TOKEN;
          // These loads replace the INVALID_TOKEN defaults; a missing entry yields INVALID_TOKEN
          // again.
          mFirebaseTokenString = PushUtils.getSavedToken(context,GlobalConstants.STORAGE_FIREBASE_TOKEN_KEY);
          mServerTokenString = PushUtils.getSavedToken(context,GlobalConstants.STORAGE_SERVER_TOKEN_KEY);
        // Example: a saved Firebase token "f1" with no server token starts a fetch; with neither
        // saved, nothing happens until onNewToken.
        if (!mFirebaseTokenString.equals(GlobalConstants.INVALID_TOKEN)
                &&mServerTokenString.equals(GlobalConstants.INVALID_TOKEN)) {
            generateServerTokenString(context);
        }
    }

    public synchronized void getTokensString(MoPush.TokenSListener listener) {

        // INVALID_TOKEN means no server token yet, so the listener is parked until
        // returnTokenIfRequested runs.
        if (!mServerTokenString.equals(GlobalConstants.INVALID_TOKEN)) {
            listener.gotTokens(mFirebaseTokenString, mServerTokenString);
        } else {
            mListener = listener;
        }
    }

    public void setFirebaseTokenString(String firebaseTokenString, Context context) {
        this.mFirebaseTokenString = firebaseTokenString;
        // A new server token is fetched for each new Firebase token; the Firebase token is saved
        // after the fetch has started.
        generateServerTokenString(context);
        PushUtils.saveToken(context,firebaseTokenString,GlobalConstants.STORAGE_FIREBASE_TOKEN_KEY);

    }

    private void generateServerTokenString(final Context context) {

        // token request blocks, so it must not run on the main thread
        if (Looper.myLooper() == null || Looper.myLooper() == Looper.getMainLooper()) {
            final Context context1 = context;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Log.e("push", "generateServerToken. Thread="+Thread.currentThread());
                    generateAndManupulateServerToken(context1);
                }
            }).start();
        }else
        {
            Log.e("push", "generateServerToken. Looper="+Looper.myLooper().toString());
         generateAndManupulateServerToken(context);
        }

    }


    private void generateAndManupulateServerToken(Context context) {


        InstanceID instanceID = InstanceID.getInstance(context);
        String mserverToken = null;
        try {
            mserverToken = instanceID.getToken(GlobalConstants.AUTHORIZED_ENTITY,
                    GlobalConstants.SCOPE);

            // Set before addAndroidDevice and the listener callback run, so both see the new
            // value. On IOException the stored token stays as it was and this class does not
            // retry.
            mServerTokenString = mserverToken;
            moPush.addAndroidDevice(mserverToken);
            returnTokenIfRequested();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Synchronized with getTokensString so a listener cannot be parked and delivered at the same
     * time; clearing it means it is called only once.
     */
    private synchronized void returnTokenIfRequested() {
        if (mListener != null) {
            mListener.gotTokens(mFirebaseTokenString, mServerTokenString);
            mListener = null;
        }
    }


}
