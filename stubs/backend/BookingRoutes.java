// Part of the backend stand-in (see Backend): booking, services, promos, gallery and order history.
// calendar.rest.CalendarApi (booking addresses with their masters, the services of an address, the
// masters who can do a set of services, month and day schedules, bookings), services.rest.ServicesApi
// and promo.rest.PromoApi (lists paged by offset/count), gallery.api.GalleryApi (folders and their
// images), order_history.api.OrderHistoryApi (the signed-in user's orders that the shop part put
// into store.orders). Data: the "booking" section of data.json. A master works on his week days (1 = Monday) from
// "from" to "to"; a booking takes the chosen master (or the first free one) for the sum of the
// services' durations, and is recorded in store.events as "booking", so its slot is no longer free.
package backend;

import static backend.Json.error;
import static backend.Json.obj;
import static backend.Json.ok;
import static backend.Json.str;
import static backend.Json.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

final class BookingRoutes {

    private static final String PIC = "android.resource://com.talrafen.estore/drawable/";

    private BookingRoutes() {
    }

    static void register(Backend b) {
        JsonObject data = b.data("booking");
        JsonObject calendar = data.getAsJsonObject("calendar");
        int slot = calendar.get("slotMinutes").getAsInt();

        // CalendarApi.getCalendarModule: the addresses, each with the ids of its masters.
        b.on("POST", "/calendar/getCalendarModule/{appId}", c -> {
            JsonArray addresses = new JsonArray();
            for (JsonElement e : calendar.getAsJsonArray("addresses")) {
                JsonObject address = e.getAsJsonObject().deepCopy();
                JsonArray masters = new JsonArray();
                for (JsonObject m : objects(calendar, "masters"))
                    if (str(m, "addressId").equals(str(address, "id"))) masters.add(str(m, "id"));
                address.add("mastersIds", masters);
                addresses.add(address);
            }
            JsonObject module = new JsonObject();
            module.add("addresses", addresses);
            return ok(module);
        });

        // CalendarApi.getServices {appId, token, addressId}: the services masters of the address
        // do, each with the ids of those masters.
        b.on("POST", "/calendar/getServices", c -> {
            String addressId = str(c.json(), "addressId");
            if (address(calendar, addressId) == null) return error("UNKNOWN_ADDRESS");
            JsonArray services = new JsonArray();
            for (JsonObject s : objects(calendar, "services")) {
                JsonArray masterIds = new JsonArray();
                for (JsonObject m : objects(calendar, "masters"))
                    if (str(m, "addressId").equals(addressId) && strings(m.get("serviceIds")).contains(str(s, "id")))
                        masterIds.add(str(m, "id"));
                if (masterIds.size() == 0) continue;
                JsonObject service = s.deepCopy();
                service.add("masterIds", masterIds);
                services.add(service);
            }
            return ok(services);
        });

        // CalendarApi.getMasters {addressId, serviceIds, token, appId}: the masters of the address
        // who do every one of the services.
        b.on("POST", "/calendar/getMasters", c -> {
            JsonObject body = c.json();
            if (address(calendar, str(body, "addressId")) == null) return error("UNKNOWN_ADDRESS");
            JsonArray masters = new JsonArray();
            for (JsonObject m : masters(calendar, str(body, "addressId"), null, strings(body.get("serviceIds")))) {
                JsonObject master = new JsonObject();
                master.addProperty("id", str(m, "id"));
                master.addProperty("name", str(m, "name"));
                master.addProperty("surname", str(m, "surname"));
                masters.add(master);
            }
            return ok(masters);
        });

        // CalendarApi.getMonthSchedule {token, appId, masterId, addressId, serviceIds, date}: every
        // day of date's month, reserved when it is past or has no free slot left.
        b.on("POST", "/calendar/getMonthSchedule", c -> {
            JsonObject body = c.json();
            LocalDate date = date(str(body, "date"));
            if (date == null || address(calendar, str(body, "addressId")) == null) return error("INVALID_REQUEST");
            List<JsonObject> masters = masters(calendar, str(body, "addressId"), str(body, "masterId"), strings(body.get("serviceIds")));
            int duration = duration(calendar, strings(body.get("serviceIds")));
            JsonArray days = new JsonArray();
            for (LocalDate day = date.withDayOfMonth(1); day.getMonth() == date.getMonth(); day = day.plusDays(1)) {
                boolean free = false;
                if (!day.isBefore(LocalDate.now()))
                    for (JsonObject t : slots(b, masters, day, duration, slot)) free |= !t.get("reserved").getAsBoolean();
                JsonObject d = new JsonObject();
                d.addProperty("date", day.toString());
                d.addProperty("reserved", !free);
                days.add(d);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("err", false);
            answer.add("days", days);
            return answer;
        });

        // CalendarApi.getDaySchedule (same body): the slot starts of the day, each with the first
        // master free then, reserved when none is.
        b.on("POST", "/calendar/getDaySchedule", c -> {
            JsonObject body = c.json();
            LocalDate date = date(str(body, "date"));
            if (date == null || address(calendar, str(body, "addressId")) == null) return error("INVALID_REQUEST");
            List<JsonObject> masters = masters(calendar, str(body, "addressId"), str(body, "masterId"), strings(body.get("serviceIds")));
            JsonArray slots = new JsonArray();
            for (JsonObject t : slots(b, masters, date, duration(calendar, strings(body.get("serviceIds"))), slot)) slots.add(t);
            return ok(slots);
        });

        // CalendarApi.sendOrder: books the records' services at their address, day and time with
        // their master (or, with only the slot's master id, that one). The app takes any answer as
        // success, so refusals are non-200 answers.
        b.on("POST", "/calendar/sendOrder", c -> {
            JsonObject order = c.json();
            JsonObject user = b.store.byToken(str(order, "token"));
            if (user == null) return new Call.Status(401, error("INVALID_TOKEN"));
            JsonArray records = obj(order, "recordOrder").has("records") ? obj(order, "recordOrder").getAsJsonArray("records") : new JsonArray();
            if (records.size() == 0) return new Call.Status(400, error("EMPTY_ORDER"));
            JsonObject first = obj(records.get(0).getAsJsonObject(), "details");
            String addressId = str(obj(first, "address"), "Id");
            String masterId = str(obj(first, "master"), "id");
            String dateTime = str(first, "dateTime");
            List<String> serviceIds = new ArrayList<>();
            for (JsonElement r : records) {
                JsonObject details = obj(r.getAsJsonObject(), "details");
                if (!String.valueOf(dateTime).equals(str(details, "dateTime")) || !String.valueOf(addressId).equals(str(obj(details, "address"), "Id")))
                    return new Call.Status(400, error("INVALID_ORDER"));
                serviceIds.add(str(details, "serviceId"));
            }
            LocalDateTime start;
            try {
                start = LocalDateTime.parse(dateTime.replace(' ', 'T'));
            } catch (RuntimeException e) {
                return new Call.Status(400, error("INVALID_DATE"));
            }
            if (address(calendar, addressId) == null) return new Call.Status(400, error("UNKNOWN_ADDRESS"));
            List<JsonObject> masters = masters(calendar, addressId, masterId, serviceIds);
            int duration = duration(calendar, serviceIds);
            synchronized (b.store.events) {
                JsonObject master = null;
                for (JsonObject m : masters)
                    if (master == null && isFree(b, m, start.toLocalDate(), start.toLocalTime(), duration)) master = m;
                if (master == null) return new Call.Status(409, error("SLOT_RESERVED"));
                JsonObject booking = new JsonObject();
                booking.addProperty("masterId", str(master, "id"));
                booking.addProperty("addressId", addressId);
                booking.addProperty("date", start.toLocalDate().toString());
                booking.addProperty("from", start.toLocalTime().toString());
                booking.addProperty("duration", duration);
                JsonArray ids = new JsonArray();
                for (String id : serviceIds) ids.add(id);
                booking.add("serviceIds", ids);
                booking.addProperty("totalCost", order.has("totalCost") ? order.get("totalCost").getAsInt() : 0);
                booking.addProperty("userId", str(user, "userId"));
                booking.addProperty("phone", str(user, "phone"));
                b.store.record("booking", booking);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("err", false);
            answer.addProperty("message", "OK");
            return answer;
        });

        // ServicesApi.getItems {count, offset, Platform}: a page of the service cards.
        b.on("POST", "/services/getItems/{appId}", c -> ok(page(data.getAsJsonArray("services"), c.json())));

        // PromoApi.getItems {count, offset, Platform}: a page of the promos.
        b.on("POST", "/promo/getItems/{appId}", c -> ok(page(data.getAsJsonArray("promos"), c.json())));

        // GalleryApi.loadGalleryList {appId, skip, take}: the folders, each with its first image
        // as the main one.
        b.on("POST", "/gallery/loadGalleryList", c -> {
            JsonObject body = c.json();
            JsonArray folders = new JsonArray();
            for (JsonObject f : objects(data, "gallery")) {
                JsonArray images = f.getAsJsonArray("images");
                JsonObject folder = new JsonObject();
                folder.addProperty("id", str(f, "id"));
                folder.addProperty("title", str(f, "title"));
                folder.addProperty("description", str(f, "description"));
                folder.addProperty("imageUrl", PIC + (images.size() > 0 ? images.get(0).getAsString() : "booking_pic_3"));
                folders.add(folder);
            }
            return ok(skipTake(folders, body));
        });

        // GalleryApi.loadFolderImageList {folderId, appId, skip, take}: the images of a folder.
        b.on("POST", "/gallery/loadFolderImageList", c -> {
            JsonObject body = c.json();
            for (JsonObject f : objects(data, "gallery")) {
                if (!str(f, "id").equals(str(body, "folderId"))) continue;
                JsonArray images = new JsonArray();
                int i = 0;
                for (JsonElement name : f.getAsJsonArray("images")) {
                    JsonObject image = new JsonObject();
                    image.addProperty("id", str(f, "id") + "-" + ++i);
                    image.addProperty("imageUrl", PIC + name.getAsString());
                    images.add(image);
                }
                return ok(skipTake(images, body));
            }
            return error("UNKNOWN_FOLDER");
        });

        // OrderHistoryApi.loadGalleryList {"Data":{"ApplicationId","UserId"},"Token"}: the orders of
        // the token's user (by user id or phone, so they outlive a new sign-in), newest first.
        b.on("POST", "/orderHistory/loadGalleryList", c -> {
            JsonObject user = b.store.byToken(str(c.json(), "Token"));
            if (user == null) return error("INVALID_TOKEN");
            JsonArray orders = new JsonArray();
            synchronized (b.store.orders) {
                for (JsonObject o : b.store.orders) {
                    boolean own = (str(o, "userId") != null && str(o, "userId").equals(str(user, "userId")))
                            || (str(o, "phone") != null && str(o, "phone").equals(str(user, "phone")));
                    if (!own) continue;
                    JsonObject order = new JsonObject();
                    for (String key : new String[]{"Number", "Status", "Created", "Payment", "DeliveryPrice", "TotalCost", "EstoreOrder"})
                        order.add(key, o.get(key).deepCopy());
                    orders.add(order);
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) newestFirst.add(orders.get(i));
            JsonObject list = new JsonObject();
            list.addProperty("Total", newestFirst.size());
            list.add("Orders", newestFirst);
            JsonObject answer = new JsonObject();
            answer.addProperty("err", false);
            answer.add("Data", list);
            return answer;
        });
    }

    /**
     * The slot starts of a day for these masters: every slotMinutes from the earliest start until
     * the services no longer fit; each free one names the first master free then.
     */
    private static List<JsonObject> slots(Backend b, List<JsonObject> masters, LocalDate day, int duration, int slot) {
        List<JsonObject> slots = new ArrayList<>();
        if (duration == 0) return slots;
        LocalTime first = null;
        LocalTime last = null;
        for (JsonObject m : masters) {
            if (!works(m, day)) continue;
            LocalTime from = LocalTime.parse(str(m, "from"));
            LocalTime to = LocalTime.parse(str(m, "to"));
            if (first == null || from.isBefore(first)) first = from;
            if (last == null || to.isAfter(last)) last = to;
        }
        if (first == null) return slots;
        for (int minute = first.toSecondOfDay() / 60; minute + duration <= last.toSecondOfDay() / 60; minute += slot) {
            LocalTime start = LocalTime.ofSecondOfDay(minute * 60L);
            String masterId = null;
            boolean started = day.isBefore(LocalDate.now()) || (day.equals(LocalDate.now()) && !start.isAfter(LocalTime.now()));
            for (JsonObject m : masters)
                if (masterId == null && !started && isFree(b, m, day, start, duration)) masterId = str(m, "id");
            JsonObject t = new JsonObject();
            t.addProperty("from", String.format("%02d:%02d", start.getHour(), start.getMinute()));
            t.addProperty("masterId", masterId);
            t.addProperty("reserved", masterId == null);
            slots.add(t);
        }
        return slots;
    }

    /** The master works that day over [start, start + duration) and has no booking across it. */
    private static boolean isFree(Backend b, JsonObject master, LocalDate day, LocalTime start, int duration) {
        int from = start.toSecondOfDay() / 60;
        int to = from + duration;
        if (!works(master, day) || from < LocalTime.parse(str(master, "from")).toSecondOfDay() / 60
                || to > LocalTime.parse(str(master, "to")).toSecondOfDay() / 60) return false;
        synchronized (b.store.events) {
            for (JsonObject e : b.store.events) {
                if (!"booking".equals(str(e, "type")) || !str(master, "id").equals(str(e, "masterId"))
                        || !day.toString().equals(str(e, "date"))) continue;
                int bookedFrom = LocalTime.parse(str(e, "from")).toSecondOfDay() / 60;
                if (from < bookedFrom + e.get("duration").getAsInt() && bookedFrom < to) return false;
            }
        }
        return true;
    }

    private static boolean works(JsonObject master, LocalDate day) {
        for (JsonElement d : master.getAsJsonArray("workDays"))
            if (d.getAsInt() == day.getDayOfWeek().getValue()) return true;
        return false;
    }

    /**
     * The masters of the address who do all the services (none for no service), only the one of
     * masterId when it is given.
     */
    private static List<JsonObject> masters(JsonObject calendar, String addressId, String masterId, List<String> serviceIds) {
        List<JsonObject> found = new ArrayList<>();
        if (serviceIds.isEmpty()) return found;
        for (JsonObject m : objects(calendar, "masters"))
            if (str(m, "addressId").equals(addressId) && (masterId == null || masterId.equals(str(m, "id")))
                    && strings(m.get("serviceIds")).containsAll(serviceIds)) found.add(m);
        return found;
    }

    /** The minutes the services take one after another; 0 when one of them is unknown. */
    private static int duration(JsonObject calendar, List<String> serviceIds) {
        int minutes = 0;
        for (String id : serviceIds) {
            JsonObject service = null;
            for (JsonObject s : objects(calendar, "services")) if (str(s, "id").equals(id)) service = s;
            if (service == null) return 0;
            minutes += service.get("duration").getAsInt();
        }
        return minutes;
    }

    private static JsonObject address(JsonObject calendar, String id) {
        for (JsonObject a : objects(calendar, "addresses")) if (str(a, "id").equals(id)) return a;
        return null;
    }

    private static LocalDate date(String s) {
        try {
            return s == null ? null : LocalDate.parse(s);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** offset/count paging; a count of 0 or less gives the rest of the list. */
    private static JsonArray page(JsonArray items, JsonObject body) {
        int offset = body.has("offset") ? Math.max(0, body.get("offset").getAsInt()) : 0;
        int count = body.has("count") ? body.get("count").getAsInt() : 0;
        long end = count > 0 ? Math.min(items.size(), (long) offset + count) : items.size();
        JsonArray page = new JsonArray();
        for (int i = offset; i < end; i++) page.add(items.get(i).deepCopy());
        return page;
    }

    /** skip/take paging of the gallery (take may be Integer.MAX_VALUE). */
    private static JsonArray skipTake(JsonArray items, JsonObject body) {
        JsonObject paging = new JsonObject();
        paging.addProperty("offset", body.has("skip") ? body.get("skip").getAsInt() : 0);
        paging.addProperty("count", body.has("take") ? body.get("take").getAsInt() : 0);
        return page(items, paging);
    }

    private static List<JsonObject> objects(JsonObject o, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }
}
