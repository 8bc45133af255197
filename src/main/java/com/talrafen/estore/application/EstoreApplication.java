/*
 * Sets up process-wide services when the app starts. Crash reporting is initialised in
 * attachBaseContext, before onCreate. onCreate then reads the app id, user id and mobile URL from
 * string resources and uses them to initialise Firebase, the MoPush client, MoAnalytics and the
 * UserManager's application id, in that order. Static fields expose the application context and
 * the last registered MainActivity to code that has no Context of its own.
 */
package com.talrafen.estore.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.example.moanalitics.MoAnalytics;
import com.example.moanalitics.core.PushTrackingParams;
import com.google.firebase.FirebaseApp;
import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.push.GlobalConstants;
import com.talrafen.estore.push.MoPush;
import com.talrafen.estore.push.MoPushParams;

import java.util.HashMap;

import retrofit.RestAdapter;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * Crash reports carry the listed fields and are offered to the user in a dialog whose text and
 * button labels come from string resources, so nothing is sent unless the user confirms.
 */
@ReportsCrashes(
        mailTo = "crash-reports@mail.example",
        customReportContent = {
                ReportField.REPORT_ID,
                ReportField.APP_VERSION_CODE,
                ReportField.APP_VERSION_NAME,
                ReportField.ANDROID_VERSION,
                ReportField.PHONE_MODEL,
                ReportField.PACKAGE_NAME,
                ReportField.DEVICE_ID,
                ReportField.SHARED_PREFERENCES,
                ReportField.ENVIRONMENT,
                ReportField.CUSTOM_DATA,
                ReportField.STACK_TRACE,
                ReportField.LOGCAT,
                ReportField.APPLICATION_LOG
        },
        mode = ReportingInteractionMode.DIALOG,
        resDialogText = R.string.error_report_dialog,
        resDialogPositiveButtonText = R.string.btn_send,
        resDialogNegativeButtonText = R.string.auth_request_btn_cancel)
public class EstoreApplication extends Application {

    private static final String PUSH_ENDPOINT = "/push/getandroidmessages";
    private static final String PUSH_METHOD = "POST";
    private static final String PUSH_PROTOCOL = "https";
    // Assigned at the start of onCreate; null until the application object has been created.
    private static Context context;
    // Holds whichever MainActivity last called setMainActivity; null until then, and nothing here
    // clears it.
    private static MainActivity mainActivity;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Running ACRA.init here, before onCreate, lets crashes during the rest of startup be
        // reported too.
        ACRA.init(this);
    }

    @Override
    public void onCreate() {
        // Assigned before anything else, so getEstoreApplicationContext returns non-null for any
        // code that runs during the rest of onCreate.
        context = this;
        super.onCreate();

        String appId = getString(R.string.app_id);
        String userMobileId = getString(R.string.user_id);
        String mobileUrl = getString(R.string.mobile_url);

        // Firebase is initialised before the push and analytics setup below.
        FirebaseApp.initializeApp(this);
        initPush(appId, userMobileId, mobileUrl);
        // Analytics receives MainActivity and GlobalConstants.PUSH_TARGET_KEY, the same activity
        // that every push target maps to in initPush.
        MoAnalytics.init(this, appId, mobileUrl, new PushTrackingParams(MainActivity.class, GlobalConstants.PUSH_TARGET_KEY));

        UserManager.getInstance().setApplicationId(appId);
    }

    public static Context getEstoreApplicationContext() {
        return context;
    }

    // userData is the user_id string resource; it is passed to the push client as the device id.
    private void initPush(String appId, String userData, String mobileUrl) {

        // Initialised before the getInstance calls that configure it below.
        MoPush.init(this);
        // The device and its token reach the push server through these params.
        MoPush.getInstance().setMopushParams(new MoPushParams.Builder()
                .setDeviceId(userData)
                .setAppId(appId)
                .setRestAdapter(new RestAdapter.Builder().setEndpoint(mobileUrl).build())
                .build());

        // Each of the ten push target ids, from main to loyalty, maps to the MainActivity class
        // name, so every target opens the same screen.
        HashMap<String, String> targetActivityById = new HashMap<>();

        String name = MainActivity.class.getName();

        targetActivityById.put("main", name);
        targetActivityById.put("callback", name);
        targetActivityById.put("catalogue", name);
        targetActivityById.put("contacts", name);
        targetActivityById.put("info", name);
        targetActivityById.put("promo", name);
        targetActivityById.put("services", name);
        targetActivityById.put("videos", name);
        targetActivityById.put("registration", name);
        targetActivityById.put("loyalty", name);

        // MainActivity's name is passed again alongside the map.
        MoPush.getInstance().setTargetActivityMap(targetActivityById, name);

        // Subscribing comes last, after the params and the target map are set.
        MoPush.getInstance().subscribeToBroadcast();

        Log.e("USER_MOBILE_ID", UserManager.getInstance().getUserId());
    }

    public static void setMainActivity(MainActivity mainActivity) {
        EstoreApplication.mainActivity = mainActivity;
    }

    public static MainActivity getMainActivity() {
        return mainActivity;
    }
}
