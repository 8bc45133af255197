/*
 * Opens a server session. It posts the application id and platform to the URL captured at
 * construction, pulls the session id out of the reply with a regular expression, and stores it in
 * the shared SessionContext. The lifecycle handler reads that id to decide whether later activity
 * starts open a session and whether a full stop finishes one. The request holds the context's
 * monitor. On an I/O failure the id is reset to null and one waiter is woken.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

class OnSessionStartedTask implements Runnable {

    static final String IN_PROCESS = "in_process";

    private SessionContext session;
    private URL url;

    OnSessionStartedTask(SessionContext session) {
        this.session = session;
        // Read now: a later call sets the shared context's URL for its own request.
        this.url = session.getUrl();
    }

    @Override
    public void run() {
        synchronized (session) {
            Log.i(MoAnalytics.TAG, "OnSessionStartedTask Thread has started");

            DataOutputStream outputStream = null;
            HttpURLConnection connection = null;
            BufferedReader reader = null;
            try {
                connection = getConnection();
                outputStream = new DataOutputStream(connection.getOutputStream());

                String json = toJson(session);

                Log.i(MoAnalytics.TAG, "SessionContext=" + session);
                Log.i(MoAnalytics.TAG, "START_REQUEST_BODY:" + json);

                outputStream.writeBytes(json);
                outputStream.flush();

                InputStream inputStream = connection.getInputStream();
                StringBuffer buff = new StringBuffer();

                reader = new BufferedReader(new InputStreamReader(inputStream));
                String s = null;
                while ((s = reader.readLine()) != null) {
                    buff.append(s);
                }
                // Lines are joined without separators, so $ in the pattern anchors at the end of
                // the whole reply. Any trailing spaces after the closing brace would prevent a
                // match.
                String responseBody = buff.toString();
                Log.i(MoAnalytics.TAG, "START_RESPONSE_BODY" + responseBody);
                String sessionId = parseSessionId(responseBody);
                // A reply with no matching data field stores null, which the lifecycle handler
                // treats as no session, so the next activity start asks again.
                session.setSessionId(sessionId);
            } catch (IOException e) {
                Log.e(MoAnalytics.TAG, String.valueOf(e.getMessage()));
                // Resetting to null lets the next activity start request a new session.
                session.setSessionId(null);
                session.notify();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    private static final String METHOD = "POST";
    private static final String HEADER_NAME = "Content-Type";
    private static final String HEADER_VALUE = "application/json";

    private static final String JSON_KEY_APP_ID = "ApplicationId";
    private static final String JSON_KEY_PLATFORM = "Platform";
    private static final String PATTERN_PREFIX = "data\":\\s?\"";
    private static final String PATTERN_SUFFIX = "\"\\}$";

    /**
     * The reply must end with a quote and a closing brace right after the value. \s? allows at
     * most one space after the colon.
     */
    private static final String SESSION_ID_PATTERN = PATTERN_PREFIX + ".*" + PATTERN_SUFFIX;


    private HttpURLConnection getConnection() throws IOException {
        String protocol = url.getProtocol();
        HttpURLConnection connection = null;
        if ("http".equalsIgnoreCase(protocol)) {
            connection = (HttpURLConnection) url.openConnection();
        } else if ("https".equalsIgnoreCase(protocol)) {
            connection = (HttpsURLConnection) url.openConnection();
        }
        connection.setRequestMethod(METHOD);
        connection.setDoOutput(true);
        connection.addRequestProperty(HEADER_NAME, HEADER_VALUE);
        return connection;
    }

    private String toJson(SessionContext context) {
        return "{\"" + JSON_KEY_APP_ID + "\": \"" + context.getAppId() + "\"" +
                ", \"" + JSON_KEY_PLATFORM + "\": \"" + MoAnalytics.PLATFORM + "\"" +
                "}";
    }

    private String parseSessionId(String responseText) {
        Pattern pattern = Pattern.compile(SESSION_ID_PATTERN);
        Matcher matcher = pattern.matcher(responseText);
        if (matcher.find()) {
            // Example: for {"status": "ok", "data": "abc123"}, find matches data": "abc123"} at
            // the end. The prefix and suffix are stripped, and abc123 is returned. Because .* is
            // greedy, the match starts at the first data": in the text, and the result keeps
            // everything up to the final quote.
            return matcher.group().replaceAll(PATTERN_PREFIX, "").replaceAll(PATTERN_SUFFIX, "");
        }
        return null;
    }
}
