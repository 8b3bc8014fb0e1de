package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;

/**
 * The storage the config answer points at (blobBaseUrl): product and home images, the menu and
 * home files per country and language, pickup locations and animation files. Answers are the files
 * themselves, with ETag and Last-Modified, and 304 when the client's copy is current.
 */
final class StorageApi {

    /** A 1x1 PNG: the images are placeholders. */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private static final Pattern MENU = Pattern.compile("menu_?(\\d+)?_?([a-z]{2})?", Pattern.CASE_INSENSITIVE);

    private final BackendServer server;
    private final AppApi app;

    StorageApi(BackendServer server) {
        this.server = server;
        this.app = new AppApi(server);
    }

    void register() {
        server.route("GET", "storage/images/**", this::image);
        server.route("GET", "storage/home/**", this::home);
        server.route("GET", "storage/json/**", this::json);
    }

    /** Takes the country from a path segment that names one (country or short name, e.g. "uae", "ae"). */
    private void countryFromPath(Req req) {
        for (String segment : req.vars.get("**").split("/")) {
            for (JsonElement element : server.data.countries) {
                JsonObject country = element.getAsJsonObject();
                if (segment.equalsIgnoreCase(country.get("country").getAsString())
                        || segment.equalsIgnoreCase(country.get("shortCountryName").getAsString())) {
                    req.pathCountry = country.get("country").getAsString();
                }
            }
        }
    }

    private JsonElement image(Req req) throws ApiError {
        String name = req.vars.get("**");
        if (!name.matches(".*\\.(png|jpe?g|webp|gif)$")) {
            throw new ApiError(404, "No such image");
        }
        req.bytes = PIXEL;
        req.outHeaders.put("Content-Type", "image/png");
        return JsonNull.INSTANCE;
    }

    /**
     * Home images, or the home file of a language (home_en.json, the app's HomeUIDataModel):
     * widgets built from the menu and promotions: banners of the visible deals, the rewards card,
     * the categories to explore, best sellers (the first product of each category), what is new
     * (discounted products) and the reorder card.
     */
    private JsonElement home(Req req) throws Exception {
        countryFromPath(req);
        String name = req.vars.get("**");
        if (!name.endsWith(".json")) {
            return image(req);
        }
        String language = name.toLowerCase(Locale.ROOT).contains("_ar") ? "Ar" : "En";
        // the app asks by country and language: the menu of the store the user's location answer,
        // or the store the user chose, gave
        State.User user = server.state.user(req);
        JsonObject storeMenu = user == null || user.menuId == 0 ? server.data.menu : server.data.menus.get(user.menuId);
        JsonObject menu = app.menuJson(storeMenu, req.country(), language, 0);
        String etag = "\"h" + storeMenu.get("menuId").getAsString() + "." + storeMenu.get("version").getAsString() + "-" + req.country().toLowerCase(Locale.ROOT)
                + "-" + language.toLowerCase(Locale.ROOT) + "\"";
        long modified = storeMenu.get("updatedAt").getAsLong();
        JsonObject home = new JsonObject();
        home.addProperty("country", req.country());
        home.addProperty("language", language);
        home.addProperty("menuId", menu.get("menuId").getAsInt());
        home.addProperty("menuTempId", menu.get("menuTempId").getAsInt());
        home.addProperty("etag", etag);
        home.addProperty("lastModified", AppApi.httpDate(modified));
        JsonArray widgets = new JsonArray();
        JsonArray banners = new JsonArray();
        for (JsonElement element : server.data.coupons) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("isVisible").getAsInt() == 1 && app.couponLive(coupon, req.country())) {
                banners.add(medium("banner_" + coupon.get("couponCode").getAsString().toLowerCase(Locale.ROOT) + ".png",
                        coupon.get(language.equals("Ar") ? "ruleNameAr" : "ruleNameEn").getAsString(), "menu", 0, banners.size() + 1));
            }
        }
        widgets.add(widget(1, "BANNER_MEDIUM", language.equals("Ar") ? "العروض" : "Deals", language, banners, null));
        // the rewards card, which the app fills from its loyalty sign-in
        widgets.add(widget(5, "LOYALTY_HOME", language.equals("Ar") ? "المكافآت" : "Rewards", language, null, null));
        // the reorder card, which the app fills with the user's latest order
        widgets.add(widget(6, "REORDER_BASIC", language.equals("Ar") ? "اطلب مجددا" : "Order again", language, null, null));
        JsonArray categories = new JsonArray();
        JsonArray bestSellers = new JsonArray();
        JsonArray whatsNew = new JsonArray();
        for (JsonElement element : menu.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            categories.add(medium("category_" + category.get("categoryCode").getAsString() + ".png", category.get("name").getAsString(),
                    "category", category.get("id").getAsInt(), categories.size() + 1));
            JsonArray products = category.getAsJsonArray("products");
            if (products.size() > 0) {
                bestSellers.add(product(products.get(0).getAsJsonObject()));
            }
            for (JsonElement product : products) {
                if (product.getAsJsonObject().get("strikeOutPrice").getAsDouble() > 0) {
                    whatsNew.add(product(product.getAsJsonObject()));
                }
            }
        }
        JsonObject explore = widget(2, "EXPLORE_MENU", language.equals("Ar") ? "تصفح القائمة" : "Explore the menu", language, categories, null);
        // its title and "View all" open the whole menu
        explore.getAsJsonArray("ctaAction").add(action("menu", 0, language.equals("Ar") ? "عرض الكل" : "View all"));
        widgets.add(explore);
        JsonObject best = widget(3, "BEST_SELLERS", language.equals("Ar") ? "الأكثر مبيعا" : "Best sellers", language, null, bestSellers);
        // the label of its products' order buttons
        best.addProperty("productButtonTitle", language.equals("Ar") ? "اطلب الآن" : "Order now");
        widgets.add(best);
        widgets.add(widget(4, "WHATS_NEW", language.equals("Ar") ? "الجديد" : "What's new", language, null, whatsNew));
        home.add("data", widgets);
        return conditional(req, home, etag, modified);
    }

    private static JsonObject widget(int id, String type, String title, String language, JsonArray media, JsonArray products) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("sequence", id);
        json.addProperty("widgetType", type);
        json.addProperty("title", title);
        json.addProperty("language", language);
        json.add("media", media == null ? new JsonArray() : media);
        json.add("products", products == null ? new JsonArray() : products);
        json.add("ctaAction", new JsonArray());
        return json;
    }

    /** What a tap on a home item does (the app's CtaAction): open the menu, a category or a product. */
    private static JsonObject action(String type, int id, String title) {
        JsonObject action = new JsonObject();
        action.addProperty("id", id);
        action.addProperty("type", type);
        action.addProperty("title", title);
        return action;
    }

    private static JsonObject medium(String image, String title, String actionType, int actionId, int sequence) {
        JsonObject json = new JsonObject();
        json.addProperty("mediaType", "IMAGE");
        json.addProperty("mediaUrl", image);
        json.addProperty("title", title);
        json.add("action", action(actionType, actionId, title));
        json.addProperty("sequence", sequence);
        return json;
    }

    /** A home product: its image and the action that opens it (its menu id). */
    private static JsonObject product(JsonObject product) {
        JsonObject json = new JsonObject();
        json.add("action", action("product", product.get("id").getAsInt(), product.get("name").getAsString()));
        json.addProperty("mediaType", "IMAGE");
        json.addProperty("mediaUrl", product.get("image").getAsString());
        return json;
    }

    /** Menu files, pickup locations, config files and animation files. */
    private JsonElement json(Req req) throws Exception {
        countryFromPath(req);
        String name = req.vars.get("**");
        String file = name.substring(name.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        String path = name.toLowerCase(Locale.ROOT);
        if (path.contains("pickup") || path.contains("location")) {
            return conditional(req, pickupLocations(req), "\"p" + server.data.stores.hashCode() + "\"", server.data.menu.get("updatedAt").getAsLong());
        }
        Matcher menu = MENU.matcher(file);
        if (file.startsWith("menu") && menu.lookingAt()) {
            String language = "ar".equalsIgnoreCase(menu.group(2)) ? "Ar" : menu.group(2) != null ? "En" : req.language();
            int menuId = menu.group(1) == null ? server.data.menu.get("menuId").getAsInt() : Integer.parseInt(menu.group(1));
            JsonObject storeMenu = server.data.menus.get(menuId);
            if (storeMenu == null) {
                throw new ApiError(404, "No such menu: " + menuId);
            }
            return conditional(req, app.menuJson(storeMenu, req.country(), language, req.integer("storeId", 0)),
                    app.menuEtag(storeMenu, req.country(), language), storeMenu.get("updatedAt").getAsLong());
        }
        Path asset = animation(file);
        if (asset != null) {
            JsonElement content = JsonParser.parseString(Files.readString(asset, StandardCharsets.UTF_8));
            return conditional(req, content, "\"f" + content.hashCode() + "\"", Files.getLastModifiedTime(asset).toMillis());
        }
        throw new ApiError(404, "No such file: " + name);
    }

    /** An animation file: from the data folder's storage, else the app's bundled copy of the same name. */
    private Path animation(String file) throws IOException {
        if (!file.endsWith(".json") || file.contains("..")) {
            return null;
        }
        for (Path dir : new Path[]{server.data.dir.resolve("storage"), Paths.get("src", "main", "assets")}) {
            if (Files.isDirectory(dir)) {
                try (var stream = Files.list(dir)) {
                    Path found = stream.filter(p -> p.getFileName().toString().equalsIgnoreCase(file)
                            || file.endsWith(p.getFileName().toString().toLowerCase(Locale.ROOT))).findFirst().orElse(null);
                    if (found != null && Files.size(found) > 0) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /** Cities of the country, each with its stores. */
    private JsonElement pickupLocations(Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.data.cities) {
            JsonObject city = element.getAsJsonObject();
            if (!city.get("country").getAsString().equalsIgnoreCase(req.country())) {
                continue;
            }
            boolean ar = req.language().equals("Ar");
            JsonObject json = new JsonObject();
            json.addProperty("id", city.get("id").getAsInt());
            json.addProperty("cityId", city.get("id").getAsInt());
            json.addProperty("name", city.get(ar ? "nameAr" : "nameEn").getAsString());
            json.addProperty("localizedName", city.get(ar ? "nameAr" : "nameEn").getAsString());
            json.addProperty("nameEn", city.get("nameEn").getAsString());
            json.addProperty("nameAr", city.get("nameAr").getAsString());
            JsonArray stores = new JsonArray();
            for (JsonElement store : server.data.stores) {
                if (store.getAsJsonObject().get("cityId").getAsInt() == city.get("id").getAsInt()) {
                    stores.add(app.storeJson(store.getAsJsonObject(), req.language(), null, null));
                }
            }
            json.add("stores", stores);
            list.add(json);
        }
        return list;
    }

    /** Sends the content raw with its ETag and Last-Modified, or 304 when the client has it. */
    private static JsonElement conditional(Req req, JsonElement content, String etag, long modified) {
        req.raw = true;
        req.outHeaders.put("ETag", etag);
        req.outHeaders.put("Last-Modified", AppApi.httpDate(modified));
        if (etag.equals(req.header("If-None-Match"))) {
            req.status = 304;
            return JsonNull.INSTANCE;
        }
        return content;
    }
}
