/*
 * Reports a first install. It posts a fixed JSON body with the application id, the platform and
 * the event name install to the URL held by the SessionContext, then reads and logs the reply. The
 * whole request runs while holding the context's monitor. An I/O failure is logged and wakes one
 * waiter on that monitor. Unlike the other tasks, this one reads the URL when run starts, not when
 * the task is built.
 */
package com.example.moanalitics.task;

import android.util.Log;

import com.example.moanalitics.MoAnalytics;
import com.example.moanalitics.data.SessionContext;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

class OnInstallTask implements Runnable {

    private static final String METHOD = "POST";
    private static final String HEADER_NAME = "Content-Type";
    private static final String HEADER_VALUE = "application/json";

    private static final String JSON_KEY_APP_ID = "ApplicationId";
    private static final String JSON_KEY_PLATFORM = "Platform";
    private static final String JSON_KEY_EVENT = "Event";

    private SessionContext session;

    OnInstallTask(SessionContext session) {
        this.session = session;
    }

    @Override
    public void run() {
        synchronized (session){
            Log.i(MoAnalytics.TAG, "OnIstallTask Thread has started");
            try {
                HttpURLConnection connection = getConnection(session);
                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                try {
                    String json = toJson(session);

                    Log.i(MoAnalytics.TAG, "INSTALL_REQUEST_SESSION: " + session);
                    Log.i(MoAnalytics.TAG, "INSTALL_REQUEST_BODY: " + json);

                    // writeBytes sends only the low eight bits of each char, so the body matches
                    // the string exactly only for ASCII text.
                    outputStream.writeBytes(json);
                    outputStream.flush();
                } finally {
                    // The stream is closed on every path, including when writing throws.
                    outputStream.close();
                }

                // getInputStream sends any pending request and throws IOException on an error
                // status, which the outer catch logs.
                InputStream inputStream = connection.getInputStream();
                StringBuffer buff = new StringBuffer();

                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String s = null;
                try {
                    while( (s = reader.readLine()) != null){
                        buff.append(s);
                    }
                } finally {
                    reader.close();
                }
                String responseBody = buff.toString();
                Log.i(MoAnalytics.TAG, "INSTALL_RESPONSE_BODY: " + responseBody);
            } catch (IOException e) {
                Log.e(getClass().getName(), String.valueOf(e.getMessage()));
                session.notify();
            }
        }
    }

    private HttpURLConnection getConnection(SessionContext token) throws IOException {
        // The URL is read at run time, so it is whatever the shared context holds once this thread
        // has the lock.
        URL url = token.getUrl();
        String protocol = url.getProtocol();
        HttpURLConnection connection = null;
        if("http".equalsIgnoreCase(protocol)){
            connection = (HttpURLConnection) url.openConnection();
        }else if("https".equalsIgnoreCase(protocol)){
            connection = (HttpsURLConnection)url.openConnection();
        }

        connection.setRequestMethod(METHOD);
        connection.setDoOutput(true);
        connection.addRequestProperty(HEADER_NAME, HEADER_VALUE);
        return connection;
    }

    private String toJson(SessionContext context){
        // Values are joined in as they are, so the id must contain no quotes or backslashes for
        // the body to stay valid JSON. For id abc the body is {"ApplicationId": "abc", "Platform":
        // "android", "Event": "install"}.
        return "{\"" + JSON_KEY_APP_ID + "\": \"" + context.getAppId() + "\"" +
                ", \"" + JSON_KEY_PLATFORM +"\": \"" + MoAnalytics.PLATFORM + "\"" +
                ", \"" + JSON_KEY_EVENT + "\": \"" + "install" + "\"" +
                "}";
    }
}
