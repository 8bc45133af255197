/*
 * Tracks foreground sessions and push opens from activity lifecycle callbacks. When an activity is
 * created, its launch intent is checked for the configured push extra, and a push open is
 * reported, optionally only for one target activity class. Started and stopped counters, never
 * reset, show when every started activity has stopped. A start while no session id is held asks
 * TaskHandler to start a session. The point where the counts match while an id is held asks it to
 * finish one. The shared SessionContext's session id is the state that links the two paths.
 */
package com.example.moanalitics.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.moanalitics.MoAnalytics;
import com.example.moanalitics.data.SessionContext;
import com.example.moanalitics.task.TaskHandler;

public class MoEventHandler implements Application.ActivityLifecycleCallbacks{

    private SessionContext session;
    private Class targetClazz;
    private String pushKey;

    private int started;
    private int stopped;

    public MoEventHandler(SessionContext session, PushTrackingParams pushTrackingParams) {
        this.session = session;
        if(pushTrackingParams != null){
            this.targetClazz = pushTrackingParams.getTargetClazz();
            this.pushKey = pushTrackingParams.getPushKey();
        }

        Log.v(MoAnalytics.TAG, "create MoEventHandler: " + session + "  ;  " + pushTrackingParams );
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intent intent = activity.getIntent();
        String appPush = intent.getStringExtra(pushKey);

        if(appPush != null) {
            // OK when we do not specify concrete clazz to track
            boolean push = true;
            // With a target class set, only an exact class-name match counts, so a subclass of the
            // target does not report a push.
            if(targetClazz != null){
                // if it's set, we should check that we are in our target activity
                String targetClazzName = targetClazz.getName();
                String currentClazzName = activity.getClass().getName();
                push = targetClazzName.equals(currentClazzName);
            }

            if(push){
                MoAnalytics.notifyPushOpenned();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++started;
        // This is checked on every start, not only the first: whenever the shared context holds no
        // session id, another start request goes to TaskHandler.
        if(isSessionStarted()) {
            startSession();
        }

        Log.e(MoAnalytics.TAG, "Started " + activity.getLocalClassName() + " :: " + started);
    }

    @Override
    public void onActivityResumed(Activity activity)
    {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stopped;
        if(isSessionStopped()) {
            stopSession();
        }
        Log.e(MoAnalytics.TAG, "STOPPED" + activity.getLocalClassName() + " :: " + stopped);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private boolean isSessionStarted(){
        return session.getSessionId() == null;
    }

    private boolean isSessionStopped(){
        // Example: A starts (1/0), B starts (2/0), A stops (2/1), B stops (2/2). Only the last
        // step matches, and a session is finished only if an id was stored by then.
        return (started == stopped) && (session.getSessionId() != null);
    }

    private void startSession(){
        TaskHandler.getInstance().onSessionStarted(session);
    }

    private void stopSession(){
        TaskHandler.getInstance().onSessionFinished(session);
    }

}
