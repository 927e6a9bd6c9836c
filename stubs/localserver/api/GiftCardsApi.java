/*
 * Stand-in for the business API server (see ApiServer): a business's gift card settings (the
 * payment details shown to buyers), the gift cards it sells (templates: listed, made, edited,
 * removed), the orders clients placed for them (issued once paid), the server's gift card settings and a gift card's redeeming, a client's package paying
 * at the checkout (for CheckoutApi) and the marketplace gift cards' walkthrough, answered from the Store in the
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
        server.on("GET", "me/businesses/{id}/voucher_purchase_methods_settings/", c -> wrap("purchase_methods", purchaseMethods(business(c))));
        server.on("GET", "me/businesses/{id}/voucher_templates/", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject template : store.of("voucher_templates", business(c).get("id").getAsInt())) {
                if (!c.query.containsKey("type") || c.query.get("type").equals(str(template, "type"))) {
                    rows.add(template);
                }
            }
            return page(c, rows, this::template, "voucher_templates", "page", "per_page");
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
        registerLoyalty(server);
        // The marketplace's gift cards (its own service): where the business stands with them, and their about page.
        server.on(ApiServer.GIFT_CARDS, "GET", "bgc_status/{id}/", c -> wrap("status", new JsonPrimitive(marketplaceStatus(business(c)))));
        server.on(ApiServer.GIFT_CARDS, "GET", "bgc_splash_screen/", c -> store.config.get("bgc_splash_screen"));
        // Their walkthrough, for each user until done: shown on the business's next appointment.
        server.on(ApiServer.WALKTHROUGH, "GET", "walkthroughs/{country}/{id}/bgc_walkthrough/viewed/", this::walkthroughAppointment);
        server.on(ApiServer.WALKTHROUGH, "POST", "walkthroughs/{country}/{id}/bgc_walkthrough/completed/", c -> {
            JsonObject business = business(c);
            if (!business.has("bgc_walkthrough_completed")) {
                business.add("bgc_walkthrough_completed", new JsonArray());
            }
            business.getAsJsonArray("bgc_walkthrough_completed").add(intOf(c.body, "user_id", 0));
            return new JsonObject();
        });
        server.on("GET", "me/businesses/{id}/voucher_orders/", this::orders);
        server.on("DELETE", "me/businesses/{id}/voucher_orders/{order_id}/", c -> {
            store.remove("voucher_orders", order(c).get("id").getAsInt());
            return new JsonObject();
        });
        server.on("POST", "me/businesses/{id}/voucher_orders/{order_id}/finalize/", this::finalizeOrder);
        // The server's gift card settings (validity periods, default background), kept in its config.
        server.on("GET", "me/businesses/voucher_config/", c -> {
            JsonObject config = store.config.getAsJsonObject("voucher_config").deepCopy();
            JsonObject background = store.get("voucher_backgrounds", intOf(config, "default_background_image", 0));
            if (background != null) {
                config.addProperty("default_background_image_url", store.media("voucher_backgrounds", background));
            }
            return wrap("voucher_config", config);
        });
        // The backgrounds a gift card sold online may have (the default ones alone when asked so).
        server.on("GET", "me/businesses/{id}/voucher_background_images/", c -> {
            business(c);
            JsonArray backgrounds = new JsonArray();
            for (JsonObject row : store.all("voucher_backgrounds")) {
                if (!"true".equals(c.query.get("default")) || bool(row, "default")) {
                    backgrounds.add(background(row));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("voucher_background_images", backgrounds);
            return answer;
        });
    }

    // The loyalty programme (its own service): a business's stamp card programme, the cards issued
    // to its clients under it, and the designs a card may have.

    private static final String LOYALTY = ApiServer.LOYALTY;

    private void registerLoyalty(ApiServer server) {
        String programs = "loyalty-card-programs/{country}/{id}/";
        String cards = "loyalty-cards/{country}/{id}/";
        server.on(LOYALTY, "GET", "card-images/{country}/{id}/", c -> {
            business(c);
            return page(c, store.all("loyalty_card_images"), this::cardImage, "data", "page", "per_page");
        });
        server.on(LOYALTY, "GET", "card-images/{country}/{id}/{image_id}/", c -> {
            business(c);
            JsonObject image = store.get("loyalty_card_images", c.id("image_id"));
            if (image == null) {
                throw ApiError.notFound();
            }
            return cardImage(image);
        });
        server.on(LOYALTY, "GET", programs + "current/", c -> {
            JsonObject program = currentProgram(business(c));
            if (program == null) {
                throw new ApiError(400, "not_found", null, "The business has no loyalty programme");
            }
            return program(program);
        });
        server.on(LOYALTY, "GET", programs + "{program_id}/", c -> {
            JsonObject program = store.get("loyalty_programs", c.id("program_id"));
            if (program == null || intOf(program, "business_id", 0) != business(c).get("id").getAsInt()) {
                throw ApiError.notFound();
            }
            return program(program);
        });
        server.on(LOYALTY, "POST", programs + "stamp/", this::setUpProgram);
        server.on(LOYALTY, "PATCH", programs + "{program_id}/", c -> {
            JsonObject program = currentProgram(business(c));
            if (program == null || program.get("id").getAsInt() != c.id("program_id")) {
                throw ApiError.notFound();
            }
            JsonObject body = c.body.deepCopy();
            body.remove("action");
            return program(merge(program, body));
        });
        server.on(LOYALTY, "GET", cards, c -> {
            int businessId = business(c).get("id").getAsInt();
            String text = c.query.get("query");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject card : store.of("loyalty_cards", businessId)) {
                JsonObject customer = store.get("customers", intOf(card, "customer_core_id", 0));
                if ((text == null || BusinessApi.fullName(customer).toLowerCase().contains(text.toLowerCase()))
                        && (c.query.get("customer_core_id") == null || c.query.get("customer_core_id").equals(str(card, "customer_core_id")))) {
                    rows.add(0, card);
                }
            }
            return page(c, rows, this::card, "data", "page", "per_page");
        });
        server.on(LOYALTY, "POST", cards, c -> {
            JsonObject business = business(c);
            JsonObject program = currentProgram(business);
            JsonObject customer = store.get("customers", intOf(c.body, "customer_core_id", 0));
            if (program == null || customer == null || intOf(customer, "business_id", 0) != business.get("id").getAsInt()) {
                throw new ApiError(400, "invalid", "customer_core_id", "Choose a client of the business");
            }
            return card(issueCard(program, customer, intOf(c.body, "balance", intOf(program, "welcome_stamp", 0))));
        });
        server.on(LOYALTY, "PATCH", cards + "{card_id}/", c -> {
            JsonObject card = card(c);
            int balance = intOf(c.body, "balance", intOf(card, "balance", 0));
            if (balance < 0) {
                throw new ApiError(400, "invalid", "balance", "The stamps can't go below zero");
            }
            history(card, balance >= intOf(card, "stamp_number", 0) ? "COMPLETED" : "CHANGE", balance);
            card.addProperty("balance", balance);
            card.addProperty("status", balance >= intOf(card, "stamp_number", 0) ? "COMPLETED" : "ACTIVATED");
            return card(card);
        });
        server.on(LOYALTY, "DELETE", cards + "{card_id}/", c -> {
            JsonObject card = card(c);
            store.remove("loyalty_cards", card.get("id").getAsInt());
            return card(card);
        });
        server.on(LOYALTY, "POST", cards + "{card_id}/earn-reward/", c -> {
            JsonObject card = card(c);
            if (!"COMPLETED".equals(str(card, "status"))) {
                throw new ApiError(400, "invalid", "status", "The card has not got all its stamps yet");
            }
            history(card, "REDEEMED", intOf(card, "balance", 0));
            card.addProperty("status", "REDEEMED");
            return card(card);
        });
        server.on(LOYALTY, "GET", "history/{country}/{id}/", c -> {
            business(c);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject item : store.all("loyalty_history")) {
                if (str(item, "loyalty_card_id").equals(c.query.get("loyalty_card_id"))) {
                    rows.add(0, item);
                }
            }
            return page(c, rows, item -> item, "data", "page", "per_page");
        });
    }

    private JsonObject currentProgram(JsonObject business) {
        List<JsonObject> programs = store.of("loyalty_programs", business.get("id").getAsInt());
        return programs.isEmpty() ? null : programs.get(programs.size() - 1);
    }

    /**
     * A stamp programme set up, or its settings changed: refused without a reward or with fewer
     * stamps to collect than are given for free; where cards are issued automatically, each client
     * without one gets a card (on a change, the cards issued so far are kept or voided as asked).
     */
    private JsonObject setUpProgram(Call c) {
        JsonObject business = business(c);
        if (str(c.body, "reward_name") == null || str(c.body, "reward_name").isBlank()) {
            throw new ApiError(400, "required", "reward_name", "Enter the reward clients get");
        }
        if (intOf(c.body, "stamp_number", 0) < 1 || intOf(c.body, "welcome_stamp", 0) >= intOf(c.body, "stamp_number", 0)) {
            throw new ApiError(400, "invalid", "stamp_number", "Give more stamps to collect than free ones");
        }
        JsonObject program = currentProgram(business);
        JsonObject body = c.body.deepCopy();
        body.remove("action");
        if (program == null) {
            body.addProperty("business_id", business.get("id").getAsInt());
            program = store.add("loyalty_programs", body);
        } else {
            merge(program, body);
        }
        int businessId = business.get("id").getAsInt();
        if ("VOID".equals(str(c.body, "action"))) {
            for (JsonObject card : store.of("loyalty_cards", businessId)) {
                store.remove("loyalty_cards", card.get("id").getAsInt());
            }
        }
        if (bool(program, "automatically_new_and_existing_client")) {
            for (JsonObject customer : store.of("customers", businessId)) {
                if (store.of("loyalty_cards", businessId).stream().noneMatch(card -> intOf(card, "customer_core_id", 0) == customer.get("id").getAsInt())) {
                    issueCard(program, customer, intOf(program, "welcome_stamp", 0));
                }
            }
        }
        return program(program);
    }

    private JsonObject issueCard(JsonObject program, JsonObject customer, int balance) {
        JsonObject card = new JsonObject();
        card.addProperty("business_id", intOf(program, "business_id", 0));
        card.addProperty("loyalty_card_program_id", program.get("id").getAsInt());
        card.addProperty("customer_core_id", customer.get("id").getAsInt());
        card.addProperty("created_at", LocalDateTime.now().withNano(0).toString());
        card.addProperty("status", "ACTIVATED");
        card.addProperty("balance", balance);
        card.add("stamp_number", program.get("stamp_number"));
        card.add("card_expiration_mode", program.get("card_expiration_mode"));
        card.add("reward_expiration_mode", program.get("reward_expiration_mode"));
        store.add("loyalty_cards", card);
        history(card, "CARD_ISSUE", balance);
        return card;
    }

    private void history(JsonObject card, String type, int balance) {
        JsonObject item = new JsonObject();
        item.addProperty("loyalty_card_id", card.get("id").getAsString());
        item.addProperty("created_at", LocalDateTime.now().withNano(0).toString());
        item.addProperty("type", type);
        item.addProperty("updated_balance", balance);
        store.add("loyalty_history", item);
        item.addProperty("id", item.get("id").getAsString());
    }

    private JsonObject card(Call c) {
        JsonObject card = store.get("loyalty_cards", c.id("card_id"));
        if (card == null || intOf(card, "business_id", 0) != business(c).get("id").getAsInt()) {
            throw ApiError.notFound();
        }
        return card;
    }

    /** A card as the app reads it: ids as text, with its client. */
    private JsonObject card(JsonObject row) {
        JsonObject view = program(row);
        JsonObject customer = store.get("customers", intOf(row, "customer_core_id", 0));
        JsonObject client = new JsonObject();
        client.add("customer_core_id", customer.get("id"));
        client.add("first_name", customer.get("first_name"));
        client.add("last_name", customer.get("last_name"));
        client.addProperty("full_name", BusinessApi.fullName(customer));
        view.add("customer", client);
        return view;
    }

    private static JsonObject program(JsonObject row) {
        JsonObject view = row.deepCopy();
        view.remove("business_id");
        view.addProperty("id", row.get("id").getAsString());
        return view;
    }

    private JsonObject cardImage(JsonObject row) {
        JsonObject view = new JsonObject();
        view.addProperty("id", row.get("id").getAsString());
        view.addProperty("url", store.media("loyalty_card_images", row));
        return view;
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

    /** A template as the app reads it, under its voucher_template_id, with its background's address. */
    private JsonObject template(JsonObject row) {
        JsonObject view = row.deepCopy();
        view.remove("business_id");
        view.add("voucher_template_id", view.remove("id"));
        JsonObject background = store.get("voucher_backgrounds", intOf(row, "background_image", 0));
        if (background != null) {
            view.addProperty("background_image_url", store.media("voucher_backgrounds", background));
        }
        return view;
    }

    private JsonObject background(JsonObject row) {
        JsonObject view = new JsonObject();
        view.add("id", row.get("id"));
        view.addProperty("background_image_url", store.media("voucher_backgrounds", row));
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
     * A client's package a checkout pays with (a "package" payment row; the app names the package
     * by the row's id): the services of the sale that the package still holds, each with what is
     * left of it and the sale's price for it (the transaction's voucher_services); none while the
     * row names no package yet (the payment only chosen).
     */
    static JsonArray packageServices(Store store, int businessId, JsonObject given, JsonArray saleRows) {
        int voucherId = intOf(given, "voucher_id", intOf(given, "id", 0));
        if (voucherId == 0) {
            return null;
        }
        JsonObject voucher = store.get("vouchers", voucherId);
        if (voucher == null || intOf(voucher, "business_id", 0) != businessId || !"P".equals(str(voucher, "type"))
                || !"A".equals(str(voucher, "status"))) {
            throw new ApiError(400, "invalid", "voucher_id", "No such active package");
        }
        JsonArray offered = new JsonArray();
        for (JsonElement element : Store.array(voucher, "services")) {
            JsonObject service = element.getAsJsonObject();
            for (JsonElement row : saleRows) {
                int left = intOf(service, "amount", 0) - intOf(service, "redeemed", 0);
                if (left > 0 && intOf(row.getAsJsonObject(), "service_variant_id", 0) == intOf(service, "service_variant_id", -1)) {
                    JsonObject view = service.deepCopy();
                    view.remove("redeemed");
                    view.addProperty("amount", left);
                    view.add("item_price", row.getAsJsonObject().get("item_price"));
                    view.addProperty("voucher_id", voucher.get("id").getAsInt());
                    offered.add(view);
                    break;
                }
            }
        }
        return offered;
    }

    /** The price a package pays for the service of it chosen (none chosen yet: nothing). */
    static double packagePrice(JsonArray offered, JsonObject given) {
        for (JsonElement service : offered == null ? new JsonArray() : offered) {
            if (intOf(service.getAsJsonObject(), "id", 0) == intOf(given, "voucher_service_id", -1)) {
                return num(service.getAsJsonObject(), "item_price", 0);
            }
        }
        return 0;
    }

    /** The payment with a package's service: once paid (not a dry run), one of it is taken off the package. */
    static void payWithPackage(Store store, JsonObject payment, JsonArray offered, JsonObject given, boolean proposed) {
        for (JsonElement element : offered == null ? new JsonArray() : offered) {
            JsonObject service = element.getAsJsonObject();
            if (intOf(service, "id", 0) == intOf(given, "voucher_service_id", -1)) {
                payment.add("voucher_id", service.get("voucher_id"));
                payment.add("voucher_service_id", service.get("id"));
                for (JsonElement kept : Store.array(store.get("vouchers", service.get("voucher_id").getAsInt()), "services")) {
                    if (!proposed && intOf(kept.getAsJsonObject(), "id", 0) == intOf(service, "id", 0)) {
                        kept.getAsJsonObject().addProperty("redeemed", intOf(kept.getAsJsonObject(), "redeemed", 0) + 1);
                    }
                }
                return;
            }
        }
        throw new ApiError(400, "invalid", "voucher_service_id", "Choose a service of the package");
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

    /**
     * How clients may buy the business's gift cards: online, paid by app, once mobile payments run
     * for it; in person, where the business was given a time to go on selling so (its voucher_in_person).
     */
    private JsonObject purchaseMethods(JsonObject business) {
        JsonObject methods = new JsonObject();
        List<JsonObject> pos = store.of("pos", business.get("id").getAsInt());
        methods.addProperty("pba_sale", !pos.isEmpty() && "E".equals(str(pos.get(0), "pay_by_app_status")));
        if (business.has("voucher_in_person")) {
            methods.add("in_person", business.get("voucher_in_person"));
        }
        return methods;
    }

    /**
     * The appointment the marketplace gift cards' walkthrough shows a user who has not done it: the
     * business's first accepted one from today on (none, no walkthrough).
     */
    private JsonElement walkthroughAppointment(Call c) {
        JsonObject business = business(c);
        JsonObject answer = new JsonObject();
        if (Store.array(business, "bgc_walkthrough_completed").contains(new JsonPrimitive(c.queryInt("user_id", 0)))) {
            return answer;
        }
        String today = LocalDate.now().toString();
        String first = null;
        for (JsonObject appointment : store.of("appointments", business.get("id").getAsInt())) {
            for (JsonElement sub : Store.array(appointment, "subbookings")) {
                String from = str(sub.getAsJsonObject(), "booked_from");
                if ("A".equals(str(appointment, "status")) && from != null && from.compareTo(today) >= 0 && (first == null || from.compareTo(first) < 0)) {
                    first = from;
                    answer.add("appointment_id", appointment.get("id"));
                }
            }
        }
        return answer;
    }

    /**
     * The marketplace's gift cards are taken by a business that pays its subscription and whose
     * payments account the provider has verified.
     */
    private static String marketplaceStatus(JsonObject business) {
        if (!"P".equals(str(business, "status"))) {
            return "non_subscription";
        }
        JsonObject account = business.getAsJsonObject("stripe_account");
        if (account == null) {
            return "not_kyc";
        }
        return "VERIFIED".equals(str(account, "status")) ? "active" : "pending_kyc";
    }

    private static JsonObject additionalInfo(JsonObject business) {
        JsonObject answer = new JsonObject();
        answer.addProperty("payment_details", str(business, "voucher_payment_details"));
        return answer;
    }
}
