/*
 * Turns analytics calls into background requests. Each public method sets the endpoint URL on the
 * passed SessionContext and checks that a URL was built. It then hands a task to the single-thread
 * executor owned by the one instance that getInstance returns. Start marks the context with a
 * placeholder session id, and finish does nothing while that id is null, so a session must be
 * started before it can be finished. View, custom and push-open events each build a BaseRequest,
 * turn it into JSON and post it to the same path used for install.
 */
package com.example.moanalitics.task;

import android.util.Log;

import com.example.moanalitics.MoAnalytics;
import com.example.moanalitics.data.BaseRequest;
import com.example.moanalitics.data.SessionContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Fills in the target URL on a SessionContext and sends the analytics calls on one background
 * thread, in the order they were made, so callers return without waiting for the network and a
 * session's finish runs after its start.
 */
public class TaskHandler {

    /**
     * Default host, used only when MoAnalytics._baseUrl is null; each endpoint path below is
     * appended to it.
     */
    private static final String BASE_URL = "https://analytics-test.example";
    private static final String INSTALL_ENDPOINT = "/Event/Add";
    private static final String START_ENDPOINT = "/Event/Start";
    private static final String FINISH_ENDPOINT = "/Event/End";

    public static final String HTTP = "http";
    public static final String HTTPS = "https";

    private String sessionId;

    private static TaskHandler taskHandler;

    /**
     * One worker thread, so tasks run one at a time in the order they were submitted, and a finish
     * queued after a start runs after it.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    private TaskHandler() {

    }

    /**
     * Creates the shared instance on the first call; later calls return that same object and
     * therefore the same executor.
     */
    public static TaskHandler getInstance() {
        if (taskHandler == null) {
            Log.i(MoAnalytics.TAG, "create TaskHandler new instance");
            taskHandler = new TaskHandler();
        }
        Log.i(MoAnalytics.TAG, "return TaskHandler singleton instance");
        return taskHandler;
    }

    public void onInstallTask(SessionContext sessionContext) {
        // Keeps a URL the caller already set, unlike the other methods here, which always
        // overwrite it.
        if (sessionContext.getUrl() == null) {
            sessionContext.setUrl(getInstallUrl());
        }
        if (!hasUrl(sessionContext)) return;

        Log.i(MoAnalytics.TAG, sessionContext.toString());

        executor.execute(new OnInstallTask(sessionContext));
    }

    public void onSessionStarted(SessionContext sessionContext) {
        sessionContext.setUrl(getStartUrl());
        if (!hasUrl(sessionContext)) return;
        // Placeholder id that lets onSessionFinished's null check pass once a start has been
        // queued.
        sessionContext.setSessionId("in_process");

        Log.i(MoAnalytics.TAG, "session started");

        executor.execute(new OnSessionStartedTask(sessionContext));
    }

    public void onSessionFinished(SessionContext sessionContext) {
        // A finish with no prior start is only logged and never sent.
        if (sessionContext.getSessionId() == null) {
            Log.i(MoAnalytics.TAG,"There is no opened session");
            return;
        }

        sessionContext.setUrl(getFinishUrl());
        if (!hasUrl(sessionContext)) return;

        Log.i(MoAnalytics.TAG, sessionContext.toString());

        executor.execute(new OnSessionFinishedTask(sessionContext));
    }

    public void onViewPageEvent(SessionContext sessionContext, String pageName) {
        if (sessionContext == null) {
            Log.e(MoAnalytics.TAG,"There is no opened session");
        } else {
            sessionContext.setUrl(getBaseEventUrl());
            if (!hasUrl(sessionContext)) return;
            // appId must be a decimal integer string, or parseInt throws NumberFormatException
            // before anything is queued; page views use the fixed name pageview and carry the page
            // name as the last field.
            BaseRequest request = new BaseRequest(
                    Integer.valueOf(Integer.parseInt(sessionContext.getAppId())),
                    "android",
                    "pageview",
                    pageName
            );
            executor.execute(new OnBaseEventTask(sessionContext, request.toJson()));
        }
    }

    public void onEventOccured(SessionContext sessionContext, String eventName) {
        if (sessionContext == null) {
            Log.e(MoAnalytics.TAG,"There is no opened session");
        } else {
            sessionContext.setUrl(getBaseEventUrl());
            if (!hasUrl(sessionContext)) return;
            // Custom events carry the caller's event name and a null last field.
            BaseRequest request = new BaseRequest(
                    Integer.valueOf(Integer.parseInt(sessionContext.getAppId())),
                    "android",
                    eventName,
                    null
            );
            executor.execute(new OnBaseEventTask(sessionContext, request.toJson()));
        }
    }

    public void onPushOpenEvent(SessionContext sessionContext) {
        if (sessionContext == null) {
            Log.e(MoAnalytics.TAG,"There is no opened session");
        } else {
            sessionContext.setUrl(getBaseEventUrl());
            if (!hasUrl(sessionContext)) return;
            // Push opens use the fixed name PushOpen with a null last field.
            BaseRequest request = new BaseRequest(
                    Integer.valueOf(Integer.parseInt(sessionContext.getAppId())),
                    "android",
                    "PushOpen",
                    null
            );
            executor.execute(new OnBaseEventTask(sessionContext, request.toJson()));
        }
    }


    /**
     * False, with the reason logged, when the base URL could not be parsed and no URL was set.
     */
    private static boolean hasUrl(SessionContext sessionContext) {
        if (sessionContext.getUrl() == null) {
            Log.e(MoAnalytics.TAG, "Invalid analytics URL");
            return false;
        }
        return true;
    }

    private URL getInstallUrl() {
        return buildUrl(INSTALL_ENDPOINT);
    }

    private URL getStartUrl() {
        return buildUrl(START_ENDPOINT);
    }

    /**
     * Generic events go to the same path as install, so they share INSTALL_ENDPOINT.
     */
    private URL getBaseEventUrl() {
        return buildUrl(INSTALL_ENDPOINT);
    }

    private URL getFinishUrl() {
        return buildUrl(FINISH_ENDPOINT);
    }

    private URL buildUrl(String endpoint) {
        URL url = null;
        try {
            // Example: with _baseUrl null and endpoint /Event/Start, the result is the default
            // host followed by /Event/Start. A malformed override is caught here and yields null,
            // which hasUrl then logs and rejects.
            String baseUrl = MoAnalytics._baseUrl != null ?
                    MoAnalytics._baseUrl :
                    BASE_URL;
            url = new URL(baseUrl + endpoint);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return url;
    }
}
