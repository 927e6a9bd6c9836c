/*
 * Stand-in for the business API server (see ApiServer): config, sign-in, the chat token, the
 * business, its staff and resources and gift cards (services: ServicesApi; customers: CustomersApi), answered from the Store
 * in the JSON shapes of the app's data classes.
 */
package localserver.api;

import static localserver.api.Store.array;
import static localserver.api.Store.bool;
import static localserver.api.Store.intOf;
import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class BusinessApi {

    private static final Map<String, String> VOUCHER_STATUS_LABELS =
            Map.of("A", "Active", "N", "Not activated", "E", "Expired", "V", "Voided");

    private final Store store;

    BusinessApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.on(ApiServer.CONFIG, "GET", "config/", c -> store.config);
        server.on(ApiServer.ALTERNATE_CONFIG, "GET", "config/", c -> store.config);
        server.on("POST", "account/login/", this::login);
        server.on("POST", "account/logout/", this::logout);
        server.on("GET", "account/exists/", this::accountExists);
        server.on("PUT", "me/", this::updateAccount);
        server.on(ApiServer.UTILS, "POST", "priledex_jwt/", c -> chatToken(c, server.chatHost()));

        server.on("GET", "me/businesses/", this::businesses);
        server.on("GET", "me/businesses/{id}/", this::businessDetails);
        server.on("PUT", "me/businesses/{id}/", this::updateBusiness);

        server.on("GET", "me/businesses/{id}/resources/", this::resources);
        server.on("GET", "me/resources/{id}/", c -> wrap("resource", resource(c.account, row(c, "resources"))));

        server.on("GET", "me/businesses/{id}/vouchers/", this::vouchers);
        server.on("GET", "me/businesses/{id}/vouchers/{voucher_id}/", c -> wrap("voucher", voucher(child(c, "vouchers", "voucher_id"))));
        server.on("PUT", "me/businesses/{id}/vouchers/{voucher_id}/", c -> wrap("voucher", voucher(merge(child(c, "vouchers", "voucher_id"), c.body))));
        server.on("POST", "me/businesses/{id}/vouchers/{voucher_id}/void/", this::voidVoucher);
    }

    // Access

    /** The row of a table named by the path's "id", if it belongs to a business of the account. */
    private JsonObject row(Call c, String table) {
        JsonObject row = store.get(table, c.id("id"));
        if (row == null) {
            throw ApiError.notFound();
        }
        store.business(c.account, intOf(row, "business_id", 0));
        return row;
    }

    /** A row of the path's business, named by the given path value. */
    private JsonObject child(Call c, String table, String idName) {
        JsonObject business = store.business(c.account, c.id("id"));
        JsonObject row = store.get(table, c.id(idName));
        if (row == null || intOf(row, "business_id", 0) != business.get("id").getAsInt()) {
            throw ApiError.notFound();
        }
        return row;
    }

    /** Copies the body's values onto a stored row; its id and business stay. */
    static JsonObject merge(JsonObject row, JsonObject body) {
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!entry.getKey().equals("id") && !entry.getKey().equals("business_id")) {
                row.add(entry.getKey(), entry.getValue());
            }
        }
        return row;
    }

    private JsonElement remove(String table, JsonObject row) {
        store.remove(table, row.get("id").getAsInt());
        return new JsonObject();
    }

    static JsonObject wrap(String key, JsonElement value) {
        JsonObject answer = new JsonObject();
        answer.add(key, value);
        return answer;
    }

    /** One page of a list (pages count from 1), under the given key, with its count. */
    static JsonObject page(Call c, List<JsonObject> rows, Function<JsonObject, JsonElement> view,
                           String key, String pageName, String perPageName) {
        int page = Math.max(1, c.queryInt(pageName, 1));
        int perPage = Math.max(1, c.queryInt(perPageName, Math.max(1, rows.size())));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(rows.size(), page * perPage); i++) {
            items.add(view.apply(rows.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add(key, items);
        answer.addProperty("count", rows.size());
        answer.addProperty("page", page);
        answer.addProperty("per_page", perPage);
        return answer;
    }

    // Account

    private JsonElement login(Call c) {
        String email = str(c.body, "email");
        String password = str(c.body, "password");
        for (JsonObject account : store.all("accounts")) {
            if (email != null && email.equalsIgnoreCase(str(account, "email"))
                    && password != null && password.equals(str(account, "password"))) {
                AccountApi.checkSecondFactor(store, c, account);
                return accountResponse(account, store.openSession(account.get("id").getAsInt()));
            }
        }
        // The app's login screen shows the description of a "not_valid" error on both fields.
        throw new ApiError(400, "not_valid", null, "Invalid email or password");
    }

    static JsonObject accountResponse(JsonObject account, String token) {
        JsonObject staff = account.deepCopy();
        staff.remove("password");
        JsonObject answer = wrap("account", staff);
        answer.addProperty("access_token", token);
        answer.addProperty("first_login", false);
        return answer;
    }

    private JsonElement logout(Call c) {
        store.closeSession(c.token);
        return new JsonObject();
    }

    private JsonElement accountExists(Call c) {
        boolean exists = false;
        for (JsonObject account : store.all("accounts")) {
            exists |= str(account, "email") != null && str(account, "email").equalsIgnoreCase(c.query.get("email"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("account_exists", exists);
        if (exists) {
            // The store's accounts are business accounts.
            JsonArray types = new JsonArray();
            types.add("B");
            answer.add("profile_type", types);
        }
        return answer;
    }

    private JsonElement updateAccount(Call c) {
        for (String key : List.of("first_name", "last_name", "language")) {
            if (c.body.has(key)) {
                c.account.add(key, c.body.get(key));
            }
        }
        return accountResponse(c.account, c.token);
    }

    /**
     * The chat SDK's sign-in: an unsigned token naming the user and the conversation, and the local
     * chat stand-in's host.
     */
    private JsonElement chatToken(Call c, String chatHost) {
        JsonObject business = store.business(c.account, intOf(c.body, "business_id", 0));
        String userId = "business-" + business.get("id") + "-account-" + c.account.get("id");
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", userId);
        claims.addProperty("conversation_id", "support-" + userId);
        claims.addProperty("business_id", business.get("id").getAsInt());
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String token = base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        answer.addProperty("user_id", userId);
        answer.addProperty("conversation_id", "support-" + userId);
        answer.addProperty("instance_id", str(store.chat, "instance_id"));
        answer.addProperty("chat_host", chatHost);
        return answer;
    }

    // Business

    private JsonElement businesses(Call c) {
        String name = c.query.get("name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject business : store.all("businesses")) {
            if (store.worksAt(c.account, business) && (name == null
                    || str(business, "name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))) {
                rows.add(business);
            }
        }
        JsonObject answer = page(c, rows, b -> {
            JsonObject brief = new JsonObject();
            for (String key : List.of("id", "name", "location", "status", "payment_source")) {
                if (b.has(key)) {
                    brief.add(key, b.get(key));
                }
            }
            return brief;
        }, "businesses", "businesses_page", "businesses_per_page");
        answer.add("businesses_count", answer.remove("count"));
        return answer;
    }

    JsonElement businessDetails(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        int id = business.get("id").getAsInt();
        JsonObject details = business.deepCopy();
        int staffers = 0;
        int appliances = 0;
        for (JsonObject resource : store.of("resources", id)) {
            staffers += "S".equals(str(resource, "type")) ? 1 : 0;
            appliances += "R".equals(str(resource, "type")) ? 1 : 0;
        }
        details.addProperty("active_staffers_count", staffers);
        details.addProperty("active_appliances_count", appliances);
        details.addProperty("reviews_count", store.of("reviews", id).size());
        details.addProperty("reviews_rank", ProfileApi.reviewsRank(store, id));
        details.add("service_categories", ServicesApi.categories(store, id));
        JsonObject answer = wrap("business", details);
        answer.add("service_color_palette", c.account.get("service_color_palette"));
        JsonObject staffer = store.staffer(c.account, id);
        if (staffer != null) {
            answer.add("current_staffer", resource(c.account, staffer));
        }
        return answer;
    }

    private JsonElement updateBusiness(Call c) {
        JsonObject business = merge(store.business(c.account, c.id("id")), c.body);
        // The country's unit of a traveling business's distance (the app sends none).
        if (business.get("traveling") instanceof JsonObject traveling && str(traveling, "distance_unit") == null) {
            traveling.add("distance_unit", store.config.get("distance_unit"));
        }
        return businessDetails(c);
    }

    // Staff and resources

    JsonObject resource(JsonObject account, JsonObject row) {
        JsonObject view = row.deepCopy();
        view.remove("business_id");
        String email = str(row, "staff_email");
        boolean userExists = false;
        for (JsonObject other : store.all("accounts")) {
            userExists |= email != null && email.equalsIgnoreCase(str(other, "email"));
        }
        view.addProperty("staff_user_exists", userExists);
        view.addProperty("is_current_user", email != null && email.equalsIgnoreCase(str(account, "email")));
        StaffApi.addTimeOffs(store, view, row);
        return view;
    }

    private JsonElement resources(Call c) {
        int businessId = store.business(c.account, c.id("id")).get("id").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject resource : store.of("resources", businessId)) {
            if (!c.query.containsKey("type") || c.query.get("type").equals(str(resource, "type"))) {
                rows.add(resource);
            }
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> intOf(o, "order", 0)).thenComparingInt(o -> intOf(o, "id", 0)));
        JsonObject answer = page(c, rows, r -> resource(c.account, r), "resources", "resources_page", "resources_per_page");
        answer.add("resources_count", answer.remove("count"));
        answer.add("resources_per_page", answer.remove("per_page"));
        answer.remove("page");
        return answer;
    }

    // Customers

    static String fullName(JsonObject customer) {
        return ((str(customer, "first_name") == null ? "" : str(customer, "first_name")) + " "
                + (str(customer, "last_name") == null ? "" : str(customer, "last_name"))).trim();
    }

    private static boolean contains(String value, String part) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    record Visits(int bookings, int canceled, int noShows, String recent) {}

    /** The customer's appointments, counted from the store. */
    Visits visits(JsonObject customer) {
        int bookings = 0;
        int canceled = 0;
        int noShows = 0;
        String recent = null;
        for (JsonObject appointment : store.of("appointments", intOf(customer, "business_id", 0))) {
            JsonObject who = appointment.getAsJsonObject("customer");
            if ("customer-card".equals(str(who, "mode")) && intOf(who, "id", 0) == customer.get("id").getAsInt()) {
                bookings++;
                canceled += "C".equals(str(appointment, "status")) ? 1 : 0;
                noShows += "N".equals(str(appointment, "status")) ? 1 : 0;
                String from = str(array(appointment, "subbookings").get(0).getAsJsonObject(), "booked_from");
                if ("F".equals(str(appointment, "status")) && (recent == null || from.compareTo(recent) > 0)) {
                    recent = from;
                }
            }
        }
        return new Visits(bookings, canceled, noShows, recent);
    }

    /** A customer card in the CustomerDetailed shape. */
    JsonObject detailed(JsonObject customer) {
        JsonObject merged = customer.deepCopy();
        merged.remove("business_id");
        merged.addProperty("full_name", fullName(customer));
        // A card of the business's own, not a family member's that another account holds.
        merged.addProperty("is_active_member", true);
        JsonObject businessCustomer = new JsonObject();
        businessCustomer.add("id", customer.get("id"));
        JsonObject answer = wrap("merged_data", merged);
        answer.add("business_customer", businessCustomer);
        Visits visits = visits(customer);
        answer.addProperty("booking_count", visits.bookings);
        answer.addProperty("canceled", visits.canceled);
        answer.addProperty("no_shows", visits.noShows);
        answer.addProperty("recent_visit", visits.recent);
        answer.addProperty("first_visit", visits.bookings <= 1);
        return answer;
    }

    // Gift cards

    private JsonObject voucher(JsonObject row) {
        JsonObject view = row.deepCopy();
        view.remove("business_id");
        view.remove("customer_id");
        view.addProperty("status_label", VOUCHER_STATUS_LABELS.get(str(row, "status")));
        // A package: how many of its services it held, and how many of them are used.
        int initial = 0;
        int redeemed = 0;
        for (JsonElement service : array(row, "services")) {
            initial += intOf(service.getAsJsonObject(), "amount", 0);
            redeemed += intOf(service.getAsJsonObject(), "redeemed", 0);
        }
        if (initial > 0) {
            view.addProperty("total_package_services_initial", initial);
            view.addProperty("total_package_services_redeemed", redeemed);
            view.addProperty("total_package_services_remaining", initial - redeemed);
        }
        JsonObject customer = store.get("customers", intOf(row, "customer_id", 0));
        if (customer != null) {
            JsonObject who = new JsonObject();
            who.add("id", customer.get("id"));
            who.addProperty("name", fullName(customer));
            view.add("customer", who);
        }
        return view;
    }

    private JsonElement vouchers(Call c) {
        int businessId = store.business(c.account, c.id("id")).get("id").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject voucher : store.of("vouchers", businessId)) {
            String text = c.query.get("text");
            if ((!c.query.containsKey("type") || c.query.get("type").equals(str(voucher, "type")))
                    && (!"active".equals(c.query.get("filter")) || "A".equals(str(voucher, "status")))
                    && (!c.query.containsKey("customer_id") || c.query.get("customer_id").equals(str(voucher, "customer_id")))
                    && (text == null || contains(str(voucher, "code"), text) || contains(str(voucher, "name"), text))) {
                rows.add(voucher);
            }
        }
        return page(c, rows, this::voucher, "vouchers", "page", "per_page");
    }

    private JsonElement voidVoucher(Call c) {
        JsonObject voucher = child(c, "vouchers", "voucher_id");
        if ("V".equals(str(voucher, "status"))) {
            throw new ApiError(400, "invalid_status", "status", "The gift card is already void");
        }
        voucher.addProperty("status", "V");
        voucher.addProperty("current_balance", 0);
        return wrap("voucher", voucher(voucher));
    }
}
