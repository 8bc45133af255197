// Part of the backend stand-in (see Backend): accounts and the plain content modules.
// auth.rest.AuthApi (registration module, register, login), auth.rest.UserProfileApi (profile
// fields, save, password), callback.rest.CallbackApi, info.rest.InfoApi,
// video.model.rest.VideosApi (paged) and contacts.rest.ContactsApi. Users live in store.users,
// keyed by operator code + phone digits ("+380501234567"); each carries phone, password, token,
// userId, operator, promoCode, promoCodeLink and its profile "fields" (field id -> value).
package backend;

import static backend.Json.error;
import static backend.Json.ok;
import static backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

final class AuthRoutes {

    /** The field-map keys the app sends the operator code and the phone under. */
    static final String OPERATOR_ID = "1EwsobehO0CoBgWfXa4wLw==";
    static final String PHONE_ID = "2EwsobehO0CoBgWfXa4wLw==";

    private AuthRoutes() {
    }

    static void register(Backend b) {
        JsonObject data = b.data("auth");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            String phone = user.get("phone").getAsString();
            String operator = phone.substring(0, phone.length() - 9);
            user.addProperty("operator", operator);
            user.addProperty("promoCodeLink", data.get("shareUrlBase").getAsString() + user.get("promoCode").getAsString());
            JsonObject fields = user.getAsJsonObject("fields");
            fields.addProperty(OPERATOR_ID, operator);
            fields.addProperty(PHONE_ID, phone.substring(operator.length()));
            b.store.users.put(phone, user);
        }

        // AuthApi.getAuthModule: the registration form (description and server fields) and the
        // module flags. Served whatever the token, since it is what signing in starts from.
        b.on("POST", "/auth/getAuthModule/{appId}", c -> ok(data.getAsJsonObject("registration")));

        // AuthApi.register: a new account from the form; a taken phone gives EMAIL_USED and no data.
        b.on("POST", "/auth/register", c -> {
            JsonObject body = c.json();
            JsonObject fields = body.has("fields") && body.get("fields").isJsonObject()
                    ? body.getAsJsonObject("fields") : new JsonObject();
            String operator = str(fields, OPERATOR_ID);
            String digits = digits(str(fields, PHONE_ID));
            String password = str(body, "password");
            if (operator == null || !digits.matches("\\d{7,20}") || password == null || password.length() < 4)
                return error("INVALID_DATA");
            for (JsonElement f : data.getAsJsonObject("registration").getAsJsonArray("Fields")) {
                JsonObject field = f.getAsJsonObject();
                String value = str(fields, field.get("id").getAsString());
                if (!field.get("optional").getAsBoolean() && (value == null || value.trim().isEmpty()))
                    return error("EMPTY_FIELD");
            }
            String phone = operator + digits;
            JsonObject user = new JsonObject();
            synchronized (b.store.users) {
                if (b.store.users.containsKey(phone)) return error("EMAIL_USED");
                String promoCode = "FRIEND" + (100 + b.store.users.size());
                fields.addProperty(PHONE_ID, digits);
                user.addProperty("phone", phone);
                user.addProperty("operator", operator);
                user.addProperty("password", password);
                user.addProperty("userId", "user-" + UUID.randomUUID());
                user.addProperty("promoCode", promoCode);
                user.addProperty("promoCodeLink", data.get("shareUrlBase").getAsString() + promoCode);
                user.add("fields", fields);
                if (c.query("deviceId") != null) user.addProperty("deviceId", c.query("deviceId"));
                b.store.users.put(phone, user);
                b.store.newToken(phone);
            }
            return ok(authData(user));
        });

        // AuthApi.login: operator code + phone and password; a fresh token on success.
        b.on("POST", "/auth/login", c -> {
            JsonObject body = c.json();
            JsonObject fields = body.has("fields") && body.get("fields").isJsonObject()
                    ? body.getAsJsonObject("fields") : new JsonObject();
            String phone = str(fields, OPERATOR_ID) + digits(str(fields, PHONE_ID));
            synchronized (b.store.users) {
                JsonObject user = b.store.users.get(phone);
                if (user == null || !user.get("password").getAsString().equals(str(body, "password")))
                    return error("INVALID_LOGIN");
                if (c.query("deviceId") != null) user.addProperty("deviceId", c.query("deviceId"));
                b.store.newToken(phone);
                return ok(authData(user));
            }
        });

        // UserProfileApi.getUserProfileFields: the signed-in user's values by field id.
        b.on("POST", "/profile/getUserProfileFields/{appId}", c -> {
            JsonObject user = b.store.byToken(str(c.json(), "token"));
            if (user == null) return error("INVALID_TOKEN");
            JsonObject answer = new JsonObject();
            answer.add("fields", user.getAsJsonObject("fields"));
            return ok(answer);
        });

        // UserProfileApi.updateFields: new values, and a new phone unless another user has it.
        b.on("POST", "/profile/updateFields/{appId}", c -> {
            JsonObject body = c.json();
            JsonObject fields = body.has("fields") && body.get("fields").isJsonObject()
                    ? body.getAsJsonObject("fields") : new JsonObject();
            synchronized (b.store.users) {
                JsonObject user = b.store.byToken(str(body, "token"));
                if (user == null) return error("INVALID_TOKEN");
                String oldPhone = user.get("phone").getAsString();
                String operator = str(fields, OPERATOR_ID) == null ? user.get("operator").getAsString() : str(fields, OPERATOR_ID);
                String digits = str(fields, PHONE_ID) == null ? oldPhone.substring(user.get("operator").getAsString().length())
                        : digits(str(fields, PHONE_ID));
                if (!digits.matches("\\d{7,20}")) return error("INVALID_PHONE");
                String phone = operator + digits;
                if (!phone.equals(oldPhone) && b.store.users.containsKey(phone)) return error("EMAIL_USED");
                JsonObject stored = user.getAsJsonObject("fields");
                for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                    if (!e.getValue().isJsonNull()) stored.add(e.getKey(), e.getValue());
                }
                stored.addProperty(OPERATOR_ID, operator);
                stored.addProperty(PHONE_ID, digits);
                user.addProperty("operator", operator);
                user.addProperty("phone", phone);
                b.store.users.remove(oldPhone);
                b.store.users.put(phone, user);
            }
            return ok(null);
        });

        // UserProfileApi.changePassword: only with the right current password.
        b.on("POST", "/profile/changePassword/{appId}", c -> {
            JsonObject body = c.json();
            synchronized (b.store.users) {
                JsonObject user = b.store.byToken(str(body, "token"));
                if (user == null) return error("INVALID_TOKEN");
                if (!user.get("password").getAsString().equals(str(body, "current"))) return error("WRONG_PASSWORD");
                String changed = str(body, "changed");
                if (changed == null || changed.length() < 4) return error("INVALID_DATA");
                user.addProperty("password", changed);
            }
            return ok(null);
        });

        // CallbackApi.getCallbackModule: the form's description.
        b.on("POST", "/callback/getCallbackModule/{appId}", c -> {
            if (!validToken(b, data, str(c.json(), "token"))) return error("INVALID_TOKEN");
            return ok(data.getAsJsonObject("callback"));
        });

        // CallbackApi.sendCallbackMessage: recorded in store.events as "callback_message".
        b.on("POST", "/callback/sendCallbackMessage/{appId}", c -> {
            JsonObject body = c.json();
            JsonObject message = body.has("message") && body.get("message").isJsonObject()
                    ? body.getAsJsonObject("message") : new JsonObject();
            String name = str(message, "name");
            String phone = str(message, "phone");
            if (name == null || name.trim().isEmpty() || phone == null || phone.trim().isEmpty())
                return error("EMPTY_FIELD");
            body.addProperty("appId", c.param("appId"));
            b.store.record("callback_message", body);
            return ok(null);
        });

        // InfoApi.getInfoModule: the info cards.
        b.on("POST", "/info/getInfoModule/{appId}", c -> {
            if (!validToken(b, data, str(c.json(), "token"))) return error("INVALID_TOKEN");
            JsonObject answer = new JsonObject();
            answer.add("blocks", data.getAsJsonArray("info"));
            return ok(answer);
        });

        // VideosApi.getItems: one page, `count` videos from `offset`; an empty list past the end.
        b.on("POST", "/videos/getItems/{appId}", c -> {
            JsonObject body = c.json();
            JsonArray all = data.getAsJsonArray("videos");
            long offset = body.has("offset") ? Math.max(0, body.get("offset").getAsLong()) : 0;
            long count = body.has("count") ? Math.max(0, body.get("count").getAsLong()) : all.size();
            JsonArray page = new JsonArray();
            for (long i = offset; i < all.size() && i < offset + count; i++) page.add(all.get((int) i));
            JsonObject answer = new JsonObject();
            answer.add("data", page);
            return answer;
        });

        // ContactsApi.getContactsModule: company, picture, addresses, phones, site and mail.
        b.on("POST", "/contacts/getContactsModule/{appId}", c -> {
            if (!validToken(b, data, str(c.json(), "token"))) return error("INVALID_TOKEN");
            return ok(data.getAsJsonObject("contacts"));
        });
    }

    /** The anonymous token or a signed-in user's current one. */
    private static boolean validToken(Backend b, JsonObject data, String token) {
        return data.get("anonymousToken").getAsString().equals(token) || b.store.byToken(token) != null;
    }

    private static JsonObject authData(JsonObject user) {
        JsonObject d = new JsonObject();
        d.add("userId", user.get("userId"));
        d.add("token", user.get("token"));
        d.add("promoCode", user.get("promoCode"));
        d.add("promoCodeLink", user.get("promoCodeLink"));
        return d;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }
}
