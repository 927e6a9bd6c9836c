/*
 * Stand-in for the business API server (see ApiServer): onboarding - a signed-in account creates its
 * business (in set-up, with the owner as its first staffer) - answered from the Store in the JSON shapes of the app's data classes.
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
}
