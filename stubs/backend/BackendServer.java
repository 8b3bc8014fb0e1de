package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the app's REST backend, its storage (home, menu, pickup locations, animations) and
 * the loyalty backend: one small HTTP server on 127.0.0.1 with its data read from
 * stubs/backend/data. The app's base URL settings point at it:
 * base_url = http://127.0.0.1:PORT/ , the loyalty BASE_URL = http://127.0.0.1:PORT/loyalty/ ,
 * and the storage URLs come from the config answer (blobBaseUrl).
 *
 * Start it with {@code java -cp ... backend.BackendServer [port] [dataDir]} (port 8089 by default),
 * or in process with {@code new BackendServer().start(0)} and {@link #port()}.
 */
public final class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One handler per route; returns the data part of the answer. */
    interface Handler {
        JsonElement handle(Req req) throws Exception;
    }

    /** An answer other than success: HTTP status and message. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One incoming request: method, path, merged query/body parameters and headers. */
    static final class Req {
        final HttpExchange exchange;
        final String method;
        final String path;
        final JsonObject params;
        final JsonElement body;
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, String> outHeaders = new LinkedHashMap<>();
        /** Raw answers (storage files) are not wrapped in the envelope. */
        boolean raw;
        /** A binary answer (images), sent as is. */
        byte[] bytes;
        int status = 200;
        /** The country of the signed-in user making the request, if any. */
        String userCountry;
        /** A country named by a segment of a storage path ("ae/menu_1_en.json"). */
        String pathCountry;
        /** The envelope's message on success. */
        String message = "Success";

        final Data data;

        Req(Data data, HttpExchange exchange, String method, String path, JsonObject params, JsonElement body) {
            this.data = data;
            this.exchange = exchange;
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A parameter from the path, the query or the body; null when absent or empty. */
        String str(String... names) {
            for (String name : names) {
                String value = vars.get(name);
                if (value == null) {
                    JsonElement element = params.get(name);
                    if (element != null && !element.isJsonNull()) {
                        value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
                    }
                }
                if (value != null && !value.isEmpty()) {
                    return value;
                }
            }
            return null;
        }

        String str(String[] names, String fallback) {
            String value = str(names);
            return value == null ? fallback : value;
        }

        double num(String name, double fallback) {
            String value = str(name);
            try {
                return value == null ? fallback : Double.parseDouble(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        int integer(String name, int fallback) {
            return (int) num(name, fallback);
        }

        String need(String... names) throws ApiError {
            String value = str(names);
            if (value == null) {
                throw new ApiError(400, names[0] + " is required");
            }
            return value;
        }

        /** The server's own address as the client reached it, ending with "/". */
        String selfUrl() {
            String host = header("Host");
            if (host == null) {
                host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
            }
            return "http://" + host + "/";
        }

        /** Country of the request: parameter, path (storage files), country header, the user's country, then "uae". */
        String country() {
            String country = str("country", "countryCode", "apiCountry");
            if (country == null && pathCountry != null) {
                country = pathCountry;
            }
            if (country == null) {
                country = header("country");
            }
            if (country == null) {
                country = userCountry;
            }
            return country == null ? "uae" : data.code(country);
        }

        /** "Ar" when the request asks for Arabic, else "En". */
        String language() {
            String language = str("language", "lang", "languageId");
            if (language == null) {
                language = header("language");
            }
            // a language id: 2 is Arabic
            return language != null && (language.toLowerCase(Locale.ROOT).startsWith("ar") || language.equals("2")) ? "Ar" : "En";
        }

        /** The bearer token, in whichever form the client writes it. */
        String token() {
            String value = header("Authorization");
            if (value == null) {
                value = header("accessToken");
            }
            if (value == null) {
                return null;
            }
            value = value.replace("Bearer", "").trim();
            return value.isEmpty() ? null : value;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Req req, String[] segments) {
            if (!method.equals("*") && !method.equals(req.method)) {
                return false;
            }
            boolean tail = parts.length > 0 && parts[parts.length - 1].equals("**");
            if (tail ? segments.length < parts.length - 1 : segments.length != parts.length) {
                return false;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].equals("**")) {
                    vars.put("**", String.join("/", java.util.Arrays.copyOfRange(segments, i, segments.length)));
                    break;
                }
                if (parts[i].startsWith("{")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), segments[i]);
                } else if (!parts[i].equals(segments[i])) {
                    return false;
                }
            }
            req.vars.putAll(vars);
            return true;
        }
    }

    final Data data;
    final State state;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() throws IOException {
        this(Paths.get("stubs", "backend", "data"));
    }

    public BackendServer(Path dataDir) throws IOException {
        this.data = new Data(dataDir);
        this.state = new State(data);
        new AppApi(this).register();
        new LoyaltyApi(this).register();
        new StorageApi(this).register();
    }

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    /** Starts listening on 127.0.0.1; port 0 takes any free port. */
    public synchronized BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's base_url for this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The loyalty module's BASE_URL for this server. */
    public String loyaltyBaseUrl() {
        return baseUrl() + "loyalty/";
    }

    /** The code sent for an OTP id, as the text message would carry it; null when none. */
    public String issuedOtp(String otpId) {
        return state.otpCode(otpId);
    }

    /** The last code sent to a phone number (country code and number, e.g. "+971", "501234567"). */
    public String lastOtpFor(String cCode, String phnNo) {
        return state.lastOtpFor(cCode, phnNo);
    }

    /** A card saved for the user of the session (brand, type, issuerName, cardNo as payment methods list it). */
    public void saveCard(String session, JsonObject card) {
        state.saveCard(session, card);
    }

    /** Moves the server's clock forward, so orders progress without waiting. */
    public void advanceClock(long millis) {
        state.advance(millis);
    }

    /** The server's clock, as advanceClock has moved it. */
    public long now() {
        return state.now();
    }

    /** The feedback the server holds on an order (rating, reason, comment); null when none. */
    public JsonObject feedbackOn(String orderId) {
        return state.feedback.get(orderId);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = exchange.getRequestURI().getRawPath();
            JsonObject params = new JsonObject();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] bytes;
            try (InputStream in = exchange.getRequestBody()) {
                bytes = in.readAllBytes();
            }
            String text = new String(bytes, StandardCharsets.UTF_8).trim();
            JsonElement body = JsonNull.INSTANCE;
            if (text.startsWith("{") || text.startsWith("[") || text.startsWith("\"")) {
                body = JsonParser.parseString(text);
                if (body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject().entrySet()) {
                        params.add(entry.getKey(), entry.getValue());
                    }
                }
            } else if (!text.isEmpty()) {
                parseForm(text, params);
            }
            String clean = path.replaceAll("/+", "/").replaceAll("^/|/$", "");
            String[] segments = clean.isEmpty() ? new String[0] : clean.split("/");
            for (int i = 0; i < segments.length; i++) {
                segments[i] = URLDecoder.decode(segments[i], StandardCharsets.UTF_8);
            }
            Req req = new Req(data, exchange, method.equals("HEAD") ? "GET" : method, clean, params, body);
            Route match = null;
            for (Route route : routes) {
                if (route.matches(req, segments)) {
                    match = route;
                    break;
                }
                req.vars.clear();
            }
            if (match == null) {
                reply(exchange, method, 404, envelope(404, "No such endpoint: " + method + " /" + clean, JsonNull.INSTANCE), req.outHeaders);
                return;
            }
            JsonElement result;
            synchronized (state) {
                State.User user = state.user(req);
                req.userCountry = user == null ? null : user.country;
                result = match.handler.handle(req);
            }
            if (req.bytes != null) {
                replyBytes(exchange, method, req.status, req.bytes, req.outHeaders);
            } else if (req.raw) {
                reply(exchange, method, req.status, result, req.outHeaders);
            } else {
                reply(exchange, method, req.status, envelope(req.status, req.message, result), req.outHeaders);
            }
        } catch (ApiError e) {
            reply(exchange, exchange.getRequestMethod(), e.code, envelope(e.code, e.getMessage(), JsonNull.INSTANCE), Map.of());
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, exchange.getRequestMethod(), 500, envelope(500, String.valueOf(e), JsonNull.INSTANCE), Map.of());
        }
    }

    /** The envelope every API answer has: statusCode, message and data. */
    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject object = new JsonObject();
        object.addProperty("statusCode", code);
        object.addProperty("message", message);
        object.add("data", data == null ? JsonNull.INSTANCE : data);
        return object;
    }

    private static void reply(HttpExchange exchange, String method, int code, JsonElement json,
                              Map<String, String> headers) throws IOException {
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        if (json != null && json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
                && headers.containsKey("Content-Type")) {
            bytes = json.getAsString().getBytes(StandardCharsets.UTF_8);
        } else {
            bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        }
        if (!headers.containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        replyBytes(exchange, method, code, bytes, headers);
    }

    private static void replyBytes(HttpExchange exchange, String method, int code, byte[] bytes,
                                   Map<String, String> headers) throws IOException {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        boolean noBody = method.equalsIgnoreCase("HEAD") || code == 304;
        exchange.sendResponseHeaders(code, noBody ? -1 : bytes.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static void parseForm(String text, JsonObject into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.addProperty(key, value);
        }
    }

    /** The data files, read once at start. */
    static final class Data {
        final Path dir;
        final JsonArray countries;
        final JsonArray stores;
        final JsonArray cities;
        /** Named streets with their area and city, as a geocoder knows them (the places the Places stand-in finds). */
        final JsonArray places;
        final JsonObject menu;
        /** Every menu by its id: menu.json and the other stores' menu_<id>.json beside it. */
        final Map<Integer, JsonObject> menus = new HashMap<>();
        final JsonArray coupons;
        final JsonObject loyalty;
        final JsonArray payments;

        Data(Path dir) throws IOException {
            this.dir = dir;
            countries = read("countries.json").getAsJsonArray();
            stores = read("stores.json").getAsJsonArray();
            cities = read("cities.json").getAsJsonArray();
            places = read("places.json").getAsJsonArray();
            menu = read("menu.json").getAsJsonObject();
            menus.put(menu.get("menuId").getAsInt(), menu);
            try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "menu_*.json")) {
                for (Path file : files) {
                    JsonObject other = read(file.getFileName().toString()).getAsJsonObject();
                    menus.put(other.get("menuId").getAsInt(), other);
                }
            }
            coupons = read("coupons.json").getAsJsonArray();
            loyalty = read("loyalty.json").getAsJsonObject();
            payments = read("payments.json").getAsJsonArray();
        }

        JsonElement read(String name) throws IOException {
            return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8));
        }

        /** The country ("uae", the app's slug) for itself, short name ("AE"), full name or dialing code; else the value upper-cased. */
        String code(String any) {
            for (JsonElement element : countries) {
                JsonObject country = element.getAsJsonObject();
                for (String key : new String[]{"country", "shortCountryName", "fullCountryName", "defaultCCode"}) {
                    if (country.get(key).getAsString().equalsIgnoreCase(any.trim())) {
                        return country.get("country").getAsString();
                    }
                }
            }
            return any.trim().toUpperCase(Locale.ROOT);
        }

        JsonObject country(String code) throws ApiError {
            String wanted = code(code);
            for (JsonElement element : countries) {
                if (element.getAsJsonObject().get("country").getAsString().equals(wanted)) {
                    return element.getAsJsonObject();
                }
            }
            throw new ApiError(400, "Country not served: " + code);
        }

        JsonObject store(String idOrNo) {
            for (JsonElement element : stores) {
                JsonObject store = element.getAsJsonObject();
                if (store.get("id").getAsString().equals(idOrNo) || store.get("storeNo").getAsString().equalsIgnoreCase(idOrNo)) {
                    return store;
                }
            }
            return null;
        }

        /** The product of that id in any menu, or null. */
        JsonObject product(String id) {
            for (JsonObject each : menus.values()) {
                for (JsonElement category : each.getAsJsonArray("categories")) {
                    for (JsonElement product : category.getAsJsonObject().getAsJsonArray("products")) {
                        if (product.getAsJsonObject().get("id").getAsString().equals(id)) {
                            return product.getAsJsonObject();
                        }
                    }
                }
            }
            return null;
        }

        int categoryOf(JsonObject menu, String productId) {
            for (JsonElement category : menu.getAsJsonArray("categories")) {
                for (JsonElement product : category.getAsJsonObject().getAsJsonArray("products")) {
                    if (product.getAsJsonObject().get("id").getAsString().equals(productId)) {
                        return category.getAsJsonObject().get("id").getAsInt();
                    }
                }
            }
            return -1;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dir = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs", "backend", "data");
        BackendServer backend = new BackendServer(dir).start(port);
        System.out.println("Backend listening on " + backend.baseUrl() + " (loyalty: " + backend.loyaltyBaseUrl() + ")");
    }
}
