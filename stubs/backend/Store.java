// Part of the backend stand-in (see Backend): the state that the server's calls change, shared by every part.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {
    /** Registered users by phone; each carries at least "phone", "password" and "token". */
    public final Map<String, JsonObject> users = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Placed orders, each with the "token" of the user who placed it. */
    public final List<JsonObject> orders = Collections.synchronizedList(new ArrayList<>());
    /** Analytics events, push registrations and other messages the app posts, each with its "type". */
    public final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());

    /** The user whose current token this is, or null. */
    public JsonObject byToken(String token) {
        if (token == null) return null;
        synchronized (users) {
            for (JsonObject u : users.values())
                if (u.has("token") && token.equals(u.get("token").getAsString())) return u;
        }
        return null;
    }

    /** The registered user of this user id, or null (an anonymous one). */
    public JsonObject byUserId(String userId) {
        if (userId == null) return null;
        synchronized (users) {
            for (JsonObject u : users.values())
                if (u.has("userId") && userId.equals(u.get("userId").getAsString())) return u;
        }
        return null;
    }

    /** Gives the user of this phone a fresh token and returns it. */
    public String newToken(String phone) {
        String token = UUID.randomUUID().toString();
        users.get(phone).addProperty("token", token);
        return token;
    }

    public void record(String type, JsonObject event) {
        event.addProperty("type", type);
        events.add(event);
    }
}
