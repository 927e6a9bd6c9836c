/*
 * Stand-in for the app's business REST API server, which can't be had: a small HTTP server (the
 * JDK's com.sun.net.httpserver) answering the app's Retrofit calls from the in-memory Store,
 * seeded from seed.json. An endpoint it doesn't know answers 404, and the console names it.
 *
 * URL layout: the app's URL interceptor puts each call under a prefix made of the server address,
 * the microservice's path, the API country and the service version; for a server marked local the
 * country subdomain is left out. The prefix ends with the microservice's own segment (CORE:
 * "business_api"), after which comes the Retrofit path, e.g.
 * http://localhost:8000/api/pl/v2/business_api/me/businesses/1/calendar/. The segments before that
 * one (api root, country, version) are not checked.
 */
package localserver.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ApiServer {

    /** The last segment of each microservice's prefix: CORE's, then the others' (lower-case type names). */
    static final String CORE = "business_api";
    static final String CONFIG = "config";
    static final String ALTERNATE_CONFIG = "alternate_config";
    static final String UTILS = "utils";
    static final String WALKTHROUGH = "walkthrough";
    static final String WALLET = "quamera_wallet";
    static final String LOYALTY = "loyalty";
    static final String GIFT_CARDS = "quamera_gift_cards";
    private static final Set<String> SERVICES = Set.of(CORE, CONFIG, ALTERNATE_CONFIG, UTILS, WALKTHROUGH, WALLET, LOYALTY, GIFT_CARDS, CalendarApi.CALENDAR_IMPORT);

    /** The paths of UTILS asked before sign-in: the new password's check, a new two-factor code, the waitlist, the agreements. */
    private static final Set<String> OPEN = Set.of("utils/password_check/", "otp/resend/", "waitlist/", "me/businesses/business_agreements/");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private String chatHost;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    interface Handler {
        JsonElement handle(Call call);
    }

    private record Route(String service, String method, Pattern pattern, List<String> names, Handler handler) {}

    /** One request as the handlers see it: path and query values, JSON body, signed-in account. */
    static final class Call {
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        JsonObject account;
        String token;
        /** The device's fingerprint and the two-factor code it sends, if any. */
        String fingerprint;
        String otp;

        int id(String name) {
            try {
                return Integer.parseInt(path.get(name));
            } catch (NumberFormatException e) {
                throw ApiError.notFound();
            }
        }

        int queryInt(String name, int fallback) {
            try {
                return query.containsKey(name) ? Integer.parseInt(query.get(name)) : fallback;
            } catch (NumberFormatException e) {
                throw new ApiError(400, "invalid", name, "Not a number");
            }
        }
    }

    /** An error answer, in the {"errors": [...]} form the app reads. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        final String field;
        /** Errors answered beside this one. */
        final List<ApiError> also = new ArrayList<>();
        final JsonObject data;

        ApiError(int status, String code, String field, String description) {
            this(status, code, field, description, null);
        }

        /** With the error's data (ErrorData: e.g. the count or the services that stop the change). */
        ApiError(int status, String code, String field, String description, JsonObject data) {
            super(description);
            this.status = status;
            this.code = code;
            this.field = field;
            this.data = data;
        }

        static ApiError notFound() {
            return new ApiError(404, "not_found", null, "Not found");
        }

        JsonObject body() {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("field", field);
            error.addProperty("description", getMessage());
            if (data != null) {
                error.add("data", data);
            }
            JsonArray errors = new JsonArray();
            errors.add(error);
            for (ApiError other : also) {
                errors.addAll(other.body().getAsJsonArray("errors"));
            }
            JsonObject body = new JsonObject();
            body.add("errors", errors);
            return body;
        }
    }

    public ApiServer(String chatHost) {
        this(Store.loadDefault(), chatHost);
    }

    ApiServer(Store store, String chatHost) {
        this.store = store;
        this.chatHost = chatHost;
        // First: its fixed paths under me/businesses/ go before the {id} ones.
        new AccountApi(store).register(this);
        new GiftCardsApi(store).register(this);
        BusinessApi businessApi = new BusinessApi(store);
        new OnboardingApi(store, businessApi).register(this);
        businessApi.register(this);
        CheckoutApi checkoutApi = new CheckoutApi(store);
        new BookingApi(store, businessApi, checkoutApi).register(this);
        new CustomersApi(store, businessApi).register(this);
        checkoutApi.register(this);
        new FiscalApi(store, checkoutApi).register(this);
        new PaymentsApi(store).register(this);
        new SubscriptionApi(store).register(this);
        new NoticeApi(store).register(this);
        new ProfileApi(store).register(this);
        new MarketingApi(store).register(this);
        new StatsApi(store).register(this);
        new HelpApi(store).register(this);
        new StaffApi(store, businessApi).register(this);
        new ServicesApi(store).register(this);
        new DebugApi(store).register(this);
        new WidgetApi(store).register(this);
        new CalendarApi(store, this).register(this);
    }

    /**
     * What the server records of a business's billing, for a test's own call only (no start, seed
     * or setting calls these; a new business is on trial): the status in BusinessStatus's codes
     * ("T" trial, "F" trial ended, "P" paid, "O" payment overdue, "B" blocked, ...), the payment
     * source in PaymentSource's ("U" none yet, "O" offline, "P" Google Play, "R" the web billing)
     * and the day the trial ends, counted from today.
     */
    public void setBusinessStatus(int businessId, String status) {
        store.get("businesses", businessId).addProperty("status", status);
    }

    public void setPaymentSource(int businessId, String paymentSource) {
        store.get("businesses", businessId).addProperty("payment_source", paymentSource);
    }

    public void setTrialEnd(int businessId, int daysFromToday) {
        store.get("businesses", businessId).addProperty("trial_till", LocalDate.now().plusDays(daysFromToday) + "T23:59:59");
    }

    /** What the business owes, for a test's own call only: its subscription's overdue balance and Boost's. */
    public void setOverdue(int businessId, double subscription, double boost) {
        JsonObject business = store.get("businesses", businessId);
        business.addProperty("overdue_balance", subscription);
        JsonObject boostOverdue = new JsonObject();
        boostOverdue.addProperty("total_amount", boost);
        business.add("boost_overdue", boostOverdue);
    }

    /** Cash registers turned on for the business's checkout (a setting the app reads but has no screen for), for a test's own call only. */
    public void setRegistersEnabled(int businessId, boolean enabled) {
        store.of("pos", businessId).get(0).addProperty("registers_enabled", enabled);
    }

    /**
     * Mobile payments running for the business (its fees accepted and pay by app turned on, as the
     * payment provider's verification of the account ends), for a test's own call only.
     */
    public void setMobilePaymentsEnabled(int businessId) {
        store.of("pos", businessId).get(0).addProperty("pay_by_app_status", "E");
        JsonObject stripe = new JsonObject();
        stripe.addProperty("pba_fees_accepted", true);
        store.get("businesses", businessId).add("account_holder_settings", BusinessApi.wrap("settings", BusinessApi.wrap("stripe", stripe)));
    }

    String chatHost() {
        return chatHost;
    }

    /** The chat host that the chat token points the app at (where a walk started the chat stand-in). */
    public void setChatHost(String chatHost) {
        this.chatHost = chatHost;
    }

    /**
     * Starts on localhost; port 0 takes a free port (see getPort). Calls are answered one at a time
     * on the server's own thread, so the store needs no locking.
     */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/media/", this::media);
        server.createContext("/", this::handle);
        server.start();
        store.mediaBase = "http://localhost:" + getPort() + "/media/";
    }

    /**
     * An image the store keeps, fetched from its url (Store.media): the bytes that were uploaded, else
     * a plain picture made in its row's colour (the seeded photos, the flyers' backgrounds). A size
     * asked for in the query is not made.
     */
    private void media(HttpExchange exchange) throws IOException {
        String[] segments = exchange.getRequestURI().getPath().split("/");
        JsonObject row = segments.length == 4 && segments[3].matches("\\d+") ? store.get(segments[2], Integer.parseInt(segments[3])) : null;
        if (row == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes;
        if (row.has("data")) {
            bytes = Base64.getDecoder().decode(Store.str(row, "data"));
        } else {
            BufferedImage picture = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = picture.createGraphics();
            graphics.setColor(Color.decode(row.has("color") ? Store.str(row, "color") : "#9e9e9e"));
            graphics.fillRect(0, 0, picture.getWidth(), picture.getHeight());
            graphics.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", png);
            bytes = png.toByteArray();
        }
        exchange.getResponseHeaders().set("Content-Type", row.has("content_type") ? Store.str(row, "content_type") : "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The store, for a test's checks beyond what the app reads back. */
    Store store() {
        return store;
    }

    void on(String method, String template, Handler handler) {
        on(CORE, method, template, handler);
    }

    /** Registers a handler for a Retrofit path template such as "me/businesses/{id}/". */
    void on(String service, String method, String template, Handler handler) {
        List<String> names = new ArrayList<>();
        StringBuilder regex = new StringBuilder();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(template.substring(last)));
        routes.add(new Route(service, method, Pattern.compile(regex.toString()), names, handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            answer = dispatch(exchange);
        } catch (ApiError e) {
            status = e.status;
            answer = e.body();
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | ClassCastException
                 | NumberFormatException e) {
            status = 400;
            answer = new ApiError(400, "invalid", null, "Malformed request: " + e.getMessage()).body();
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = new ApiError(500, "server_error", null, String.valueOf(e)).body();
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement dispatch(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        String[] segments = rawPath.split("/");
        int marker = 1;
        while (marker < Math.min(segments.length, 6) && !SERVICES.contains(segments[marker])) {
            marker++;
        }
        if (marker >= Math.min(segments.length, 6)) {
            throw unrouted(exchange);
        }
        String service = segments[marker];
        String tail = String.join("/", Arrays.copyOfRange(segments, marker + 1, segments.length))
                + (rawPath.endsWith("/") ? "/" : "");
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(tail);
            if (route.service.equals(service) && route.method.equals(exchange.getRequestMethod()) && m.matches()) {
                Call call = new Call();
                for (int i = 0; i < route.names.size(); i++) {
                    call.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                readQuery(exchange.getRequestURI().getRawQuery(), call.query);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                byte[] raw = exchange.getRequestBody().readAllBytes();
                String body = new String(raw, StandardCharsets.UTF_8);
                if (type != null && type.startsWith("multipart/")) {
                    call.body = multipart(new String(raw, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + "boundary=".length()));
                } else if (type != null && (type.startsWith("image/") || type.startsWith("application/octet-stream"))) {
                    // A file sent as the whole body: its type, size and bytes (in Base64, "data").
                    call.body.addProperty("content_type", type);
                    call.body.addProperty("size", raw.length);
                    call.body.addProperty("data", Base64.getEncoder().encodeToString(raw));
                } else if (!body.isBlank()) {
                    call.body = JsonParser.parseString(body).getAsJsonObject();
                }
                call.token = exchange.getRequestHeaders().getFirst("X-ACCESS-TOKEN");
                call.fingerprint = exchange.getRequestHeaders().getFirst("X-FINGERPRINT");
                call.otp = exchange.getRequestHeaders().getFirst("X-OTP-Code");
                call.account = store.account(call.token);
                // The app logs out on an error about the access_token field (a token this server
                // doesn't know, e.g. from before its restart).
                if (call.account == null && (tail.startsWith("me/") || service.equals(UTILS) || service.equals(WALKTHROUGH))
                        && !OPEN.contains(tail)) {
                    throw new ApiError(401, "unauthorized", "access_token", "Sign in first");
                }
                return route.handler.handle(call);
            }
        }
        throw unrouted(exchange);
    }

    /** A request with no route: said on the console, so that a walk shows what is still missing. */
    private static ApiError unrouted(HttpExchange exchange) {
        System.err.println("API stand-in: no route for " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        return ApiError.notFound();
    }

    /**
     * A multipart form's parts by name: a text part as its text, a file part as its file name,
     * content type, size and bytes (in Base64, "data").
     */
    private static JsonObject multipart(String body, String boundary) {
        JsonObject parts = new JsonObject();
        for (String part : body.split("--" + Pattern.quote(boundary.replace("\"", "")))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            Matcher contentType = Pattern.compile("(?i)content-type: *([^\r\n]+)").matcher(part.substring(0, split));
            if (file.find()) {
                JsonObject upload = new JsonObject();
                upload.addProperty("filename", file.group(1));
                upload.addProperty("content_type", contentType.find() ? contentType.group(1) : null);
                upload.addProperty("size", content.length());
                upload.addProperty("data", Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.ISO_8859_1)));
                parts.add(name.group(1), upload);
            } else {
                JsonElement value = new JsonPrimitive(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                JsonElement kept = parts.get(name.group(1));
                if (kept != null) { // a repeated field: its values in a list
                    JsonArray values = kept.isJsonArray() ? kept.getAsJsonArray() : new JsonArray();
                    if (!kept.isJsonArray()) {
                        values.add(kept);
                    }
                    values.add(value);
                    value = values;
                }
                parts.add(name.group(1), value);
            }
        }
        return parts;
    }

    private static void readQuery(String rawQuery, Map<String, String> query) {
        if (rawQuery == null) {
            return;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            // A list parameter (e.g. ?icon=A&icon=B) comes as its values joined with commas.
            query.merge(key, value, (first, next) -> first + "," + next);
        }
    }
}
