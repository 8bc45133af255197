/*
 * Process-wide entry point for push. init creates the singleton, which holds the application
 * context, a Token and a TargetActivity map. Calls must come in order: init before getInstance,
 * and setMopushParams before subscribeToIndividual or unSubscribeFromIndividual, or
 * NotInitializedException is thrown. Token reports each fetched server token to addAndroidDevice.
 * If the params are not set yet, the token is kept in tempFcmToken and handed to the
 * ServerInteractor that setMopushParams creates, which registers it.
 */
package com.talrafen.estore.push;

import android.content.Context;
import android.util.Log;

import com.talrafen.estore.push.exception.NotInitializedException;

import java.util.Map;

public class MoPush {

    public static final String TAG = "MoPush";

    private static MoPush ourInstance = null;

    /**
     * Calls after the first are ignored, so the first context passed wins.
     */
    public static void init(Context context) {
        if (ourInstance == null) {
            ourInstance = new MoPush(context);
        }
    }

    public static MoPush getInstance() {

        if (ourInstance == null) throw new NotInitializedException
                ("MoPush is not initialized. Invoke Mopush.init(context) before get instance");
        return ourInstance;
    }

    private Context mApplicationContext;

    private ServerInteractor mServerInteractor;

    private TargetActivity mTargetActivity;

    private String tempFcmToken;

    private MoPush(Context context) {
        mApplicationContext = context.getApplicationContext();
        // The Token constructor may already start a server token request here; its result arrives
        // through addAndroidDevice.
        mToken = new Token(mApplicationContext, this);
        mTargetActivity=new TargetActivity();
    }

    public synchronized void setMopushParams(MoPushParams moPushParams) {
        // Any token that arrived earlier is registered by the new interactor and then cleared.
        // Because this method and addAndroidDevice share the lock, a token goes either to
        // tempFcmToken before this runs or to the interactor after it.
        mServerInteractor = new ServerInteractor(moPushParams,mApplicationContext, tempFcmToken);
        tempFcmToken=null;

    }



    /**
     * While there is no interactor, only the most recent token is kept; earlier ones are
     * overwritten.
     */
    synchronized void addAndroidDevice(String fcmToken) {
        if (mServerInteractor != null)
            mServerInteractor.registerAndroidDevice(fcmToken);
        else
             tempFcmToken=fcmToken;
    }

    private Token mToken;

    Token getToken() {
        return mToken;
    }

    public TargetActivity getTargetActivity(){
      return mTargetActivity;
    }

    public void setTargetActivityMap(Map<String,String> map, String mainActivity){
        mTargetActivity.setTargetActivityMap(map,mainActivity);
    }

    public void subscribeToBroadcast(){
        PushUtils.subscribeToBroadcast(mApplicationContext);
        Log.v(TAG, "subscribed to broadcast");

    }

    public void unsubscribeFromBroadcast(){
        PushUtils.unsubscribeFromBroadcast(mApplicationContext);
        Log.v(TAG, "unsubscribed from broadcast");

    }


    public void subscribeToIndividual(){
        if(mServerInteractor==null)
            throw new NotInitializedException(MoPushParams.class.getName()+" not setted");
        mServerInteractor.subscribeToIndividual(mToken);
    }

    public void unSubscribeFromIndividual(){
        if(mServerInteractor==null)
            throw new NotInitializedException(MoPushParams.class.getName()+" not setted");
        mServerInteractor.unsubscribeFromIndividual(mToken);
    }

    /**
     * Token uses this callback to return both tokens once a server token exists.
     */
    public interface TokenSListener {

        void gotTokens(String firebaseTokenString, String serverTokenString);
    }

}
