/*
 * Posts a prebuilt JSON body to the URL taken from a SessionContext when the task is built, then
 * logs the server's reply. The run holds the context's monitor for the whole request. On an I/O
 * failure it wakes one thread waiting on that monitor. The streams and the connection are released
 * in finally, whichever way the request ends.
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

class OnBaseEventTask implements Runnable{

    private static final String METHOD = "POST";
    private static final String HEADER_NAME = "Content-Type";
    private static final String HEADER_VALUE = "application/json";

    private SessionContext session;
    private URL url;
    private String json;

    OnBaseEventTask(SessionContext session, String json) {
        this.session = session;
        // Read now: a later call sets the shared context's URL for its own request.
        this.url = session.getUrl();
        this.json = json;
    }

    @Override
    public void run() {
        // The other tasks here lock their context the same way, so requests that share one context
        // instance run one at a time.
        synchronized (session) {
            Log.i(MoAnalytics.TAG, " BaseEventThread has started");

            DataOutputStream outputStream = null;
            BufferedReader reader = null;
            HttpURLConnection connection = null;
            try {
                connection = getConnection();
                outputStream = new DataOutputStream(connection.getOutputStream());

                Log.i(MoAnalytics.TAG, "VIEW_PAGE_SESSION: " + session);
                Log.i(MoAnalytics.TAG, "VIEW_PAGE_REQUEST_BODY:" + json);

                // UTF-8, so page and event names in any script arrive intact.
                outputStream.write(json.getBytes("UTF-8"));
                outputStream.flush();

                // Reading the response completes the request. An error status makes getInputStream
                // throw IOException, which lands in the catch below.
                InputStream inputStream = connection.getInputStream();
                StringBuffer buff = new StringBuffer();

                // The reply is decoded with the platform default charset, and line breaks are
                // dropped, so the logged body is a single line.
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String s = null;
                while ((s = reader.readLine()) != null) {
                    buff.append(s);
                }
                String responseBody = buff.toString();
                Log.i(MoAnalytics.TAG, "VIEW_PAGE_RESPONSE_BODY: " + responseBody);
            } catch (IOException e) {
                Log.e(MoAnalytics.TAG, String.valueOf(e.getMessage()));
                // notify needs this monitor, which the synchronized block holds. It wakes one
                // thread waiting on the context.
                session.notify();
            } finally {
                if(outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if(connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    private HttpURLConnection getConnection() throws IOException {
        String protocol = url.getProtocol();
        HttpURLConnection connection = null;
        // The HTTPS branch only casts. Both branches open the connection the same way, through
        // url.openConnection.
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
}
