package com.example.moanalitics.data;

import java.net.URL;

/**
 * What one analytics call needs: the app id, the open session's id and the URL the task posts
 * to. The tasks lock on it.
 */
public class SessionContext {

    private String appId;
    private String sessionId;
    private URL url;

    public SessionContext(String appId, String sessionId, URL url) {
        this.appId = appId;
        this.sessionId = sessionId;
        this.url = url;
    }

    public String getAppId() {
        return appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "SessionContext{appId=" + appId + ", sessionId=" + sessionId + ", url=" + url + "}";
    }
}
