/*
 * Stand-in for the business API server (see ApiServer): what the app asks for around the calendar
 * after sign-in (the in-app notifications, the calendar's banner and splash, boost's billing
 * status, the walkthrough on offer, the profile's payment tiles, the new business's bookings challenge (jumpstarter), the consents to give) and the device registrations for
 * pushes, answered from the Store in the JSON shapes of the app's data classes.
 */
package localserver.api;

import static localserver.api.BusinessApi.merge;
import static localserver.api.BusinessApi.page;
import static localserver.api.BusinessApi.wrap;
import static localserver.api.Store.array;
import static localserver.api.Store.intOf;
import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class NoticeApi {

    /** The notification statuses each list of the app shows. */
    private static final Map<String, Set<String>> LISTS = Map.of(
            "new", Set.of("new"),
            "unread", Set.of("new", "unread"),
            "active", Set.of("new", "unread", "active"),
            "archived", Set.of("archived"));
    /** What a notification becomes when the app clears it from a list: seen, read, archived. */
    private static final Map<String, String> CLEARED = Map.of("new", "unread", "unread", "active", "active", "archived");
    /** Per-business states kept in the business row, each under the path that reads it. */
    private static final Map<String, String> HELD = Map.of(
            "calendar/banners/", "calendar_banner",
            "calendar/splash/", "calendar_splash",
            "billing/boost/overdue/total_info/", "boost_overdue",
            "profile_completeness/payment_activators_tiles/", "payment_activators_tiles",
            "jumpstarter/", "jumpstarter");

    private final Store store;

    NoticeApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.on("GET", "me/businesses/{id}/notification_list/{status}/", this::notifications);
        server.on("POST", "me/businesses/{id}/notification_list/{status}/", this::clearNotifications);
        HELD.forEach((path, key) -> server.on("GET", "me/businesses/{id}/" + path, c -> held(business(c), key)));
        server.on(ApiServer.WALKTHROUGH, "GET", "walkthroughs/{country}/{id}/available_walkthrough/v2/", this::walkthrough);
        server.on("PATCH", "me/businesses/{id}/jumpstarter/", this::updateJumpstarter);
        server.on("GET", "me/businesses/{id}/business_consents/", this::consents);
        server.on("PUT", "me/businesses/{id}/business_consents/", this::giveConsent);
        server.on("PUT", "me/businesses/{id}/notifications/android/{registration_id}/", this::registerDevice);
        server.on("DELETE", "me/businesses/{id}/notifications/android/{registration_id}/", c -> {
            devices(c).forEach(row -> store.remove("devices", row.get("id").getAsInt()));
            return new JsonObject();
        });
        server.on("POST", "me/businesses/{id}/appsflyer/", this::appsflyerKeys);
    }

    private JsonObject business(Call c) {
        return store.business(c.account, c.id("id"));
    }

    /** A copy of the object the business row holds under the key; empty when it holds none. */
    private static JsonObject held(JsonObject business, String key) {
        JsonElement value = business.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** The challenge's status, or the flags of what its owner has seen, as the app's action says. */
    private JsonElement updateJumpstarter(Call c) {
        JsonObject business = business(c);
        JsonObject jumpstarter = held(business, "jumpstarter");
        JsonObject data = c.body.has("data") ? c.body.getAsJsonObject("data") : new JsonObject();
        switch (String.valueOf(str(c.body, "action"))) {
            case "update_status" -> jumpstarter.add("status", data.get("status"));
            case "update_viewed_flags" -> jumpstarter.add("viewedFlags", data.get("viewed_flags"));
            default -> throw new ApiError(400, "invalid", "action", "Unknown action");
        }
        business.add("jumpstarter", jumpstarter);
        return jumpstarter.deepCopy();
    }

    // Notifications

    private List<JsonObject> notificationsIn(int businessId, String list) {
        Set<String> statuses = LISTS.get(list);
        if (statuses == null) {
            throw ApiError.notFound();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.of("notifications", businessId)) {
            if (statuses.contains(str(row, "status"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonElement notifications(Call c) {
        JsonObject business = business(c);
        List<String> icons = c.query.containsKey("icon") ? Arrays.asList(c.query.get("icon").split(",")) : List.of();
        Long since = null;
        try {
            since = c.query.containsKey("timestamp") ? Long.parseLong(c.query.get("timestamp")) : null;
        } catch (NumberFormatException e) {
            throw new ApiError(400, "invalid", "timestamp", "Not a number");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : notificationsIn(business.get("id").getAsInt(), c.path.get("status"))) {
            if ((icons.isEmpty() || icons.contains(str(row, "icon")))
                    && (since == null || created(row, business) >= since)) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "created")).reversed());
        JsonObject answer = page(c, rows, row -> {
            JsonObject view = row.deepCopy();
            view.remove("id");
            view.remove("business_id");
            view.addProperty("notif_id", row.get("id").getAsString());
            return view;
        }, "notifications", "page", "per_page");
        answer.remove("page");
        answer.remove("per_page");
        return answer;
    }

    /** When the notification was made (epoch seconds); its "created" is the business's local time. */
    private static long created(JsonObject row, JsonObject business) {
        try {
            return LocalDateTime.parse(str(row, "created")).atZone(BookingApi.zone(business)).toEpochSecond();
        } catch (DateTimeParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Clears the named notifications (or, with no ids, those with the given icons, or all) from
     * the list: a new one becomes seen, an unread one read, an active one archived.
     */
    private JsonElement clearNotifications(Call c) {
        String list = c.path.get("status");
        if (!CLEARED.containsKey(list)) {
            throw ApiError.notFound();
        }
        List<JsonElement> ids = array(c.body, "notification_ids").asList();
        List<JsonElement> icons = array(c.body, "icons").asList();
        for (JsonObject row : notificationsIn(business(c).get("id").getAsInt(), list)) {
            boolean named = ids.isEmpty() ? icons.isEmpty() || icons.contains(row.get("icon"))
                    : ids.contains(new JsonPrimitive(row.get("id").getAsString()));
            if (named) {
                row.addProperty("status", CLEARED.get(list));
            }
        }
        return new JsonObject();
    }

    // Walkthroughs and consents

    /** The walkthrough the business row holds, offered until it is completed. */
    private JsonElement walkthrough(Call c) {
        JsonObject walkthrough = held(business(c), "walkthrough");
        String name = c.query.get("walkthrough_internal_name");
        JsonObject data = new JsonObject();
        JsonObject display = new JsonObject();
        boolean offered = walkthrough.has("internal_name") && !Store.bool(walkthrough, "completed")
                && (name == null || name.equals(str(walkthrough, "internal_name")));
        if (offered) {
            walkthrough.remove("completed");
            data.add("walkthrough", walkthrough);
        }
        display.addProperty("should_show", offered);
        data.add("display", display);
        return wrap("data", data);
    }

    /** The consents of the business not given yet, the custom (web page) ones apart. */
    private JsonElement consents(Call c) {
        JsonArray consents = new JsonArray();
        JsonArray custom = new JsonArray();
        for (JsonObject row : store.of("consents", business(c).get("id").getAsInt())) {
            if (!row.has("action")) {
                JsonObject view = row.deepCopy();
                view.remove("id");
                view.remove("business_id");
                (Store.bool(row, "is_custom") ? custom : consents).add(view);
            }
        }
        JsonObject answer = wrap("consents", consents);
        answer.add("custom_consents", custom);
        return answer;
    }

    private JsonElement giveConsent(Call c) {
        String code = str(c.body, "consent_code");
        String action = str(c.body, "action");
        for (JsonObject row : store.of("consents", business(c).get("id").getAsInt())) {
            if (!row.has("action") && code != null && code.equals(str(row, "consent_code"))) {
                if (action == null || (row.has("allowed_actions") && !array(row, "allowed_actions").contains(c.body.get("action")))) {
                    throw new ApiError(400, "invalid_field_value", "action", "This action can't be taken on the consent");
                }
                row.addProperty("action", action);
                row.add("payload", c.body.get("payload"));
                return new JsonObject();
            }
        }
        throw ApiError.notFound();
    }

    // Devices

    private List<JsonObject> devices(Call c) {
        int businessId = business(c).get("id").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.of("devices", businessId)) {
            if (c.path.get("registration_id").equals(str(row, "registration_id"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The device's push token, for the signed-in account in the business. */
    private JsonElement registerDevice(Call c) {
        List<JsonObject> known = devices(c);
        JsonObject row = known.isEmpty() ? new JsonObject() : known.get(0);
        row.addProperty("business_id", business(c).get("id").getAsInt());
        row.addProperty("account_id", c.account.get("id").getAsInt());
        row.addProperty("platform", "android");
        row.addProperty("registration_id", c.path.get("registration_id"));
        if (known.isEmpty()) {
            store.add("devices", row);
        }
        return new JsonObject();
    }

    /** The device's attribution ids, kept on the account's device rows in the business. */
    private JsonElement appsflyerKeys(Call c) {
        int accountId = c.account.get("id").getAsInt();
        boolean registered = false;
        for (JsonObject row : store.of("devices", business(c).get("id").getAsInt())) {
            if (intOf(row, "account_id", 0) == accountId) {
                merge(row, wrap("appsflyer", c.body));
                registered = true;
            }
        }
        if (!registered) {
            throw new ApiError(400, "invalid", null, "Register the device for pushes first");
        }
        return new JsonObject();
    }
}
