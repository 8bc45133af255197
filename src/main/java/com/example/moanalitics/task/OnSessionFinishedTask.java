/*
 * Ends a server session. It posts the session id held by the SessionContext as {"id": ...} to the
 * URL captured at construction. Once a reply has been read, it clears the id so the lifecycle
 * handler can start a fresh session. The request runs under the context's monitor. On an I/O
 * failure the id is kept and one waiter is woken. The connection is disconnected in finally on
 * every path.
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

class OnSessionFinishedTask implements Runnable{

    private SessionContext requestInfo;
    private URL url;
    private static final String METHOD = "POST";
    private static final String HEADER_NAME = "Content-Type";
    private static final String HEADER_VALUE = "application/json";

    OnSessionFinishedTask(SessionContext requestInfo) {
        this.requestInfo = requestInfo;
        // Read now: a later call sets the shared context's URL for its own request.
        this.url = requestInfo.getUrl();
    }


    @Override
    public void run() {
        synchronized (requestInfo){
            Log.i(this.getClass().getName(), "OnSessionFinishedTask Thread has started");
            HttpURLConnection connection = null;
            try {
                connection = getConnection();
                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());

                Log.i(MoAnalytics.TAG, "FINISHED_REQUEST_SESSION" + requestInfo);
                Log.i(MoAnalytics.TAG, "FINISHED_REQUEST_BODY" + toJson(requestInfo.getSessionId()));

                outputStream.writeBytes(toJson(requestInfo.getSessionId()));
                outputStream.flush();
                outputStream.close();

                // Reading the reply completes the exchange. An error status throws here and skips
                // clearing the id below.
                InputStream inputStream = connection.getInputStream();
                StringBuffer buff = new StringBuffer();

                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String s = null;
                while( (s = reader.readLine()) != null){
                    buff.append(s);
                }
                reader.close();
                String responseBody = buff.toString();
                Log.i(MoAnalytics.TAG, "FINISHED_RESPONSE_BODY: " + responseBody);
                // The id is cleared only after the reply is fully read. If the request fails, the
                // id stays, so the next time the start and stop counts match, the handler tries to
                // finish the same session again.
                requestInfo.setSessionId(null);
            } catch (IOException e) {
                Log.e(getClass().getName(), String.valueOf(e.getMessage()));
                requestInfo.notify();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    private HttpURLConnection getConnection() throws IOException {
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

    private String toJson(String sessionId){
        // The id is placed inside quotes as it is. A null id gives {"id": "null"}, and id s42
        // gives {"id": "s42"}.
        return "{\"id\": \"" + sessionId + "\"}";
    }
}
