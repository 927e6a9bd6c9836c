/*
 * Stand-in for the business API server (see ApiServer): a business's gift card settings (the
 * payment details shown to buyers), the gift cards it sells (templates: listed, made, edited,
 * removed), the orders clients placed for them (issued once paid), the server's gift card settings and a gift card's redeeming, answered from the Store in the
 * JSON shapes of the app's data classes. The gift cards themselves are answered by BusinessApi.
 */
package localserver.api;

import static localserver.api.BusinessApi.merge;
import static localserver.api.BusinessApi.page;
import static localserver.api.BusinessApi.wrap;
import static localserver.api.Store.bool;
import static localserver.api.Store.intOf;
import static localserver.api.Store.num;
import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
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
        server.on("GET", "me/businesses/{id}/voucher_templates/{voucher_id}/", c -> wrap("voucher_template", template(template(c, "voucher_id"))));
        server.on("POST", "me/businesses/{id}/voucher_templates/", c -> {
            JsonObject row = checked(c.body);
            row.addProperty("business_id", business(c).get("id").getAsInt());
            return wrap("voucher_template", template(store.add("voucher_templates", row)));
        });
        server.on("PUT", "me/businesses/{id}/voucher_templates/{template_id}/", c -> {
            JsonObject row = template(c, "template_id");
            merge(row, checked(c.body));
            return wrap("voucher_templates", array(template(row)));
        });
        server.on("DELETE", "me/businesses/{id}/voucher_templates/{template_id}/", c -> {
            store.remove("voucher_templates", template(c, "template_id").get("id").getAsInt());
            return wrap("voucher_templates", new JsonArray());
        });
        server.on("GET", "me/businesses/{id}/voucher_orders/", this::orders);
        server.on("DELETE", "me/businesses/{id}/voucher_orders/{order_id}/", c -> {
            store.remove("voucher_orders", order(c).get("id").getAsInt());
            return new JsonObject();
        });
        server.on("POST", "me/businesses/{id}/voucher_orders/{order_id}/finalize/", this::finalizeOrder);
        // The server's gift card settings (validity periods, default background), kept in its config.
        server.on("GET", "me/businesses/voucher_config/", c -> wrap("voucher_config", store.config.get("voucher_config")));
    }

    // Orders: gift cards clients ordered online, waiting for the business to receive their payment

    private JsonObject order(Call c) {
        JsonObject row = store.get("voucher_orders", c.id("order_id"));
        if (row == null || intOf(row, "business_id", 0) != business(c).get("id").getAsInt() || row.has("voucher")) {
            throw ApiError.notFound();
        }
        return row;
    }

    /** The orders still waiting for payment, searched by the buyer's or the gift card's name. */
    private JsonObject orders(Call c) {
        String text = c.query.get("text");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : store.of("voucher_orders", business(c).get("id").getAsInt())) {
            JsonObject view = orderView(order);
            String names = (str(view.getAsJsonObject("buyer"), "name") + " " + str(view.getAsJsonObject("voucher_template"), "name")).toLowerCase();
            if (!order.has("voucher") && (text == null || names.contains(text.toLowerCase()))) {
                rows.add(view);
            }
        }
        return page(c, rows, row -> row, "results", "page", "per_page");
    }

    private JsonObject orderView(JsonObject order) {
        JsonObject view = new JsonObject();
        view.add("id", order.get("id"));
        view.add("created", order.get("created"));
        view.add("friends_name", order.get("friends_name"));
        view.add("voucher_template", template(store.get("voucher_templates", intOf(order, "voucher_template_id", 0))));
        JsonObject customer = store.get("customers", intOf(order, "customer_id", 0));
        JsonObject buyer = new JsonObject();
        buyer.add("id", customer.get("id"));
        buyer.addProperty("name", BusinessApi.fullName(customer));
        buyer.add("cell_phone", customer.get("cell_phone"));
        buyer.add("email", customer.get("email"));
        view.add("buyer", buyer);
        return view;
    }

    /** The payment received: the ordered gift card is issued to its buyer, with its own code, valid from today. */
    private JsonObject finalizeOrder(Call c) {
        JsonObject order = order(c);
        JsonObject template = store.get("voucher_templates", intOf(order, "voucher_template_id", 0));
        JsonObject voucher = new JsonObject();
        voucher.addProperty("business_id", intOf(order, "business_id", 0));
        voucher.addProperty("type", "G");
        voucher.add("name", template.get("name"));
        voucher.add("value", template.get("value"));
        voucher.add("item_price", template.get("item_price"));
        voucher.add("current_balance", template.get("value"));
        voucher.addProperty("status", "A");
        voucher.add("customer_id", order.get("customer_id"));
        voucher.addProperty("voucher_template_id", template.get("id").getAsInt());
        LocalDate today = LocalDate.now();
        voucher.addProperty("valid_from", today.toString());
        LocalDate till = validTill(today, str(template, "valid_till"));
        if (till != null) {
            voucher.addProperty("valid_till", till.toString());
        }
        store.add("vouchers", voucher);
        voucher.addProperty("code", String.format("GC%011d", voucher.get("id").getAsInt()));
        order.addProperty("voucher", voucher.get("id").getAsInt());
        return new JsonObject();
    }

    /** The last day of a gift card issued today under a template's validity (a year where it names none); null when unlimited. */
    private static LocalDate validTill(LocalDate today, String validity) {
        return switch (validity == null ? "year_1" : validity) {
            case "U" -> null;
            case "days_30" -> today.plusDays(30);
            case "days_90" -> today.plusDays(90);
            case "months_6" -> today.plusMonths(6);
            case "months_9" -> today.plusMonths(9);
            case "months_24" -> today.plusMonths(24);
            case "M" -> today.withDayOfMonth(today.lengthOfMonth());
            case "Y" -> today.withDayOfYear(today.lengthOfYear());
            default -> today.plusYears(1);
        };
    }

    private JsonObject template(Call c, String idName) {
        JsonObject row = store.get("voucher_templates", c.id(idName));
        if (row == null || intOf(row, "business_id", 0) != business(c).get("id").getAsInt()) {
            throw ApiError.notFound();
        }
        return row;
    }

    /** A template's fields as sent, refused without a name or with a price or value not above zero. */
    private static JsonObject checked(JsonObject body) {
        if (str(body, "name") == null || str(body, "name").isBlank()) {
            throw new ApiError(400, "required", "name", "Enter the gift card's name");
        }
        if (num(body, "item_price", 0) <= 0 || num(body, "value", 0) <= 0) {
            throw new ApiError(400, "invalid", "item_price", "The price and the value must be above zero");
        }
        return body.deepCopy();
    }

    private static JsonArray array(JsonObject item) {
        JsonArray items = new JsonArray();
        items.add(item);
        return items;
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

    /** A part of a gift card's balance redeemed from its details (outside checkout). */
    private JsonObject redeem(Call c) {
        JsonObject voucher = store.get("vouchers", intOf(c.body, "voucher_id", 0));
        if (voucher == null || intOf(voucher, "business_id", 0) != business(c).get("id").getAsInt()) {
            throw ApiError.notFound();
        }
        take(voucher, num(c.body, "amount", 0), bool(c.body, "dry_run"));
        return new JsonObject();
    }

    /**
     * A checkout's payment with a gift card (a payment row naming its voucher_id): the amount is
     * taken off the card as it is paid; a proposed payment (a dry run) only checks that it can be.
     */
    static void payWith(Store store, int businessId, JsonObject payment, int voucherId, boolean proposed) {
        JsonObject voucher = store.get("vouchers", voucherId);
        if (voucher == null || intOf(voucher, "business_id", 0) != businessId || !"G".equals(str(voucher, "type"))) {
            throw new ApiError(400, "invalid", "voucher_id", "No such gift card");
        }
        take(voucher, num(payment, "amount", 0), proposed);
        payment.addProperty("voucher_id", voucherId);
    }

    /**
     * Takes an amount off an active gift card's balance and adds it to its redeem history; a dry
     * run only checks that it can be taken.
     */
    private static void take(JsonObject voucher, double amount, boolean dryRun) {
        if (!"A".equals(str(voucher, "status"))) {
            throw new ApiError(400, "voucher_not_active", "voucher_id", "Only an active gift card can be redeemed");
        }
        if (amount <= 0 || amount > num(voucher, "current_balance", 0)) {
            throw new ApiError(400, "invalid", "amount", "Enter an amount up to the gift card's balance");
        }
        if (!dryRun) {
            voucher.addProperty("current_balance", num(voucher, "current_balance", 0) - amount);
            if (!voucher.has("redeem_history")) {
                voucher.add("redeem_history", new JsonArray());
            }
            JsonObject redeem = new JsonObject();
            redeem.addProperty("created", LocalDateTime.now().withSecond(0).withNano(0).toString());
            redeem.addProperty("amount", amount);
            voucher.getAsJsonArray("redeem_history").add(redeem);
        }
    }

    private static JsonObject additionalInfo(JsonObject business) {
        JsonObject answer = new JsonObject();
        answer.addProperty("payment_details", str(business, "voucher_payment_details"));
        return answer;
    }
}
