/*
 * Stand-in for the business API server (see ApiServer): the business's service categories,
 * services with their variants, add-ons (and those linked to a service), the price of services taken
 * together (a combo's), the catalogue's services offered as names are typed and its service types,
 * answered from the Store in the JSON shapes of the app's data classes. Prices are written out as
 * the app shows them, in the config's currency.
 */
package localserver.api;

import static localserver.api.BusinessApi.merge;
import static localserver.api.BusinessApi.wrap;
import static localserver.api.Store.array;
import static localserver.api.Store.intOf;
import static localserver.api.Store.num;
import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class ServicesApi {

    private static final Comparator<JsonObject> IN_ORDER =
            Comparator.comparingInt((JsonObject o) -> intOf(o, "order", 0)).thenComparingInt(o -> intOf(o, "id", 0));

    private final Store store;

    ServicesApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.on("GET", "me/businesses/{id}/service_categories/", c -> wrap("service_categories", categories(store, businessId(c))));
        server.on("POST", "me/businesses/{id}/service_categories/", this::createServiceCategory);
        server.on("PUT", "me/businesses/{id}/service_categories/", c -> reorder(c, "service_categories", o -> null));
        server.on("PUT", "me/businesses/{id}/service_categories/{category_id}/", c -> {
            merge(row(c, "service_categories", "category_id"), c.body).remove("services");
            return new JsonObject();
        });
        server.on("DELETE", "me/businesses/{id}/service_categories/{category_id}/", this::deleteServiceCategory);

        // Add-ons first: their paths would match a service's.
        server.on("GET", "me/businesses/{id}/services/addons/", c -> addOns(c, 0));
        server.on("GET", "me/businesses/{id}/services/{service_id}/addons/", c -> addOns(c, row(c, "services", "service_id").get("id").getAsInt()));
        server.on("POST", "me/businesses/{id}/services/addons/", c -> saveAddOn(c, null));
        server.on("PUT", "me/businesses/{id}/services/addons/", c -> reorder(c, "addons", o -> null));
        server.on("PUT", "me/businesses/{id}/services/addons/{addon_id}/", c -> saveAddOn(c, row(c, "addons", "addon_id")));
        server.on("DELETE", "me/businesses/{id}/services/addons/{addon_id}/", c -> {
            JsonObject addOn = row(c, "addons", "addon_id");
            store.remove("addons", addOn.get("id").getAsInt());
            return wrap("addon", addOn(store, addOn));
        });

        server.on("POST", "me/copilot/{id}/service-suggestions/", c -> {
            JsonObject request = new JsonObject();
            request.addProperty("business_id", businessId(c));
            JsonObject answer = new JsonObject();
            answer.addProperty("request_id", String.valueOf(store.add("service_suggestion_requests", request).get("id")));
            return answer;
        });
        server.on("GET", "me/copilot/{id}/service-suggestions/{request_id}/", this::serviceSuggestions);
        server.on("GET", "service_types/", this::serviceTypes);
        server.on("POST", "me/businesses/{id}/services/suggest_service_types/", this::suggestServiceTypes);
        server.on("POST", "me/businesses/{id}/services/services_price/", this::servicesPrice);
        server.on("GET", "me/businesses/{id}/service_hints/", this::serviceHints);
        server.on("GET", "me/businesses/{id}/services/hints/", c -> {
            businessId(c);
            JsonArray hints = new JsonArray();
            store.all("service_hints").forEach(hints::add);
            JsonObject answer = wrap("service_hints", hints);
            answer.addProperty("suggested_min_services", intOf(store.config, "suggested_min_services", 0));
            return answer;
        });
        server.on("GET", "me/businesses/{id}/services/{service_id}/", c -> wrap("service", service(store, row(c, "services", "service_id"))));
        server.on("POST", "me/businesses/{id}/services/", c -> saveService(c, null));
        server.on("PUT", "me/businesses/{id}/services/", c -> reorder(c, "services", o -> o.get("service_category_id")));
        server.on("PUT", "me/businesses/{id}/services/{service_id}/", c -> saveService(c, row(c, "services", "service_id")));
        server.on("DELETE", "me/businesses/{id}/services/{service_id}/", c -> {
            store.remove("services", row(c, "services", "service_id").get("id").getAsInt());
            return new JsonObject();
        });
    }

    private int businessId(Call c) {
        return store.business(c.account, c.id("id")).get("id").getAsInt();
    }

    /** A row of the path's business, named by the given path value. */
    private JsonObject row(Call c, String table, String idName) {
        JsonObject row = store.get(table, c.id(idName));
        if (row == null || intOf(row, "business_id", 0) != businessId(c)) {
            throw ApiError.notFound();
        }
        return row;
    }

    // Categories

    /** The business's service categories with their services; services with no category go under id 0. */
    static JsonArray categories(Store store, int businessId) {
        List<JsonObject> categories = store.of("service_categories", businessId);
        categories.sort(IN_ORDER);
        List<JsonObject> services = store.of("services", businessId);
        services.sort(IN_ORDER);
        JsonArray answer = new JsonArray();
        JsonObject uncategorized = new JsonObject();
        uncategorized.addProperty("id", 0);
        for (JsonObject category : categories) {
            answer.add(withServices(store, category.deepCopy(), services));
        }
        if (withServices(store, uncategorized, services).getAsJsonArray("services").size() > 0) {
            answer.add(uncategorized);
        }
        return answer;
    }

    private static JsonObject withServices(Store store, JsonObject category, List<JsonObject> services) {
        category.remove("business_id");
        JsonArray list = new JsonArray();
        for (JsonObject service : services) {
            if (intOf(service, "service_category_id", 0) == category.get("id").getAsInt()) {
                list.add(service(store, service));
            }
        }
        category.add("services", list);
        return category;
    }

    private JsonElement createServiceCategory(Call c) {
        int businessId = businessId(c);
        if (str(c.body, "name") == null || str(c.body, "name").isBlank()) {
            throw new ApiError(400, "required", "name", "Enter a name");
        }
        JsonObject row = merge(new JsonObject(), c.body);
        row.remove("services");
        row.addProperty("business_id", businessId);
        row.addProperty("order", store.of("service_categories", businessId).size() + 1);
        store.add("service_categories", row);
        return new JsonObject();
    }

    /**
     * The "ordering" list gives rows of the business their order (and, for services, their
     * category, which the given function reads from an entry of the list).
     */
    private JsonElement reorder(Call c, String table, Function<JsonObject, JsonElement> category) {
        int businessId = businessId(c);
        for (JsonElement entry : array(c.body, "ordering")) {
            JsonObject row = store.get(table, intOf(entry.getAsJsonObject(), "id", 0));
            if (row != null && intOf(row, "business_id", 0) == businessId) {
                row.addProperty("order", intOf(entry.getAsJsonObject(), "order", 0));
                JsonElement categoryId = category.apply(entry.getAsJsonObject());
                if (categoryId != null && !categoryId.isJsonNull()) {
                    row.add("service_category_id", categoryId);
                }
            }
        }
        return new JsonObject();
    }

    /** The category goes; its services stay, with no category. */
    private JsonElement deleteServiceCategory(Call c) {
        JsonObject category = row(c, "service_categories", "category_id");
        for (JsonObject service : store.of("services", category.get("business_id").getAsInt())) {
            if (intOf(service, "service_category_id", 0) == category.get("id").getAsInt()) {
                service.addProperty("service_category_id", 0);
            }
        }
        store.remove("service_categories", category.get("id").getAsInt());
        return new JsonObject();
    }

    // Services

    /** A service as the app reads it: its category's name, and its variants' prices written out. */
    static JsonObject service(Store store, JsonObject row) {
        JsonObject view = row.deepCopy();
        view.remove("business_id");
        view.addProperty("category_name", str(store.get("service_categories", intOf(row, "service_category_id", 0)), "name"));
        view.addProperty("treatment_name", str(store.get("service_types", intOf(row, "treatment", 0)), "name"));
        double lowest = Double.MAX_VALUE;
        for (JsonElement variant : array(view, "variants")) {
            JsonObject v = variant.getAsJsonObject();
            v.addProperty("service_price", array(v, "combo_children").isEmpty() ? price(store, v) : combo(store, v, "P".equals(str(row, "combo_type"))));
            lowest = v.has("price") && !v.get("price").isJsonNull() ? Math.min(lowest, num(v, "price", 0)) : lowest;
        }
        JsonArray variants = array(view, "variants");
        view.addProperty("service_price", variants.size() == 1 ? str(variants.get(0).getAsJsonObject(), "service_price")
                : lowest == Double.MAX_VALUE ? "" : store.money(lowest) + "+");
        return view;
    }

    /**
     * A combo's variant worked out from its children: its time (theirs one after another with the
     * breaks between, or the longest if they run in parallel) and its price (each child's custom
     * price, or else its service's), written out with "+" if one only starts there or varies.
     */
    private static String combo(Store store, JsonObject variant, boolean parallel) {
        int duration = 0;
        double total = 0;
        boolean open = false;
        for (JsonElement given : array(variant, "combo_children")) {
            JsonObject child = given.getAsJsonObject();
            JsonObject childVariant = variant(store, intOf(child.getAsJsonObject("service_variant"), "id", 0));
            JsonObject priced = str(child, "type") != null ? child : childVariant;
            int time = intOf(childVariant, "duration", 0);
            duration = parallel ? Math.max(duration, time) : duration + time + intOf(child, "gap_time", 0);
            total += num(priced, "price", 0);
            open |= "S".equals(str(priced, "type")) || "V".equals(str(priced, "type"));
        }
        variant.addProperty("duration", duration);
        variant.addProperty("price", total);
        return store.money(total) + (open ? "+" : "");
    }

    /** The service variant with that id, or null. */
    private static JsonObject variant(Store store, int id) {
        for (JsonObject service : store.all("services")) {
            for (JsonElement variant : array(service, "variants")) {
                if (intOf(variant.getAsJsonObject(), "id", 0) == id) {
                    return variant.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A variant's price as its price type shows it: fixed, from (+), varies, free or not shown. */
    private static String price(Store store, JsonObject variant) {
        String type = str(variant, "type") == null ? "X" : str(variant, "type");
        boolean priced = variant.has("price") && !variant.get("price").isJsonNull();
        switch (type) {
            case "V":
                return "Varies";
            case "F":
                return "Free";
            case "D":
                return "";
            default:
                return priced ? store.money(num(variant, "price", 0)) + ("S".equals(type) ? "+" : "") : "";
        }
    }

    /** The price of services taken together (a combo's): the sum of the priced ones, "+" if a price only starts there or varies. */
    private JsonElement servicesPrice(Call c) {
        businessId(c);
        double total = 0;
        boolean open = false;
        for (JsonElement given : array(c.body, "prices")) {
            JsonObject price = given.getAsJsonObject();
            String type = str(price, "type") == null ? "X" : str(price, "type");
            total += num(price, "price", 0) * intOf(price, "quantity", 1);
            open |= "S".equals(type) || "V".equals(type);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("service_price", store.money(total) + (open ? "+" : ""));
        return answer;
    }

    /** The catalogue's services whose name holds the typed text, as many as the limit asks. */
    private JsonElement serviceHints(Call c) {
        businessId(c);
        String text = c.query.get("text") == null ? "" : c.query.get("text").toLowerCase();
        int limit = c.queryInt("limit", Integer.MAX_VALUE);
        JsonArray suggestions = new JsonArray();
        for (JsonObject hint : store.all("service_hints")) {
            if (suggestions.size() < limit && String.valueOf(str(hint, "name")).toLowerCase().contains(text)) {
                suggestions.add(hint);
            }
        }
        return wrap("suggestions", suggestions);
    }

    /**
     * The suggestions asked for: the catalogue's services that the business doesn't offer yet, each in
     * the business's category named like its service type's group (none if the business has no such).
     */
    private JsonElement serviceSuggestions(Call c) {
        int businessId = businessId(c);
        JsonObject request = store.get("service_suggestion_requests", c.id("request_id"));
        if (request == null || intOf(request, "business_id", 0) != businessId) {
            throw ApiError.notFound();
        }
        List<String> offered = new ArrayList<>();
        store.of("services", businessId).forEach(service -> offered.add(String.valueOf(str(service, "name")).toLowerCase()));
        JsonArray suggestions = new JsonArray();
        for (JsonObject hint : store.all("service_hints")) {
            if (!offered.contains(String.valueOf(str(hint, "name")).toLowerCase())) {
                JsonObject suggestion = hint.deepCopy();
                JsonObject type = store.get("service_types", intOf(hint, "treatment", 0));
                for (JsonObject category : store.of("service_categories", businessId)) {
                    if (type != null && String.valueOf(str(category, "name")).equalsIgnoreCase(str(type, "group"))) {
                        suggestion.addProperty("category_id", category.get("id").getAsInt());
                    }
                }
                suggestion.remove("treatment");
                suggestion.addProperty("price_type", "X");
                suggestions.add(suggestion);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "done");
        answer.add("services", suggestions);
        return answer;
    }

    /** The catalogue's service types, by their group, named like the query if one is given. */
    private JsonElement serviceTypes(Call c) {
        String query = c.query.get("query") == null ? "" : c.query.get("query").toLowerCase();
        java.util.Map<String, JsonArray> groups = new java.util.LinkedHashMap<>();
        for (JsonObject type : store.all("service_types")) {
            if (String.valueOf(str(type, "name")).toLowerCase().contains(query)) {
                groups.computeIfAbsent(str(type, "group"), g -> new JsonArray()).add(idAndName(type));
            }
        }
        JsonArray answer = new JsonArray();
        groups.forEach((label, types) -> {
            JsonObject group = new JsonObject();
            group.addProperty("label", label);
            group.add("service_types", types);
            answer.add(group);
        });
        return wrap("service_type_groups", answer);
    }

    /** The service types that share a word with the service's name; the rest of their groups as the alternatives. */
    private JsonElement suggestServiceTypes(Call c) {
        businessId(c);
        List<String> words = List.of(String.valueOf(str(c.body, "name")).toLowerCase().split("\\W+"));
        JsonArray suggestions = new JsonArray();
        JsonArray alternatives = new JsonArray();
        List<String> groups = new ArrayList<>();
        for (JsonObject type : store.all("service_types")) {
            if (List.of(String.valueOf(str(type, "name")).toLowerCase().split("\\W+")).stream().anyMatch(words::contains)) {
                suggestions.add(idAndName(type));
                groups.add(str(type, "group"));
            }
        }
        for (JsonObject type : store.all("service_types")) {
            if (groups.contains(str(type, "group")) && !suggestions.contains(idAndName(type))) {
                alternatives.add(idAndName(type));
            }
        }
        JsonObject answer = wrap("suggestions", suggestions);
        answer.add("alternative_suggestions", alternatives);
        return answer;
    }

    private static JsonObject idAndName(JsonObject row) {
        JsonObject o = new JsonObject();
        o.add("id", row.get("id"));
        o.add("name", row.get("name"));
        return o;
    }

    private JsonElement saveService(Call c, JsonObject existing) {
        int businessId = businessId(c);
        JsonObject row = merge(existing == null ? new JsonObject() : existing.deepCopy(), c.body);
        int categoryId = intOf(c.body, "service_category_id", intOf(c.body, "service_category", intOf(existing, "service_category_id", 0)));
        JsonObject category = store.get("service_categories", categoryId);
        if (categoryId != 0 && (category == null || intOf(category, "business_id", 0) != businessId)) {
            throw new ApiError(400, "invalid", "service_category_id", "No such category");
        }
        if (str(row, "name") == null || str(row, "name").isBlank() || array(row, "variants").isEmpty()) {
            boolean named = str(row, "name") != null && !str(row, "name").isBlank();
            throw new ApiError(400, "required", named ? "variants" : "name", "Enter a name and at least one variant");
        }
        row.remove("service_category");
        row.addProperty("service_category_id", categoryId);
        row.addProperty("business_id", businessId);
        for (JsonElement variant : array(row, "variants")) {
            if (intOf(variant.getAsJsonObject(), "id", 0) == 0) {
                variant.getAsJsonObject().addProperty("id", store.nextId("variants", maxVariantId()));
            }
        }
        JsonArray addOnIds = array(row, "addon_ids");
        boolean linkAddOns = row.has("addon_ids");
        row.remove("addon_ids");
        if (existing == null) {
            row.addProperty("order", store.of("services", businessId).size() + 1);
            store.add("services", row);
        } else {
            store.put("services", row);
        }
        if (linkAddOns) {
            linkAddOns(businessId, row.get("id"), addOnIds);
        }
        return wrap("service", service(store, row));
    }

    /** The given add-ons of the business are the service's own: each lists the service, and no other add-on does. */
    private void linkAddOns(int businessId, JsonElement serviceId, JsonArray addOnIds) {
        for (JsonObject addOn : store.of("addons", businessId)) {
            JsonArray services = array(addOn, "services");
            services.remove(serviceId);
            if (addOnIds.contains(addOn.get("id"))) {
                services.add(serviceId);
            }
            addOn.add("services", services);
        }
    }

    // Add-ons

    /** A page of the business's add-ons (of one service, unless 0), named like the query if one is given. */
    private JsonElement addOns(Call c, int serviceId) {
        String query = c.query.get("query") == null ? "" : c.query.get("query").toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.of("addons", businessId(c))) {
            boolean ofService = serviceId == 0 || array(row, "services").contains(new JsonPrimitive(serviceId));
            if (ofService && String.valueOf(str(row, "name")).toLowerCase().contains(query)) {
                rows.add(row);
            }
        }
        rows.sort(IN_ORDER);
        return BusinessApi.page(c, rows, o -> addOn(store, o), "data", "page", "per_page");
    }

    /** An add-on as the app reads it: its price written out by its price type. */
    static JsonObject addOn(Store store, JsonObject row) {
        JsonObject view = row.deepCopy();
        view.remove("business_id");
        JsonObject priced = view.deepCopy();
        priced.add("type", view.get("price_type"));
        view.addProperty("service_price", price(store, priced));
        return view;
    }

    private JsonElement saveAddOn(Call c, JsonObject existing) {
        int businessId = businessId(c);
        JsonObject row = merge(existing == null ? new JsonObject() : existing.deepCopy(), c.body);
        if (str(row, "name") == null || str(row, "name").isBlank()) {
            throw new ApiError(400, "required", "name", "Enter a name");
        }
        String type = str(row, "price_type") == null ? "X" : str(row, "price_type");
        if (("X".equals(type) || "S".equals(type)) && (!row.has("price") || row.get("price").isJsonNull())) {
            throw new ApiError(400, "required", "price", "Enter a price");
        }
        row.addProperty("business_id", businessId);
        if (existing == null) {
            row.addProperty("order", store.of("addons", businessId).size() + 1);
            store.add("addons", row);
        } else {
            store.put("addons", row);
        }
        return wrap("addon", addOn(store, row));
    }

    private int maxVariantId() {
        int max = 0;
        for (JsonObject service : store.all("services")) {
            for (JsonElement variant : array(service, "variants")) {
                max = Math.max(max, intOf(variant.getAsJsonObject(), "id", 0));
            }
        }
        return max;
    }
}
