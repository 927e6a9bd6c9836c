/*
 * Stand-in for the business API server (see ApiServer): French fiscal receipts (the app asks for them
 * on the French API only), answered from the Store. A business's certification settings and its
 * seller's details are a row of "nf525_settings". Each sale with a payment that went through gets a
 * fiscal receipt, numbered in order, the first time the receipts are read; its lines, payments and
 * taxes come from the sale as the checkout computes it. Cancelling a receipt (a reason is needed)
 * issues a cancellation receipt for it; sending or printing one counts as an export (later copies are
 * duplicates, which need a reason). Until the seller's details are given (the tax info), a certified
 * business's sales are refused with missing_seller_data, as the checkout reads it.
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
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class FiscalApi {

    private final Store store;
    private final CheckoutApi checkout;

    FiscalApi(Store store, CheckoutApi checkout) {
        this.store = store;
        this.checkout = checkout;
    }

    void register(ApiServer server) {
        server.on("GET", "me/businesses/{id}/nf525/settings/", c -> {
            JsonObject answer = settings(businessId(c)).deepCopy();
            answer.remove("seller");
            return answer;
        });
        server.on("PUT", "me/businesses/{id}/invoicing/seller/", this::seller);
        server.on("GET", "me/businesses/{id}/nf525/fiscal_receipts/", this::receipts);
        server.on("GET", "me/businesses/{id}/nf525/fiscal_receipts/{uid}/", c -> detailed(receipt(c)));
        server.on("POST", "me/businesses/{id}/nf525/fiscal_receipts/{uid}/cancel/", this::cancel);
        server.on("POST", "me/businesses/{id}/nf525/fiscal_receipts/{uid}/send/", this::send);
        server.on("POST", "me/businesses/{id}/nf525/fiscal_receipts/{uid}/print/", c -> exported(c, receipt(c)));
    }

    private int businessId(Call c) {
        return store.business(c.account, c.id("id")).get("id").getAsInt();
    }

    private JsonObject settings(int businessId) {
        List<JsonObject> rows = store.of("nf525_settings", businessId);
        return rows.isEmpty() ? wrap("french_certification_enabled", new com.google.gson.JsonPrimitive(false)) : rows.get(0);
    }

    private JsonElement seller(Call c) {
        JsonObject settings = settings(businessId(c));
        if (!settings.has("business_id")) {
            throw ApiError.notFound();
        }
        for (String key : List.of("name", "tax_id_number", "siret", "naf_code_of_the_issuer", "address", "city", "zip_code", "country")) {
            if (str(c.body, key) == null || str(c.body, key).isBlank()) {
                throw new ApiError(400, "required", key, "This field is required");
            }
        }
        JsonObject seller = c.body.deepCopy();
        seller.addProperty("country_label", new Locale("", str(seller, "country")).getDisplayCountry(Locale.ENGLISH));
        settings.add("seller", seller);
        return new JsonObject();
    }

    /** Receipts for the sales paid since the last read, numbered in order of the sales. */
    private List<JsonObject> issued(int businessId) {
        List<JsonObject> receipts = store.of("fiscal_receipts", businessId);
        List<JsonObject> sales = store.of("transactions", businessId);
        sales.sort(Comparator.comparing(t -> str(t, "created")));
        for (JsonObject sale : sales) {
            boolean paid = false;
            for (JsonElement payment : array(sale, "payment_rows")) {
                paid |= "success".equals(str(payment.getAsJsonObject(), "status"));
            }
            if (paid && receipts.stream().noneMatch(r -> intOf(r, "transaction_id", 0) == intOf(sale, "id", 0))) {
                JsonObject receipt = new JsonObject();
                receipt.addProperty("business_id", businessId);
                receipt.add("transaction_id", sale.get("id"));
                receipt.addProperty("type", "sale");
                receipt.addProperty("created", str(sale, "created"));
                receipt.add("customer_card_id", sale.get("customer_card_id"));
                receipt.addProperty("number", String.valueOf(receipts.size() + 1));
                receipts.add(store.add("fiscal_receipts", receipt));
            }
        }
        return receipts;
    }

    private JsonElement receipts(Call c) {
        List<JsonObject> rows = issued(businessId(c));
        String from = c.query.get("date_from");
        String till = c.query.get("date_till");
        String customer = c.query.get("customer_card_id");
        rows.removeIf(r -> from != null && str(r, "created").substring(0, 10).compareTo(from) < 0
                || till != null && str(r, "created").substring(0, 10).compareTo(till) > 0
                || customer != null && !customer.equals(str(r, "customer_card_id")));
        rows.sort(Comparator.comparing((JsonObject r) -> str(r, "created")).thenComparing(r -> intOf(r, "id", 0)).reversed());
        return page(c, rows, this::compacted, "results", "page", "per_page");
    }

    private JsonObject receipt(Call c) {
        int businessId = businessId(c);
        issued(businessId);
        JsonObject row;
        try {
            row = store.get("fiscal_receipts", Integer.parseInt(c.path.get("uid")));
        } catch (NumberFormatException e) {
            row = null;
        }
        if (row == null || intOf(row, "business_id", 0) != businessId) {
            throw ApiError.notFound();
        }
        return row;
    }

    private JsonObject compacted(JsonObject row) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", str(row, "id"));
        answer.add("number", row.get("number"));
        answer.addProperty("created", withSeconds(str(row, "created")));
        double total = num(sale(row), "total_unformatted", 0);
        answer.addProperty("total", "cancellation".equals(str(row, "type")) ? -total : total);
        answer.add("type", row.get("type"));
        return answer;
    }

    /** The sale as the checkout computes it. */
    private JsonObject sale(JsonObject receipt) {
        return checkout.view(store.get("transactions", intOf(receipt, "transaction_id", 0)));
    }

    private JsonElement detailed(JsonObject row) {
        JsonObject answer = compacted(row);
        JsonObject sale = sale(row);
        int sign = "cancellation".equals(str(row, "type")) ? -1 : 1;
        double rate = 0;
        for (JsonElement taxRate : array(store.of("pos", intOf(row, "business_id", 0)).stream().findFirst().orElse(null), "tax_rates")) {
            rate = bool(taxRate.getAsJsonObject(), "default_for_product") ? num(taxRate.getAsJsonObject(), "rate", 0) : rate;
        }
        JsonArray lines = new JsonArray();
        double items = 0;
        for (JsonElement element : array(sale, "rows")) {
            JsonObject item = element.getAsJsonObject();
            double price = num(item, "item_price", 0);
            int quantity = intOf(item, "quantity", 1);
            double total = Math.round(price * quantity * (100 - intOf(item, "discount_rate", 0))) / 100.0;
            JsonObject line = new JsonObject();
            line.add("name_line_1", item.get("name_line_1"));
            line.addProperty("quantity", quantity);
            line.addProperty("tax_code", "A");
            line.add("discount_rate", item.get("discount_rate"));
            line.addProperty("item_price", sign * price);
            line.addProperty("total_line_discount", sign * Math.round((price * quantity - total) * 100) / 100.0);
            line.addProperty("total", sign * total);
            lines.add(line);
            items += total;
        }
        answer.add("line_data", lines);
        double gross = sign * num(sale, "total_unformatted", 0);
        double net = Math.round(gross / (1 + rate / 100) * 100) / 100.0;
        JsonObject tax = new JsonObject();
        tax.addProperty("tax_rate", rate);
        tax.addProperty("tax_code", "A");
        tax.addProperty("net_total", net);
        tax.addProperty("gross_total", gross);
        tax.addProperty("tax_amount", Math.round((gross - net) * 100) / 100.0);
        answer.add("tax_rates", wrapArray(tax));
        answer.add("tax_amount", tax.get("tax_amount"));
        answer.addProperty("total_excluding_tax", net);
        answer.addProperty("total_items_amount", sign * items);
        answer.addProperty("all_discounts", sign * Math.round((items - num(sale, "amount_without_tip", items)) * 100) / 100.0);
        answer.addProperty("global_discount", sign * Math.round((items - num(sale, "amount_without_tip", items)) * 100) / 100.0);
        JsonArray payments = new JsonArray();
        for (JsonElement element : array(sale, "payment_rows")) {
            JsonObject p = element.getAsJsonObject();
            JsonObject payment = new JsonObject();
            payment.add("payment_method_label", p.get("label"));
            payment.addProperty("amount", sign * num(p, "amount", 0));
            payment.addProperty("created", withSeconds(str(p, "created")));
            payment.add("payment_row_id", p.get("id"));
            payment.addProperty("refundable", false);
            payments.add(payment);
        }
        answer.add("payment_data", payments);
        answer.add("seller_data", settings(intOf(row, "business_id", 0)).get("seller"));
        answer.addProperty("number_of_exports", intOf(row, "exports", 0));
        for (String key : List.of("cancelled_sale", "cancelled_sale_number", "cancellation", "cancellation_number", "cancellation_reason", "customer_email")) {
            answer.add(key, row.get(key));
        }
        return answer;
    }

    private static JsonArray wrapArray(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /** The stored dates have minutes; the receipts' have seconds. */
    private static String withSeconds(String dateTime) {
        return dateTime != null && dateTime.length() == 16 ? dateTime + ":00" : dateTime;
    }

    private JsonElement cancel(Call c) {
        JsonObject sale = receipt(c);
        if (!"sale".equals(str(sale, "type"))) {
            throw new ApiError(400, "invalid", null, "Only a sale's receipt can be cancelled");
        }
        String reason = str(c.body, "reason");
        if (reason == null || reason.isBlank()) {
            throw new ApiError(400, "required", "reason", "Give the reason for the cancellation");
        }
        JsonObject cancellation = new JsonObject();
        cancellation.add("business_id", sale.get("business_id"));
        cancellation.add("transaction_id", sale.get("transaction_id"));
        cancellation.addProperty("type", "cancellation");
        cancellation.addProperty("created", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
        cancellation.add("customer_card_id", sale.get("customer_card_id"));
        cancellation.addProperty("number", String.valueOf(store.of("fiscal_receipts", intOf(sale, "business_id", 0)).size() + 1));
        cancellation.addProperty("cancelled_sale", str(sale, "id"));
        cancellation.add("cancelled_sale_number", sale.get("number"));
        cancellation.addProperty("cancellation_reason", reason);
        store.add("fiscal_receipts", cancellation);
        sale.addProperty("type", "cancelled");
        sale.addProperty("cancellation", str(cancellation, "id"));
        sale.add("cancellation_number", cancellation.get("number"));
        sale.addProperty("cancellation_reason", reason);
        return wrap("id", new com.google.gson.JsonPrimitive(str(cancellation, "id")));
    }

    private JsonElement send(Call c) {
        JsonObject row = receipt(c);
        String email = str(c.body, "customer_email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "invalid", "customer_email", "Enter a valid e-mail address");
        }
        row.addProperty("customer_email", email);
        AccountApi.send(store, email, "Receipt no. " + str(row, "number"));
        return exported(c, row);
    }

    /** A copy after the first is a duplicate, which needs its reason. */
    private JsonElement exported(Call c, JsonObject row) {
        String reason = str(c.body, "reason");
        if (intOf(row, "exports", 0) > 0) {
            if (reason == null || reason.isBlank()) {
                throw new ApiError(400, "required", "reason", "Give the reason for the duplicate");
            }
            row.addProperty("duplicate_reason", reason);
        }
        row.addProperty("exports", intOf(row, "exports", 0) + 1);
        return new JsonObject();
    }

    /** A sale of a business under the certification needs the seller's details for its receipt first. */
    static void requireSeller(Store store, int businessId) {
        for (JsonObject settings : store.of("nf525_settings", businessId)) {
            if (bool(settings, "french_certification_enabled") && !settings.has("seller")) {
                throw new ApiError(400, "missing_seller_data", null, "Give the seller's details for the receipts first");
            }
        }
    }
}
