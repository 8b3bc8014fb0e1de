package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.State.Member;
import backend.State.User;

/**
 * The loyalty backend: config and banner, member sign-in and profile, rewards and their
 * redemption into vouchers, rewards history and earnings. Paths are relative to the loyalty
 * BASE_URL (this server's /loyalty/).
 */
final class LoyaltyApi {

    private final BackendServer server;
    private final State state;
    private final JsonObject loyalty;

    LoyaltyApi(BackendServer server) {
        this.server = server;
        this.state = server.state;
        this.loyalty = server.data.loyalty;
    }

    void register() {
        server.route("POST", "loyalty/auth", this::auth);
        server.route("POST", "loyalty/refresh-token", this::refreshToken);
        server.route("GET", "loyalty/config", this::config);
        server.route("GET", "loyalty/banner", this::banner);
        server.route("POST", "loyalty/member/register", this::registerMember);
        server.route("POST", "loyalty/member/add-number", this::addNumber);
        server.route("GET", "loyalty/member", this::member);
        server.route("PUT", "loyalty/member/profile", this::updateProfile);
        server.route("GET", "loyalty/rewards", this::rewards);
        server.route("GET", "loyalty/rewards/{id}", this::reward);
        server.route("POST", "loyalty/rewards/{id}/redeem", this::redeem);
        server.route("GET", "loyalty/history", this::history);
        server.route("GET", "loyalty/vouchers", this::vouchers);
        server.route("GET", "loyalty/vouchers/{couponId}", this::voucher);
        server.route("POST", "loyalty/potential-earning", this::potentialEarning);
        server.route("GET", "loyalty/earning/{orderId}", this::actualEarning);
    }

    private JsonObject config() {
        return loyalty.getAsJsonObject("config");
    }

    /** The app user behind the loyalty token. */
    private User user(Req req) throws ApiError {
        String token = req.token();
        String userId = token == null ? null : state.loyaltyTokenUser.get(token);
        if (userId == null) {
            throw new ApiError(401, "Session expired");
        }
        User user = state.users.get(userId);
        if (user == null) {
            // an anonymous client may still name the app session it acts for
            String session = req.str("extSessionId");
            user = session == null || !state.tokenUser.containsKey(session) ? null : state.users.get(state.tokenUser.get(session));
        }
        if (user == null || user.guest) {
            throw new ApiError(403, "Please sign in to use rewards");
        }
        return user;
    }

    private Member needMember(Req req) throws ApiError {
        Member member = state.memberOf(user(req).id);
        if (member == null) {
            throw new ApiError(404, "Not a rewards member yet");
        }
        return member;
    }

    /** New loyalty tokens on the answer's headers; an anonymous client's tokens stand for no user (""). */
    private void issueTokens(User user, Req req) {
        String access = state.newToken();
        String refresh = state.newToken();
        String userId = user == null ? "" : user.id;
        state.loyaltyTokenUser.put(access, userId);
        state.loyaltyTokenUser.put("r:" + refresh, userId);
        req.outHeaders.put("accessToken", access);
        req.outHeaders.put("refreshToken", refresh);
    }

    JsonObject memberJson(Member member) {
        JsonObject json = new JsonObject();
        json.addProperty("memberId", member.memberId);
        json.addProperty("firstName", member.firstName);
        json.addProperty("lastName", member.lastName);
        json.addProperty("email", member.email);
        json.addProperty("cCode", member.cCode);
        json.addProperty("phnNo", member.phnNo);
        json.addProperty("dob", member.dob);
        json.addProperty("gender", member.gender);
        json.addProperty("country", member.country);
        json.addProperty("isLoyaltyMember", true);
        json.addProperty("createdAt", member.joinedAt);
        JsonObject metrics = new JsonObject();
        metrics.addProperty("pointBalance", member.points);
        int earned = 0;
        int burnt = 0;
        for (JsonObject entry : member.history) {
            earned += entry.get("action").getAsString().equals("burn") ? 0 : entry.get("metricAmount").getAsInt();
            burnt += entry.get("metricAmountBurnt").getAsInt();
        }
        metrics.addProperty("lifetimePoints", earned);
        metrics.addProperty("pointsBurnt", burnt);
        // points earned that expire within 30 days, as far as the balance still holds them
        long now = state.now();
        long soon = now + 30L * 86_400_000L;
        int expiring = 0;
        Long firstExpiry = null;
        for (JsonObject entry : member.history) {
            long expiresAt = entry.get("expiresAt").getAsLong();
            if (!entry.get("action").getAsString().equals("burn") && expiresAt > now && expiresAt <= soon) {
                expiring += entry.get("metricAmount").getAsInt();
                firstExpiry = firstExpiry == null ? expiresAt : Math.min(firstExpiry, expiresAt);
            }
        }
        metrics.addProperty("expiringPoints", Math.min(expiring, member.points));
        metrics.addProperty("expiringAfter", firstExpiry == null ? null : firstExpiry - now);
        json.add("pointMetrics", metrics);
        JsonObject bonus = new JsonObject();
        bonus.addProperty("metricAmount", String.valueOf(config().get("joiningBonus").getAsInt()));
        bonus.addProperty("expiresAt", Instant.ofEpochMilli(member.joinedAt + config().get("pointExpiryDays").getAsLong() * 86_400_000L).toString());
        json.add("joiningBonusInfo", bonus);
        JsonArray ids = new JsonArray();
        JsonObject id = new JsonObject();
        id.addProperty("id", member.memberId);
        id.addProperty("isActive", true);
        id.addProperty("isMemberDeleted", false);
        id.addProperty("vendor", "APP");
        id.addProperty("vendorMemberId", member.userId);
        ids.add(id);
        json.add("integrationIds", ids);
        return json;
    }

    /**
     * Signs into the loyalty backend with the app's client credentials. The member is found by
     * the app session (authToken, the app's access token), else by the app's user id, else by the
     * member id; without any of them the token is an anonymous one (config and rewards only).
     */
    private JsonElement auth(Req req) throws ApiError {
        if (req.str("clientId", "client_id") == null || req.str("clientSecret", "client_secret") == null) {
            throw new ApiError(401, "Client credentials are required");
        }
        User user = null;
        String session = req.str("authToken", "extSessionId", "token");
        if (session != null && state.tokenUser.containsKey(session)) {
            user = state.users.get(state.tokenUser.get(session));
        }
        String userId = req.str("userId");
        if (user == null && userId != null) {
            user = state.users.get(userId);
        }
        String memberId = req.str("memberId");
        if (user == null && memberId != null && state.members.containsKey(memberId)) {
            user = state.users.get(state.members.get(memberId).userId);
        }
        if (user != null && user.guest) {
            user = null;
        }
        Member member = user == null ? null : state.memberOf(user.id);
        issueTokens(user, req);
        JsonObject json = new JsonObject();
        json.addProperty("isLoyaltyMember", member != null);
        json.add("memberDetail", member == null ? JsonNull.INSTANCE : memberJson(member));
        json.addProperty("redemptionThreshold", config().get("redemptionThreshold").getAsInt());
        json.addProperty("mediaType", config().getAsJsonObject("en").getAsJsonObject("welcomeLottie").get("mediaType").getAsString());
        json.addProperty("mediaUrl", config().getAsJsonObject(req.language().equals("Ar") ? "ar" : "en").getAsJsonObject("welcomeLottie").get("lottie").getAsString());
        String storeId = req.str("storeId");
        JsonObject store = storeId == null ? null : server.data.store(storeId);
        json.addProperty("isStoreEnabled", storeId == null || storeId.equals("0") || (store != null && store.get("online").getAsBoolean()));
        return json;
    }

    private JsonElement refreshToken(Req req) throws ApiError {
        String token = req.token();
        String userId = token == null ? null : state.loyaltyTokenUser.get("r:" + token);
        if (userId == null) {
            throw new ApiError(401, "Session expired");
        }
        state.loyaltyTokenUser.remove("r:" + token);
        issueTokens(userId.isEmpty() ? null : state.users.get(userId), req);
        return JsonNull.INSTANCE;
    }

    private JsonElement config(Req req) throws ApiError {
        server.data.country(req.country());
        JsonObject json = config().deepCopy();
        json.remove("earnPercent");
        json.remove("joiningBonus");
        json.remove("pointExpiryDays");
        return json;
    }

    /** The banner texts, with the country's rewards as the deals at the top of the rewards home. */
    private JsonElement banner(Req req) throws ApiError {
        server.data.country(req.country());
        JsonObject json = loyalty.getAsJsonObject("banner").deepCopy();
        JsonArray deals = new JsonArray();
        for (JsonObject reward : rewardsOf(req.country())) {
            JsonObject deal = new JsonObject();
            deal.addProperty("id", reward.get("id").getAsInt());
            deal.addProperty("url", reward.get("imageUrl").getAsString());
            deals.add(deal);
        }
        for (String language : new String[]{"en", "ar"}) {
            JsonObject home = new JsonObject();
            home.add("superDeals", deals.deepCopy());
            json.getAsJsonObject(language).add("rewardHome", home);
        }
        return json;
    }

    private Member newMember(User user, Req req) throws ApiError {
        if (state.memberOf(user.id) != null) {
            throw new ApiError(409, "Already a rewards member");
        }
        Member member = new Member();
        member.memberId = state.newId();
        member.userId = user.id;
        // the country as the client names it (its slug or the code), which its voucher and history screens compare
        String country = req.header("country");
        member.country = country == null ? req.country() : country;
        member.joinedAt = state.now();
        member.email = req.str(new String[]{"email"}, user.email);
        member.cCode = req.str(new String[]{"cCode"}, user.cCode);
        member.phnNo = req.str(new String[]{"phnNo"}, user.phnNo);
        String name = req.str(new String[]{"name"}, user.name);
        // a first name given names the member as given; else the user's name is split
        String given = req.str("firstName");
        member.firstName = given != null ? given : name == null ? null : name.split(" ")[0];
        member.lastName = req.str(new String[]{"lastName"}, given == null && name != null && name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : null);
        member.dob = req.str("dob");
        member.gender = req.str("gender");
        int bonus = config().get("joiningBonus").getAsInt();
        member.points = bonus;
        JsonObject entry = state.historyEntry(member, "earn", bonus);
        entry.addProperty("label", "Joining bonus");
        entry.addProperty("labelAr", "مكافأة الانضمام");
        member.history.add(0, entry);
        state.members.put(member.memberId, member);
        return member;
    }

    private JsonElement registerMember(Req req) throws ApiError {
        return memberJson(newMember(user(req), req));
    }

    /**
     * Adds a phone number to the member; a number sent with an OTP id must be the one that code,
     * already verified by the app's backend (which keeps the user's profiles), was sent to.
     */
    private JsonElement addNumber(Req req) throws ApiError {
        User user = user(req);
        String phnNo = req.need("phnNo", "phoneNumber");
        String otpId = req.str("otpId");
        if (otpId != null) {
            State.Otp otp = state.otps.get(otpId);
            if (otp == null || !otp.used || !phnNo.equals(otp.phnNo) || state.now() > otp.expiresAt) {
                throw new ApiError(400, "Invalid OTP");
            }
        }
        Member member = state.memberOf(user.id);
        if (member == null) {
            member = newMember(user, req);
        }
        member.cCode = req.str(new String[]{"cCode", "countryCode"}, member.cCode);
        member.phnNo = phnNo;
        return memberJson(member);
    }

    private JsonElement member(Req req) throws ApiError {
        Member member = needMember(req);
        state.ordersOf(member.userId);
        return memberJson(member);
    }

    private JsonElement updateProfile(Req req) throws ApiError {
        Member member = needMember(req);
        member.firstName = req.str(new String[]{"firstName"}, member.firstName);
        member.lastName = req.str(new String[]{"lastName"}, member.lastName);
        member.dob = req.str(new String[]{"dob"}, member.dob);
        return memberJson(member);
    }

    private List<JsonObject> rewardsOf(String country) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : loyalty.getAsJsonArray("rewards")) {
            JsonObject reward = element.getAsJsonObject();
            for (JsonElement code : reward.getAsJsonArray("countries")) {
                if (code.getAsString().equalsIgnoreCase(country)) {
                    list.add(reward);
                }
            }
        }
        return list;
    }

    private JsonObject rewardJson(JsonObject reward) {
        JsonObject json = reward.deepCopy();
        json.remove("countries");
        json.remove("couponValue");
        json.remove("validDays");
        json.addProperty("thumbImageUrl", reward.get("imageUrl").getAsString());
        json.addProperty("businessValue", reward.get("couponValue").getAsFloat());
        json.addProperty("sequence", reward.get("id").getAsInt());
        return json;
    }

    private JsonObject findReward(String id) throws ApiError {
        for (JsonElement element : loyalty.getAsJsonArray("rewards")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiError(404, "Reward not found");
    }

    private JsonElement rewards(Req req) throws ApiError {
        List<JsonObject> all = rewardsOf(req.country());
        int page = Math.max(1, req.integer("pageNumber", 1));
        int size = Math.max(1, req.integer("pageSize", 10));
        JsonArray rewards = new JsonArray();
        for (JsonObject reward : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
            rewards.add(rewardJson(reward));
        }
        JsonObject json = new JsonObject();
        String token = req.token();
        Member member = token == null || !state.loyaltyTokenUser.containsKey(token) ? null : state.memberOf(state.loyaltyTokenUser.get(token));
        json.add("pointMetrics", member == null ? JsonNull.INSTANCE : memberJson(member).get("pointMetrics"));
        json.add("rewards", rewards);
        json.addProperty("totalEntries", String.valueOf(all.size()));
        json.addProperty("totalPages", String.valueOf((all.size() + size - 1) / size));
        return json;
    }

    private JsonElement reward(Req req) throws ApiError {
        return rewardJson(findReward(req.vars.get("id")));
    }

    private JsonElement redeem(Req req) throws ApiError {
        Member member = needMember(req);
        JsonObject reward = findReward(req.vars.get("id"));
        int cost = reward.get("pointsNeeded").getAsInt();
        if (member.points < cost) {
            throw new ApiError(424, "Not enough points for this reward");
        }
        member.points -= cost;
        JsonObject entry = state.historyEntry(member, "burn", cost);
        entry.addProperty("actionType", "redeem");
        entry.addProperty("label", reward.get("label").getAsString());
        entry.addProperty("labelAr", reward.get("labelAr").getAsString());
        long now = state.now();
        long expiry = now + reward.get("validDays").getAsLong() * 86_400_000L;
        String couponId = state.newId();
        String code = "RW" + couponId + state.newCode();
        JsonObject voucher = new JsonObject();
        voucher.addProperty("couponId", couponId);
        voucher.addProperty("couponCode", code);
        voucher.addProperty("country", member.country);
        voucher.addProperty("createdAt", Instant.ofEpochMilli(now).toString());
        voucher.addProperty("expiresAt", Instant.ofEpochMilli(expiry).toString());
        voucher.addProperty("expiryDate", expiry);
        voucher.addProperty("isConsumed", false);
        voucher.addProperty("couponValue", reward.get("couponValue").getAsDouble());
        JsonObject rewardInfo = rewardJson(reward);
        rewardInfo.addProperty("id", reward.get("id").getAsString());
        rewardInfo.addProperty("couponValue", reward.get("couponValue").getAsString());
        voucher.add("rewardInfo", rewardInfo);
        member.vouchers.add(0, voucher);
        entry.addProperty("couponCode", code);
        entry.addProperty("couponId", couponId);
        JsonObject info = new JsonObject();
        info.addProperty("id", reward.get("id").getAsString());
        entry.add("rewardInfo", info);
        member.history.add(0, entry);
        JsonObject json = new JsonObject();
        json.addProperty("couponCode", code);
        json.addProperty("couponExpiry", Instant.ofEpochMilli(expiry).toString());
        json.addProperty("couponId", couponId);
        json.addProperty("usageLeft", 1);
        json.addProperty("storeId", req.str("storeId"));
        return json;
    }

    private JsonElement history(Req req) throws ApiError {
        Member member = needMember(req);
        state.ordersOf(member.userId);
        int page = Math.max(1, req.integer("pageNumber", 1));
        int size = Math.max(1, req.integer("pageSize", 10));
        List<JsonObject> all = member.history;
        JsonObject json = new JsonObject();
        json.add("rewardHistory", State.array(all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))));
        json.add("vouchers", unusedVouchers(member));
        json.addProperty("isNextPage", page * size < all.size());
        json.addProperty("totalEntries", all.size());
        json.add("pointMetrics", memberJson(member).get("pointMetrics"));
        return json;
    }

    private JsonObject voucherJson(JsonObject voucher) {
        JsonObject json = voucher.deepCopy();
        // an unused voucher past its date counts as used up
        if (voucher.get("expiryDate").getAsLong() < state.now()) {
            json.addProperty("isConsumed", true);
        }
        json.remove("couponValue");
        return json;
    }

    /** The member's vouchers still to use: a used one is left out (its details still tell it). */
    private JsonArray unusedVouchers(Member member) {
        JsonArray list = new JsonArray();
        for (JsonObject voucher : member.vouchers) {
            JsonObject item = voucherJson(voucher);
            if (!item.get("isConsumed").getAsBoolean()) {
                list.add(item);
            }
        }
        return list;
    }

    private JsonElement vouchers(Req req) throws ApiError {
        Member member = needMember(req);
        JsonObject json = new JsonObject();
        json.addProperty("isNextPage", false);
        json.add("vouchers", unusedVouchers(member));
        return json;
    }

    private JsonElement voucher(Req req) throws ApiError {
        Member member = needMember(req);
        for (JsonObject voucher : member.vouchers) {
            if (voucher.get("couponId").getAsString().equals(req.vars.get("couponId"))
                    || voucher.get("couponCode").getAsString().equalsIgnoreCase(req.vars.get("couponId"))) {
                return voucherJson(voucher);
            }
        }
        throw new ApiError(404, "Voucher not found");
    }

    private JsonElement potentialEarning(Req req) throws ApiError {
        User user = user(req);
        Member member = state.memberOf(user.id);
        double amount = req.num("total", req.num("cartAmount", req.num("amount", -1)));
        JsonElement items = req.params.get("items");
        if (amount < 0 && items != null && items.isJsonArray()) {
            amount = 0;
            for (JsonElement item : items.getAsJsonArray()) {
                JsonObject line = item.getAsJsonObject();
                amount += line.get("unitPrice").getAsDouble() * (line.has("quantity") ? line.get("quantity").getAsInt() : 1);
            }
        }
        String cartId = req.str(new String[]{"cartId"}, user.cartId);
        if (amount < 0 && cartId != null && state.carts.containsKey(cartId)) {
            amount = state.carts.get(cartId).getAsJsonObject("totals").get("total").getAsDouble();
        }
        if (amount < 0) {
            throw new ApiError(400, "cartAmount or cartId is required");
        }
        String storeId = req.str("storeId");
        JsonObject store = storeId == null ? null : server.data.store(storeId);
        JsonObject json = new JsonObject();
        json.addProperty("earnEstimates", (float) state.earning(amount));
        json.addProperty("showEstimates", member != null && amount >= config().get("minimumCartValue").getAsDouble());
        json.addProperty("isLoyaltyMember", member != null);
        json.addProperty("isStoreEnabled", storeId == null || storeId.equals("0") || (store != null && store.get("online").getAsBoolean()));
        json.addProperty("popUpDesc", config().getAsJsonObject(req.language().equals("Ar") ? "ar" : "en").get("potentialEarningDesc").getAsString());
        return json;
    }

    private JsonElement actualEarning(Req req) throws ApiError {
        User user = user(req);
        JsonObject order = state.orders.get(req.vars.get("orderId"));
        if (order == null || !order.get("userId").getAsString().equals(user.id)) {
            throw new ApiError(404, "Order not found");
        }
        state.progress(order);
        JsonObject json = new JsonObject();
        json.addProperty("orderId", order.get("orderId").getAsString());
        json.addProperty("potentialEarning", (float) state.earning(order.getAsJsonObject("totals").get("total").getAsDouble()));
        json.addProperty("actualEarning", order.has("pointsCredited") ? order.get("pointsCredited").getAsFloat() : 0f);
        json.addProperty("status", order.get("status").getAsString().toLowerCase(Locale.ROOT));
        return json;
    }
}
