package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.State.Member;
import backend.State.Otp;
import backend.State.User;

/**
 * The app's REST API: sign-in, profile, config, stores, addresses, menu, cart, orders,
 * feedback and slots. Paths are relative to base_url.
 */
final class AppApi {

    private final BackendServer server;
    private final State state;
    private final BackendServer.Data data;

    AppApi(BackendServer server) {
        this.server = server;
        this.state = server.state;
        this.data = server.data;
    }

    void register() {
        server.route("POST", "user-service/guest-login", this::guestLogin);
        server.route("POST", "user-service/send-otp", this::sendOtp);
        server.route("POST", "user-service/send-otp-country", this::sendOtp);
        server.route("POST", "user-service/verify-otp", this::verifyOtp);
        server.route("POST", "user-service/social-login", this::socialLogin);
        server.route("POST", "user-service/create-profile", this::saveProfile);
        server.route("POST", "user-service/edit-profile", this::saveProfile);
        server.route("GET", "user-service/profile", this::profile);
        server.route("GET", "user-service/first-order", this::firstOrder);
        server.route("GET", "user-service/delete-account-reasons", this::deleteAccountReasons);
        server.route("POST", "user-service/delete-account", this::deleteAccount);
        server.route("POST", "user-service/switch-country", this::switchCountry);
        server.route("GET", "user-service/terms-condition", this::terms);
        server.route("GET", "user-service/faq", this::faq);
        server.route("GET", "config-service/config", this::config);
        server.route("GET", "config-service/server-time", this::serverTime);
        server.route("*", "config-service/go-green", this::goGreen);
        server.route("GET", "store-service/nearest-store", this::nearestStore);
        server.route("GET", "store-service/geocode", this::geocode);
        server.route("GET", "store-service/store-by-id", this::storeById);
        server.route("GET", "store-service/store-by-no", this::storeById);
        server.route("GET", "store-service/delivery-area", this::deliveryArea);
        server.route("GET", "store-service/pickup-area", this::pickupArea);
        server.route("GET", "store-service/serviceability", this::serviceability);
        server.route("GET", "store-service/validate-location", this::validateLocation);
        server.route("POST", "store-service/register-store", this::registerStore);
        server.route("GET", "address-service/addresses", this::addresses);
        server.route("POST", "address-service/addresses", this::addAddress);
        server.route("PUT", "address-service/addresses", this::editAddress);
        server.route("DELETE", "address-service/addresses/{addressId}", this::deleteAddress);
        server.route("GET", "menu-service/promotions", this::promotions);
        server.route("GET", "menu-service/upsell", this::upsell);
        server.route("GET", "menu-service/discounted-products", this::discountedProducts);
        server.route("POST", "cart-service/validate", this::validateCart);
        server.route("GET", "cart-service/sync", this::syncCart);
        server.route("POST", "order-service/place", this::placeOrder);
        server.route("POST", "order-service/pre-check", this::preCheck);
        server.route("POST", "order-service/payment-retry", this::paymentRetry);
        server.route("GET", "order-service/orders", this::orderList);
        server.route("GET", "order-service/status", this::orderStatus);
        server.route("GET", "order-service/info", this::orderInfo);
        server.route("POST", "order-service/status-sms", this::statusSms);
        server.route("GET", "order-service/track", this::trackOrder);
        server.route("GET", "order-service/feedback-orders", this::feedbackOrders);
        server.route("POST", "order-service/feedback", this::saveFeedback);
        server.route("GET", "order-service/slots", this::slots);
        server.route("GET", "payment-service/payment-methods", this::paymentMethods);
        server.route("GET", "payment-service/pay/{orderId}", this::paymentPage);
        server.route("DELETE", "payment-service/saved-card", this::deleteSavedCard);
    }

    // ---- users --------------------------------------------------------------------------

    static JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("name", user.name);
        json.addProperty("email", user.email);
        json.addProperty("cCode", user.cCode);
        json.addProperty("phnNo", user.phnNo);
        // the same dialing code and number under the names the app's UserModel also reads
        json.addProperty("countryCode", user.cCode);
        json.addProperty("number", user.phnNo);
        json.addProperty("country", user.countryName != null ? user.countryName : user.country);
        json.addProperty("isGuest", user.guest ? 1 : 0);
        json.addProperty("medium", user.medium);
        json.addProperty("socialKey", user.socialKey);
        json.addProperty("phnVerified", user.phnVerified);
        json.addProperty("emailVerified", user.emailVerified);
        json.addProperty("cartId", user.cartId);
        // 0: name missing (the app opens the profile creation), 1: complete, 2: phone missing
        json.addProperty("profileStep", user.name == null ? 0 : user.phnNo == null ? 2 : 1);
        return json;
    }

    private User newUser(boolean guest, String country) {
        User user = new User();
        user.id = state.newId();
        user.guest = guest;
        user.country = country;
        state.users.put(user.id, user);
        return user;
    }

    /** Moves what a guest session gathered (cart, addresses, store) onto the signed-in user. */
    private void adopt(User from, User to) {
        if (from == null || from == to) {
            return;
        }
        to.addresses.addAll(from.addresses);
        from.addresses.clear();
        if (to.cartId == null) {
            to.cartId = from.cartId;
        }
        if (to.selectedStoreId == null) {
            to.selectedStoreId = from.selectedStoreId;
        }
        if (to.cartId != null && state.carts.containsKey(to.cartId)) {
            state.carts.get(to.cartId).addProperty("userId", to.id);
        }
    }

    private JsonElement guestLogin(Req req) {
        User user = newUser(true, req.country());
        state.issueTokens(user, req);
        return userJson(user);
    }

    private JsonElement sendOtp(Req req) throws ApiError {
        String country = req.country();
        JsonObject countryData = data.country(country);
        String cCode = req.str(new String[]{"cCode", "countryCode"}, countryData.get("defaultCCode").getAsString());
        String phnNo = req.str("phnNo", "phone", "mobileNumber");
        String email = req.str("email");
        if (phnNo == null && email == null) {
            throw new ApiError(400, "Phone number is required");
        }
        if (phnNo != null && !phnNo.matches(countryData.get("phnRegex").getAsString())) {
            throw new ApiError(400, "Invalid phone number");
        }
        // a resend names the code it sends again: same id, a new code
        Otp otp = state.otps.get(req.str("otpId", "otpid"));
        if (otp == null || otp.used) {
            otp = new Otp();
            otp.id = state.newToken();
        }
        otp.code = state.newCode();
        otp.attempts = 0;
        otp.emailChannel = "EMAIL".equalsIgnoreCase(req.str("otpVia", "verifyVia"));
        otp.cCode = cCode;
        otp.phnNo = phnNo;
        otp.email = email;
        otp.country = country;
        otp.token = req.token();
        otp.expiresAt = state.now() + 5 * 60_000L;
        state.otps.put(otp.id, otp);
        System.out.println("[backend] OTP " + otp.code + " sent to " + (phnNo != null && !otp.emailChannel ? cCode + phnNo : email));
        req.message = "A code has been sent to you";
        JsonObject json = new JsonObject();
        json.addProperty("otpId", otp.id);
        json.addProperty("cCode", cCode);
        json.addProperty("phnNo", phnNo);
        json.addProperty("fullPhnNo", phnNo == null ? null : cCode + phnNo);
        json.addProperty("email", email);
        json.addProperty("expiresIn", 300);
        return json;
    }

    private JsonElement verifyOtp(Req req) throws ApiError {
        String otpId = req.str("otpId", "otpid");
        Otp otp = otpId == null ? null : state.otps.get(otpId);
        if (otpId == null && req.token() != null) {
            // without an id, the latest code this session asked for
            for (Otp candidate : state.otps.values()) {
                if (req.token().equals(candidate.token)) {
                    otp = candidate;
                }
            }
        }
        if (otp == null || otp.used) {
            throw new ApiError(400, "This code is no longer valid, please ask for a new one");
        }
        boolean verifyLater = "1".equals(req.str("verifyLater", "isVerifyLater"));
        if (!verifyLater) {
            if (state.now() > otp.expiresAt) {
                throw new ApiError(400, "The code has expired, please ask for a new one");
            }
            if (++otp.attempts > 5) {
                otp.used = true;
                throw new ApiError(400, "Too many attempts, please ask for a new code");
            }
            if (!otp.code.equals(req.need("otp", "code"))) {
                throw new ApiError(400, "Invalid OTP");
            }
        }
        otp.used = true;
        User current = state.user(req);
        User user = otp.phnNo == null ? null : state.userByPhone(otp.cCode, otp.phnNo);
        if (user == null && current != null && !current.guest && otp.phnNo != null) {
            // a signed-in user (social sign-in) adding a phone number
            user = current;
        }
        if (user == null) {
            user = newUser(false, otp.country);
            user.cCode = otp.cCode;
            user.phnNo = otp.phnNo;
            user.email = otp.email;
        }
        String medium = req.str(new String[]{"medium", "profileVia"}, user.medium);
        if (otp.phnNo != null && !otp.emailChannel && user == current && !user.country.equals(otp.country)) {
            // a number added for another country is the user's profile there, with the medium it came
            // by; the user's own stays
            user.numbers.put(otp.country, new String[]{otp.cCode, otp.phnNo, medium});
        } else if (otp.phnNo != null && !otp.emailChannel) {
            user.cCode = otp.cCode;
            user.phnNo = otp.phnNo;
            user.phnVerified = verifyLater ? Math.max(0, user.phnVerified) : 1;
            if (otp.name != null || otp.profileEmail != null) {
                storeProfile(user, otp.name, otp.profileEmail);
            }
        } else {
            user.email = otp.email == null ? user.email : otp.email;
            user.emailVerified = 1;
        }
        // the medium is the one a code signs the user in by: a number the signed-in user adds leaves it
        if (user != current) {
            user.medium = medium;
        }
        adopt(current, user);
        state.issueTokens(user, req);
        return signedIn(user, req);
    }

    /** The user, with the country under the name the app asked by ("uae" before one is picked), kept for its profile. */
    private JsonElement signedIn(User user, Req req) throws ApiError {
        String asked = req.str("country");
        user.countryName = asked != null && data.code(asked).equals(user.country) ? asked : null;
        return userJson(user);
    }

    private JsonElement socialLogin(Req req) throws ApiError {
        String key = req.need("socialKey", "socialId");
        String medium = req.str(new String[]{"medium", "loginType"}, "GOOGLE").toUpperCase(Locale.ROOT);
        User user = null;
        for (User candidate : state.users.values()) {
            if (key.equals(candidate.socialKey) && medium.equals(candidate.medium)) {
                user = candidate;
            }
        }
        if (user == null) {
            user = newUser(false, req.country());
            user.socialKey = key;
            user.medium = medium;
            user.email = req.str("email");
            user.name = req.str("name");
            user.emailVerified = user.email == null ? 0 : 1;
        }
        adopt(state.user(req), user);
        state.issueTokens(user, req);
        return signedIn(user, req);
    }

    private JsonElement saveProfile(Req req) throws ApiError {
        User user = state.needUser(req);
        String name = req.str("name", "fullName");
        String email = req.str("email");
        if (name == null && user.name == null) {
            throw new ApiError(400, "Name is required");
        }
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "Invalid email address");
        }
        String phnNo = req.str("phnNo");
        if (phnNo != null && !phnNo.equals(user.phnNo)) {
            // a new or changed number is verified first: the profile is stored when its code is
            Otp otp = new Otp();
            otp.id = state.newToken();
            otp.code = state.newCode();
            otp.cCode = req.str(new String[]{"cCode", "countryCode"}, data.country(user.country).get("defaultCCode").getAsString());
            otp.phnNo = phnNo;
            otp.name = name;
            otp.profileEmail = email;
            otp.country = user.country;
            otp.token = req.token();
            otp.expiresAt = state.now() + 5 * 60_000L;
            state.otps.put(otp.id, otp);
            System.out.println("[backend] OTP " + otp.code + " sent to " + otp.cCode + phnNo);
            JsonObject json = userJson(user);
            json.addProperty("name", name == null ? user.name : name);
            json.addProperty("email", email == null ? user.email : email);
            json.addProperty("cCode", otp.cCode);
            json.addProperty("phnNo", phnNo);
            json.addProperty("number", phnNo);
            json.addProperty("phnVerified", 0);
            json.addProperty("otpId", otp.id);
            return json;
        }
        storeProfile(user, name, email);
        return userJson(user);
    }

    private static void storeProfile(User user, String name, String email) {
        if (name != null) {
            user.name = name;
        }
        if (email != null && !email.equals(user.email)) {
            user.email = email;
            user.emailVerified = 0;
        }
        user.guest = false;
    }

    private JsonElement profile(Req req) throws ApiError {
        User user = state.needUser(req);
        state.issueTokens(user, req);
        JsonArray list = new JsonArray();
        list.add(userJson(user));
        // then one profile for each other country the user added a number for
        for (Map.Entry<String, String[]> number : user.numbers.entrySet()) {
            JsonObject json = userJson(user);
            json.addProperty("country", number.getKey());
            json.addProperty("cCode", number.getValue()[0]);
            json.addProperty("phnNo", number.getValue()[1]);
            json.addProperty("countryCode", number.getValue()[0]);
            json.addProperty("number", number.getValue()[1]);
            json.addProperty("medium", number.getValue()[2]);
            json.addProperty("phnVerified", 1);
            list.add(json);
        }
        return list;
    }

    /** The feedback areas a user deleting the account may pick, in both languages. */
    private JsonElement deleteAccountReasons(Req req) throws ApiError {
        state.needUser(req);
        String[][] reasons = {{"Food quality", "جودة الطعام"}, {"Delivery", "التوصيل"}, {"Prices", "الأسعار"}, {"The app", "التطبيق"}};
        JsonArray list = new JsonArray();
        for (String[] reason : reasons) {
            JsonObject json = new JsonObject();
            json.addProperty("En", reason[0]);
            json.addProperty("Ar", reason[1]);
            list.add(json);
        }
        return list;
    }

    /** Deletes the user's account: the user and every token of it, so those sign nothing in again. */
    private JsonElement deleteAccount(Req req) throws ApiError {
        User user = state.needUser(req);
        state.users.remove(user.id);
        state.tokenUser.values().removeIf(user.id::equals);
        state.refreshUser.values().removeIf(user.id::equals);
        return new JsonPrimitive(true);
    }

    private JsonElement firstOrder(Req req) throws ApiError {
        User user = state.needUser(req);
        int count = 0;
        for (JsonObject order : state.ordersOf(user.id)) {
            if (order.get("orderPlaced").getAsBoolean()) {
                count++;
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("ordersCount", count);
        return json;
    }

    private JsonElement switchCountry(Req req) throws ApiError {
        User user = state.needUser(req);
        JsonObject country = data.country(req.need("country", "countryCode"));
        user.country = country.get("country").getAsString();
        user.countryName = req.str("country", "countryCode");
        user.selectedStoreId = null;
        user.menuId = 0;
        user.cartId = null;
        JsonObject json = userJson(user);
        json.addProperty("currency", country.get("currency").getAsString());
        json.addProperty("defaultCCode", country.get("defaultCCode").getAsString());
        return json;
    }

    private JsonElement terms(Req req) {
        req.raw = true;
        req.outHeaders.put("Content-Type", "text/html; charset=utf-8");
        return new JsonPrimitive("<html><body><h1>Terms and conditions</h1>"
                + "<p>Orders are prepared by the selected store and paid as chosen at checkout.</p></body></html>");
    }

    private JsonElement faq(Req req) {
        req.raw = true;
        req.outHeaders.put("Content-Type", "text/html; charset=utf-8");
        return new JsonPrimitive("<html><body><h1>FAQ</h1>"
                + "<h2>Where is my order prepared?</h2><p>At the store you choose, once the order is placed.</p></body></html>");
    }

    // ---- config -------------------------------------------------------------------------

    private JsonElement config(Req req) throws Exception {
        String self = req.selfUrl();
        JsonObject json = new JsonObject();
        JsonObject messages = new JsonObject();
        JsonObject validation = new JsonObject();
        validation.addProperty("emptyMapLocation", "Please select a location on the map");
        validation.addProperty("emptyFlatName", "Please enter the flat number");
        validation.addProperty("emptyBuildName", "Please enter the building name");
        validation.addProperty("INVALIDCOUNTRYCODE", "Invalid country code");
        validation.addProperty("emptyBayCarNo", "Please enter the bay or car number");
        messages.add("VALIDATION", validation);
        JsonObject errors = new JsonObject();
        errors.addProperty("forceUpdate", "Please update the app to continue");
        errors.addProperty("skipUpdate", "A new version is available");
        messages.add("ERROR", errors);
        json.add("errorMessages", messages);
        JsonObject blob = new JsonObject();
        blob.addProperty("productBaseUrl", self + "storage/images/");
        blob.addProperty("homeBaseUrl", self + "storage/home/");
        blob.addProperty("jsonBaseUrl", self + "storage/json/");
        // appended as is to storage file addresses
        blob.addProperty("sasToken", "?access=read");
        json.add("blobBaseUrl", blob);
        json.add("lightningPayPopUp", new JsonObject());
        json.addProperty("isPelroliaEnabled", 1);
        json.addProperty("isMultiCountrySupportedAndroid", data.countries.size() > 1);
        // the home's bell opens the messaging service's inbox
        json.addProperty("isHomeNotificationEnabled", true);
        // rider tracking, reorder and the feedback reasons, as the data file switches them
        for (java.util.Map.Entry<String, JsonElement> entry : data.read("app_config.json").getAsJsonObject().entrySet()) {
            json.add(entry.getKey(), entry.getValue());
        }
        // the coupon pop-ups (home: a deal applied from the side menu; cart: a surprise coupon) and
        // the cart rows' applied-coupon ribbon
        JsonObject coupons = new JsonObject();
        coupons.add("COUPON_POP_UP_HOME", couponPopup("Deal applied", "صفقة مطبقة",
                "Your deal is saved for your next order", "تم حفظ العرض لطلبك القادم"));
        coupons.add("COUPON_POP_UP_CART", couponPopup("Woohoo!", "رائع!",
                "You saved ${DISCOUNT} on this order", "وفرت ${DISCOUNT} على هذا الطلب"));
        coupons.addProperty("COUPON_APPLIED_TEXT_ON_CART", "Coupon applied");
        json.add("couponConfig", coupons);
        JsonArray countries = new JsonArray();
        for (JsonElement element : data.countries) {
            JsonObject country = element.getAsJsonObject().deepCopy();
            country.add("countryGeoFenceCoords", new JsonArray());
            country.add("addressTypeConfigs", addressTypeConfigs(country.get("country").getAsString()));
            countries.add(country);
        }
        json.add("contrySpecificValidation", countries);
        json.addProperty("country", req.country());
        json.addProperty("serverTime", state.now());
        return json;
    }

    /** A coupon pop-up's texts in both languages, as the app's CouponPopupData reads them. */
    private static JsonObject couponPopup(String titleEn, String titleAr, String descriptionEn, String descriptionAr) {
        JsonObject popup = new JsonObject();
        popup.addProperty("title_en", titleEn);
        popup.addProperty("title_ar", titleAr);
        popup.addProperty("description_en", descriptionEn);
        popup.addProperty("description_ar", descriptionAr);
        return popup;
    }

    /**
     * The order modes of a country (the app's AddressTypeConfig): delivery, and pick-up at the
     * counter, dine-in, drive-thru and carhop; a mode is enabled where a store of the country
     * offers it, delivery is the default.
     */
    private JsonArray addressTypeConfigs(String country) {
        String[][] modes = {
                {"DELIVERY", "DELIVERY", "Delivery", "توصيل"},
                {"PICKUP", "STORE", "Pick up", "استلام"},
                {"DINEIN", "DINEIN", "Dine-in", "تناول في المطعم"},
                {"DRIVETHRU", "DRIVETHRU", "Drive-thru", "السيارة"},
                {"PICKUP", "CARHOP", "Carhop", "خدمة السيارة"}};
        JsonArray configs = new JsonArray();
        for (String[] mode : modes) {
            boolean offered = false;
            for (JsonElement store : data.stores) {
                offered |= store.getAsJsonObject().get("country").getAsString().equalsIgnoreCase(country)
                        && serves(store.getAsJsonObject(), mode[1]);
            }
            JsonObject subType = new JsonObject();
            subType.addProperty("type", mode[1]);
            subType.addProperty("name", mode[2]);
            subType.addProperty("nameAr", mode[3]);
            subType.addProperty("enable", offered);
            subType.addProperty("visible", true);
            subType.addProperty("default", mode[1].equals("DELIVERY"));
            subType.addProperty("sequence", java.util.Arrays.asList(modes).indexOf(mode) + 1);
            subType.addProperty("ServiceTypeVisibilityOnHome", true);
            JsonObject config = null;
            for (JsonElement element : configs) {
                if (element.getAsJsonObject().get("type").getAsString().equals(mode[0])) {
                    config = element.getAsJsonObject();
                }
            }
            if (config == null) {
                config = new JsonObject();
                config.addProperty("type", mode[0]);
                config.add("subType", new JsonArray());
                configs.add(config);
            }
            config.addProperty("enable", offered || config.has("enable") && config.get("enable").getAsBoolean());
            config.getAsJsonArray("subType").add(subType);
        }
        return configs;
    }

    private JsonElement serverTime(Req req) {
        long now = state.now();
        JsonObject json = new JsonObject();
        // UTC, in the form the app parses ("Tue, 15 Dec 2026 14:57:00")
        json.addProperty("serverTime", DateTimeFormatter.ofPattern("EEE, d MMM yyyy HH:mm:ss", Locale.US)
                .format(Instant.ofEpochMilli(now).atOffset(ZoneOffset.UTC)));
        json.addProperty("utcTime", Instant.ofEpochMilli(now).toString());
        return json;
    }

    private JsonElement goGreen(Req req) throws ApiError {
        JsonObject country = data.country(req.country());
        JsonObject config = country.getAsJsonObject("goGreenConfig");
        JsonObject goGreen = new JsonObject();
        String orderType = req.str("orderType", "serviceType");
        // cutlery choices only matter where the food leaves the store
        boolean dineIn = orderType != null && orderType.toUpperCase(Locale.ROOT).startsWith("DIN");
        goGreen.addProperty("goGreenWidgetEnable", dineIn ? 0 : config.get("goGreenWidgetEnable").getAsInt());
        // the options beside the country config's own cutlery and ketchup boxes, each offered once
        goGreen.add("goGreenOptions", country.getAsJsonArray("optionalGoGreenOptions").deepCopy());
        return goGreen;
    }

    // ---- stores -------------------------------------------------------------------------

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Whether the store is open at the server's time in its country's time zone. */
    boolean isOpen(JsonObject store) {
        try {
            int offset = data.country(store.get("country").getAsString()).get("timeZoneOffsetMinutes").getAsInt();
            int hour = LocalDateTime.ofInstant(Instant.ofEpochMilli(state.now()), ZoneOffset.ofTotalSeconds(offset * 60)).getHour();
            return hour >= store.get("openHour").getAsInt() && hour < store.get("closeHour").getAsInt();
        } catch (ApiError e) {
            return false;
        }
    }

    /** A service under the store's names: the app's DINEIN, DRIVETHRU and STORE (pickup at the counter) among them. */
    static String serviceName(String service) {
        // a store link's type "fromStore" is pick-up at the store
        return service.toUpperCase(Locale.ROOT).replace("FROMSTORE", "STORE").replace("-", "_").replace("DINEIN", "DINE_IN").replace("DRIVETHRU", "DRIVE_THRU").replace("STORE", "PICKUP");
    }

    static boolean serves(JsonObject store, String service) {
        String wanted = serviceName(service);
        for (JsonElement element : store.getAsJsonArray("services")) {
            if (element.getAsString().equals(wanted)) {
                return true;
            }
        }
        return false;
    }

    /** Services of a store as flags: del (delivery), tak (pickup), din, driveThru, carHop. */
    static JsonObject servicesJson(JsonObject store) {
        JsonObject json = new JsonObject();
        json.addProperty("del", serves(store, "DELIVERY") ? 1 : 0);
        json.addProperty("tak", serves(store, "PICKUP") ? 1 : 0);
        json.addProperty("din", serves(store, "DINE_IN") ? 1 : 0);
        json.addProperty("driveThru", serves(store, "DRIVE_THRU") ? 1 : 0);
        json.addProperty("carHop", serves(store, "CARHOP") ? 1 : 0);
        return json;
    }

    /** Today's hour in the store's time zone as a UTC time, in the form the app reads ("2026-12-15T04:00:00Z"). */
    private String storeTime(JsonObject store, int hour) {
        try {
            ZoneOffset zone = ZoneOffset.ofTotalSeconds(data.country(store.get("country").getAsString()).get("timeZoneOffsetMinutes").getAsInt() * 60);
            LocalDate today = LocalDate.ofInstant(Instant.ofEpochMilli(state.now()), zone);
            return today.atStartOfDay().plusHours(hour).atOffset(zone).withOffsetSameInstant(ZoneOffset.UTC)
                    .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        } catch (ApiError e) {
            return null;
        }
    }

    JsonObject storeJson(JsonObject store, String language, Double lat, Double lng) {
        boolean ar = language.equals("Ar");
        JsonObject json = new JsonObject();
        json.addProperty("id", store.get("id").getAsString());
        json.addProperty("storeId", store.get("id").getAsInt());
        json.addProperty("storeNo", store.get("storeNo").getAsString());
        json.addProperty("nameEn", store.get("nameEn").getAsString());
        json.addProperty("nameAr", store.get("nameAr").getAsString());
        json.addProperty("localizedName", store.get(ar ? "nameAr" : "nameEn").getAsString());
        json.addProperty("localizedAddress", store.get(ar ? "addressAr" : "addressEn").getAsString());
        json.addProperty("address", store.get(ar ? "addressAr" : "addressEn").getAsString());
        json.addProperty("phone1", store.get("phone").getAsString());
        JsonObject location = new JsonObject();
        location.addProperty("latitude", store.get("lat").getAsDouble());
        location.addProperty("longitude", store.get("lng").getAsDouble());
        json.add("location", location);
        json.addProperty("country", store.get("country").getAsString());
        json.addProperty("cityId", store.get("cityId").getAsInt());
        json.addProperty("areaId", store.get("areaId").getAsInt());
        json.addProperty("menuId", store.get("menuId").getAsInt());
        json.addProperty("menuTempId", store.get("menuTempId").getAsInt());
        json.addProperty("addressType", "STORE");
        json.addProperty("addressSubType", "STORE");
        JsonObject services = servicesJson(store);
        json.add("services", services);
        // every service a store offers can also be ordered for later
        json.add("advanceOrder", services.deepCopy());
        boolean open = store.get("online").getAsBoolean() && isOpen(store);
        json.addProperty("active", store.get("online").getAsBoolean() ? 1 : 0);
        json.addProperty("online", open);
        json.addProperty("startTime", storeTime(store, store.get("openHour").getAsInt()));
        json.addProperty("endTime", storeTime(store, store.get("closeHour").getAsInt()));
        if (lat != null && lng != null) {
            json.addProperty("distance", Math.round(distanceKm(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble()) * 100) / 100.0);
        }
        return json;
    }

    /** Stores of the country, nearest first. */
    private List<JsonObject> storesByDistance(String country, double lat, double lng) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.stores) {
            if (element.getAsJsonObject().get("country").getAsString().equalsIgnoreCase(country)) {
                list.add(element.getAsJsonObject());
            }
        }
        list.sort((a, b) -> Double.compare(
                distanceKm(lat, lng, a.get("lat").getAsDouble(), a.get("lng").getAsDouble()),
                distanceKm(lat, lng, b.get("lat").getAsDouble(), b.get("lng").getAsDouble())));
        return list;
    }

    /** The nearest store of the country that delivers to the point, or null. */
    JsonObject deliveringStore(String country, double lat, double lng) {
        for (JsonObject store : storesByDistance(country, lat, lng)) {
            double distance = distanceKm(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble());
            if (serves(store, "DELIVERY") && distance <= store.get("deliveryRadiusKm").getAsDouble()) {
                return store;
            }
        }
        return null;
    }

    /** The nearest store of the country (offering the service when one is asked for); none past 50 km. */
    private JsonElement nearestStore(Req req) throws ApiError {
        double lat = Double.parseDouble(req.need("lat", "latitude"));
        double lng = Double.parseDouble(req.need("lng", "longitude"));
        String service = req.str("serviceType", "type");
        for (JsonObject store : storesByDistance(req.country(), lat, lng)) {
            if ((service == null || serves(store, service))
                    && distanceKm(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble()) <= 50) {
                return storeJson(store, req.language(), lat, lng);
            }
        }
        req.message = "No store found near this location";
        return JsonNull.INSTANCE;
    }

    /**
     * Reverse geocoding in the form of the public geocoding answers (results, status): the area,
     * city and country of the nearest store's area, or a named street at the point with its own area
     * and city; nothing past 100 km of every store.
     */
    private JsonElement geocode(Req req) throws ApiError {
        req.raw = true;
        String[] latLng = req.need("latlng").split(",");
        double lat = Double.parseDouble(latLng[0].trim());
        double lng = Double.parseDouble(latLng[1].trim());
        // Only a language starting with "ar" changes the names; any other language gives English
        // names. The public geocoding service answers in many languages.
        boolean ar = req.str(new String[]{"language"}, "en").toLowerCase(Locale.ROOT).startsWith("ar");
        JsonObject nearest = null;
        for (JsonElement element : data.stores) {
            JsonObject store = element.getAsJsonObject();
            if (nearest == null || distanceKm(lat, lng, store.get("lat").getAsDouble(), store.get("lng").getAsDouble())
                    < distanceKm(lat, lng, nearest.get("lat").getAsDouble(), nearest.get("lng").getAsDouble())) {
                nearest = store;
            }
        }
        JsonObject json = new JsonObject();
        JsonArray results = new JsonArray();
        // A point more than 100 km from every store gets ZERO_RESULTS here. The public service
        // answers for any address it knows, whether or not a store is near.
        if (nearest != null && distanceKm(lat, lng, nearest.get("lat").getAsDouble(), nearest.get("lng").getAsDouble()) <= 100) {
            JsonObject city = null;
            JsonObject area = null;
            for (JsonElement element : data.cities) {
                if (element.getAsJsonObject().get("id").getAsInt() == nearest.get("cityId").getAsInt()) {
                    city = element.getAsJsonObject();
                    for (JsonElement candidate : city.getAsJsonArray("areas")) {
                        if (candidate.getAsJsonObject().get("id").getAsInt() == nearest.get("areaId").getAsInt()) {
                            area = candidate.getAsJsonObject();
                        }
                    }
                }
            }
            // a named street within 100 m of the point: the street, its area and its city
            JsonObject place = null;
            for (JsonElement element : data.places) {
                JsonObject candidate = element.getAsJsonObject();
                if (distanceKm(lat, lng, candidate.get("lat").getAsDouble(), candidate.get("lng").getAsDouble()) <= 0.1) {
                    place = candidate;
                    area = candidate.getAsJsonObject("area");
                    city = candidate.getAsJsonObject("city");
                }
            }
            JsonObject country = data.country(nearest.get("country").getAsString());
            JsonArray components = new JsonArray();
            String key = ar ? "nameAr" : "nameEn";
            if (place != null) {
                components.add(component(place.get(key).getAsString(), place.get("nameEn").getAsString(), "route"));
            }
            if (area != null) {
                components.add(component(area.get(key).getAsString(), area.get("nameEn").getAsString(), "sublocality"));
            }
            if (city != null) {
                components.add(component(city.get(key).getAsString(), city.get("nameEn").getAsString(), "locality"));
            }
            components.add(component(country.get("fullCountryName").getAsString(), country.get("shortCountryName").getAsString(), "country"));
            StringBuilder formatted = new StringBuilder();
            for (JsonElement component : components) {
                formatted.append(formatted.length() == 0 ? "" : ", ").append(component.getAsJsonObject().get("long_name").getAsString());
            }
            JsonObject result = new JsonObject();
            result.add("address_components", components);
            result.addProperty("formatted_address", formatted.toString());
            JsonObject location = new JsonObject();
            location.addProperty("lat", lat);
            location.addProperty("lng", lng);
            // The geometry holds only the location. In the public service's answers, the geometry
            // also carries location_type and a viewport, and each result has a place_id.
            JsonObject geometry = new JsonObject();
            geometry.add("location", location);
            result.add("geometry", geometry);
            // Each result is always typed sublocality here, even when a route component comes
            // first. The public service types each result by its most specific part, such as
            // street_address or route.
            JsonArray types = new JsonArray();
            types.add("sublocality");
            result.add("types", types);
            results.add(result);
        }
        // At most one result comes back here. The public service usually answers with several
        // results, from the most specific address up to the country.
        json.add("results", results);
        json.addProperty("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        return json;
    }

    private static JsonObject component(String longName, String shortName, String type) {
        JsonObject json = new JsonObject();
        json.addProperty("long_name", longName);
        json.addProperty("short_name", shortName);
        JsonArray types = new JsonArray();
        types.add(type);
        json.add("types", types);
        return json;
    }

    private JsonElement storeById(Req req) throws ApiError {
        JsonObject store = data.store(req.need("storeId", "storeNo", "id"));
        if (store == null) {
            throw new ApiError(404, "Store not found");
        }
        String service = req.str("type", "serviceType");
        if (service != null && !serves(store, service)) {
            throw new ApiError(400, "This store does not offer " + service);
        }
        return storeJson(store, req.language(), null, null);
    }

    /** Address types that mean delivery to the customer. */
    static boolean isDeliveryType(String type) {
        return type.matches("(?i)DELIVERY|HOME|OFFICE|HOTEL|OTHER");
    }

    /**
     * What a location check answers (the app's LocationValidator): the store serving the point,
     * its menu, whether that menu differs from the one the client holds (menuChangeType 1), and
     * the home file's version.
     */
    private JsonObject areaJson(JsonObject store, Req req, double lat, double lng, String addressType) {
        JsonObject json = new JsonObject();
        json.addProperty("isValid", true);
        json.addProperty("homeVersion", data.menu.get("version").getAsString());
        String heldMenu = req.str("menuId");
        json.addProperty("menuChangeType", heldMenu == null || heldMenu.equals(store.get("menuId").getAsString()) ? 0 : 1);
        json.addProperty("storeId", store.get("id").getAsInt());
        json.addProperty("areaId", store.get("areaId").getAsInt());
        json.addProperty("cityId", store.get("cityId").getAsInt());
        json.addProperty("menuId", store.get("menuId").getAsInt());
        json.addProperty("menuTempId", store.get("menuTempId").getAsInt());
        // the user's home is this store's menu's (StorageApi.home)
        User user = state.user(req);
        if (user != null) {
            user.menuId = store.get("menuId").getAsInt();
        }
        json.addProperty("addressType", addressType);
        json.addProperty("addressSubType", req.str("addressSubType"));
        json.add("store", storeJson(store, req.language(), lat, lng));
        return json;
    }

    private JsonElement deliveryArea(Req req) throws ApiError {
        double lat = Double.parseDouble(req.need("lat", "latitude"));
        double lng = Double.parseDouble(req.need("lng", "longitude"));
        JsonObject store = deliveringStore(req.country(), lat, lng);
        if (store == null) {
            throw new ApiError(400, "We do not deliver to this location yet");
        }
        return areaJson(store, req, lat, lng, req.str(new String[]{"addressType", "source"}, "HOME"));
    }

    private JsonElement pickupArea(Req req) throws ApiError {
        double lat = Double.parseDouble(req.need("lat", "latitude"));
        double lng = Double.parseDouble(req.need("lng", "longitude"));
        String storeId = req.str("storeId");
        // no store yet (0): the nearest one
        JsonObject store = storeId == null || storeId.equals("0") ? storesByDistance(req.country(), lat, lng).stream().findFirst().orElse(null) : data.store(storeId);
        if (store == null || !serves(store, "PICKUP")) {
            throw new ApiError(400, "Pickup is not available at this store");
        }
        return areaJson(store, req, lat, lng, req.str(new String[]{"addressType"}, "STORE"));
    }

    private JsonElement serviceability(Req req) throws ApiError {
        double lat = Double.parseDouble(req.need("lat", "latitude"));
        double lng = Double.parseDouble(req.need("lng", "longitude"));
        String service = req.str(new String[]{"serviceType", "orderType"}, "DELIVERY");
        JsonObject store = null;
        if (isDeliveryType(service)) {
            store = deliveringStore(req.country(), lat, lng);
        } else {
            for (JsonObject candidate : storesByDistance(req.country(), lat, lng)) {
                if (serves(candidate, service)) {
                    store = candidate;
                    break;
                }
            }
        }
        if (store == null) {
            throw new ApiError(400, "This location is outside our service area");
        }
        JsonObject json = areaJson(store, req, lat, lng, service.toUpperCase(Locale.ROOT));
        json.addProperty("source", req.str("source"));
        return json;
    }

    private JsonElement validateLocation(Req req) throws ApiError {
        double lat = Double.parseDouble(req.need("lat", "latitude"));
        double lng = Double.parseDouble(req.need("lng", "longitude"));
        String addressType = req.str(new String[]{"addressType", "serviceType"}, "DELIVERY");
        JsonObject store;
        String orderId = req.str("orderId");
        if (orderId != null && state.orders.containsKey(orderId)) {
            store = data.store(state.orders.get(orderId).getAsJsonObject("store").get("id").getAsString());
        } else if (isDeliveryType(addressType)) {
            store = deliveringStore(req.country(), lat, lng);
        } else {
            // the app sends the chosen store's own coordinates: the store there
            store = storesByDistance(req.country(), lat, lng).stream().findFirst().orElse(null);
        }
        if (store == null) {
            throw new ApiError(400, "This location is outside our service area");
        }
        JsonObject json = areaJson(store, req, lat, lng, addressType);
        json.addProperty("source", req.str("type", "source"));
        json.addProperty("isValid", store.get("online").getAsBoolean() && isOpen(store));
        return json;
    }

    /** Chooses the store for a non-delivery order; answers it as the user's address (the app's Address). */
    private JsonElement registerStore(Req req) throws ApiError {
        User user = state.needUser(req);
        JsonObject store = data.store(req.need("storeId", "id", "storeNo"));
        if (store == null) {
            throw new ApiError(404, "Store not found");
        }
        String service = req.str("serviceType", "orderType");
        if (service != null && !serves(store, service)) {
            throw new ApiError(400, "This store does not offer " + service);
        }
        if (!store.get("online").getAsBoolean() || !isOpen(store)) {
            throw new ApiError(400, store.get(req.language().equals("Ar") ? "nameAr" : "nameEn").getAsString()
                    + " is closed now; it opens at " + store.get("openHour").getAsInt() + ":00");
        }
        user.selectedStoreId = store.get("id").getAsString();
        // the user's home is now this store's menu's, as after a location answer (StorageApi.home)
        user.menuId = store.get("menuId").getAsInt();
        boolean ar = req.language().equals("Ar");
        JsonObject address = new JsonObject();
        address.addProperty("id", store.get("id").getAsString());
        address.addProperty("addressId", store.get("id").getAsString());
        address.addProperty("description", store.get(ar ? "addressAr" : "addressEn").getAsString());
        address.addProperty("tag", store.get(ar ? "nameAr" : "nameEn").getAsString());
        address.addProperty("lat", store.get("lat").getAsDouble());
        address.addProperty("lng", store.get("lng").getAsDouble());
        address.addProperty("addressType", req.str(new String[]{"addressType"}, "STORE"));
        address.addProperty("addressSubType", req.str(new String[]{"addressSubType"}, "STORE"));
        address.addProperty("storeId", store.get("id").getAsInt());
        address.addProperty("cityId", store.get("cityId").getAsInt());
        address.addProperty("areaId", store.get("areaId").getAsInt());
        address.addProperty("menuId", store.get("menuId").getAsInt());
        address.addProperty("menuTemplateId", store.get("menuTempId").getAsInt());
        return address;
    }

    // ---- addresses ----------------------------------------------------------------------

    private JsonElement addresses(Req req) throws ApiError {
        return State.array(state.needUser(req).addresses);
    }

    /** Fills an address from the request and checks that a store delivers there. */
    private JsonObject fillAddress(Req req, JsonObject address) throws ApiError {
        // each field of the app's Address, then the name the request models use for it
        String[][] fields = {{"description", "address"}, {"flatNum", "houseNumber"}, {"bldgName", "building"},
                {"tag", "addressTag"}, {"addressType", "addressType"}, {"addressSubType", "addressSubType"}, {"howToReach", "landmark"}};
        for (String[] field : fields) {
            String value = req.str(field[0], field[1]);
            if (value != null) {
                address.addProperty(field[0], value);
            }
        }
        if (!address.has("addressType") && address.has("tag") && address.get("tag").getAsString().matches("(?i)HOME|OFFICE|HOTEL|OTHER")) {
            address.addProperty("addressType", address.get("tag").getAsString().toUpperCase(Locale.ROOT));
        }
        if (req.str("lat") != null) {
            address.addProperty("lat", req.num("lat", 0));
            address.addProperty("lng", req.num("lng", 0));
        }
        if (!address.has("lat")) {
            throw new ApiError(400, "Please select a location on the map");
        }
        if (!address.has("addressType")) {
            address.addProperty("addressType", "HOME");
        }
        // an address given no tag is tagged with its type, as the screens show it (Home, Office...)
        if (!address.has("tag")) {
            address.addProperty("tag", address.get("addressType").getAsString());
        }
        JsonObject store = deliveringStore(req.country(), address.get("lat").getAsDouble(), address.get("lng").getAsDouble());
        if (store == null) {
            throw new ApiError(400, "We do not deliver to this location yet");
        }
        address.addProperty("storeId", store.get("id").getAsInt());
        address.addProperty("cityId", store.get("cityId").getAsInt());
        address.addProperty("areaId", store.get("areaId").getAsInt());
        address.addProperty("menuId", store.get("menuId").getAsInt());
        address.addProperty("menuTemplateId", store.get("menuTempId").getAsInt());
        // the app keeps addresses by the country's slug upper-cased ("UAE"), the last changed first
        address.addProperty("country", store.get("country").getAsString());
        address.addProperty("updatedAt", state.now());
        return address;
    }

    private JsonObject findAddress(User user, String id) throws ApiError {
        for (JsonObject address : user.addresses) {
            if (address.get("id").getAsString().equals(id)) {
                return address;
            }
        }
        throw new ApiError(404, "Address not found");
    }

    private JsonElement addAddress(Req req) throws ApiError {
        User user = state.needUser(req);
        JsonObject address = fillAddress(req, new JsonObject());
        String id = state.newId();
        address.addProperty("id", id);
        address.addProperty("addressId", id);
        user.addresses.add(0, address);
        return address;
    }

    private JsonElement editAddress(Req req) throws ApiError {
        User user = state.needUser(req);
        JsonObject address = findAddress(user, req.need("id", "addressId"));
        JsonObject edited = fillAddress(req, address.deepCopy());
        for (String key : edited.keySet()) {
            address.add(key, edited.get(key));
        }
        return address;
    }

    private JsonElement deleteAddress(Req req) throws ApiError {
        User user = state.needUser(req);
        JsonObject address = findAddress(user, req.need("addressId", "id"));
        user.addresses.remove(address);
        return State.array(user.addresses);
    }

    // ---- menu ---------------------------------------------------------------------------

    /** A product of the menu in the stored menu's form, in one language. */
    JsonObject productJson(JsonObject menu, JsonObject product, String language, int categoryId) {
        boolean ar = language.equals("Ar");
        JsonObject json = new JsonObject();
        json.addProperty("id", product.get("id").getAsInt());
        json.addProperty("sku", product.get("sku").getAsInt());
        json.addProperty("catId", categoryId);
        json.addProperty("name", product.get(ar ? "nameAr" : "nameEn").getAsString());
        json.addProperty("description", product.get(ar ? "descriptionAr" : "descriptionEn").getAsString());
        json.addProperty("image", product.get("image").getAsString());
        json.addProperty("imageSmall", product.get("image").getAsString());
        json.addProperty("imageThumbnail", product.get("image").getAsString());
        json.addProperty("typeId", product.has("options") ? "bundle" : "simple");
        double price = product.get("price").getAsDouble();
        double finalPrice = unitPrice(product);
        json.addProperty("sellingPrice", price);
        json.addProperty("orignalPrice", price);
        json.addProperty("specialPrice", finalPrice);
        json.addProperty("finalPrice", finalPrice);
        json.addProperty("strikeOutPrice", finalPrice < price ? price : 0);
        // the label the menu row shows as it is, none without a discount
        json.addProperty("discountPercentage", finalPrice < price ? Math.round((price - finalPrice) * 100 / price) + "% off" : "");
        json.addProperty("menuId", menu.get("menuId").getAsInt());
        json.addProperty("menuTempId", menu.get("menuTempId").getAsInt());
        json.addProperty("language", language);
        // options priced per choice: one group of extras to tick, each link with its price
        JsonArray groups = new JsonArray();
        if (product.has("options")) {
            JsonArray links = new JsonArray();
            for (JsonElement element : product.getAsJsonArray("options")) {
                JsonObject option = element.getAsJsonObject();
                JsonObject link = new JsonObject();
                link.addProperty("id", option.get("id").getAsInt());
                link.addProperty("sku", option.get("id").getAsInt());
                link.addProperty("name", option.get(ar ? "titleAr" : "titleEn").getAsString());
                link.addProperty("title", option.get(ar ? "titleAr" : "titleEn").getAsString());
                link.addProperty("price", option.get("price").getAsDouble());
                link.addProperty("position", links.size() + 1);
                link.addProperty("selected", 0);
                links.add(link);
            }
            JsonObject group = new JsonObject();
            group.addProperty("title", ar ? "إضافات" : "Extras");
            group.addProperty("position", 1);
            group.addProperty("type", "checkbox");
            group.addProperty("minimumQty", 0);
            group.addProperty("maximumQty", links.size());
            group.add("productLinks", links);
            groups.add(group);
        }
        json.add("configurableProductOptions", new JsonArray());
        // every product is served for every service, under the names the app's ProductServices reads
        JsonObject services = new JsonObject();
        for (String service : new String[]{"delevery", "take_away", "dine_in", "driveThru", "carhop"}) {
            services.addProperty(service, 1);
        }
        json.add("services", services);
        json.addProperty("isDiscountItem", finalPrice < price ? 1 : 0);
        json.add("bundleProductOptions", groups);
        return json;
    }

    static double unitPrice(JsonObject product) {
        return product.has("specialPrice") ? product.get("specialPrice").getAsDouble() : product.get("price").getAsDouble();
    }

    /** The whole menu as the app stores it (StoreMenuDbDto form), in one language. */
    JsonObject menuJson(JsonObject menu, String country, String language, int storeId) throws ApiError {
        JsonObject countryData = data.country(country);
        JsonObject json = new JsonObject();
        json.addProperty("id", storeId);
        json.addProperty("menuId", menu.get("menuId").getAsInt());
        json.addProperty("menuTempId", menu.get("menuTempId").getAsInt());
        json.addProperty("conceptId", 1);
        json.addProperty("sdmId", 1);
        json.addProperty("promoId", 0);
        json.addProperty("sku", 0);
        json.addProperty("country", countryData.get("country").getAsString().toUpperCase(Locale.ROOT));
        json.addProperty("currency", countryData.get("currency").getAsString());
        json.addProperty("language", language);
        json.addProperty("etag", menuEtag(menu, country, language));
        json.addProperty("lastModified", httpDate(menu.get("updatedAt").getAsLong()));
        json.addProperty("updatedAt", menu.get("updatedAt").getAsLong());
        json.addProperty("version", menu.get("version").getAsString());
        JsonArray categories = new JsonArray();
        for (JsonElement element : menu.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonObject categoryJson = new JsonObject();
            int id = category.get("id").getAsInt();
            categoryJson.addProperty("id", id);
            categoryJson.addProperty("position", category.get("position").getAsInt());
            categoryJson.addProperty("name", category.get(language.equals("Ar") ? "nameAr" : "nameEn").getAsString());
            categoryJson.addProperty("menuId", menu.get("menuId").getAsInt());
            categoryJson.addProperty("menuTempId", menu.get("menuTempId").getAsInt());
            categoryJson.addProperty("language", language);
            categoryJson.addProperty("isHidden", "0");
            categoryJson.addProperty("categoryCode", category.get("categoryCode").getAsString());
            categoryJson.addProperty("country", countryData.get("country").getAsString().toUpperCase(Locale.ROOT));
            JsonArray products = new JsonArray();
            for (JsonElement product : category.getAsJsonArray("products")) {
                products.add(productJson(menu, product.getAsJsonObject(), language, id));
            }
            categoryJson.add("products", products);
            categories.add(categoryJson);
        }
        json.add("categories", categories);
        return json;
    }

    String menuEtag(JsonObject menu, String country, String language) {
        return "\"m" + menu.get("menuId").getAsString() + "." + menu.get("version").getAsString() + "-" + country.toLowerCase(Locale.ROOT) + "-" + language.toLowerCase(Locale.ROOT) + "\"";
    }

    static String httpDate(long millis) {
        return DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC));
    }

    /** A coupon in the app's Deal form, in one language. */
    static JsonObject dealJson(JsonObject coupon, String language) {
        JsonObject json = coupon.deepCopy();
        boolean ar = language.equals("Ar");
        json.addProperty("ruleName", coupon.get(ar ? "ruleNameAr" : "ruleNameEn").getAsString());
        json.addProperty("shortDesc", coupon.get(ar ? "shortDescAr" : "shortDescEn").getAsString());
        json.addProperty("ruleName_en", coupon.get("ruleNameEn").getAsString());
        json.addProperty("ruleName_ar", coupon.get("ruleNameAr").getAsString());
        json.addProperty("shortDesc_en", coupon.get("shortDescEn").getAsString());
        json.addProperty("shortDesc_ar", coupon.get("shortDescAr").getAsString());
        json.addProperty("activeFlag", 1);
        for (String key : new String[]{"ruleNameEn", "ruleNameAr", "shortDescEn", "shortDescAr", "countries"}) {
            json.remove(key);
        }
        return json;
    }

    boolean couponLive(JsonObject coupon, String country) {
        LocalDate today = LocalDate.ofInstant(Instant.ofEpochMilli(state.now()), ZoneOffset.UTC);
        boolean inCountry = false;
        for (JsonElement element : coupon.getAsJsonArray("countries")) {
            inCountry |= element.getAsString().equalsIgnoreCase(country);
        }
        return inCountry && !today.isBefore(LocalDate.parse(coupon.get("dateFrom").getAsString()))
                && !today.isAfter(LocalDate.parse(coupon.get("dateTo").getAsString()));
    }

    private JsonElement promotions(Req req) {
        int page = Math.max(1, req.integer("page", 1));
        int size = 10;
        // the request names no order type: the one of the user's cart counts
        User user = state.user(req);
        String orderType = null;
        for (JsonObject cart : state.carts.values()) {
            if (user != null && cart.get("userId").getAsString().equals(user.id)) {
                orderType = cart.get("orderType").getAsString();
            }
        }
        List<JsonObject> visible = new ArrayList<>();
        for (JsonElement element : data.coupons) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("isVisible").getAsInt() == 1 && couponLive(coupon, req.country()) && forOrderType(coupon, orderType)) {
                visible.add(dealJson(coupon, req.language()));
            }
        }
        JsonObject json = new JsonObject();
        json.add("deal", State.array(visible.subList(Math.min(visible.size(), (page - 1) * size), Math.min(visible.size(), page * size))));
        json.addProperty("currentPage", page);
        // -1: no more pages
        json.addProperty("nextPage", page * size < visible.size() ? page + 1 : -1);
        json.addProperty("totalCount", visible.size());
        return json;
    }

    /** Sides and drinks from other categories than the product's (the app's SuggestionModel). */
    private JsonElement upsell(Req req) {
        String productId = req.str("productId");
        // the user's store's menu, as for the home (StorageApi.home): the app asks with storeId 0
        User user = state.user(req);
        JsonObject menu = user == null || user.menuId == 0 ? data.menu : data.menus.get(user.menuId);
        int category = productId == null ? -1 : data.categoryOf(menu, productId);
        JsonArray list = new JsonArray();
        for (JsonElement element : menu.getAsJsonArray("categories")) {
            JsonObject categoryJson = element.getAsJsonObject();
            int id = categoryJson.get("id").getAsInt();
            if (id == category) {
                continue;
            }
            for (JsonElement product : categoryJson.getAsJsonArray("products")) {
                JsonObject item = product.getAsJsonObject();
                if (item.has("upsell") && item.get("upsell").getAsBoolean() && !item.get("id").getAsString().equals(productId)) {
                    list.add(productJson(menu, item, req.language(), id));
                }
            }
        }
        JsonObject json = new JsonObject();
        json.add("items", list);
        json.addProperty("total_count", list.size());
        return json;
    }

    /**
     * Ids of the menu's discounted products not yet in the cart, or of the discount deal's
     * category (the app's DiscountItemResponse).
     */
    private JsonElement discountedProducts(Req req) {
        JsonObject cart = req.str("cartId") == null ? null : state.carts.get(req.str("cartId"));
        List<String> inCart = new ArrayList<>();
        if (cart != null) {
            for (JsonElement item : cart.getAsJsonArray("items")) {
                inCart.add(item.getAsJsonObject().get("id").getAsString());
            }
        }
        // a cartId that names no cart is the category id the cart's discount deal asks with
        String dealCategory = cart == null ? req.str("cartId") : null;
        JsonArray ids = new JsonArray();
        for (JsonElement element : data.menu.getAsJsonArray("categories")) {
            boolean ofDeal = element.getAsJsonObject().get("id").getAsString().equals(dealCategory);
            for (JsonElement product : element.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject item = product.getAsJsonObject();
                if ((dealCategory == null ? item.has("specialPrice") : ofDeal) && !inCart.contains(item.get("id").getAsString())) {
                    ids.add(item.get("id").getAsInt());
                }
            }
        }
        JsonObject json = new JsonObject();
        json.add("products", ids);
        return json;
    }

    // ---- cart ---------------------------------------------------------------------------

    private static boolean chosen(JsonObject node) {
        for (String key : new String[]{"selected", "isSelected", "selection"}) {
            JsonElement value = node.get(key);
            if (value != null && value.isJsonPrimitive()) {
                String text = value.getAsString();
                if (text.equals("1") || text.equalsIgnoreCase("true")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Price of the options chosen in a cart item, as the app prices them: the links of its bundle
     * options that are marked chosen (not their copies, such as tempProductLinks).
     */
    private static double optionsPrice(JsonElement node, JsonObject product) {
        double sum = 0;
        if (node.isJsonArray()) {
            for (JsonElement element : node.getAsJsonArray()) {
                sum += optionsPrice(element, product);
            }
        } else if (node.isJsonObject() && product.has("options")) {
            JsonObject object = node.getAsJsonObject();
            if (object.has("id") && object.get("id").isJsonPrimitive() && chosen(object)) {
                for (JsonElement option : product.getAsJsonArray("options")) {
                    if (option.getAsJsonObject().get("id").getAsString().equals(object.get("id").getAsString())) {
                        sum += option.getAsJsonObject().get("price").getAsDouble();
                    }
                }
            }
            for (String key : new String[]{"bundleProductOptions", "productLinks"}) {
                if (object.has(key) && object.get(key).isJsonArray()) {
                    sum += optionsPrice(object.get(key), product);
                }
            }
        }
        return sum;
    }

    static JsonObject amount(String type, String name, double value) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("name", name);
        // how the entry stands to the subtotal: the discount comes off it
        json.addProperty("action", type.equals("DISCOUNT") ? "subtract" : "add");
        json.addProperty("amount", Math.round(value * 100) / 100.0);
        return json;
    }

    /** Checks a coupon code against the coupons and the user's loyalty vouchers; returns the discount or an error reason. */
    /** Whether the coupon is for the order type; any order type when none is known. */
    private static boolean forOrderType(JsonObject coupon, String orderType) {
        if (orderType == null) {
            return true;
        }
        for (JsonElement type : coupon.getAsJsonArray("orderType")) {
            if (serviceName(type.getAsString()).equals(serviceName(orderType))) {
                return true;
            }
        }
        return false;
    }

    private Object[] checkCoupon(String code, String country, String orderType, double subtotal, User user) {
        for (JsonElement element : data.coupons) {
            JsonObject coupon = element.getAsJsonObject();
            if (!coupon.get("couponCode").getAsString().equalsIgnoreCase(code)) {
                continue;
            }
            if (!couponLive(coupon, country)) {
                return new Object[]{0.0, 2, null};
            }
            if (subtotal < coupon.get("minCartAmt").getAsDouble()) {
                return new Object[]{0.0, 3, null};
            }
            if (!forOrderType(coupon, orderType)) {
                return new Object[]{0.0, 4, null};
            }
            int used = state.couponUses.getOrDefault(user.id + "/" + code.toUpperCase(Locale.ROOT), 0);
            if (used >= coupon.get("usesPerCust").getAsInt()) {
                return new Object[]{0.0, 5, null};
            }
            double value = coupon.get("discountAmount").getAsDouble();
            double discount = coupon.get("promotionType").getAsString().equals("by_percent") ? subtotal * value / 100 : value;
            discount = Math.min(Math.min(discount, coupon.get("maxDiscountAmt").getAsDouble()), subtotal);
            return new Object[]{discount, 0, coupon};
        }
        Member member = state.memberOf(user.id);
        if (member != null) {
            for (JsonObject voucher : member.vouchers) {
                if (voucher.get("couponCode").getAsString().equalsIgnoreCase(code)) {
                    if (voucher.get("isConsumed").getAsBoolean() || voucher.get("expiryDate").getAsLong() < state.now()) {
                        return new Object[]{0.0, 2, null};
                    }
                    return new Object[]{Math.min(voucher.get("couponValue").getAsDouble(), subtotal), 0, voucher};
                }
            }
        }
        return new Object[]{0.0, 1, null};
    }

    private JsonElement validateCart(Req req) throws ApiError {
        User user = state.needUser(req);
        String country = req.country();
        JsonObject countryData = data.country(country);
        String orderType = req.str(new String[]{"orderType"}, "DELIVERY").toUpperCase(Locale.ROOT);
        String cartId = req.str("cartId");
        if (cartId == null || !state.carts.containsKey(cartId)) {
            cartId = cartId == null ? state.newId() : cartId;
        } else if (!state.carts.get(cartId).get("userId").getAsString().equals(user.id)) {
            throw new ApiError(403, "This cart belongs to another user");
        }
        JsonElement itemsElement = req.params.get("items");
        JsonArray items = new JsonArray();
        JsonArray notAvailable = new JsonArray();
        double subtotal = 0;
        int priceChanged = 0;
        if (itemsElement != null && itemsElement.isJsonArray()) {
            for (JsonElement element : itemsElement.getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject().deepCopy();
                String id = item.has("id") ? item.get("id").getAsString() : item.has("productId") ? item.get("productId").getAsString() : "";
                JsonObject product = data.product(id);
                int qty = item.has("qty") ? item.get("qty").getAsInt() : 1;
                if (product == null || qty <= 0) {
                    notAvailable.add(item);
                    continue;
                }
                double price = unitPrice(product) + optionsPrice(item, product);
                // the app sends the line's price (its options in, times the quantity) as sellingPrice,
                // and the product's own price as finalPrice
                if (item.has("sellingPrice") && Math.abs(item.get("sellingPrice").getAsDouble() - price * qty) > 0.001) {
                    priceChanged = 1;
                }
                item.addProperty("finalPrice", price);
                item.addProperty("sellingPrice", Math.round(price * qty * 100) / 100.0);
                // the product's kind, as the stored menu gives it
                item.addProperty("typeId", product.has("options") ? "bundle" : "simple");
                item.addProperty("qty", qty);
                item.addProperty("rowTotal", Math.round(price * qty * 100) / 100.0);
                subtotal += price * qty;
                items.add(item);
            }
        }
        String code = req.str("couponCode");
        double discount = 0;
        int couponApplied = 0;
        Integer couponError = null;
        JsonElement promo = JsonNull.INSTANCE;
        if (code != null) {
            Object[] check = checkCoupon(code, country, orderType, subtotal, user);
            discount = (Double) check[0];
            couponError = (Integer) check[1] == 0 ? null : (Integer) check[1];
            couponApplied = couponError == null ? 1 : 0;
            if (check[2] != null) {
                JsonObject found = (JsonObject) check[2];
                promo = found.has("ruleNameEn") ? dealJson(found, req.language()) : found;
            }
        }
        // a deal on a discount item of its category: its discount comes off the line the cart marks
        // as that item; without one it stands as the cart's discount deal, not applied (dscItemFail)
        JsonElement discountPromo = JsonNull.INSTANCE;
        int discountItemFail = 0;
        if (couponApplied == 1 && promo.getAsJsonObject().has("categoryId")) {
            JsonObject deal = promo.getAsJsonObject();
            discount = 0;
            discountItemFail = 1;
            for (JsonElement element : items) {
                JsonObject line = element.getAsJsonObject();
                if (line.has("isDiscountItem") && line.get("isDiscountItem").getAsInt() == 1
                        && line.has("catId") && line.get("catId").getAsInt() == deal.get("categoryId").getAsInt()) {
                    double price = line.get("finalPrice").getAsDouble();
                    double value = deal.get("discountAmount").getAsDouble();
                    discount = Math.min(deal.get("promotionType").getAsString().equals("by_percent") ? price * value / 100 : value, price);
                    discountItemFail = 0;
                }
            }
            if (discountItemFail == 1) {
                couponApplied = 0;
                discountPromo = promo;
                promo = JsonNull.INSTANCE;
            }
        }
        double shipping = orderType.equals("DELIVERY") && items.size() > 0 ? countryData.get("deliveryCharge").getAsDouble() : 0;
        double total = subtotal - discount + shipping;
        double vatRate = countryData.get("vatPercent").getAsDouble();
        double vat = total * vatRate / (100 + vatRate);
        JsonArray amounts = new JsonArray();
        amounts.add(amount("SUB_TOTAL", "Subtotal", subtotal));
        amounts.add(amount("DISCOUNT", "Discount", discount));
        amounts.add(amount("SHIPPING", "Delivery charge", shipping));
        amounts.add(amount("TOTAL", "Total", total));

        JsonObject storeJson = null;
        String storeId = req.str("storeId");
        if (storeId == null && user.selectedStoreId != null && !orderType.equals("DELIVERY")) {
            storeId = user.selectedStoreId;
        }
        if (storeId == null && req.str("lat") != null) {
            JsonObject store = orderType.equals("DELIVERY") ? deliveringStore(country, req.num("lat", 0), req.num("lng", 0))
                    : storesByDistance(country, req.num("lat", 0), req.num("lng", 0)).stream().findFirst().orElse(null);
            storeId = store == null ? null : store.get("id").getAsString();
        }
        JsonObject store = storeId == null ? null : data.store(storeId);
        if (store != null) {
            storeJson = storeJson(store, req.language(), null, null);
        }
        long now = state.now();
        JsonObject cart = new JsonObject();
        cart.addProperty("cartId", cartId);
        cart.addProperty("userId", user.id);
        cart.addProperty("status", items.size() == 0 ? "EMPTY" : "VALID");
        cart.add("items", items);
        cart.add("notAvailable", notAvailable);
        cart.add("amount", amounts);
        cart.add("vat", amount("VAT", "VAT", vat));
        cart.addProperty("couponApplied", couponApplied);
        if (couponError != null) {
            cart.addProperty("couponErrRsn", couponError);
        }
        cart.addProperty("usedCouponCode", couponApplied == 1 ? code : null);
        // the applied coupon's free items, none here: the cart reads both lists of a valid coupon
        JsonObject freeItems = new JsonObject();
        freeItems.add("arFreeItemDbDtoList", new JsonArray());
        freeItems.add("enFreeItemDbDtoList", new JsonArray());
        cart.add("freeItems", freeItems);
        cart.add("selFreeItem", freeItems.deepCopy());
        cart.add("promo", promo);
        cart.add("discountPromo", discountPromo);
        cart.addProperty("dscItemFail", discountItemFail);
        cart.addProperty("isPriceChanged", priceChanged);
        int storeMenu = (store == null ? data.menu : store).get("menuId").getAsInt();
        cart.addProperty("invalidMenu", req.integer("curMenuId", storeMenu) == storeMenu ? 0 : 1);
        cart.addProperty("storeOnline", store == null || (store.get("online").getAsBoolean() && isOpen(store)) ? 1 : 0);
        cart.add("store", storeJson == null ? JsonNull.INSTANCE : storeJson);
        cart.addProperty("orderType", orderType);
        cart.addProperty("country", country);
        cart.addProperty("addressId", req.str("addressId"));
        cart.addProperty("createdAt", state.carts.containsKey(cartId) ? state.carts.get(cartId).get("createdAt").getAsLong() : now);
        cart.addProperty("updatedAt", now);
        cart.addProperty("hash", Integer.toHexString((items.toString() + code + orderType + total).hashCode()));
        JsonObject totals = new JsonObject();
        totals.addProperty("subtotal", Math.round(subtotal * 100) / 100.0);
        totals.addProperty("discount", Math.round(discount * 100) / 100.0);
        totals.addProperty("shipping", shipping);
        totals.addProperty("total", Math.round(total * 100) / 100.0);
        totals.addProperty("minOrderAmount", countryData.get("minOrderAmount").getAsDouble());
        cart.add("totals", totals);
        state.carts.put(cartId, cart);
        user.cartId = cartId;
        return cart;
    }

    private JsonElement syncCart(Req req) throws ApiError {
        User user = state.needUser(req);
        String cartId = req.str(new String[]{"cartId"}, user.cartId);
        JsonObject cart = cartId == null ? null : state.carts.get(cartId);
        if (cart == null || !cart.get("userId").getAsString().equals(user.id)) {
            throw new ApiError(404, "Cart not found");
        }
        long clicked = (long) req.num("clickTimestamp", 0);
        JsonObject json = cart.deepCopy();
        // the client's copy is current when it was changed after the server's
        json.addProperty("isUpdated", clicked < cart.get("updatedAt").getAsLong() ? 1 : 0);
        return json;
    }

    // ---- orders -------------------------------------------------------------------------

    /**
     * The method of payments.json that an id names, and its mode when the id names a mode
     * ({method, mode}, the mode null); null when no method has that id.
     */
    private JsonObject[] paymentOf(String id) {
        for (JsonElement element : data.payments) {
            JsonObject payment = element.getAsJsonObject();
            if (payment.get("id").getAsString().equals(id)) {
                return new JsonObject[]{payment, null};
            }
            for (JsonElement mode : payment.getAsJsonArray("paymentModes")) {
                if (mode.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return new JsonObject[]{payment, mode.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /**
     * Whether the chosen payment is taken by hand (cash on delivery): a method or mode of
     * payments.json that is not online, or a method named cash / COD.
     */
    private boolean isCash(String method) {
        JsonObject[] payment = paymentOf(method);
        if (payment != null) {
            return !(payment[1] != null ? payment[1] : payment[0]).get("online").getAsBoolean();
        }
        String value = method.toLowerCase(Locale.ROOT);
        return value.contains("cash") || value.contains("cod");
    }

    private JsonObject ownCart(Req req, User user) throws ApiError {
        String cartId = req.str(new String[]{"cartId"}, user.cartId);
        JsonObject cart = cartId == null ? null : state.carts.get(cartId);
        if (cart == null || !cart.get("userId").getAsString().equals(user.id)) {
            throw new ApiError(404, "Cart not found, please check your cart again");
        }
        if (cart.getAsJsonArray("items").size() == 0) {
            throw new ApiError(400, "Your cart is empty");
        }
        return cart;
    }

    /**
     * Places the order from the user's validated cart. A cart changed since the client's copy
     * (other hash) comes back as cartValidate instead. Cash orders are placed; online payments
     * get the payment page, which takes no money, so they stay unpaid.
     */
    private JsonElement placeOrder(Req req) throws ApiError {
        User user = state.needUser(req);
        JsonObject cart = ownCart(req, user);
        JsonObject result = new JsonObject();
        String hash = req.str("cartHash", "hash");
        if (hash != null && !hash.equals(cart.get("hash").getAsString())) {
            result.add("cartValidate", cart.deepCopy());
            result.add("orderPlaced", JsonNull.INSTANCE);
            req.message = "Your cart has changed, please review it";
            return result;
        }
        JsonObject totals = cart.getAsJsonObject("totals");
        if (totals.get("subtotal").getAsDouble() < totals.get("minOrderAmount").getAsDouble()) {
            throw new ApiError(400, "The minimum order amount is " + totals.get("minOrderAmount").getAsDouble());
        }
        String orderType = req.str(new String[]{"orderType"}, cart.get("orderType").getAsString()).toUpperCase(Locale.ROOT);
        JsonElement address = JsonNull.INSTANCE;
        JsonObject store;
        if (orderType.equals("DELIVERY")) {
            String addressId = req.str(new String[]{"locationId", "addressId"}, cart.get("addressId").isJsonNull() ? null : cart.get("addressId").getAsString());
            if (addressId == null || addressId.equals("0")) {
                throw new ApiError(400, "Please choose a delivery address");
            }
            JsonObject found = findAddress(user, addressId);
            // the order's address names the service it is delivered by, as a pick-up's names its store
            address = found.deepCopy();
            ((JsonObject) address).addProperty("addressSubType", "DELIVERY");
            store = data.store(found.get("storeId").getAsString());
        } else {
            String storeId = req.str(new String[]{"storeId"}, user.selectedStoreId);
            if ("0".equals(storeId)) {
                // the app sends 0 when it names no store: the one the user registered
                storeId = user.selectedStoreId;
            }
            store = storeId == null ? null : data.store(storeId);
            if (store == null) {
                throw new ApiError(400, "Please choose a store");
            }
        }
        String advanceTime = req.str("futureOrderDate", "advanceTime", "slot");
        if (advanceTime != null && advanceTime.equals("0")) {
            advanceTime = null;
        }
        if (!store.get("online").getAsBoolean() || (advanceTime == null && !isOpen(store))) {
            throw new ApiError(400, "The store is closed now, please order for later");
        }
        // the time ordered for, in milliseconds; 0 for now
        long advanceMillis = advanceTime != null && advanceTime.matches("\\d+") ? Long.parseLong(advanceTime) : 0;
        if (advanceTime != null && advanceTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) {
            // a slot of the slots answer: it must still lie ahead
            ZoneOffset zone = ZoneOffset.ofTotalSeconds(data.country(store.get("country").getAsString()).get("timeZoneOffsetMinutes").getAsInt() * 60);
            LocalDateTime slot = LocalDateTime.parse(advanceTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            advanceMillis = slot.toInstant(zone).toEpochMilli();
            if (advanceMillis < state.now()) {
                throw new ApiError(400, "This time slot has passed, please choose another");
            }
        }
        String method = req.need("paymentMethodId", "selectedMethodId", "paymentMethod", "paymentMode");
        boolean cash = isCash(method);
        long now = state.now();
        int number = state.newOrderNumber();
        String orderId = String.valueOf(number);
        JsonObject order = new JsonObject();
        order.addProperty("id", orderId);
        order.addProperty("orderId", orderId);
        order.addProperty("orderDisplayNumber", String.valueOf(number));
        order.addProperty("uOrderRef", number);
        // the store system's reference, the order id the screens show with the country
        order.addProperty("sdmOrderRef", String.valueOf(number));
        order.addProperty("userId", user.id);
        order.addProperty("cartId", cart.get("cartId").getAsString());
        order.addProperty("orderPlaced", cash);
        order.addProperty("status", "PENDING");
        order.addProperty("isActive", 0);
        order.addProperty("orderType", orderType);
        order.addProperty("country", cart.get("country").getAsString());
        order.addProperty("createdAt", now);
        order.addProperty("updatedAt", now);
        order.add("items", cart.getAsJsonArray("items").deepCopy());
        order.add("amount", cart.getAsJsonArray("amount").deepCopy());
        order.add("vat", cart.get("vat").deepCopy());
        order.add("totals", totals.deepCopy());
        order.add("address", address);
        order.add("store", storeJson(store, req.language(), null, null));
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentMethodId", Integer.parseInt(method.matches("\\d+") ? method : "0"));
        payment.addProperty("method", method.toUpperCase(Locale.ROOT));
        // the method's group and the name of what was chosen, as the order screens show them
        JsonObject[] chosen = paymentOf(method);
        payment.addProperty("paymentMethodGroupId", chosen == null ? 0 : chosen[0].get("id").getAsInt());
        payment.addProperty("name", chosen == null ? method : (chosen[1] != null ? chosen[1] : chosen[0])
                .get(req.language().equals("Ar") ? "nameAr" : "name").getAsString());
        // online payments are billing: nothing here can take the money, so they stay unpaid
        payment.addProperty("status", cash ? "CASH_ON_DELIVERY" : "UNPAID");
        payment.addProperty("amount", totals.get("total").getAsDouble());
        order.add("payment", payment);
        order.addProperty("advanceTime", advanceMillis);
        order.addProperty("foodInstr", req.str("instruction", "instructionText", "foodInstr"));
        order.addProperty("deliveryNote", req.str("deliveryNote"));
        order.addProperty("goGreen", req.str("goGreenInstructions", "goGreen"));
        order.addProperty("menuId", store.get("menuId").getAsInt());
        order.addProperty("menuTemplateId", store.get("menuTempId").getAsInt());
        order.add("freeItemIds", new JsonArray());
        order.addProperty("usedCouponCode", cart.get("usedCouponCode").isJsonNull() ? null : cart.get("usedCouponCode").getAsString());
        state.orders.put(orderId, order);
        if (cash) {
            settleCart(user, cart, order);
        }
        state.progress(order);
        JsonObject placed = new JsonObject();
        placed.add("orderInfo", orderJson(order, req));
        placed.addProperty("firestoreEnable", false);
        placed.addProperty("noonpayRedirectionUrl", cash ? null : req.selfUrl() + "payment-service/pay/" + orderId);
        result.add("cartValidate", JsonNull.INSTANCE);
        result.add("orderPlaced", placed);
        return result;
    }

    private JsonElement paymentMethods(Req req) throws ApiError {
        User user = state.needUser(req);
        JsonObject json = new JsonObject();
        JsonArray methods = new JsonArray();
        boolean ar = req.language().equals("Ar");
        for (JsonElement element : data.payments) {
            JsonObject method = element.getAsJsonObject().deepCopy();
            method.addProperty("name", method.get(ar ? "nameAr" : "name").getAsString());
            methods.add(method);
        }
        json.add("availableMethods", methods);
        // online payment is billing and saves no card: only a test's own call saves one
        json.add("userCards", State.array(user.cards));
        json.addProperty("showSavedCards", !user.cards.isEmpty());
        json.addProperty("lightningBlocked", true);
        json.addProperty("lightningBlockedUser", user.guest);
        return json;
    }

    /** The online payment page: billing is not available here, so the order stays unpaid. */
    private JsonElement paymentPage(Req req) throws ApiError {
        JsonObject order = state.orders.get(req.vars.get("orderId"));
        if (order == null) {
            throw new ApiError(404, "Order not found");
        }
        req.raw = true;
        req.outHeaders.put("Content-Type", "text/html; charset=utf-8");
        return new JsonPrimitive("<html><body><h1>Payment not completed</h1><p>Order " + order.get("orderDisplayNumber").getAsString()
                + " is waiting for payment of " + order.getAsJsonObject("payment").get("amount").getAsDouble() + ".</p></body></html>");
    }

    /** A placed order uses up its coupon or voucher and empties the cart. */
    private void settleCart(User user, JsonObject cart, JsonObject order) {
        JsonElement code = cart.get("usedCouponCode");
        if (code != null && !code.isJsonNull()) {
            String key = user.id + "/" + code.getAsString().toUpperCase(Locale.ROOT);
            state.couponUses.merge(key, 1, Integer::sum);
            Member member = state.memberOf(user.id);
            if (member != null) {
                for (JsonObject voucher : member.vouchers) {
                    if (voucher.get("couponCode").getAsString().equalsIgnoreCase(code.getAsString())) {
                        voucher.addProperty("isConsumed", true);
                    }
                }
            }
        }
        state.carts.remove(cart.get("cartId").getAsString());
        if (cart.get("cartId").getAsString().equals(user.cartId)) {
            user.cartId = null;
        }
    }

    /** Status titles in English and Arabic. */
    private static final java.util.Map<String, String[]> STATUS_TEXT = java.util.Map.of(
            "PENDING", new String[]{"Order received", "تم استلام الطلب"},
            "CONFIRMED", new String[]{"Order confirmed", "تم تأكيد الطلب"},
            "BEING_PREPARED", new String[]{"Being prepared", "قيد التحضير"},
            "READY", new String[]{"Ready for pickup", "جاهز للاستلام"},
            "ON_THE_WAY", new String[]{"On the way", "في الطريق"},
            "DELIVERED", new String[]{"Delivered", "تم التسليم"},
            "FAILURE", new String[]{"Payment not received", "لم يتم استلام الدفع"});

    private JsonObject orderJson(JsonObject order, Req req) {
        JsonObject json = order.deepCopy();
        // server-side bookkeeping stays out of the answer
        for (String key : new String[]{"userId", "orderPlaced", "pointsCredited", "statusStep"}) {
            json.remove(key);
        }
        String status = order.get("status").getAsString();
        boolean unpaid = !order.get("orderPlaced").getAsBoolean();
        String[] text = STATUS_TEXT.get(status);
        JsonObject message = new JsonObject();
        for (int i = 0; i < 2; i++) {
            JsonObject language = new JsonObject();
            language.addProperty("title", text[i]);
            language.addProperty("description", unpaid
                    ? (i == 0 ? "Waiting for payment of " : "بانتظار دفع ") + order.getAsJsonObject("payment").get("amount").getAsDouble()
                    : (i == 0 ? "Order " : "الطلب ") + order.get("orderDisplayNumber").getAsString());
            message.add(i == 0 ? "en" : "ar", language);
        }
        json.add("orderDisplayMessage", message);
        json.addProperty("orderStatusName", text[req.language().equals("Ar") ? 1 : 0]);
        // the app reads the time of ordering in seconds
        json.addProperty("createdAt", order.get("createdAt").getAsLong() / 1000);
        return json;
    }

    private JsonObject ownOrder(Req req, User user) throws ApiError {
        JsonObject order = state.orders.get(req.need("orderId", "id"));
        if (order == null || !order.get("userId").getAsString().equals(user.id)) {
            throw new ApiError(404, "Order not found");
        }
        state.progress(order);
        return order;
    }

    /**
     * Checks before a wallet payment that the cart is the one the client shows (hash) and that
     * the chosen address or store still serves the order; answers the serving store as a
     * LocationValidator.
     */
    private JsonElement preCheck(Req req) throws ApiError {
        User user = state.needUser(req);
        JsonObject cart = ownCart(req, user);
        String hash = req.str("cartHash", "hash");
        if (hash != null && !hash.equals(cart.get("hash").getAsString())) {
            throw new ApiError(409, "Your cart has changed, please review it");
        }
        String mode = req.str(new String[]{"orderMode", "orderType"}, cart.get("orderType").getAsString());
        // the checkout sends its orderMode, a number nothing sets ("0"): the cart's order type then
        if (mode.matches("[0-9]*")) {
            mode = cart.get("orderType").getAsString();
        }
        JsonObject store;
        double lat;
        double lng;
        if (isDeliveryType(mode)) {
            JsonObject address = findAddress(user, req.need("addressId"));
            lat = address.get("lat").getAsDouble();
            lng = address.get("lng").getAsDouble();
            store = deliveringStore(cart.get("country").getAsString(), lat, lng);
            if (store == null) {
                throw new ApiError(400, "We do not deliver to this address any more");
            }
        } else {
            // a storeId of 0 is the checkout's stored store id, which nothing stores: the user's store then
            String storeId = req.str(new String[]{"storeId"}, "0");
            store = data.store("0".equals(storeId) ? String.valueOf(user.selectedStoreId) : storeId);
            if (store == null || !serves(store, mode)) {
                throw new ApiError(400, "This store does not offer " + mode);
            }
            lat = store.get("lat").getAsDouble();
            lng = store.get("lng").getAsDouble();
        }
        JsonObject json = areaJson(store, req, lat, lng, mode.toUpperCase(Locale.ROOT));
        json.addProperty("isValid", store.get("online").getAsBoolean() && isOpen(store));
        return json;
    }

    private JsonElement paymentRetry(Req req) throws ApiError {
        User user = state.needUser(req);
        JsonObject order = ownOrder(req, user);
        if (order.get("orderPlaced").getAsBoolean()) {
            throw new ApiError(400, "This order is already placed");
        }
        // billing stays unpaid: the retry finds no payment for the order, which then fails
        order.addProperty("status", "FAILURE");
        order.addProperty("updatedAt", state.now());
        return orderJson(order, req);
    }

    private JsonElement orderList(Req req) throws ApiError {
        User user = state.needUser(req);
        int page = Math.max(1, req.integer("page", 1));
        // type 1: active orders only; otherwise every order (history)
        String active = "1".equals(req.str("type", "isActive")) ? "1" : null;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : state.ordersOf(user.id)) {
            if (active == null || order.get("isActive") == null || active.equals(order.get("isActive").getAsString())) {
                list.add(orderJson(order, req));
            }
        }
        int size = 10;
        JsonObject json = new JsonObject();
        json.add("orderList", State.array(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))));
        json.addProperty("currentPage", page);
        json.addProperty("nextPage", page * size < list.size() ? page + 1 : -1);
        json.addProperty("totalCount", list.size());
        return json;
    }

    private JsonElement orderStatus(Req req) throws ApiError {
        state.needUser(req);
        // the track order screen asks the status of an order another number placed by its id
        JsonObject order = state.orders.get(req.need("orderId", "id"));
        if (order == null) {
            throw new ApiError(404, "Order not found");
        }
        state.progress(order);
        User user = state.users.get(order.get("userId").getAsString());
        JsonObject json = new JsonObject();
        json.addProperty("orderId", order.get("orderId").getAsString());
        json.addProperty("status", order.get("status").getAsString());
        json.addProperty("orderStatusName", STATUS_TEXT.get(order.get("status").getAsString())[req.language().equals("Ar") ? 1 : 0]);
        json.add("orderDisplayMessage", orderJson(order, req).get("orderDisplayMessage"));
        json.add("amount", order.get("amount").deepCopy());
        json.add("store", order.get("store").deepCopy());
        json.addProperty("nextPing", order.has("nextPing") ? order.get("nextPing").getAsLong() : 0);
        // one-tap checkout is never offered: online payment is billing
        JsonObject singleClick = new JsonObject();
        singleClick.addProperty("singleClickCheckout", false);
        json.add("paymentSingleClick", singleClick);
        json.addProperty("uOrderRef", order.get("uOrderRef").getAsString());
        json.addProperty("paymentStatus", order.getAsJsonObject("payment").get("status").getAsString());
        boolean onTheWay = order.get("status").getAsString().equals("ON_THE_WAY");
        json.addProperty("driverName", onTheWay ? "Rider " + order.get("orderDisplayNumber").getAsString() : null);
        json.addProperty("driverPhone", onTheWay ? data.country(order.get("country").getAsString()).get("defaultCCode").getAsString() + "500000000" : null);
        json.addProperty("customerFirstName", user.name == null ? null : user.name.split(" ")[0]);
        json.addProperty("updatedAt", order.get("updatedAt").getAsLong());
        return json;
    }

    private JsonElement orderInfo(Req req) throws ApiError {
        return orderJson(ownOrder(req, state.needUser(req)), req);
    }

    private JsonElement statusSms(Req req) throws ApiError {
        User user = state.needUser(req);
        JsonObject order = ownOrder(req, user);
        if (user.phnNo == null) {
            throw new ApiError(400, "Add a phone number to receive messages");
        }
        System.out.println("[backend] SMS to " + user.cCode + user.phnNo + ": order " + order.get("orderDisplayNumber").getAsString()
                + ": " + STATUS_TEXT.get(order.get("status").getAsString())[0]);
        JsonObject json = new JsonObject();
        json.addProperty("sent", true);
        json.addProperty("fullPhnNo", user.cCode + user.phnNo);
        return json;
    }

    private JsonElement trackOrder(Req req) throws ApiError {
        String orderId = req.need("orderId", "orderNo");
        String phone = req.need("phnNo", "mobileNumber", "phone");
        String cCode = req.str("cCode", "countryCode");
        for (JsonObject order : state.orders.values()) {
            if (order.get("orderId").getAsString().equals(orderId) || order.get("orderDisplayNumber").getAsString().equals(orderId)) {
                User owner = state.users.get(order.get("userId").getAsString());
                boolean codeMatches = cCode == null || cCode.equals(owner.cCode);
                if (!codeMatches) {
                    // a country ("UAE", "AE") stands for its dialing code
                    try {
                        codeMatches = data.country(cCode).get("defaultCCode").getAsString().equals(owner.cCode);
                    } catch (ApiError notACountry) {
                        codeMatches = false;
                    }
                }
                boolean phoneMatches = phone.equals(owner.phnNo) && codeMatches;
                if (phoneMatches) {
                    state.progress(order);
                    return orderJson(order, req);
                }
            }
        }
        throw new ApiError(404, "No order found for this number");
    }

    private JsonElement feedbackOrders(Req req) throws ApiError {
        User user = state.needUser(req);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : state.ordersOf(user.id)) {
            // to reorder, every delivered order; to rate, those not rated yet
            if (order.get("orderPlaced").getAsBoolean() && order.get("isActive").getAsInt() == 0
                    && ("reorder".equals(req.str("source")) || !state.feedback.containsKey(order.get("orderId").getAsString()))) {
                list.add(orderJson(order, req));
            }
        }
        JsonObject json = new JsonObject();
        json.add("orderList", State.array(list));
        json.addProperty("currentPage", Math.max(1, req.integer("page", 1)));
        json.addProperty("nextPage", -1);
        json.addProperty("type", req.str("type"));
        return json;
    }

    private JsonElement saveFeedback(Req req) throws ApiError {
        User user = state.needUser(req);
        JsonObject order = ownOrder(req, user);
        int rating = req.integer("rating", req.integer("feedback", 0));
        // 0: feedback without a rating (the app sends its reason and comment so, and keeps the rating itself)
        if (rating < 0 || rating > 5) {
            throw new ApiError(400, "Please rate the order from 1 to 5");
        }
        JsonObject json = new JsonObject();
        // the app keeps the rating under the order's id
        json.addProperty("id", order.get("orderId").getAsString());
        json.addProperty("orderId", order.get("orderId").getAsString());
        json.addProperty("rating", rating);
        json.addProperty("feedback", 1);
        json.addProperty("reason", req.str("reason"));
        json.addProperty("comment", req.str("comment", "description"));
        json.addProperty("createdAt", state.now());
        state.feedback.put(order.get("orderId").getAsString(), json);
        return json;
    }

    private JsonElement slots(Req req) throws ApiError {
        String locationId = req.need("locationId", "storeId", "addressId");
        JsonObject store = data.store(locationId);
        if (store == null) {
            User user = state.needUser(req);
            store = data.store(findAddress(user, locationId).get("storeId").getAsString());
        }
        String service = req.str(new String[]{"serviceType"}, "DELIVERY");
        if (!serves(store, service)) {
            throw new ApiError(400, "This store does not offer " + service);
        }
        int offset = data.country(store.get("country").getAsString()).get("timeZoneOffsetMinutes").getAsInt();
        ZoneOffset zone = ZoneOffset.ofTotalSeconds(offset * 60);
        LocalDateTime earliest = LocalDateTime.ofInstant(Instant.ofEpochMilli(state.now()), zone).plusMinutes(45);
        JsonArray days = new JsonArray();
        for (int day = 0; day < 3; day++) {
            LocalDate date = earliest.toLocalDate().plusDays(day);
            JsonArray slots = new JsonArray();
            for (int minutes = store.get("openHour").getAsInt() * 60; minutes + 30 <= store.get("closeHour").getAsInt() * 60; minutes += 30) {
                LocalDateTime start = date.atStartOfDay().plusMinutes(minutes);
                if (start.isBefore(earliest)) {
                    continue;
                }
                // the earliest slot of all is the one offered first
                JsonObject slot = new JsonObject();
                slot.addProperty("default", days.size() == 0 && slots.size() == 0);
                slot.addProperty("value", start.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                slots.add(slot);
            }
            if (slots.size() == 0) {
                continue;
            }
            JsonObject dateJson = new JsonObject();
            dateJson.addProperty("default", days.size() == 0);
            dateJson.addProperty("value", date.atStartOfDay().toInstant(zone).toEpochMilli());
            JsonArray dates = new JsonArray();
            dates.add(dateJson);
            JsonObject entry = new JsonObject();
            entry.add("date", dates);
            entry.add("slots", slots);
            days.add(entry);
        }
        return days;
    }

    private JsonElement deleteSavedCard(Req req) throws ApiError {
        User user = state.needUser(req);
        String token = req.need("token");
        return new JsonPrimitive(user.cards.removeIf(card -> card.get("token").getAsString().equals(token)));
    }
}
