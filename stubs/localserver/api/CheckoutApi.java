/*
 * Stand-in for the business API server (see ApiServer): point-of-sale settings and checkout
 * transactions, answered from the Store. Totals are computed from the services' and products'
 * prices; a payment is taken at once for the payment types marked offline (cash, card terminal
 * outside the app) and waits for a status otherwise. A payment taken through the app can be refunded;
 * with cash registers on, a sale is saved into an open register.
 */
package localserver.api;

import static localserver.api.BusinessApi.page;
import static localserver.api.BusinessApi.wrap;
import static localserver.api.Store.array;
import static localserver.api.Store.bool;
import static localserver.api.Store.intOf;
import static localserver.api.Store.num;
import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class CheckoutApi {

    private final Store store;

    CheckoutApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.on("GET", "me/businesses/{id}/pos/", c -> wrap("pos", settings(businessId(c))));
        server.on("PUT", "me/businesses/{id}/pos/", this::updateSettings);
        server.on("POST", "me/businesses/{id}/pos/apply_tax_rate/{object_type}/", this::applyTaxRate);
        server.on("GET", "me/businesses/{id}/pos/no_show_fee_service_protection/", c -> noShowProtection(businessId(c)));
        server.on("POST", "me/businesses/{id}/pos/no_show_fee_service_protection/", this::saveNoShowProtection);
        server.on("GET", "me/businesses/{id}/pos/transactions/", this::transactions);
        server.on("POST", "me/businesses/{id}/pos/transactions/", c -> save(c, null, false));
        server.on("POST", "me/businesses/{id}/pos/transactions/dry_run/", c -> save(c, null, true));
        server.on("GET", "me/businesses/{id}/pos/transactions/{transaction_id}/", c -> wrap("transaction", view(transaction(c))));
        server.on("PUT", "me/businesses/{id}/pos/transactions/{transaction_id}/", c -> save(c, transaction(c), false));
        server.on("PUT", "me/businesses/{id}/pos/transactions/{transaction_id}/dry_run/", c -> save(c, transaction(c), true));
        server.on("POST", "me/businesses/{id}/pos/transactions/{transaction_id}/action/", this::action);
        server.on("POST", "me/businesses/{id}/pos/transactions/{transaction_id}/send_receipt/", this::sendReceipt);
        server.on("GET", "me/businesses/{id}/pos/transactions/{transaction_id}/last_receipt/", c -> wrap("receipt", view(transaction(c)).getAsJsonArray("receipts").get(0)));
        server.on("GET", "me/businesses/{id}/pos/transactions/{transaction_id}/series/", c -> wrap("transactions", one(view(transaction(c)))));
        server.on("GET", "me/businesses/{id}/pos/payment_rows/", this::paymentRows);
        server.on("GET", "me/businesses/{id}/pos/payment_rows_summary/", this::paymentRowsSummary);
        server.on("GET", "me/businesses/{id}/nf525/payments_summary/", this::paymentRowsSummary);
        server.on("GET", "me/businesses/{id}/warehouse/categories/", this::productCategories);
        server.on("GET", "me/businesses/{id}/warehouse/commodities/", this::products);
        server.on("GET", "me/businesses/{id}/pos/registers/", this::registers);
        server.on("POST", "me/businesses/{id}/pos/registers/", this::openRegister);
        server.on("GET", "me/businesses/{id}/pos/registers/{register_id}/", c -> wrap("register", register(register(c))));
        server.on("GET", "me/businesses/{id}/payments/basket_payment/{basket_payment_id}/refund_fees/", this::refundFees);
        server.on("POST", "me/businesses/{id}/payments/basket_payment/{basket_payment_id}/refund/", this::refund);
    }

    // Taxes: the default rate for services or products given to each of them

    private JsonElement applyTaxRate(Call c) {
        int businessId = businessId(c);
        String type = c.path.get("object_type");
        String flag = "services".equals(type) ? "default_for_service" : "default_for_product";
        for (JsonElement rate : array(settings(businessId), "tax_rates")) {
            if (bool(rate.getAsJsonObject(), flag)) {
                for (JsonObject row : store.of("services".equals(type) ? "services" : "products", businessId)) {
                    row.add("tax_rate", rate.getAsJsonObject().get("rate"));
                }
                return new JsonObject();
            }
        }
        throw new ApiError(400, "invalid", "tax_rates", "Choose a default tax rate first");
    }

    // No-show protection: a deposit or cancellation fee kept on each service, and the business's policy

    private JsonElement noShowProtection(int businessId) {
        JsonObject pos = settings(businessId);
        JsonObject answer = new JsonObject();
        answer.add("service_categories", ServicesApi.categories(store, businessId));
        for (String key : List.of("no_show_protection_policy", "no_show_cancel_time_option", "no_show_cancel_time_options", "auto_charge_cancellation_fee")) {
            if (pos.has(key)) {
                answer.add(key, pos.get(key));
            }
        }
        for (String key : List.of("minimal_pay_by_app_payment", "max_pay_by_app_payment")) {
            JsonObject price = new JsonObject();
            price.add("amount", pos.get(key));
            price.addProperty("formatted_amount", store.money(num(pos, key, 0)));
            answer.add(key, price);
        }
        return answer;
    }

    /** Keeps the services' protections the app sends (a null one removes it), and the policy and notice period. */
    private JsonElement saveNoShowProtection(Call c) {
        int businessId = businessId(c);
        for (JsonElement element : array(c.body, "services")) {
            JsonObject given = element.getAsJsonObject();
            JsonObject service = store.get("services", intOf(given, "id", 0));
            if (service == null || intOf(service, "business_id", 0) != businessId) {
                throw new ApiError(400, "invalid", "services", "No such service");
            }
            JsonObject protection = given.has("no_show_protection") && given.get("no_show_protection").isJsonObject()
                    ? given.getAsJsonObject("no_show_protection") : null;
            service.remove("no_show_protection");
            if (protection != null) {
                service.add("no_show_protection", protection);
            }
        }
        JsonObject pos = store.of("pos", businessId).get(0);
        for (String key : List.of("no_show_protection_policy", "no_show_cancel_time_option", "auto_charge_cancellation_fee")) {
            if (c.body.has(key) && !c.body.get(key).isJsonNull()) {
                pos.add(key, c.body.get(key));
            }
        }
        return noShowProtection(businessId);
    }

    // Cash registers: opened with the cash in the drawer; a sale saved with one counts in it

    private JsonElement registers(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject register : store.of("registers", businessId(c))) {
            if (c.queryInt("only_open", 0) == 0 || bool(register, "is_open")) {
                rows.add(register);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "opened_at")).reversed());
        return page(c, rows, this::register, "registers", "page", "per_page");
    }

    private JsonElement openRegister(Call c) {
        int businessId = businessId(c);
        if (!bool(settings(businessId), "registers_enabled")) {
            throw new ApiError(400, "invalid", null, "Cash registers are turned off in the checkout settings");
        }
        double opening = num(c.body, "opening_cash", -1);
        if (opening < 0) {
            throw new ApiError(400, "invalid", "opening_cash", "Enter the cash in the drawer");
        }
        JsonObject row = new JsonObject();
        row.addProperty("business_id", businessId);
        row.addProperty("is_open", true);
        row.addProperty("opened_at", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        row.addProperty("opening_cash", opening);
        row.addProperty("opening_note", str(c.body, "opening_note"));
        JsonObject staffer = store.staffer(c.account, businessId);
        JsonObject openedBy = new JsonObject();
        openedBy.add("id", staffer == null ? c.account.get("id") : staffer.get("id"));
        openedBy.addProperty("name", staffer == null ? str(c.account, "email") : str(staffer, "name"));
        row.add("opened_by", openedBy);
        return wrap("register", register(store.add("registers", row)));
    }

    private JsonObject register(Call c) {
        JsonObject row = store.get("registers", c.id("register_id"));
        if (row == null || intOf(row, "business_id", 0) != businessId(c)) {
            throw ApiError.notFound();
        }
        return row;
    }

    /** A register with what it should hold: the opening cash and the payments of its sales, by payment type. */
    private JsonObject register(JsonObject row) {
        JsonObject view = row.deepCopy();
        view.remove("business_id");
        java.util.Map<String, Double> expected = new java.util.LinkedHashMap<>();
        for (JsonElement type : array(settings(intOf(row, "business_id", 0)), "payment_types")) {
            if ("cash".equals(str(type.getAsJsonObject(), "code"))) {
                expected.put(str(type.getAsJsonObject(), "label"), num(row, "opening_cash", 0));
            }
        }
        double cash = 0;
        for (JsonObject transaction : store.of("transactions", intOf(row, "business_id", 0))) {
            if (intOf(transaction, "register_id", 0) == row.get("id").getAsInt()) {
                for (JsonElement element : array(transaction, "payment_rows")) {
                    JsonObject payment = element.getAsJsonObject();
                    if ("success".equals(str(payment, "status"))) {
                        expected.merge(str(payment, "label"), num(payment, "amount", 0), Double::sum);
                        cash += "cash".equals(str(payment, "payment_type_code")) ? num(payment, "amount", 0) : 0;
                    }
                }
            }
        }
        JsonObject cashSummary = new JsonObject();
        cashSummary.add("opening_cash", row.get("opening_cash"));
        cashSummary.addProperty("cash_payments_total", cash);
        cashSummary.addProperty("cash_in_total", 0);
        cashSummary.addProperty("cash_out_total", 0);
        cashSummary.addProperty("expected", num(row, "opening_cash", 0) + cash);
        view.add("cash_summary", cashSummary);
        JsonArray summaries = new JsonArray();
        expected.forEach((label, amount) -> {
            JsonObject summary = new JsonObject();
            summary.addProperty("label", label);
            summary.addProperty("expected", amount);
            summaries.add(summary);
        });
        view.add("summaries", summaries);
        JsonObject total = new JsonObject();
        total.addProperty("expected", expected.values().stream().mapToDouble(Double::doubleValue).sum());
        view.add("total_summary", total);
        return view;
    }

    // Refunds of payments taken through the app (those of offline payment types are settled by hand)

    /** The payment with the id the path gives, and its transaction, of the caller's business. */
    private JsonObject[] basketPayment(Call c) {
        for (JsonObject transaction : store.of("transactions", businessId(c))) {
            for (JsonElement element : array(transaction, "payment_rows")) {
                if (c.path.get("basket_payment_id").equals(str(element.getAsJsonObject(), "id"))) {
                    return new JsonObject[] {transaction, element.getAsJsonObject()};
                }
            }
        }
        throw ApiError.notFound();
    }

    /** What is left to refund of a payment: nothing unless it went through the app. */
    private double refundable(JsonObject transaction, JsonObject payment) {
        boolean offline = true;
        for (JsonElement type : array(settings(intOf(transaction, "business_id", 0)), "payment_types")) {
            offline &= !str(type.getAsJsonObject(), "code").equals(str(payment, "payment_type_code")) || bool(type.getAsJsonObject(), "is_offline");
        }
        double left = "success".equals(str(payment, "status")) && !offline ? num(payment, "amount", 0) : 0;
        for (JsonElement element : array(transaction, "payment_rows")) {
            left -= intOf(element.getAsJsonObject(), "refund_of", 0) == intOf(payment, "id", -1) ? num(element.getAsJsonObject(), "amount", 0) : 0;
        }
        return Math.round(left * 100) / 100.0;
    }

    private JsonElement refundFees(Call c) {
        JsonObject[] found = basketPayment(c);
        if (refundable(found[0], found[1]) <= 0) {
            throw new ApiError(400, "invalid", null, "This payment can't be refunded");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("label", store.money(num(settings(businessId(c)), "refund_fee", 0)));
        return answer;
    }

    /** Refunds the amount the app sends (in minor units), as a refund row beside the payment. */
    private JsonElement refund(Call c) {
        JsonObject[] found = basketPayment(c);
        double amount = intOf(c.body, "refund_amount", 0) / 100.0;
        if (amount <= 0 || amount > refundable(found[0], found[1]) + 0.005) {
            throw new ApiError(400, "invalid", "refund_amount", "The amount is more than is left to refund");
        }
        JsonObject refund = new JsonObject();
        refund.addProperty("id", nextPaymentId());
        refund.addProperty("created", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        refund.add("payment_type_code", found[1].get("payment_type_code"));
        refund.add("label", found[1].get("label"));
        refund.addProperty("amount", amount);
        refund.addProperty("status", "refunded");
        refund.add("refund_of", found[1].get("id"));
        JsonObject staffer = store.staffer(c.account, businessId(c));
        JsonObject operator = new JsonObject();
        operator.addProperty("label", staffer == null ? str(c.account, "email") : str(staffer, "name"));
        refund.add("refund_operator", operator);
        found[0].getAsJsonArray("payment_rows").add(refund);
        return new JsonObject();
    }

    /** Sends the receipt: kept as sent to that address (no mail leaves this machine). */
    private JsonElement sendReceipt(Call c) {
        JsonObject row = transaction(c);
        String email = str(c.body, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "invalid", "email", "Enter a valid e-mail address");
        }
        if (!row.has("receipts_sent_to")) {
            row.add("receipts_sent_to", new JsonArray());
        }
        row.getAsJsonArray("receipts_sent_to").add(email);
        return new JsonObject();
    }

    private static JsonArray one(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    // Payments taken (the transactions' payment rows), newest first, by day, month or a span of days

    /** The word a status chip shows for a sale's or a payment's status: "Paid", "Refunded", "Call for payment". */
    private static String statusLabel(String status) {
        return "success".equals(status) ? "Paid" : Character.toUpperCase(status.charAt(0)) + status.substring(1).replace('_', ' ');
    }

    /** The payments taken in the span of dates the query gives (yyyy-MM-dd, both ends kept). */
    private List<JsonObject> paymentRows(int businessId, String from, String till) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject transaction : store.of("transactions", businessId)) {
            for (JsonElement element : array(transaction, "payment_rows")) {
                JsonObject payment = element.getAsJsonObject();
                String day = str(payment, "created").substring(0, 10);
                if (payment.has("status") && (from == null || day.compareTo(from) >= 0) && (till == null || day.compareTo(till) <= 0)) {
                    JsonObject row = payment.deepCopy();
                    row.add("transaction_id", transaction.get("id"));
                    row.add("transaction_type", transaction.get("transaction_type"));
                    JsonObject customer = customerInfo(transaction);
                    if (customer != null) {
                        row.add("customer_info", customer);
                    }
                    row.addProperty("short_status", "pending".equals(str(payment, "status")) ? "in_progress" : str(payment, "status"));
                    row.addProperty("short_status_label", statusLabel(str(payment, "status")));
                    rows.add(row);
                }
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "created")).reversed());
        return rows;
    }

    private JsonElement paymentRows(Call c) {
        List<JsonObject> rows = paymentRows(businessId(c), c.query.get("date_from"), c.query.get("date_till"));
        return page(c, rows, row -> row, "payment_rows", "page", "per_page");
    }

    private JsonElement paymentRowsSummary(Call c) {
        String scope = c.query.getOrDefault("scope", "day");
        List<JsonObject> rows = paymentRows(businessId(c), c.query.get("date_from"), c.query.get("date_till"));
        rows.removeIf(row -> !"success".equals(str(row, "status")));
        java.util.Map<String, List<JsonObject>> spans = new java.util.LinkedHashMap<>();
        for (JsonObject row : rows) {
            String span = "custom".equals(scope) ? "custom" : str(row, "created").substring(0, "month".equals(scope) ? 7 : 10);
            spans.computeIfAbsent(span, k -> new ArrayList<>()).add(row);
        }
        if ("custom".equals(scope) && spans.isEmpty()) {
            spans.put("custom", new ArrayList<>());
        }
        List<JsonObject> tiles = new ArrayList<>();
        spans.forEach((span, payments) -> {
            JsonObject tile = new JsonObject();
            java.util.Map<String, JsonObject> types = new java.util.LinkedHashMap<>();
            double total = 0;
            for (JsonObject payment : payments) {
                JsonObject type = types.computeIfAbsent(str(payment, "payment_type_code"), code -> {
                    JsonObject t = new JsonObject();
                    t.addProperty("code", code);
                    t.add("label", payment.get("label"));
                    t.addProperty("total", 0.0);
                    return t;
                });
                type.addProperty("total", Math.round((num(type, "total", 0) + num(payment, "amount", 0)) * 100) / 100.0);
                total += num(payment, "amount", 0);
            }
            JsonArray typeList = new JsonArray();
            types.values().forEach(typeList::add);
            tile.add("payment_types", typeList);
            tile.addProperty("total", Math.round(total * 100) / 100.0);
            if ("custom".equals(span)) {
                tile.addProperty("date_from", c.query.get("date_from"));
                tile.addProperty("date_till", c.query.get("date_till"));
            } else {
                tile.addProperty("span", span);
                String first = span.length() == 7 ? span + "-01" : span;
                tile.addProperty("date_from", first);
                tile.addProperty("date_till", span.length() == 7
                        ? java.time.LocalDate.parse(first).plusMonths(1).minusDays(1).toString() : span);
            }
            tiles.add(tile);
        });
        return page(c, tiles, tile -> tile, "tiles", "page", "per_page");
    }

    /** The customer of a transaction, in the shape of the app's customer info, or null. */
    private JsonObject customerInfo(JsonObject transaction) {
        JsonObject customer = store.get("customers", intOf(transaction, "customer_card_id", 0));
        if (customer == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.add("id", customer.get("id"));
        info.addProperty("full_name", BusinessApi.fullName(customer));
        for (String key : List.of("email", "phone")) {
            if (customer.has(key)) {
                info.add(key, customer.get(key));
            }
        }
        return info;
    }

    // Products (the warehouse's commodities), by category, with their stock in each warehouse

    private JsonElement productCategories(Call c) {
        int businessId = businessId(c);
        JsonArray categories = new JsonArray();
        for (JsonObject category : store.of("product_categories", businessId)) {
            JsonObject view = new JsonObject();
            view.add("id", category.get("id"));
            view.add("name", category.get("name"));
            view.addProperty("products__count", store.of("products", businessId).stream()
                    .filter(p -> intOf(p, "category_id", 0) == category.get("id").getAsInt()).count());
            categories.add(view);
        }
        return wrap("categories", categories);
    }

    private JsonElement products(Call c) {
        int businessId = businessId(c);
        int category = c.queryInt("category", 0);
        String query = c.query.getOrDefault("query", "").toLowerCase(java.util.Locale.ROOT);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject product : store.of("products", businessId)) {
            if ((category == 0 || intOf(product, "category_id", 0) == category)
                    && str(product, "name").toLowerCase(java.util.Locale.ROOT).contains(query)) {
                rows.add(product);
            }
        }
        JsonObject answer = page(c, rows, this::product, "commodities", "page", "per_page");
        answer.add("counter", answer.remove("count"));
        return answer;
    }

    private JsonObject product(JsonObject product) {
        JsonObject view = new JsonObject();
        for (String key : List.of("id", "name", "brand_name")) {
            view.add(key, product.get(key));
        }
        view.add("gross_price", product.get("price"));
        JsonArray levels = new JsonArray();
        int total = 0;
        for (JsonObject warehouse : store.of("warehouses", intOf(product, "business_id", 0))) {
            int stock = intOf(product.getAsJsonObject("stock"), warehouse.get("id").getAsString(), 0);
            JsonObject level = new JsonObject();
            level.add("warehouse", warehouse.get("id"));
            level.add("warehouse_name", warehouse.get("name"));
            level.addProperty("remaining_stock_label", stock + " in stock");
            levels.add(level);
            total += stock;
        }
        view.addProperty("remaining_stock_short_label", total + " in stock");
        view.add("stock_levels", levels);
        return view;
    }

    /** Moves the stock of the products a saved sale adds or takes back (by the change in their quantities). */
    private void moveStock(JsonObject old, JsonObject row) {
        for (JsonObject[] side : List.of(new JsonObject[] {old, null}, new JsonObject[] {row, row})) {
            for (JsonElement element : array(side[0], "products")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject product = store.get("products", intOf(item, "product_id", 0));
                List<JsonObject> warehouses = store.of("warehouses", intOf(product, "business_id", 0));
                if (product == null || warehouses.isEmpty()) {
                    continue;
                }
                if (!product.has("stock")) {
                    product.add("stock", new JsonObject());
                }
                String warehouse = String.valueOf(intOf(item, "warehouse", warehouses.get(0).get("id").getAsInt()));
                int quantity = Math.max(1, intOf(item, "quantity", 1)) * (side[1] == null ? 1 : -1);
                product.getAsJsonObject("stock").addProperty(warehouse, intOf(product.getAsJsonObject("stock"), warehouse, 0) + quantity);
            }
        }
    }

    private int businessId(Call c) {
        return store.business(c.account, c.id("id")).get("id").getAsInt();
    }

    private JsonObject settings(int businessId) {
        List<JsonObject> rows = store.of("pos", businessId);
        if (rows.isEmpty()) {
            throw ApiError.notFound();
        }
        JsonObject settings = rows.get(0).deepCopy();
        settings.remove("business_id");
        settings.addProperty("has_stripe_account", store.get("businesses", businessId).has("stripe_account"));
        return settings;
    }

    /** Saves the settings the app sends (those it leaves out stay as they were). */
    private JsonElement updateSettings(Call c) {
        int businessId = businessId(c);
        settings(businessId);
        JsonObject row = store.of("pos", businessId).get(0);
        for (String key : c.body.keySet()) {
            if (!c.body.get(key).isJsonNull() && !List.of("id", "business_id").contains(key)) {
                row.add(key, c.body.get(key));
            }
            if (c.body.get(key).isJsonArray()) {
                int next = 0;
                for (JsonElement item : row.getAsJsonArray(key)) {
                    next = Math.max(next, item.isJsonObject() ? intOf(item.getAsJsonObject(), "id", 0) : 0);
                }
                for (JsonElement item : row.getAsJsonArray(key)) {
                    if (item.isJsonObject() && intOf(item.getAsJsonObject(), "id", 0) == 0) {
                        item.getAsJsonObject().addProperty("id", ++next);
                    }
                }
            }
        }
        return wrap("pos", settings(businessId));
    }

    private JsonObject transaction(Call c) {
        JsonObject row = store.get("transactions", c.id("transaction_id"));
        if (row == null || intOf(row, "business_id", 0) != businessId(c)) {
            throw ApiError.notFound();
        }
        return row;
    }

    private JsonObject paymentType(int businessId, String code) {
        for (JsonElement type : array(settings(businessId), "payment_types")) {
            if (bool(type.getAsJsonObject(), "enabled") && str(type.getAsJsonObject(), "code").equals(code)) {
                return type.getAsJsonObject();
            }
        }
        throw new ApiError(400, "invalid", "payment_type_code", "This payment type is not enabled");
    }

    /** The appointment that holds the booking (subbooking) with that id, or null. */
    private JsonObject appointmentOfBooking(int businessId, int bookingId) {
        for (JsonObject appointment : store.of("appointments", businessId)) {
            for (JsonElement sub : array(appointment, "subbookings")) {
                if (intOf(sub.getAsJsonObject(), "id", 0) == bookingId) {
                    return appointment;
                }
            }
        }
        return null;
    }

    /**
     * What was paid for an appointment, into its PaymentInfo (payment): the deposit taken for it and
     * the latest other transaction that holds one of its bookings (e.g. its prepayment), each in the
     * PosTransactionInfo shape.
     */
    void paymentInfo(JsonObject appointment, JsonObject payment) {
        int businessId = appointment.get("business_id").getAsInt();
        int appointmentId = appointment.get("id").getAsInt();
        for (JsonObject row : store.of("transactions", businessId)) {
            boolean holds = intOf(row, "multibooking", 0) == appointmentId || appointment == appointmentOfBooking(businessId, intOf(row, "booking", 0));
            for (JsonElement booking : array(row, "bookings")) {
                holds |= appointment == appointmentOfBooking(businessId, intOf(booking.getAsJsonObject(), "booking_id", 0));
            }
            if (holds) {
                JsonObject info = view(row).getAsJsonArray("receipts").get(0).getAsJsonObject();
                info.add("transaction_type", row.get("transaction_type"));
                JsonArray paid = array(row, "payment_rows");
                if (!paid.isEmpty()) {
                    info.add("payment_type_code", paid.get(0).getAsJsonObject().get("payment_type_code"));
                    info.add("payment_type", paid.get(0).getAsJsonObject().get("label"));
                }
                boolean deposit = "D".equals(str(row, "transaction_type"));
                payment.add(deposit ? "deposit_info" : "transaction_info", info);
                if (!deposit) {
                    payment.add("transaction_id", row.get("id"));
                }
            }
        }
    }

    private JsonElement save(Call c, JsonObject old, boolean dryRun) {
        int businessId = businessId(c);
        FiscalApi.requireSeller(store, businessId);
        JsonObject row = new JsonObject();
        row.addProperty("id", old == null ? 0 : old.get("id").getAsInt());
        row.addProperty("business_id", businessId);
        row.addProperty("created", old == null ? LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString() : str(old, "created"));
        row.addProperty("transaction_type", str(c.body, "transaction_type") == null ? "P" : str(c.body, "transaction_type"));
        for (String key : List.of("bookings", "products", "tip", "discount_rate", "customer_card_id", "customer_data", "booking", "multibooking")) {
            if (c.body.has(key) && !c.body.get(key).isJsonNull()) {
                row.add(key, c.body.get(key));
            }
        }
        if (bool(settings(businessId), "registers_enabled")) {
            JsonObject register = store.get("registers", intOf(c.body, "selected_register_id", 0));
            if (register == null || intOf(register, "business_id", 0) != businessId || !bool(register, "is_open")) {
                throw new ApiError(400, "register", "selected_register_id", "Open a cash register first");
            }
            row.add("register_id", register.get("id"));
        }
        // A sale for a booking takes the booking's client, unless another is given.
        JsonObject booked = store.get("appointments", intOf(row, "multibooking", 0));
        if (!row.has("customer_card_id") && booked != null && intOf(booked, "business_id", 0) == businessId
                && "customer-card".equals(str(booked.getAsJsonObject("customer"), "mode"))) {
            row.add("customer_card_id", booked.getAsJsonObject("customer").get("id"));
        }
        int customerId = intOf(row, "customer_card_id", 0);
        JsonObject customer = store.get("customers", customerId);
        if (customerId != 0 && (customer == null || intOf(customer, "business_id", 0) != businessId)) {
            throw new ApiError(400, "invalid", "customer_card_id", "No such customer");
        }
        JsonArray offered = null;
        if (c.body.has("payment_rows")) {
            row.add("payment_rows", new JsonArray());
            double total = num(view(row), "total_unformatted", 0);
            for (JsonElement payment : array(c.body, "payment_rows")) {
                JsonObject given = payment.getAsJsonObject();
                boolean usesPackage = "package".equals(str(given, "payment_type_code")) && str(given, "status") == null;
                JsonObject kept = null;
                for (JsonElement earlier : array(old, "payment_rows")) {
                    kept = !usesPackage && intOf(given, "id", 0) != 0 && intOf(earlier.getAsJsonObject(), "id", 0) == intOf(given, "id", 0)
                            ? earlier.getAsJsonObject() : kept;
                }
                double amount = num(given, "amount", total - paid(row));
                if (usesPackage) {
                    offered = GiftCardsApi.packageServices(store, businessId, given, view(row).getAsJsonArray("rows"));
                    amount = GiftCardsApi.packagePrice(offered, given);
                }
                // A dry run proposes the payment without taking it; for a sale with nothing to pay yet
                // (an empty one) it proposes none.
                if (kept != null || !dryRun || amount > 0) {
                    JsonObject made = kept != null ? kept : payment(businessId, str(given, "payment_type_code"), amount, str(given, "mode"), dryRun);
                    if (usesPackage) {
                        GiftCardsApi.payWithPackage(store, made, offered, given, dryRun);
                    } else if (kept == null && given.has("voucher_id") && !given.get("voucher_id").isJsonNull()) {
                        GiftCardsApi.payWith(store, businessId, made, intOf(given, "voucher_id", 0), dryRun);
                    }
                    row.getAsJsonArray("payment_rows").add(made);
                }
            }
        } else if (old != null) {
            row.add("payment_rows", array(old, "payment_rows"));
        }
        JsonObject view = view(row);
        if (!dryRun) {
            moveStock(old, row);
            if (old == null) {
                store.add("transactions", row);
            } else {
                store.put("transactions", row);
            }
            view = settle(row);
        }
        if (offered != null) {
            view.add("voucher_services", offered);
        }
        return wrap("transaction", view);
    }

    /** A payment row; one only proposed (by a dry run) has no id nor status yet. */
    private JsonObject payment(int businessId, String code, double amount, String mode, boolean proposed) {
        JsonObject type = paymentType(businessId, code);
        if (amount <= 0) {
            throw new ApiError(400, "invalid", "amount", "Nothing is left to pay");
        }
        JsonObject payment = new JsonObject();
        if (!proposed) {
            payment.addProperty("id", nextPaymentId());
            payment.addProperty("created", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
            payment.addProperty("status", bool(type, "is_offline") ? "success" : "pending");
        }
        payment.addProperty("payment_type_code", code);
        payment.addProperty("label", str(type, "label"));
        payment.addProperty("amount", Math.round(amount * 100) / 100.0);
        payment.addProperty("mode", mode == null ? "C" : mode);
        return payment;
    }

    private int nextPaymentId() {
        int maxId = 0;
        for (JsonObject transaction : store.all("transactions")) {
            for (JsonElement earlier : array(transaction, "payment_rows")) {
                maxId = Math.max(maxId, intOf(earlier.getAsJsonObject(), "id", 0));
            }
        }
        return store.nextId("payment_rows", maxId);
    }

    private static double paid(JsonObject row) {
        double paid = 0;
        for (JsonElement payment : array(row, "payment_rows")) {
            paid += "success".equals(str(payment.getAsJsonObject(), "status")) ? num(payment.getAsJsonObject(), "amount", 0) : 0;
        }
        return paid;
    }

    private JsonElement action(Call c) {
        int businessId = businessId(c);
        JsonObject row = transaction(c);
        String action = str(c.body, "action");
        double remaining = num(view(row), "total_unformatted", 0) - paid(row);
        int changed = 0;
        if ("set_payment_type".equals(action)) {
            if (!row.has("payment_rows")) {
                row.add("payment_rows", new JsonArray());
            }
            row.getAsJsonArray("payment_rows").add(payment(businessId, str(c.body, "payment_type_code"), remaining, null, false));
            changed++;
        } else if ("cancel_payment".equals(action) || "set_payment_status".equals(action)) {
            String status = "cancel_payment".equals(action) ? "canceled" : "P".equals(str(c.body, "payment_status")) ? "success" : "failed";
            for (JsonElement payment : array(row, "payment_rows")) {
                JsonObject p = payment.getAsJsonObject();
                if ("pending".equals(str(p, "status")) && (!c.body.has("row_id") || intOf(c.body, "row_id", 0) == intOf(p, "id", 0))) {
                    p.addProperty("status", status);
                    changed++;
                }
            }
        }
        if (changed == 0) {
            throw new ApiError(400, "invalid_action", "action", "This action can't be done on the transaction now");
        }
        return wrap("transaction", settle(row));
    }

    /** Once a transaction is paid in full, the appointments it checks out are marked paid. */
    private JsonObject settle(JsonObject row) {
        JsonObject view = view(row);
        if ("success".equals(status(view))) {
            int businessId = row.get("business_id").getAsInt();
            List<JsonObject> appointments = new ArrayList<>();
            appointments.add(appointmentOfBooking(businessId, intOf(row, "booking", 0)));
            JsonObject multi = store.get("appointments", intOf(row, "multibooking", 0));
            appointments.add(multi != null && intOf(multi, "business_id", 0) == businessId ? multi : null);
            for (JsonElement booking : array(row, "bookings")) {
                appointments.add(appointmentOfBooking(businessId, intOf(booking.getAsJsonObject(), "booking_id", 0)));
            }
            for (JsonObject appointment : appointments) {
                if (appointment != null && !bool(appointment, "paid")) {
                    appointment.addProperty("paid", true);
                    for (JsonElement sub : array(appointment, "subbookings")) {
                        store.changed(businessId, str(sub.getAsJsonObject(), "booked_from"));
                    }
                }
            }
        }
        return view;
    }

    /** A transaction in the PosTransaction shape, its rows and totals computed from the store. */
    JsonObject view(JsonObject row) {
        int businessId = row.get("business_id").getAsInt();
        JsonArray rows = new JsonArray();
        double subtotal = 0;
        for (JsonElement element : array(row, "bookings")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject appointment = appointmentOfBooking(businessId, intOf(item, "booking_id", 0));
            int variantId = intOf(item, "service_variant_id", 0);
            if (variantId == 0 && appointment != null) {
                for (JsonElement sub : array(appointment, "subbookings")) {
                    JsonObject ref = sub.getAsJsonObject().getAsJsonObject("service_variant");
                    variantId = intOf(sub.getAsJsonObject(), "id", 0) == intOf(item, "booking_id", 0) ? intOf(ref, "id", 0) : variantId;
                }
            }
            JsonObject service = null;
            JsonObject variant = null;
            for (JsonObject s : store.of("services", businessId)) {
                for (JsonElement v : array(s, "variants")) {
                    if (intOf(v.getAsJsonObject(), "id", 0) == variantId) {
                        service = s;
                        variant = v.getAsJsonObject();
                    }
                }
            }
            if (variant == null && str(item, "service_name") == null) {
                throw new ApiError(400, "invalid", "bookings", "No such service");
            }
            JsonObject line = line(item, "S", variant == null ? str(item, "service_name") : str(service, "name"),
                    str(variant, "label"), num(variant, "price", 0));
            if (variant != null) {
                line.addProperty("service_variant_id", variantId);
            }
            subtotal += num(line, "line_total", 0);
            rows.add(line);
        }
        for (JsonElement element : array(row, "products")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = store.get("products", intOf(item, "product_id", 0));
            if (product == null || intOf(product, "business_id", 0) != businessId) {
                throw new ApiError(400, "invalid", "products", "No such product");
            }
            JsonObject line = line(item, "P", str(product, "name"), null, num(product, "price", 0));
            line.add("product_id", product.get("id"));
            subtotal += num(line, "line_total", 0);
            rows.add(line);
        }
        rows.forEach(r -> r.getAsJsonObject().remove("line_total"));
        double discounted = subtotal * (100 - intOf(row, "discount_rate", 0)) / 100.0;
        double tipRate = num(row.has("tip") ? row.getAsJsonObject("tip") : null, "rate", 0);
        double tip = Math.round(discounted * tipRate) / 100.0;
        double total = Math.round((discounted + tip) * 100) / 100.0;
        double paid = paid(row);

        boolean pending = false;
        String last = null;
        double proposed = 0;
        JsonArray payments = new JsonArray();
        for (JsonElement payment : array(row, "payment_rows")) {
            JsonObject p = payment.getAsJsonObject().deepCopy();
            proposed += p.has("status") ? 0 : num(p, "amount", 0);
            pending |= "pending".equals(str(p, "status"));
            last = p.has("status") ? str(p, "status") : last;
            p.addProperty("amount_text", store.money(num(p, "amount", 0)));
            p.addProperty("locked", "success".equals(str(p, "status")));
            p.addProperty("basket_payment_id", str(p, "id"));
            p.addProperty("refundable", refundable(row, p) > 0);
            payments.add(p);
        }
        // Waiting for a payment, paid in full, or (when no payment went through) canceled or failed.
        String status = pending ? "pending"
                : last != null && total - paid <= 0.005 ? "success"
                : last != null && paid == 0 ? last
                : "call_for_payment";
        String shortStatus = status.equals("pending") ? "in_progress" : status;

        JsonObject answer = new JsonObject();
        answer.add("id", row.get("id"));
        answer.add("rows", rows);
        answer.add("transaction_type", row.get("transaction_type"));
        answer.addProperty("discount_rate", intOf(row, "discount_rate", 0));
        for (String key : List.of("customer_card_id", "customer_data", "booking", "multibooking", "created")) {
            if (row.has(key)) {
                answer.add(key, row.get(key));
            }
        }
        JsonObject customer = customerInfo(row);
        if (customer != null) {
            answer.add("appointment_customer_name", customer.get("full_name"));
            answer.add("customer_info", customer);
        }
        JsonObject tipView = new JsonObject();
        tipView.addProperty("rate", tipRate);
        tipView.addProperty("amount", store.money(tip));
        tipView.addProperty("amount_unformatted", tip);
        tipView.addProperty("selected", true);
        answer.add("tip", tipView);
        JsonObject settings = settings(businessId);
        JsonArray tips = new JsonArray();
        for (JsonElement choice : array(settings, "tips")) {
            JsonObject t = new JsonObject();
            double rate = num(choice.getAsJsonObject(), "rate", 0);
            t.addProperty("rate", rate);
            t.addProperty("label", (int) rate + "%");
            t.addProperty("amount", store.money(Math.round(discounted * rate) / 100.0));
            t.addProperty("amount_unformatted", Math.round(discounted * rate) / 100.0);
            t.addProperty("selected", rate == tipRate);
            t.addProperty("default", bool(choice.getAsJsonObject(), "default"));
            tips.add(t);
        }
        answer.add("tip_choices", tips);
        String lastCode = payments.isEmpty() ? null : str(payments.get(payments.size() - 1).getAsJsonObject(), "payment_type_code");
        JsonArray choices = new JsonArray();
        for (JsonElement type : array(settings, "payment_types")) {
            JsonObject t = type.getAsJsonObject();
            if (bool(t, "enabled")) {
                JsonObject choice = new JsonObject();
                for (String key : List.of("id", "code", "label", "default")) {
                    if (t.has(key)) {
                        choice.add(key, t.get(key));
                    }
                }
                choice.addProperty("selected", str(t, "code").equals(lastCode));
                choices.add(choice);
            }
        }
        answer.add("payment_type_choices", choices);
        answer.addProperty("total", store.money(total));
        answer.addProperty("total_unformatted", total);
        answer.addProperty("total_wo_prepayment", total);
        answer.addProperty("amount_without_tip", discounted);
        answer.addProperty("remaining_amount_without_tip", Math.max(0, discounted - paid));
        answer.add("payment_rows", payments);
        // What a split payment leaves to pay: beside the payments taken, those a dry run proposes.
        answer.addProperty("split_payment_remaining", store.money(Math.max(0, total - paid - proposed)));
        answer.addProperty("split_payment_remaining_unformatted", Math.max(0, total - paid - proposed));
        answer.addProperty("lock", status.equals("success"));
        JsonObject business = store.get("businesses", businessId);
        answer.addProperty("business_name", str(business, "name"));
        answer.addProperty("business_address", str(business.getAsJsonObject("location"), "address"));

        JsonObject receipt = new JsonObject();
        receipt.add("id", row.get("id"));
        receipt.addProperty("status_type", status);
        receipt.addProperty("short_status", shortStatus);
        receipt.addProperty("short_status_label", statusLabel(status));
        receipt.add("created", row.get("created"));
        receipt.addProperty("receipt_number", row.get("id").getAsInt() + "/" + str(row, "created").substring(0, 4));
        receipt.addProperty("total", store.money(total));
        receipt.addProperty("already_paid", store.money(paid));
        receipt.addProperty("remaining", store.money(Math.max(0, total - paid)));
        receipt.add("payment_rows", payments);
        JsonArray receipts = new JsonArray();
        receipts.add(receipt);
        answer.add("receipts", receipts);
        JsonObject actions = new JsonObject();
        actions.addProperty("send_receipt", status.equals("success"));
        actions.addProperty("set_payment_type", !status.equals("success") && !pending);
        actions.addProperty("cancel_payment", pending);
        answer.add("actions", actions);
        return answer;
    }

    private static String status(JsonObject view) {
        return str(view.getAsJsonArray("receipts").get(0).getAsJsonObject(), "status_type");
    }

    /** One row of the transaction; "line_total" is the row's amount, used for the sum only. */
    private JsonObject line(JsonObject item, String type, String name, String detail, double listPrice) {
        double price = num(item, "item_price", listPrice);
        int quantity = Math.max(1, intOf(item, "quantity", 1));
        int discount = intOf(item, "discount_rate", 0);
        double amount = Math.round(price * quantity * (100 - discount)) / 100.0;
        JsonObject line = new JsonObject();
        for (String key : List.of("id", "booking_id", "commission_staffer_id", "warehouse")) {
            if (item.has(key)) {
                line.add(key, item.get(key));
            }
        }
        line.addProperty("type", type);
        line.addProperty("name_line_1", name);
        line.addProperty("name_line_2", detail);
        line.addProperty("service_name", "S".equals(type) ? name : null);
        line.addProperty("item_price", price);
        line.addProperty("quantity", quantity);
        line.addProperty("discount_rate", discount);
        line.addProperty("formatted_total", store.money(amount));
        line.addProperty("line_total", amount);
        return line;
    }

    private JsonElement transactions(Call c) {
        int businessId = businessId(c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.of("transactions", businessId)) {
            JsonObject view = view(row);
            if ((!c.query.containsKey("customer_card_id") || c.query.get("customer_card_id").equals(str(row, "customer_card_id")))
                    && (!c.query.containsKey("booking_id") || c.query.get("booking_id").equals(str(row, "booking"))
                        || array(row, "bookings").asList().stream().anyMatch(b -> c.query.get("booking_id").equals(str(b.getAsJsonObject(), "booking_id"))))
                    && (!c.query.containsKey("status_type") || "all".equals(c.query.get("status_type")) || c.query.get("status_type").equals(status(view)))) {
                rows.add(view);
            }
        }
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "created")).reversed());
        return page(c, rows, v -> v, "transactions", "page", "per_page");
    }
}
