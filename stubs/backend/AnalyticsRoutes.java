// Part of the backend stand-in (see Backend): the analytics calls of com.example.moanalitics
// (/Event/Add, /Event/Start, /Event/End) and the push server registration of
// com.talrafen.estore.push (push.rest.PushApi). Everything the app posts is recorded in
// store.events with its "type".
package backend;

import com.google.gson.JsonObject;

import java.util.UUID;

final class AnalyticsRoutes {

    private AnalyticsRoutes() {
    }

    static void register(Backend b) {
        // Install, page views ("pageview" + "Page"), named events and push opens.
        b.on("POST", "/Event/Add", c -> {
            JsonObject event = c.json();
            if (!event.has("ApplicationId") || !event.has("Event")) return badRequest();
            b.store.record("analytics_event", event);
            return ok();
        });
        // Opens a session. OnSessionStartedTask reads the id from the end of the answer, so
        // "data" must be the last field: {"err":false,"data":"<id>"}.
        b.on("POST", "/Event/Start", c -> {
            JsonObject start = c.json();
            if (!start.has("ApplicationId")) return badRequest();
            String id = UUID.randomUUID().toString();
            start.addProperty("id", id);
            b.store.record("analytics_session_start", start);
            JsonObject answer = new JsonObject();
            answer.addProperty("err", false);
            answer.addProperty("data", id);
            return answer;
        });
        // Closes a session that was opened and is still open.
        b.on("POST", "/Event/End", c -> {
            JsonObject end = c.json();
            String id = end.has("id") ? end.get("id").getAsString() : null;
            if (!isType(b, "analytics_session_start", id) || isType(b, "analytics_session_end", id)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("err", true);
                answer.addProperty("message", "SESSION_NOT_FOUND");
                return answer;
            }
            b.store.record("analytics_session_end", end);
            return ok();
        });

        // PushApi.registerAndroidDevice: {"ApplicationId","DeviceId","FcmToken"}. The answer is
        // an Observable<Void>, so the body stays empty.
        b.on("POST", "/push/registerAndroidDevice", c -> {
            JsonObject device = c.json();
            if (!device.has("DeviceId") || !device.has("FcmToken")) return new Call.Status(400, "");
            b.store.record("push_device", device);
            return "";
        });
        // PushApi.sendPushToken: {"DeviceId","ApplicationId","Token","Logout"}; Logout true
        // unsubscribes the device from individual pushes.
        b.on("POST", "/push/sendPushToken", c -> {
            JsonObject token = c.json();
            if (!token.has("DeviceId")) return new Call.Status(400, "");
            boolean logout = token.has("Logout") && token.get("Logout").getAsBoolean();
            b.store.record(logout ? "push_unsubscribe" : "push_subscribe", token);
            return "";
        });
    }

    private static boolean isType(Backend b, String type, String id) {
        if (id == null) return false;
        synchronized (b.store.events) {
            for (JsonObject e : b.store.events)
                if (type.equals(e.get("type").getAsString()) && e.has("id") && id.equals(e.get("id").getAsString()))
                    return true;
        }
        return false;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("err", false);
        return answer;
    }

    private static Call.Status badRequest() {
        JsonObject answer = new JsonObject();
        answer.addProperty("err", true);
        answer.addProperty("message", "BAD_REQUEST");
        return new Call.Status(400, answer);
    }
}
