package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * What the backend remembers between requests: users and their tokens, issued OTPs, saved
 * addresses, carts, orders, feedback and loyalty members. Kept in memory for the server's life.
 */
final class State {

    /** A signed-in or guest user. */
    static final class User {
        String id;
        boolean guest;
        String name;
        String email;
        String cCode;
        String phnNo;
        String country = "uae";
        /** The country under the name the app signed in by ("uae" before one is picked), as the profile gives it back. */
        String countryName;
        String medium = "PHONE";
        String socialKey;
        int phnVerified;
        int emailVerified;
        String selectedStoreId;
        /** The menu of the store the last location answer gave the user (0 before one), whose home the storage serves. */
        int menuId;
        String cartId;
        final List<JsonObject> addresses = new ArrayList<>();
        /** A number per country: those added for other countries than the user's, by country, each {cCode, phnNo, medium}. */
        final Map<String, String[]> numbers = new LinkedHashMap<>();
        /** Cards saved for later payments: none unless a test saves one (online payment is billing). */
        final List<JsonObject> cards = new ArrayList<>();
    }

    /** An OTP that was sent and is waiting to be verified. */
    static final class Otp {
        String id;
        String code;
        String cCode;
        String phnNo;
        String email;
        /** Sent by e-mail (otpVia EMAIL): verifying it verifies the e-mail, not the phone. */
        boolean emailChannel;
        /** A profile saved with a new number: its name and e-mail, stored once the number is verified. */
        String name;
        String profileEmail;
        String country;
        /** The session that asked for the code, so it can verify without naming the OTP id. */
        String token;
        long expiresAt;
        int attempts;
        boolean used;
    }

    /** A loyalty member, linked to an app user. */
    static final class Member {
        String memberId;
        String userId;
        String firstName;
        String lastName;
        String email;
        String cCode;
        String phnNo;
        String dob;
        String gender;
        String country;
        long joinedAt;
        int points;
        final List<JsonObject> history = new ArrayList<>();
        final List<JsonObject> vouchers = new ArrayList<>();
    }

    final BackendServer.Data data;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokenUser = new HashMap<>();
    final Map<String, String> refreshUser = new HashMap<>();
    final Map<String, Otp> otps = new LinkedHashMap<>();
    final Map<String, JsonObject> carts = new HashMap<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> feedback = new HashMap<>();
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, String> loyaltyTokenUser = new HashMap<>();
    final Map<String, Integer> couponUses = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long clockOffset;
    private int nextId = 1001;
    private int nextOrder = 100001;

    State(BackendServer.Data data) {
        this.data = data;
    }

    synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    synchronized void advance(long millis) {
        clockOffset += millis;
    }

    /** Ids are numeric strings, so clients may read them as text or as numbers. */
    String newId() {
        return String.valueOf(nextId++);
    }

    int newOrderNumber() {
        return nextOrder++;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String newCode() {
        return String.format(Locale.ROOT, "%04d", random.nextInt(10000));
    }

    /** A new access and refresh token for the user, put on the answer's headers. */
    void issueTokens(User user, BackendServer.Req req) {
        String access = newToken();
        String refresh = newToken();
        tokenUser.put(access, user.id);
        refreshUser.put(refresh, user.id);
        req.outHeaders.put("accessToken", access);
        req.outHeaders.put("refreshToken", refresh);
    }

    /** The user of the request's token, or null. */
    User user(BackendServer.Req req) {
        String token = req.token();
        String id = token == null ? null : tokenUser.get(token);
        return id == null ? null : users.get(id);
    }

    User needUser(BackendServer.Req req) throws BackendServer.ApiError {
        User user = user(req);
        if (user == null) {
            throw new BackendServer.ApiError(401, "Session expired, please sign in again");
        }
        return user;
    }

    User userByPhone(String cCode, String phnNo) {
        for (User user : users.values()) {
            if (!user.guest && phnNo.equals(user.phnNo) && cCode.equals(user.cCode)) {
                return user;
            }
        }
        return null;
    }

    /** Saves a card for the user of the session, under a new token; only a test's own call does. */
    synchronized void saveCard(String session, JsonObject card) {
        card.addProperty("token", newToken());
        users.get(tokenUser.get(session)).cards.add(card);
    }

    String otpCode(String otpId) {
        Otp otp = otps.get(otpId);
        return otp == null ? null : otp.code;
    }

    String lastOtpFor(String cCode, String phnNo) {
        String code = null;
        for (Otp otp : otps.values()) {
            if (phnNo.equals(otp.phnNo) && (cCode == null || cCode.equals(otp.cCode))) {
                code = otp.code;
            }
        }
        return code;
    }

    Member memberOf(String userId) {
        for (Member member : members.values()) {
            if (member.userId.equals(userId)) {
                return member;
            }
        }
        return null;
    }

    // ---- orders -------------------------------------------------------------------------

    /**
     * Status steps of a placed order (the names of the app's OrderInfo.OrderStatus) and the
     * seconds after placing at which each begins.
     */
    static final String[] DELIVERY_STEPS = {"PENDING", "CONFIRMED", "BEING_PREPARED", "ON_THE_WAY", "DELIVERED"};
    static final String[] PICKUP_STEPS = {"PENDING", "CONFIRMED", "BEING_PREPARED", "READY", "DELIVERED"};
    static final int[] STEP_SECONDS = {0, 15, 45, 90, 180};

    /**
     * Brings an order's status up to the server's clock. Orders waiting for an online payment do
     * not move (PENDING, then FAILURE once the payment is found missing). A delivered cash order credits the member's loyalty points once.
     */
    void progress(JsonObject order) {
        if (!order.get("orderPlaced").getAsBoolean()) {
            return;
        }
        long elapsed = (now() - order.get("createdAt").getAsLong()) / 1000;
        String[] steps = "DELIVERY".equals(order.get("orderType").getAsString()) ? DELIVERY_STEPS : PICKUP_STEPS;
        int step = 0;
        for (int i = 0; i < STEP_SECONDS.length; i++) {
            if (elapsed >= STEP_SECONDS[i]) {
                step = i;
            }
        }
        order.addProperty("status", steps[step]);
        order.addProperty("statusStep", step);
        order.addProperty("updatedAt", order.get("createdAt").getAsLong() + STEP_SECONDS[step] * 1000L);
        order.addProperty("nextPing", step + 1 < STEP_SECONDS.length ? Math.max(1, STEP_SECONDS[step + 1] - elapsed) : 0);
        boolean done = step == STEP_SECONDS.length - 1;
        order.addProperty("isActive", done ? 0 : 1);
        if (done && !order.has("pointsCredited")) {
            Member member = memberOf(order.get("userId").getAsString());
            if (member != null) {
                int earned = earning(order.getAsJsonObject("totals").get("total").getAsDouble());
                member.points += earned;
                JsonObject entry = historyEntry(member, "earn", earned);
                entry.addProperty("orderId", order.get("orderId").getAsString());
                entry.addProperty("label", "Points earned on order " + order.get("orderDisplayNumber").getAsString());
                entry.addProperty("labelAr", "نقاط مكتسبة من الطلب " + order.get("orderDisplayNumber").getAsString());
                member.history.add(0, entry);
                order.addProperty("pointsCredited", earned);
            } else {
                order.addProperty("pointsCredited", 0);
            }
        }
    }

    /** Points a member earns for an order total. */
    int earning(double total) {
        int percent = data.loyalty.getAsJsonObject("config").get("earnPercent").getAsInt();
        return (int) Math.floor(total * percent / 100.0);
    }

    JsonObject historyEntry(Member member, String action, int points) {
        JsonObject entry = new JsonObject();
        long now = now();
        entry.addProperty("_id", newId());
        entry.addProperty("memberId", member.memberId);
        entry.addProperty("action", action);
        entry.addProperty("actionType", action);
        entry.addProperty("metricAmount", points);
        entry.addProperty("metricAmountBurnt", action.equals("burn") ? points : 0);
        entry.addProperty("metricAmountExpired", 0);
        entry.addProperty("metricAmountRemaining", member.points);
        entry.addProperty("createdAt", now);
        int days = data.loyalty.getAsJsonObject("config").get("pointExpiryDays").getAsInt();
        entry.addProperty("expiresAt", now + days * 86_400_000L);
        entry.addProperty("country", member.country);
        entry.addProperty("orderId", "");
        return entry;
    }

    /** Orders of a user, newest first. */
    List<JsonObject> ordersOf(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (order.get("userId").getAsString().equals(userId)) {
                progress(order);
                list.add(0, order);
            }
        }
        return list;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }
}
