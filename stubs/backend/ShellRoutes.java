// Part of the backend stand-in (see Backend): the app shell. main.rest.AppGeneralApi (the module
// list and one module's settings), main.rest.BannerApi (the main page's banners), main.rest.
// ExtraModuleApi (the product block of a module) and main.rest.FrameApi (the web page module).
// Data: the "shell" section of data.json. A banner's target counts and a block's products are taken from the shop's
// data, so a banner opens what the catalogue really has and a block's products can be bought.
package backend;

import static backend.Json.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class ShellRoutes {

    private ShellRoutes() {
    }

    static void register(Backend b) {
        JsonObject data = b.data("shell");

        // AppGeneralApi.getAllAppModules: every module with its title, visibility and sort value.
        b.on("GET", "/app/getAllAppModules/{appId}", c -> ok(data.get("modules")));

        // AppGeneralApi.getAppModule: the settings of the module named in the body ("email" has
        // "mail", "clicktocall" has "phone"); none for other modules.
        b.on("POST", "/app/getAppModule/{appId}", c -> ok(data.getAsJsonObject("moduleSettings").get(moduleName(c))));

        // BannerApi.getBannerImages: the banner module; each banner's counts of subcategories and
        // products under its path decide what a tap opens (neither: no target).
        b.on("POST", "/banners/getBannerImages/{appId}", c -> {
            JsonObject module = data.getAsJsonObject("banners").deepCopy();
            JsonObject shop = b.data("shop");
            for (JsonElement e : module.getAsJsonArray("banners")) {
                JsonObject banner = e.getAsJsonObject();
                String path = banner.get("path").getAsString();
                int subCategories = 0;
                for (JsonElement category : shop.getAsJsonArray("categories"))
                    if (path.equals(category.getAsJsonObject().get("path").getAsString())) subCategories++;
                int products = 0;
                for (JsonElement product : shop.getAsJsonArray("products")) {
                    String category = product.getAsJsonObject().get("category").getAsString();
                    if (category.equals(path) || category.startsWith(path + "|")) products++;
                }
                banner.addProperty("countSubCategories", subCategories);
                banner.addProperty("countProducts", products);
            }
            return ok(module);
        });

        // ExtraModuleApi.getAppModule: the product block of the module named in the body, its
        // products looked up in the shop by id; no data for a module without a block.
        b.on("POST", "/extraModule/getAppModule/{appId}", c -> {
            String name = moduleName(c);
            JsonObject block = data.getAsJsonObject("extraModules").getAsJsonObject(name);
            if (block == null) return ok(JsonNull.INSTANCE);
            JsonArray products = new JsonArray();
            for (JsonElement id : block.getAsJsonArray("productIds")) {
                for (JsonElement e : b.data("shop").getAsJsonArray("products")) {
                    JsonObject product = e.getAsJsonObject();
                    if (!product.get("id").equals(id)) continue;
                    JsonObject copy = product.deepCopy();
                    copy.remove("category");
                    products.add(copy);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", block.get("id").getAsString());
            group.addProperty("moduleName", block.get("moduleName").getAsString());
            group.addProperty("programName", name);
            group.addProperty("isVisible", true);
            group.addProperty("canDisable", true);
            group.add("Products", products);
            return ok(group);
        });

        // FrameApi.getFrameModule: the address the web page module shows.
        b.on("POST", "/frame/getFrameModule/{appId}", c -> ok(data.get("frame")));
    }

    /** The ModuleName body's module. */
    private static String moduleName(Call c) {
        JsonElement name = c.json().get("moduleName");
        return name == null || name.isJsonNull() ? "" : name.getAsString();
    }
}
