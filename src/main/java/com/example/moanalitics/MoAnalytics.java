/*
 * Starts the library: init stores the application id and base URL in static fields and builds the
 * single instance. That instance starts a background install check and registers a lifecycle
 * handler that tracks sessions and push opens. The install check hands an install task to
 * TaskHandler and then records a flag in shared preferences, so later launches that find the flag
 * skip it. The static event methods each wrap the stored application id in a new SessionContext
 * and pass it to TaskHandler. They read _appId, so init has to run first.
 */
package com.example.moanalitics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.moanalitics.core.MoEventHandler;
import com.example.moanalitics.core.PushTrackingParams;
import com.example.moanalitics.data.SessionContext;
import com.example.moanalitics.task.TaskHandler;

public class MoAnalytics {
    public static final String TAG = MoAnalytics.class.getSimpleName();

    public static final String PLATFORM = "android";
    private static final String PREF_NAME = "mo_stat_pref";
    private static final String INSTALL_KEY = "mo_installed";

    private static MoAnalytics _analytics;
    public static String _baseUrl;
    private static String _appId;

    private Application application;

    public static void init(Context context, String appId, String baseUrl) {
        init(context, appId, baseUrl, null);
    }

    public static void init(Context context, String appId, String baseUrl, PushTrackingParams params) {
        Log.i("MoAnalitics", "init");
        _appId = appId;
        _baseUrl = baseUrl;
        // Each call replaces the stored instance with a new one, and so registers another
        // lifecycle handler and starts another install check.
        _analytics = new MoAnalytics(context, params);
    }

    private MoAnalytics(Context application, PushTrackingParams params) {
        // The context is cast to Application, so callers must pass the application object itself.
        // This field is set before create runs because the install check thread reads shared
        // preferences through it.
        this.application = (Application)application;
        create((Application)application, params);
    }

    private void create(Application application, PushTrackingParams pushTrackingParams) {
        Log.i(getClass().getName(),"created");
        new Thread(new InstallChecker()).start();
        application.registerActivityLifecycleCallbacks(new MoEventHandler(new SessionContext(_appId, null, null),  pushTrackingParams));
    }

    private class InstallChecker implements Runnable{
        @Override
        public void run() {
            // Only the presence of the key counts, not its stored value. The install task goes to
            // TaskHandler before the flag is written, so if the process ends in between, the next
            // launch sends it again.
            if(!isInstalled()){
                Log.i(getClass().getName(), "App is installed: FALSE");
                TaskHandler.getInstance().onInstallTask(new SessionContext(_appId, null, null));
                setIsInstalled();
            }
            Log.i(getClass().getName(), "App is installed: TRUE");
        }
    }

    private boolean isInstalled() {
        SharedPreferences sp = application.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.contains(INSTALL_KEY);
    }

    private void setIsInstalled(){
        SharedPreferences sp = application.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(INSTALL_KEY, true).apply();
        Log.i(getClass().getName(), "Set installed: TRUE");
    }

    public static boolean isInitialized(){
        return _analytics != null;
    }

    public static void viewPage(String pageName){
        TaskHandler.getInstance().onViewPageEvent(new SessionContext(_appId, null, null), pageName);
    }

    public static void sendEvent(String event){
        TaskHandler.getInstance().onEventOccured(new SessionContext(_appId, null, null), event);
    }

    public static void notifyPushOpenned(){
        TaskHandler.getInstance().onPushOpenEvent(new SessionContext(_appId, null, null));
    }
}
