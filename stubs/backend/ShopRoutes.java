// Part of the backend stand-in (see Backend): the shop. catalogue.rest.CatalogApi (category levels
// and the products of a category, paged by offset/count), catalogue.rest.SearchApi (products
// filtered by the query), cart.rest.CartApi (cart module settings, current prices of the cart's
// products and services with the user's discount, order placement). Data: the "shop" section of data.json;
// categories carry the path of their parent level ("a|b"), products the path of their category.
// Placed orders go into store.orders in the order-history form (Number, Status, Created, Payment,
// DeliveryPrice, TotalCost, EstoreOrder.Message.{ProductsInfo, ClientsInfo}) plus the userId,
// token and phone of the user who placed them.
package backend;

import static backend.Json.error;
import static backend.Json.obj;
import static backend.Json.ok;
import static backend.Json.str;
import static backend.Json.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves the catalogue, search and cart calls from the "shop" data, with categories and products
 * expanded once at registration into fixed lists that every handler then reads. Handlers match
 * items by "|"-joined category path, taking a category's own items and those of its subcategories,
 * and the catalogue calls page the matches by offset and count. Cart calls look products up by id
 * and services by id anywhere in the "booking" data. Order placement reprices each line from that
 * data, checks the delivery method and its minimum, applies a discount only for a registered user,
 * then numbers and stores the order in the shared store while holding its lock.
 */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(Backend b) {
        JsonObject data = b.data("shop");
        List<JsonObject> categories = expand(data.getAsJsonArray("categories"), data.getAsJsonArray("categorySeries"));
        List<JsonObject> products = expand(data.getAsJsonArray("products"), data.getAsJsonArray("productSeries"));

        // CatalogApi.getCategories: one level (categoriesType = the level's path, "" or null for
        // the top), each with the number of its subcategories.
        b.on("POST", "/catalog/getCategories/{appId}", c -> {
            JsonObject body = c.json();
            String path = str(body, "categoriesType") == null ? "" : str(body, "categoriesType");
            List<JsonElement> level = new ArrayList<>();
            for (JsonObject category : categories) {
                if (!path.equals(str(category, "path"))) continue;
                String own = path.isEmpty() ? str(category, "name") : path + "|" + str(category, "name");
                int sub = 0;
                for (JsonObject other : categories) if (own.equals(str(other, "path"))) sub++;
                JsonObject item = new JsonObject();
                item.addProperty("name", str(category, "name"));
                item.addProperty("path", path);
                item.addProperty("picUrl", str(category, "picUrl"));
                item.addProperty("nSubCategories", sub);
                level.add(item);
            }
            return ok(page(level, body));
        });

        // CatalogApi.getProducts: the products of a category and its subcategories (all products
        // when productsType is null).
        b.on("POST", "/catalog/getProducts/{appId}", c -> {
            JsonObject body = c.json();
            String path = str(body, "productsType");
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject product : products) {
                String category = str(product, "category");
                if (path == null || path.equals(category) || category.startsWith(path + "|")) found.add(forApp(product));
            }
            return ok(page(found, body));
        });

        // SearchApi.searchProducts: products whose name or description contains every word of the
        // query (case-insensitive); a filter, when given, is a category path that limits the search.
        b.on("POST", "/search/searchProducts/{appId}", c -> {
            JsonObject body = c.json();
            String query = str(body, "query") == null ? "" : str(body, "query").trim().toLowerCase(Locale.ROOT);
            String filter = str(body, "filter");
            JsonArray found = new JsonArray();
            if (!query.isEmpty()) {
                for (JsonObject product : products) {
                    String category = str(product, "category");
                    if (filter != null && !filter.isEmpty() && !filter.equals(category) && !category.startsWith(filter + "|")) continue;
                    String text = (str(product, "name") + " " + str(product, "desc")).toLowerCase(Locale.ROOT);
                    boolean all = true;
                    for (String word : query.split("\\s+")) all &= text.contains(word);
                    if (all) found.add(forApp(product));
                }
            }
            JsonObject answer = ok(found);
            answer.addProperty("message", "OK");
            return answer;
        });

        // CartApi.checkCart: the cart module's settings for checkout.
        b.on("POST", "/cart/checkCart/{appId}", c -> {
            JsonObject settings = new JsonObject();
            for (String key : new String[]{"deliveryMethods", "payment", "paymentServices", "checkoutAdditionalFields"})
                settings.add(key, data.get(key).deepCopy());
            return ok(settings);
        });

        // CartApi.getProductsServicesByIds: the current products and services of these ids (the
        // ones the shop no longer has are left out) and the discount of the user.
        b.on("POST", "/cart/getProductsServicesByIds/{appId}", c -> {
            JsonObject body = c.json();
            JsonArray found = new JsonArray();
            for (String id : strings(body.get("productsIds"))) {
                JsonObject product = byId(products, id);
                if (product != null) found.add(forApp(product));
            }
            JsonArray services = new JsonArray();
            for (String id : strings(body.get("servicesIds"))) {
                JsonObject service = service(b, id);
                if (service != null) services.add(service);
            }
            JsonObject result = new JsonObject();
            result.add("products", found);
            result.add("services", services);
            result.add("discount", discount(data, b.store.byUserId(str(body, "userMobileID"))));
            return ok(result);
        });

        // CartApi.sendOrder: prices the order from the shop's own data, stores it and answers with
        // its number and time (seconds).
        b.on("POST", "/cart/sendOrder/{appId}", c -> {
            JsonObject message = c.json();
            JsonObject order = obj(message, "order");
            JsonObject productInfo = obj(order, "productInfo");
            JsonObject client = obj(order, "clientInfo");
            JsonArray lines = productInfo.has("products") && productInfo.get("products").isJsonArray()
                    ? productInfo.getAsJsonArray("products") : new JsonArray();
            if (lines.size() == 0) return new Call.Status(400, error("EMPTY_ORDER"));

            JsonArray ohProducts = new JsonArray();
            double total = 0;
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                String type = str(line, "productType") == null ? "CATALOGUE" : str(line, "productType");
                String id = str(line, "id");
                int count = line.has("count") && !line.get("count").isJsonNull() ? line.get("count").getAsInt() : 1;
                if (count < 1) return new Call.Status(400, error("INVALID_COUNT"));
                String name = str(line, "name");
                double price = 0;
                JsonArray ohOptions = new JsonArray();
                if ("CATALOGUE".equals(type)) {
                    JsonObject product = byId(products, id);
                    if (product == null) return new Call.Status(400, error("UNKNOWN_PRODUCT"));
                    if (!product.get("inStock").getAsBoolean()) return new Call.Status(400, error("OUT_OF_STOCK"));
                    name = str(product, "name");
                    price = Double.parseDouble(str(product, "price"));
                    if (line.has("selectedOptions") && line.get("selectedOptions").isJsonArray()) {
                        for (JsonElement s : line.getAsJsonArray("selectedOptions")) {
                            JsonObject selected = s.getAsJsonObject();
                            JsonObject option = option(product, str(selected, "optionId"));
                            if (option == null || !selected.has("optionValue") || !selected.get("optionValue").isJsonObject()) continue;
                            // A value the shop does not know (an order repeated from the history
                            // sends the option's own id) keeps the sent name and costs nothing.
                            JsonObject sent = selected.getAsJsonObject("optionValue");
                            JsonObject value = value(option, str(sent, "id"));
                            double valuePrice = value == null ? 0 : value.get("price").getAsDouble();
                            price += valuePrice;
                            JsonObject ohValue = new JsonObject();
                            ohValue.addProperty("Id", str(value == null ? sent : value, "id"));
                            ohValue.addProperty("Name", str(value == null ? sent : value, "name"));
                            ohValue.addProperty("Price", valuePrice);
                            JsonObject ohOption = new JsonObject();
                            ohOption.addProperty("Id", str(option, "optionId"));
                            ohOption.addProperty("Name", str(option, "optionName"));
                            ohOption.addProperty("Required", option.get("required").getAsBoolean());
                            ohOption.add("SelectedValue", ohValue);
                            ohOptions.add(ohOption);
                        }
                    }
                } else if ("SERVICE".equals(type)) {
                    JsonObject service = service(b, id);
                    if (service == null) return new Call.Status(400, error("UNKNOWN_SERVICE"));
                    name = str(service, "title");
                    price = Double.parseDouble(str(service, "price").replaceAll("[^\\d.]", ""));
                }
                JsonObject ohProduct = new JsonObject();
                ohProduct.addProperty("Id", id);
                ohProduct.addProperty("Name", name);
                ohProduct.addProperty("ProductType", type);
                ohProduct.addProperty("Count", count);
                ohProduct.addProperty("Price", price);
                ohProduct.addProperty("TotalPrice", price * count);
                ohProduct.add("SelectedOptions", ohOptions);
                ohProducts.add(ohProduct);
                total += price * count;
            }

            JsonObject user = b.store.byUserId(str(order, "applicationUserId"));
            JsonObject delivery = null;
            for (JsonElement e : data.getAsJsonArray("deliveryMethods"))
                if (e.getAsJsonObject().get("isActive").getAsBoolean() && str(e.getAsJsonObject(), "title").equals(str(client, "deliveryType")))
                    delivery = e.getAsJsonObject();
            if (delivery == null) return new Call.Status(400, error("UNKNOWN_DELIVERY"));
            if (delivery.get("minCheck").getAsDouble() > total) return new Call.Status(400, error("MIN_CHECK"));
            JsonObject discount = discount(data, user);
            int discountValue = discount.get("discountValue").getAsInt();
            double discountSum = discount.get("discountType").getAsInt() == 1 ? total * Math.min(discountValue, 100) / 100
                    : discount.get("discountType").getAsInt() == 2 ? Math.min(discountValue, total) : 0;
            // The minimum is checked on the products' price, free delivery on the discounted one (as the app does).
            double free = delivery.get("freeShippingFrom").getAsDouble();
            double deliveryPrice = free != -1 && free <= total - discountSum ? 0 : Math.max(0, delivery.get("deliveryPrice").getAsDouble());

            JsonObject ohProductsInfo = new JsonObject();
            ohProductsInfo.addProperty("TotalCurrency", data.get("currency").getAsString());
            ohProductsInfo.addProperty("TotalPrice", total);
            ohProductsInfo.add("Products", ohProducts);
            JsonObject ohClient = client.deepCopy();
            ohClient.addProperty("Discount", discountSum);
            JsonObject ohMessage = new JsonObject();
            ohMessage.add("ProductsInfo", ohProductsInfo);
            ohMessage.add("ClientsInfo", ohClient);
            JsonObject estoreOrder = new JsonObject();
            estoreOrder.add("Message", ohMessage);

            LocalDateTime now = LocalDateTime.now();
            JsonObject stored = new JsonObject();
            synchronized (b.store.orders) {
                stored.addProperty("Number", 1001 + b.store.orders.size());
                stored.addProperty("Status", "New");
                stored.addProperty("Created", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));
                stored.addProperty("Payment", payment(data, str(client, "paymentMethod")));
                stored.addProperty("DeliveryPrice", deliveryPrice);
                stored.addProperty("TotalCost", total);
                stored.add("EstoreOrder", estoreOrder);
                stored.addProperty("kind", "shop");
                stored.addProperty("appId", c.param("appId"));
                stored.addProperty("userId", str(order, "applicationUserId"));
                stored.addProperty("token", user == null ? null : str(user, "token"));
                stored.addProperty("phone", user == null ? str(client, "phone") : str(user, "phone"));
                stored.addProperty("email", str(message, "to"));
                b.store.orders.add(stored);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("err", false);
            answer.addProperty("message", "OK");
            answer.addProperty("orderId", stored.get("Number").getAsString());
            answer.addProperty("orderDate", now.atZone(ZoneId.systemDefault()).toEpochSecond());
            return answer;
        });
    }

    /** The listed items plus those of each series: count items named by the "%d" pattern. */
    private static List<JsonObject> expand(JsonArray items, JsonArray series) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : items) all.add(e.getAsJsonObject());
        if (series == null) return all;
        for (JsonElement e : series) {
            JsonObject s = e.getAsJsonObject();
            for (int i = 1; i <= s.get("count").getAsInt(); i++) {
                JsonObject item = s.getAsJsonObject("item").deepCopy();
                for (String key : new String[]{"id", "name", "desc"})
                    if (item.has(key)) item.addProperty(key, String.format(Locale.ROOT, str(item, key), i));
                all.add(item);
            }
        }
        return all;
    }

    /** offset/count paging; a count of 0 or less gives the rest of the list. */
    private static JsonArray page(List<JsonElement> items, JsonObject body) {
        int offset = body.has("offset") ? Math.max(0, body.get("offset").getAsInt()) : 0;
        int count = body.has("count") ? body.get("count").getAsInt() : 0;
        int end = count > 0 ? Math.min(items.size(), offset + count) : items.size();
        JsonArray page = new JsonArray();
        for (int i = offset; i < end; i++) page.add(items.get(i));
        return page;
    }

    /** A product as the app reads it (CatalogueProduct), without the server's category. */
    private static JsonObject forApp(JsonObject product) {
        JsonObject copy = product.deepCopy();
        copy.remove("category");
        return copy;
    }

    private static JsonObject byId(List<JsonObject> items, String id) {
        for (JsonObject item : items) if (str(item, "id").equals(id)) return item;
        return null;
    }

    private static JsonObject option(JsonObject product, String optionId) {
        if (!product.has("options")) return null;
        for (JsonElement e : product.getAsJsonArray("options"))
            if (str(e.getAsJsonObject(), "optionId").equals(optionId)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject value(JsonObject option, String valueId) {
        for (JsonElement e : option.getAsJsonArray("optionValues"))
            if (str(e.getAsJsonObject(), "id").equals(valueId)) return e.getAsJsonObject();
        return null;
    }

    /** A service card (id, title, picUrl, desc, price, currency) of the booking part's data. */
    private static JsonObject service(Backend b, String id) {
        return b.data("booking") == null ? null : findService(b.data("booking"), id);
    }

    private static JsonObject findService(JsonElement e, String id) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                JsonObject found = findService(item, id);
                if (found != null) return found;
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "id")) && o.has("title") && o.has("price")) return o;
            for (String key : o.keySet()) {
                JsonObject found = findService(o.get(key), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Registered users get the shop's discount; anonymous ones none. */
    private static JsonObject discount(JsonObject data, JsonObject user) {
        if (user != null) return data.getAsJsonObject("discount").deepCopy();
        JsonObject none = new JsonObject();
        none.addProperty("discountType", 0);
        none.addProperty("discountValue", 0);
        return none;
    }

    /** The order's payment: an online provider's title for its method id, else the chosen title. */
    private static String payment(JsonObject data, String method) {
        if (method == null) return null;
        for (JsonElement e : data.getAsJsonArray("paymentServices"))
            if (method.equals(str(e.getAsJsonObject(), "method"))) return str(e.getAsJsonObject(), "title");
        return method;
    }
}
