// Part of the backend stand-in (see Backend): loyalty. loyalty.rest.LoyaltyApi (stamp-card promos whose
// chips are earned with promo codes and traded for a prize; the "loyaltysystem" module settings) and
// loyalty_system.repository.rest.LoyaltySystemApi (bonus balance and history, the gift catalogue paged
// by skip/take, promo codes that add bonuses once, gift orders awaiting pick-up and their
// cancellation, "user got a gift" events). Data: the "loyalty" section of data.json.
// Each user's state lives on the user's JsonObject in store.users: "loyaltyChips" (promo id -> chips
// entered), "loyaltyChipCodes" (single-use chip codes used), "loyaltyLedger" (bonus transactions:
// date, type, amount, presentId, presentName, promoCode), "loyaltyCancelledGifts" (cancelled gift
// order units). Gifts ordered through the cart (GIFT lines of the user's orders in store.orders)
// spend their price when ordered and wait for pick-up as one transaction per unit
// ("<order number>-<line>-<unit>"); cancelling one gives its price back.
package backend;

import static backend.Json.error;
import static backend.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class LoyaltyRoutes {

    // transaction types, as loyalty_system.common.TransactionType numbers them
    static final int ORDER_SUM = 0, GIFT = 1, REGISTRATION = 2, FRIEND_PROMO = 3, MY_PROMO = 4, PROMO = 5,
            PRESENT_REQUEST = 6, MANY_GIFTS = 7;

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .withZone(ZoneOffset.UTC);

    private LoyaltyRoutes() {
    }

    static void register(Backend b) {
        JsonObject data = b.data("loyalty");
        JsonArray promos = data.getAsJsonArray("promos");
        JsonArray gifts = data.getAsJsonArray("gifts");

        // LoyaltyApi.getLoyaltyModule: the bonus programme settings, asked for at every start.
        b.on("POST", "/loyalty/getLoyaltyModule/{appId}", c -> ok(data.getAsJsonObject("module")));

        // LoyaltyApi.getPromos: the promos with the chips this user has entered.
        b.on("POST", "/loyalty/getPromos/{appId}", c -> {
            synchronized (b.store.users) {
                JsonObject user = b.store.byToken(str(c.json(), "token"));
                if (user == null) return error("INVALID_TOKEN");
                JsonArray list = new JsonArray();
                for (JsonElement e : promos) {
                    JsonObject promo = e.getAsJsonObject().deepCopy();
                    promo.remove("codes");
                    promo.addProperty("FishkaEnteredCount", chips(data, user).get(str(promo, "id")).getAsInt());
                    list.add(promo);
                }
                JsonObject answer = new JsonObject();
                answer.add("promos", list);
                return ok(answer);
            }
        });

        // LoyaltyApi.enterPromo: one chip for a valid code. A promo with isSinglePromoCode takes its one
        // code each time; otherwise each of its codes counts once per user. FAIL for a wrong or used
        // code and for a full card.
        b.on("POST", "/loyalty/enterPromo/{appId}", c -> {
            JsonObject body = c.json();
            synchronized (b.store.users) {
                JsonObject user = b.store.byToken(str(body, "token"));
                if (user == null) return error("INVALID_TOKEN");
                JsonObject promo = byId(promos, str(body, "promoObjectId"));
                String code = str(body, "promoCode") == null ? "" : str(body, "promoCode").trim().toUpperCase();
                if (promo == null || !contains(promo.getAsJsonArray("codes"), code)) return error("FAIL");
                JsonObject chips = chips(data, user);
                String promoId = str(promo, "id");
                int entered = chips.get(promoId).getAsInt();
                if (entered >= promo.get("FishkaCount").getAsInt()) return error("FAIL");
                JsonArray used = array(user, "loyaltyChipCodes");
                String usedKey = promoId + "/" + code;
                if (!promo.get("isSinglePromoCode").getAsBoolean()) {
                    if (contains(used, usedKey)) return error("FAIL");
                    used.add(usedKey);
                }
                chips.addProperty(promoId, entered + 1);
                return ok(null);
            }
        });

        // LoyaltyApi.confirmPrize: a full card gives its prize and starts again from no chips.
        b.on("POST", "/loyalty/confirmPrize/{appId}", c -> {
            JsonObject body = c.json();
            synchronized (b.store.users) {
                JsonObject user = b.store.byToken(str(body, "token"));
                if (user == null) return error("INVALID_TOKEN");
                JsonObject promo = byId(promos, str(body, "promoId"));
                if (promo == null) return error("UNKNOWN_PROMO");
                JsonObject chips = chips(data, user);
                String promoId = str(promo, "id");
                if (chips.get(promoId).getAsInt() < promo.get("FishkaCount").getAsInt()) return error("NOT_ENOUGH_CHIPS");
                chips.addProperty(promoId, 0);
                JsonObject event = new JsonObject();
                event.addProperty("userId", str(user, "userId"));
                event.addProperty("promoId", promoId);
                b.store.record("loyalty_prize", event);
                return ok(null);
            }
        });

        // LoyaltySystemApi.getCurrentBonus: the balance as a decimal string.
        b.on("GET", "/loyaltySystem/getCurrentBonus/{userId}", c -> {
            synchronized (b.store.users) {
                JsonObject user = b.store.byUserId(c.param("userId"));
                if (user == null) return new Call.Status(404, error("UNKNOWN_USER"));
                List<JsonObject> history = history(b, data, user);
                JsonObject answer = new JsonObject();
                answer.addProperty("data", String.valueOf(history.isEmpty() ? 0
                        : history.get(history.size() - 1).get("currentBonus").getAsInt()));
                return answer;
            }
        });

        // LoyaltySystemApi.getBonusHistory: type "0" earned, "1" spent, "2" promo codes; newest first
        // unless asc; paged by skip/take when they are sent.
        b.on("POST", "/loyaltySystem/getBonusHistory", c -> {
            JsonObject body = c.json();
            synchronized (b.store.users) {
                JsonObject user = b.store.byUserId(str(body, "applicationUserId"));
                JsonObject answer = new JsonObject();
                if (user == null) {
                    answer.addProperty("err", true);
                    return answer;
                }
                List<JsonObject> selected = new ArrayList<>();
                for (JsonObject entry : history(b, data, user)) {
                    int type = entry.get("transactionType").getAsInt();
                    boolean spent = type == GIFT || type == PRESENT_REQUEST || type == MANY_GIFTS;
                    if ("0".equals(str(body, "type")) ? !spent
                            : "1".equals(str(body, "type")) ? spent
                            : "2".equals(str(body, "type")) && (type == PROMO || type == FRIEND_PROMO))
                        selected.add(entry);
                }
                if (!(body.has("asc") && body.get("asc").getAsBoolean())) Collections.reverse(selected);
                answer.addProperty("err", false);
                answer.add("data", page(selected, str(body, "skip"), str(body, "take")));
                return answer;
            }
        });

        // LoyaltySystemApi.getPresentsList: one page of the gift catalogue.
        b.on("POST", "/loyaltySystem/getPresentsList", c -> {
            JsonObject body = c.json();
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : gifts) all.add(e.getAsJsonObject());
            JsonObject answer = new JsonObject();
            answer.add("data", page(all, str(body, "skip"), str(body, "take")));
            return answer;
        });

        // LoyaltySystemApi.getUnconfirmedGifts: the user's ordered gifts not yet picked up, one per unit.
        b.on("POST", "/loyaltySystem/getUnconfirmedGifts", c -> {
            JsonObject body = c.json();
            synchronized (b.store.users) {
                JsonObject user = b.store.byToken(str(body, "userToken"));
                if (user == null || !str(user, "userId").equals(str(body, "applicationUserId")))
                    return new Call.Status(401, error("INVALID_TOKEN"));
                JsonArray list = new JsonArray();
                for (JsonObject unit : giftUnits(b, gifts, user)) {
                    JsonObject gift = byId(gifts, str(unit, "presentId")).deepCopy();
                    gift.addProperty("transactionId", str(unit, "transactionId"));
                    list.add(gift);
                }
                JsonObject answer = new JsonObject();
                answer.add("data", list);
                return answer;
            }
        });

        // LoyaltySystemApi.deleteUnconfirmedGift: cancels waiting gift order units; their bonuses come back.
        b.on("POST", "/loyaltySystem/deleteUnconfirmedGift", c -> {
            JsonObject body = c.json();
            synchronized (b.store.users) {
                JsonObject user = b.store.byUserId(str(body, "applicationUserId"));
                JsonArray ids = body.has("transactionsIds") ? body.getAsJsonArray("transactionsIds") : new JsonArray();
                JsonObject answer = new JsonObject();
                if (user == null || ids.size() == 0) {
                    answer.addProperty("data", "not found");
                    return answer;
                }
                List<String> waiting = new ArrayList<>();
                for (JsonObject unit : giftUnits(b, gifts, user)) waiting.add(str(unit, "transactionId"));
                for (JsonElement id : ids) {
                    if (!waiting.contains(id.getAsString())) {
                        answer.addProperty("data", "not found");
                        return answer;
                    }
                }
                array(user, "loyaltyCancelledGifts").addAll(ids);
                answer.addProperty("data", "success");
                return answer;
            }
        });

        // LoyaltySystemApi.confirmPresent: the user got a present for transactionSumm bonuses.
        b.on("POST", "/loyaltySystem/confirmPresent", c -> {
            JsonObject body = c.json();
            JsonObject answer = new JsonObject();
            synchronized (b.store.users) {
                JsonObject user = b.store.byUserId(str(body, "applicationUserId"));
                JsonObject gift = byId(gifts, str(body, "presentId"));
                int sum = body.has("transactionSumm") ? body.get("transactionSumm").getAsInt() : 0;
                if (user == null) {
                    answer.addProperty("data", "unknown user");
                } else if (gift == null) {
                    answer.addProperty("data", "unknown present");
                } else if (sum <= 0 || balance(b, data, user) < sum) {
                    answer.addProperty("data", "current bonuses not enough");
                } else {
                    JsonObject entry = entry(Instant.now(), GIFT, -sum);
                    entry.addProperty("presentId", str(gift, "id"));
                    entry.addProperty("presentName", str(gift, "name"));
                    ledger(data, user).add(entry);
                    answer.addProperty("data", "success");
                }
                return answer;
            }
        });

        // LoyaltySystemApi.addPromocode: a code of the list adds its bonus once per user; another user's
        // invite code gives both of them the friend bonus (when that is on). The user's own invite code
        // and used codes are refused.
        b.on("POST", "/loyaltySystem/addPromocode", c -> {
            JsonObject body = c.json();
            synchronized (b.store.users) {
                JsonObject user = b.store.byUserId(str(body, "mobileUserId"));
                if (user == null) return promoAnswer(true, "Unknown user", null);
                String code = str(body, "promoCode") == null ? "" : str(body, "promoCode").trim().toUpperCase();
                if (code.isEmpty()) return promoAnswer(true, "Enter a promo code", null);
                for (JsonObject entry : history(b, data, user)) {
                    int type = entry.get("transactionType").getAsInt();
                    if ((type == PROMO || type == FRIEND_PROMO) && code.equals(str(entry, "promoCode")))
                        return promoAnswer(true, "This promo code was already used", null);
                }
                JsonObject module = data.getAsJsonObject("module");
                JsonObject friend = null;
                for (JsonObject u : b.store.users.values())
                    if (code.equalsIgnoreCase(str(u, "promoCode"))) friend = u;
                JsonObject entry;
                if (friend != null) {
                    if (friend == user) return promoAnswer(true, "This is your own promo code", null);
                    if (!module.get("bonusFromFriendIsActive").getAsBoolean()) return promoAnswer(true, "Promo code not found", null);
                    int bonus = module.get("bonusFromFriend").getAsInt();
                    entry = entry(Instant.now(), FRIEND_PROMO, bonus);
                    JsonObject forFriend = entry(Instant.now(), MY_PROMO, bonus);
                    forFriend.addProperty("promoCode", code);
                    ledger(data, friend).add(forFriend);
                } else {
                    JsonObject known = null;
                    for (JsonElement e : data.getAsJsonArray("promoCodes"))
                        if (code.equals(str(e.getAsJsonObject(), "code"))) known = e.getAsJsonObject();
                    if (known == null) return promoAnswer(true, "Promo code not found", null);
                    entry = entry(Instant.now(), PROMO, known.get("bonus").getAsInt());
                }
                entry.addProperty("promoCode", code);
                ledger(data, user).add(entry);
                return promoAnswer(false, "success", balance(b, data, user));
            }
        });
    }

    /** promo id -> chips entered by this user, seeded from the data for the known users. */
    private static JsonObject chips(JsonObject data, JsonObject user) {
        if (!user.has("loyaltyChips")) {
            JsonObject chips = new JsonObject();
            JsonObject seed = data.getAsJsonObject("chips").getAsJsonObject(str(user, "userId"));
            for (JsonElement e : data.getAsJsonArray("promos")) {
                String id = str(e.getAsJsonObject(), "id");
                chips.addProperty(id, seed != null && seed.has(id) ? seed.get(id).getAsInt() : 0);
            }
            user.add("loyaltyChips", chips);
        }
        return user.getAsJsonObject("loyaltyChips");
    }

    /** The user's own bonus transactions: the seeded history, or a sign-up bonus when that is on. */
    private static JsonArray ledger(JsonObject data, JsonObject user) {
        if (!user.has("loyaltyLedger")) {
            JsonArray ledger = new JsonArray();
            JsonArray seed = data.getAsJsonObject("history").getAsJsonArray(str(user, "userId"));
            JsonObject module = data.getAsJsonObject("module");
            if (seed != null) {
                for (JsonElement e : seed) {
                    JsonObject s = e.getAsJsonObject();
                    JsonObject entry = entry(Instant.parse(str(s, "date")), s.get("type").getAsInt(), s.get("amount").getAsInt());
                    for (String key : new String[]{"presentId", "presentName", "promoCode", "scaningPersonIdentifier"})
                        if (s.has(key)) entry.add(key, s.get(key));
                    ledger.add(entry);
                }
            } else if (module.get("bonusForRegistrationIsActive").getAsBoolean()) {
                ledger.add(entry(Instant.now(), REGISTRATION, module.get("bonusForRegistration").getAsInt()));
            }
            user.add("loyaltyLedger", ledger);
        }
        return user.getAsJsonArray("loyaltyLedger");
    }

    private static JsonObject entry(Instant date, int type, int amount) {
        JsonObject entry = new JsonObject();
        entry.addProperty("date", date.toString());
        entry.addProperty("type", type);
        entry.addProperty("amount", amount);
        return entry;
    }

    /**
     * The user's gifts ordered through the cart and neither picked up nor cancelled, one per unit:
     * date, presentId, presentName, transactionId.
     */
    private static List<JsonObject> giftUnits(Backend b, JsonArray gifts, JsonObject user) {
        List<JsonObject> units = new ArrayList<>();
        JsonArray cancelled = array(user, "loyaltyCancelledGifts");
        synchronized (b.store.orders) {
            for (JsonObject order : b.store.orders) {
                if (!str(user, "userId").equals(str(order, "userId")) || !order.has("EstoreOrder")) continue;
                JsonArray lines = order.getAsJsonObject("EstoreOrder").getAsJsonObject("Message")
                        .getAsJsonObject("ProductsInfo").getAsJsonArray("Products");
                for (int line = 0; line < lines.size(); line++) {
                    JsonObject product = lines.get(line).getAsJsonObject();
                    JsonObject gift = byId(gifts, str(product, "Id"));
                    if (!"GIFT".equals(str(product, "ProductType")) || gift == null) continue;
                    for (int unit = 0; unit < product.get("Count").getAsInt(); unit++) {
                        String id = str(order, "Number") + "-" + line + "-" + unit;
                        if (contains(cancelled, id)) continue;
                        JsonObject u = entry(LocalDateTime.parse(str(order, "Created")).atZone(ZoneId.systemDefault()).toInstant(),
                                GIFT, -gift.get("price").getAsInt());
                        u.addProperty("presentId", str(gift, "id"));
                        u.addProperty("presentName", str(gift, "name"));
                        u.addProperty("transactionId", id);
                        units.add(u);
                    }
                }
            }
        }
        return units;
    }

    /**
     * Every transaction of the user, oldest first, in the form the app reads (bonusId, date,
     * previousBonus, currentBonus, transactionType, ...), with the running balance.
     */
    private static List<JsonObject> history(Backend b, JsonObject data, JsonObject user) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : ledger(data, user)) all.add(e.getAsJsonObject());
        all.addAll(giftUnits(b, data.getAsJsonArray("gifts"), user));
        all.sort(Comparator.comparing(e -> Instant.parse(str(e, "date"))));
        List<JsonObject> history = new ArrayList<>();
        int balance = 0;
        for (JsonObject e : all) {
            JsonObject h = new JsonObject();
            h.addProperty("bonusId", str(user, "userId") + "-" + history.size());
            h.addProperty("date", DATE.format(Instant.parse(str(e, "date"))));
            h.addProperty("previousBonus", balance);
            balance += e.get("amount").getAsInt();
            h.addProperty("currentBonus", balance);
            h.addProperty("transactionType", e.get("type").getAsInt());
            for (String key : new String[]{"presentId", "presentName", "promoCode", "scaningPersonIdentifier"})
                if (e.has(key)) h.add(key, e.get(key));
            history.add(h);
        }
        return history;
    }

    private static int balance(Backend b, JsonObject data, JsonObject user) {
        List<JsonObject> history = history(b, data, user);
        return history.isEmpty() ? 0 : history.get(history.size() - 1).get("currentBonus").getAsInt();
    }

    private static JsonObject promoAnswer(boolean error, String message, Integer balance) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("message", message);
        if (balance != null) answer.addProperty("bonusBalance", balance);
        return answer;
    }

    /** skip/take paging (decimal strings); without take the rest of the list. */
    private static JsonArray page(List<JsonObject> items, String skip, String take) {
        int from = skip == null ? 0 : Math.max(0, Integer.parseInt(skip));
        int count = take == null ? Integer.MAX_VALUE : Math.max(0, Integer.parseInt(take));
        JsonArray page = new JsonArray();
        for (int i = from; i < items.size() && i - from < count; i++) page.add(items.get(i));
        return page;
    }

    private static JsonObject byId(JsonArray items, String id) {
        if (id == null) return null;
        for (JsonElement e : items)
            if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array)
            if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("err", false);
        answer.addProperty("message", "OK");
        if (data != null) answer.add("data", data);
        return answer;
    }
}
