// Stand-in for the shop's server (see README): a small HTTP server on loopback that serves every call the app
// makes through its Retrofit interfaces and analytics tasks, with its data in data.json and its state in Store.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    /** The loopback port that the app's mobile_url names. */
    public static final int PORT = 18080;

    public interface Route {
        Object handle(Call c) throws Exception;
    }

    private static Backend running;

    public final Store store = new Store();
    private final JsonObject data;
    private final Gson gson = new Gson();
    private final List<Object[]> routes = new ArrayList<>();
    private final HttpServer server;

    private Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (String part : new String[]{"Analytics", "Shell", "Auth", "Shop", "Booking", "Loyalty"}) {
            try {
                Class.forName("backend." + part + "Routes").getDeclaredMethod("register", Backend.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // the part has no routes yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server on PORT once per process and returns it. */
    public static synchronized Backend start() throws IOException {
        if (running == null) running = new Backend(PORT);
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("backend on http://127.0.0.1:" + PORT);
    }

    /** Stops the running server; the next start() serves afresh from the data file. */
    public static synchronized void stop() {
        if (running != null) running.server.stop(0);
        running = null;
    }

    public JsonObject data(String part) {
        return data.getAsJsonObject(part);
    }

    /** Registers a handler; {name} segments of the pattern become path parameters. */
    public void on(String method, String pattern, Route route) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(pattern);
        StringBuffer regex = new StringBuffer();
        while (m.find()) {
            names.add(m.group(1));
            m.appendReplacement(regex, "([^/]*)");
        }
        m.appendTail(regex);
        routes.add(new Object[]{method, Pattern.compile(regex.toString()), names, route});
    }

    @SuppressWarnings("unchecked")
    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int code = 404;
        String answer = "{\"err\":true,\"message\":\"NOT_FOUND\"}";
        try {
            for (Object[] r : routes) {
                Matcher m = ((Pattern) r[1]).matcher(path);
                if (!r[0].equals(ex.getRequestMethod()) || !m.matches()) continue;
                Map<String, String> params = new HashMap<>();
                List<String> names = (List<String>) r[2];
                for (int i = 0; i < names.size(); i++) params.put(names.get(i), Call.decode(m.group(i + 1)));
                Call call = new Call(ex, params);
                Object result = ((Route) r[3]).handle(call);
                code = 200;
                if (result instanceof Call.Status) {
                    code = ((Call.Status) result).code;
                    result = ((Call.Status) result).body;
                }
                answer = result instanceof String ? (String) result : gson.toJson(result);
                break;
            }
        } catch (Exception e) {
            code = 500;
            answer = gson.toJson(String.valueOf(e));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
