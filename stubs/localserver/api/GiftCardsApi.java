/*
 * Stand-in for the business API server (see ApiServer): a business's gift card settings (the
 * payment details shown to buyers), the gift cards it sells (templates) and a gift card's
 * redeeming, answered from the Store in the
 * JSON shapes of the app's data classes. The gift cards themselves are answered by BusinessApi.
 */
package localserver.api;

import static localserver.api.BusinessApi.page;
import static localserver.api.Store.bool;
import static localserver.api.Store.intOf;
import static localserver.api.Store.num;
import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class GiftCardsApi {

    private final Store store;

    GiftCardsApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.on("GET", "me/businesses/{id}/voucher_additional_info/", c -> additionalInfo(business(c)));
        server.on("PUT", "me/businesses/{id}/voucher_additional_info/", c -> {
            JsonObject business = business(c);
            business.addProperty("voucher_payment_details", str(c.body, "payment_details"));
            return additionalInfo(business);
        });
        server.on("POST", "me/businesses/{id}/vouchers/simple_redeem/", this::redeem);
        server.on("GET", "me/businesses/{id}/voucher_templates/", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject template : store.of("voucher_templates", business(c).get("id").getAsInt())) {
                if (!c.query.containsKey("type") || c.query.get("type").equals(str(template, "type"))) {
                    rows.add(template);
                }
            }
            return page(c, rows, GiftCardsApi::template, "voucher_templates", "page", "per_page");
        });
    }

    /** A template as the app reads it, under its voucher_template_id. */
    private static JsonObject template(JsonObject row) {
        JsonObject view = row.deepCopy();
        view.remove("business_id");
        view.add("voucher_template_id", view.remove("id"));
        return view;
    }

    private JsonObject business(Call c) {
        return store.business(c.account, c.id("id"));
    }

    /**
     * Takes an amount off an active gift card's balance and adds it to its redeem history; a dry
     * run only checks that it can be taken.
     */
    private JsonObject redeem(Call c) {
        JsonObject voucher = store.get("vouchers", intOf(c.body, "voucher_id", 0));
        if (voucher == null || intOf(voucher, "business_id", 0) != business(c).get("id").getAsInt()) {
            throw ApiError.notFound();
        }
        double amount = num(c.body, "amount", 0);
        if (!"A".equals(str(voucher, "status"))) {
            throw new ApiError(400, "invalid_status", "voucher_id", "Only an active gift card can be redeemed");
        }
        if (amount <= 0 || amount > num(voucher, "current_balance", 0)) {
            throw new ApiError(400, "invalid", "amount", "Enter an amount up to the gift card's balance");
        }
        if (!bool(c.body, "dry_run")) {
            voucher.addProperty("current_balance", num(voucher, "current_balance", 0) - amount);
            if (!voucher.has("redeem_history")) {
                voucher.add("redeem_history", new JsonArray());
            }
            JsonObject redeem = new JsonObject();
            redeem.addProperty("created", LocalDateTime.now().withSecond(0).withNano(0).toString());
            redeem.addProperty("amount", amount);
            voucher.getAsJsonArray("redeem_history").add(redeem);
        }
        return new JsonObject();
    }

    private static JsonObject additionalInfo(JsonObject business) {
        JsonObject answer = new JsonObject();
        answer.addProperty("payment_details", str(business, "voucher_payment_details"));
        return answer;
    }
}
