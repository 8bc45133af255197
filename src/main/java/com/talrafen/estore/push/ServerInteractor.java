/*
 * Talks to the push server through a PushApi built from the params' RestAdapter.
 * registerAndroidDevice posts the device data once for each new server token, and saves the token
 * after success so the same one is not sent again. subscribeToIndividual and
 * unsubscribeFromIndividual wait for Token to have a server token, then send PushData with a
 * logout flag. mPushData is kept so a later unsubscribe can resend it with logout set.
 */
package com.talrafen.estore.push;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.talrafen.estore.push.rest.PushApi;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

class ServerInteractor {


    private MoPushParams mMoPushParams;
    private PushApi mPushApi;

    private Context mApplicationContext;

    private PushData mPushData;

    /**
     * Created by MoPush.setMopushParams; a token that arrived before the params is registered
     * right away.
     */
    public ServerInteractor(final MoPushParams moPushParams, Context applicationContext, String tempFcmToken) {
        mApplicationContext=applicationContext.getApplicationContext();
        mMoPushParams = moPushParams;
        mPushApi = moPushParams.getRestAdapter().create(PushApi.class);
        if(tempFcmToken!=null)registerAndroidDevice(tempFcmToken);
    }

    public void registerAndroidDevice(final String serverToken) {



        Log.e("push", "registerAndroidDevice. Looper"+Looper.myLooper());


            final String savedServerToken=PushUtils.getSavedToken(mApplicationContext,
                    GlobalConstants.STORAGE_SERVER_TOKEN_KEY);

            Log.e("push","serverToken="+serverToken+", savedServerToken="+savedServerToken);

            // Example: saved "abc" and incoming "abc" returns here; incoming "xyz" sends a
            // request, and "xyz" is saved only after it succeeds.
            if(savedServerToken.equals(serverToken)) return;

        AddAndroidDeviceData addAndroidDeviceData = new AddAndroidDeviceData(mMoPushParams.getAppId(),
                mMoPushParams.getDeviceId(), serverToken);

        Observable<Void> addAndroidDeviceDataObservable =
                mPushApi.registerAndroidDevice(addAndroidDeviceData);

        // On the main thread the request is moved to the io scheduler. On any other thread the
        // subscribe scheduler is left as the API observable has it.
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper())
            addAndroidDeviceDataObservable = addAndroidDeviceDataObservable.subscribeOn(Schedulers.io());

            addAndroidDeviceDataObservable.subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                // Saving only on success means a failed registration is tried again the next time
                // this token reaches addAndroidDevice.
                PushUtils.saveToken(mApplicationContext,serverToken,
                        GlobalConstants.STORAGE_SERVER_TOKEN_KEY);

                System.out.println("register android device with device id" + mMoPushParams.getDeviceId() +
                        ", app id=" + mMoPushParams.getAppId());}
         }, Throwable::printStackTrace);

    }

    public void subscribeToIndividual(Token token) {

        // The callback may run at once or later, when Token gets its server token. Token keeps
        // only one waiting listener, so a later call made before the token exists replaces this
        // one.
        token.getTokensString(new MoPush.TokenSListener() {

            @Override
            public void gotTokens(String firebaseTokenString, String serverTokenString) {

                // A new PushData with logout false replaces any stored one, which also clears an
                // earlier logout flag.
                mPushData = new PushData(mMoPushParams.getDeviceId(), mMoPushParams.getAppId(),
                        serverTokenString, false);

                sendData(mPushData);
            }

        });

    }

    public void unsubscribeFromIndividual(Token token) {

        // On the first call the tokens are fetched and sent with logout true. After that, the
        // stored data has its flag switched and is resent.
        if (mPushData == null) {
            token.getTokensString(new MoPush.TokenSListener() {

                @Override
                public void gotTokens(String firebaseTokenString, String serverTokenString) {

                    mPushData = new PushData(mMoPushParams.getDeviceId(), mMoPushParams.getAppId(),
                            serverTokenString, true);

                    sendData(mPushData);
                }

            });
        } else {
            mPushData.setLogout(true);
            sendData(mPushData);
        }

    }


    /**
     * Fire and forget on the io scheduler; the result is ignored and a failure only logged.
     */
    private void sendData(PushData pushData) {
        mPushApi.sendPushToken(pushData).subscribeOn(Schedulers.io()).subscribe(aVoid -> {}, Throwable::printStackTrace);
    }


}
