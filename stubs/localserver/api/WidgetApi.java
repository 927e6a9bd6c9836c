/*
 * Stand-in for the business API server (see ApiServer): what the home-screen widget asks before it
 * reads the calendar again, the business's booking version, answered from the Store.
 */
package localserver.api;

import static localserver.api.Store.intOf;

import com.google.gson.JsonObject;

import localserver.api.ApiServer.Call;

final class WidgetApi {

    private final Store store;

    WidgetApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.on("GET", "me/businesses/{id}/booking_notifications/", this::bookingNotifications);
    }

    /** The business's version grows with each appointment saved: the sum of its appointments' versions. */
    private JsonObject bookingNotifications(Call c) {
        int businessId = store.business(c.account, c.id("id")).get("id").getAsInt();
        int version = 0;
        for (JsonObject appointment : store.of("appointments", businessId)) {
            version += intOf(appointment, "_version", 1);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("business_version", version);
        return answer;
    }
}
