/*
 * Stand-in for the business API server (see ApiServer): onboarding - a signed-in account creates its
 * business (in set-up, with the owner as its first staffer), and the address search over the addresses the store
 * knows (those of its businesses; no outside geocoder) - answered from the Store in the JSON shapes of the app's data classes.
 */
package localserver.api;

import static localserver.api.BusinessApi.merge;
import static localserver.api.BusinessApi.wrap;
import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class OnboardingApi {

    private final Store store;
    private final BusinessApi businessApi;

    OnboardingApi(Store store, BusinessApi businessApi) {
        this.store = store;
        this.businessApi = businessApi;
    }

    void register(ApiServer server) {
        server.on("GET", "me/businesses/b_listing/", this::listings);
        server.on("POST", "me/businesses/", this::createBusiness);
        server.on("POST", "me/businesses/{id}/activate/", this::activate);
        server.on(ApiServer.UTILS, "POST", "waitlist/", this::joinWaitlist);
        server.on("GET", "search/venue_street/", c -> streetHints(c, true));
        server.on("GET", "search/street_hints/", c -> streetHints(c, false));
        server.on("GET", "search/street_hints/resolve/", this::resolveStreetHint);
    }

    // The business

    /** Listings the business may claim: those of the store with the same phone (none are seeded). */
    private JsonElement listings(Call c) {
        JsonArray found = new JsonArray();
        for (JsonObject listing : store.all("b_listings")) {
            if (c.query.getOrDefault("source_phone", "").equals(str(listing, "phone"))) {
                found.add(listing);
            }
        }
        return wrap("businesses", found);
    }

    /** A new business of the signed-in account, in set-up; the owner is its first staffer. */
    private JsonElement createBusiness(Call c) {
        if (str(c.body, "name") == null || str(c.body, "name").isBlank()) {
            throw new ApiError(400, "required", "name", "Enter the business name");
        }
        if (str(c.body, "phone") == null || str(c.body, "phone").isBlank()) {
            throw new ApiError(400, "required", "phone", "Enter the business phone");
        }
        JsonObject row = merge(new JsonObject(), c.body);
        String owner = (String.valueOf(str(c.account, "first_name")) + " " + String.valueOf(str(c.account, "last_name"))).trim();
        row.addProperty("status", "S");
        row.addProperty("active", false);
        row.addProperty("payment_source", "U");
        row.addProperty("phone_with_prefix", str(c.body, "phone"));
        row.addProperty("owner_id", c.account.get("id").getAsInt());
        row.addProperty("owner_email", str(c.account, "email"));
        row.addProperty("owner_full_name", owner);
        row.addProperty("is_gdpr_first_run", false);
        int id = store.add("businesses", row).get("id").getAsInt();
        JsonObject staffer = new JsonObject();
        staffer.addProperty("business_id", id);
        staffer.addProperty("type", "S");
        staffer.addProperty("name", owner);
        staffer.addProperty("visible", true);
        staffer.addProperty("staff_email", str(c.account, "email"));
        staffer.addProperty("staff_cell_phone", str(c.account, "cell_phone"));
        staffer.addProperty("staff_access_level", "owner");
        staffer.add("services", new JsonArray());
        store.add("resources", staffer);
        c.path.put("id", String.valueOf(id));
        return businessApi.businessDetails(c);
    }

    /** A business in set-up becomes active, on trial, with the booking mode it asks for. */
    private JsonElement activate(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        if (!"S".equals(str(business, "status"))) {
            throw new ApiError(400, "invalid", "status", "The business is active already");
        }
        business.addProperty("status", "T");
        business.addProperty("active", true);
        business.addProperty("trial_from", java.time.LocalDate.now().toString());
        business.addProperty("trial_till", java.time.LocalDate.now().plusDays(28) + "T23:59:59");
        business.add("booking_mode", c.body.get("booking_mode"));
        business.add("visible", new com.google.gson.JsonPrimitive(!c.body.has("hidden_in_search") || !c.body.get("hidden_in_search").getAsBoolean()));
        return businessApi.businessDetails(c);
    }

    /** An e-mail to tell once the country it names is served. */
    private JsonElement joinWaitlist(Call c) {
        if (str(c.body, "email") == null || !str(c.body, "email").contains("@")) {
            throw new ApiError(400, "invalid", "email", "Enter a valid e-mail");
        }
        JsonObject row = new JsonObject();
        row.addProperty("email", str(c.body, "email"));
        row.addProperty("country_code", str(c.body, "country_code"));
        store.add("waitlist", row);
        return new JsonObject();
    }

    // The address search

    /** The address of a business of the store as the search shows it: "street, city, zip". */
    private static String address(JsonObject location) {
        return str(location, "address") + ", " + str(location, "city") + ", " + str(location, "zipcode");
    }

    /** The store's addresses (or only their cities or zip codes) that hold the query, each once. */
    private JsonElement streetHints(Call c, boolean venues) {
        String query = c.query.getOrDefault("query", "").toLowerCase(java.util.Locale.ROOT);
        String part = "true".equals(c.query.get("only_city")) ? "city" : "true".equals(c.query.get("only_zip")) ? "zipcode" : null;
        java.util.Set<String> seen = new java.util.HashSet<>();
        JsonArray hints = new JsonArray();
        for (JsonObject business : store.all("businesses")) {
            JsonObject location = business.getAsJsonObject("location");
            String text = location == null ? null : part == null ? address(location) : str(location, part);
            if (text != null && text.toLowerCase(java.util.Locale.ROOT).contains(query) && seen.add(text)) {
                JsonObject hint = new JsonObject();
                hint.addProperty("hint", text);
                hint.addProperty("location_id", String.valueOf(business.get("id").getAsInt()));
                hints.add(venues ? wrap("hint", hint) : hint);
            }
        }
        return wrap("hints", hints);
    }

    /** The address that a hint names (by its location id, or by the text "city, street, zip" of a typed address). */
    private JsonElement resolveStreetHint(Call c) {
        for (JsonObject business : store.all("businesses")) {
            JsonObject location = business.getAsJsonObject("location");
            if (location == null) {
                continue;
            }
            String typed = str(location, "city") + ", " + str(location, "address") + ", " + str(location, "zipcode");
            if (String.valueOf(business.get("id").getAsInt()).equals(c.query.get("location_id"))
                    || typed.equalsIgnoreCase(c.query.getOrDefault("query", "").trim())) {
                JsonObject found = new JsonObject();
                found.addProperty("street", str(location, "address"));
                found.addProperty("city", str(location, "city"));
                found.addProperty("zip", str(location, "zipcode"));
                JsonObject coordinate = location.getAsJsonObject("coordinate");
                if (coordinate != null) {
                    found.add("latitude", coordinate.get("latitude"));
                    found.add("longitude", coordinate.get("longitude"));
                }
                return found;
            }
        }
        throw new ApiError(404, "not_found", "query", "Address not found");
    }
}
