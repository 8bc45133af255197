// Part of the backend stand-in (see Backend): the answers and JSON reads that the routes share.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Json {
    private Json() {
    }

    /** The app's usual answer: no error, and this data (JSON null for none). */
    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("err", false);
        answer.add("data", data);
        return answer;
    }

    static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("err", true);
        answer.addProperty("message", message);
        return answer;
    }

    /** The string under this key, or null when the object or the value is none. */
    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** The object under this key, or an empty one. */
    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    /** The strings of a JSON array (none for anything else), nulls left out. */
    static List<String> strings(JsonElement e) {
        List<String> list = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement s : e.getAsJsonArray()) if (!s.isJsonNull()) list.add(s.getAsString());
        return list;
    }
}
