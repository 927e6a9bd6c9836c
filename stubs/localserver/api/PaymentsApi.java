/*
 * Stand-in for the business API server (see ApiServer): mobile payments' set-up, answered from the
 * Store. The fee plans come from the seed; accepting the fees and opening the account with the
 * payment provider are kept on the business. The provider's own pages (its hosted verification)
 * can't be had here: the link answered points at them, and the app's web view meets them offline.
 * Once the provider has verified an account (a test's own call, see verifyAccount), the balance and
 * payouts are computed from the stored sales: each successful payment of a type taken online (not
 * marked offline in the checkout settings) less the plan's fee, waiting until a stored payout holds it.
 * The wallet shows the same: its balance, those payments and the payouts, with the quick actions the
 * business's settings turn on. The card readers registered to the business are listed from the Store,
 * and the readers on sale with their prices.
 */
package localserver.api;

import static localserver.api.BusinessApi.wrap;
import static localserver.api.Store.array;
import static localserver.api.Store.bool;
import static localserver.api.Store.intOf;
import static localserver.api.Store.num;
import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class PaymentsApi {

    private final Store store;

    PaymentsApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.on("GET", "me/businesses/{id}/pos/pos_plan_info/", c -> plan(c, c.query.getOrDefault("pos_plan_type", "")));
        server.on("GET", "me/businesses/{id}/pos/pay_by_app_info/", this::payByAppInfo);
        server.on("PUT", "me/businesses/{id}/payments/account_holder_settings/provider/stripe/", this::acceptFees);
        server.on("POST", "me/businesses/{id}/payments/account/stripe/", this::openAccount);
        server.on("POST", "me/businesses/{id}/stripe/account_link/", this::accountLink);
        server.on("GET", "me/businesses/{id}/payments/account_details/stripe/", c -> account(c).deepCopy());
        server.on("GET", "me/businesses/{id}/stripe/available_balance/", this::balance);
        server.on("GET", "me/businesses/{id}/stripe/payouts/", c -> payouts(c, "page_size"));
        server.on("GET", "me/businesses/{id}/stripe/payouts/standard/{payout_id}/", this::payout);
        server.on("GET", "me/businesses/{id}/payments/financial_center/overview/", this::walletOverview);
        server.on("GET", "me/businesses/{id}/payments/quamera_wallet/payouts/", this::walletPayouts);
        server.on(ApiServer.WALLET, "GET", "{id}/notifications/list/", c -> wrap("results", rows(store.of("wallet_notifications", businessId(c)))));
        server.on(ApiServer.WALLET, "GET", "{id}/transactions/list/", this::walletTransactions);
        server.on("GET", "me/businesses/{id}/stripe/terminal/hardware/", c -> {
            store.business(c.account, c.id("id"));
            return wrap("hardware", rows(store.all("stripe_hardware")));
        });
        server.on("GET", "me/businesses/{id}/stripe/readers/", c -> wrap("readers", rows(store.of("stripe_readers", businessId(c)).stream().map(PaymentsApi::reader).toList())));
    }

    /** The fees of a plan: a share of each payment and a fixed amount, as the config's currency shows it. */
    private JsonObject plan(Call c, String type) {
        store.business(c.account, c.id("id"));
        for (JsonObject plan : store.all("pos_plans")) {
            if (type.equals(str(plan, "type"))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("rates", num(plan, "percent", 0) + "% + " + store.money(num(plan, "fixed", 0)));
                answer.add("fee_description", plan.get("fee_description"));
                answer.add("chargeback_fee_description", plan.get("chargeback_fee_description"));
                return answer;
            }
        }
        throw ApiError.notFound();
    }

    private JsonElement payByAppInfo(Call c) {
        JsonObject answer = new JsonObject();
        answer.addProperty("fee_line", plan(c, "stripe_mobile_payment").get("rates").getAsString());
        return answer;
    }

    /** Keeps the fees the business accepts (those it leaves out stay as they were). */
    private JsonElement acceptFees(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        JsonObject stripe = feeSettings(business);
        for (String key : c.body.keySet()) {
            if (!c.body.get(key).isJsonNull()) {
                stripe.add(key, c.body.get(key));
            }
        }
        return business.getAsJsonObject("account_holder_settings").deepCopy();
    }

    /** The fees the business accepted with the provider, kept on it. */
    private static JsonObject feeSettings(JsonObject business) {
        if (!business.has("account_holder_settings")) {
            business.add("account_holder_settings", wrap("settings", wrap("stripe", new JsonObject())));
        }
        return business.getAsJsonObject("account_holder_settings").getAsJsonObject("settings").getAsJsonObject("stripe");
    }

    /** Opens the business's account with the provider: not verified until its own pages have checked the owner. */
    private JsonElement openAccount(Call c) {
        return openAccount(store.business(c.account, c.id("id")), false).deepCopy();
    }

    private static JsonObject openAccount(JsonObject business, boolean verified) {
        JsonObject account = new JsonObject();
        account.addProperty("id", "acct_local_" + business.get("id").getAsInt());
        account.addProperty("status", verified ? "VERIFIED" : "NOT_VERIFIED");
        account.addProperty("payouts_enabled", verified);
        account.addProperty("charges_enabled", verified);
        account.add("provider_specific", wrap("account_type", new JsonPrimitive("express")));
        business.add("stripe_account", account);
        return account;
    }

    /** A business that has set up mobile payments (its fees accepted), verified by the provider's own pages (which can't be had here): for a test's own call. */
    static void verifyAccount(Store store, int businessId) {
        JsonObject business = store.get("businesses", businessId);
        feeSettings(business).addProperty("pba_fees_accepted", true);
        openAccount(business, true);
    }

    private JsonObject account(Call c) {
        JsonObject account = store.business(c.account, c.id("id")).getAsJsonObject("stripe_account");
        if (account == null) {
            throw ApiError.notFound();
        }
        return account;
    }

    /** The link to the provider's hosted verification of the account, with the app's way back. */
    private JsonElement accountLink(Call c) {
        JsonObject account = store.business(c.account, c.id("id")).getAsJsonObject("stripe_account");
        if (account == null || str(account, "id") == null) {
            throw new ApiError(400, "invalid", null, "Open a payments account first");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "https://connect.stripe.com/setup/e/" + str(account, "id")
                + "?return_url=" + str(c.body, "return_url") + "&refresh_url=" + str(c.body, "refresh_url"));
        return answer;
    }

    /** A card reader registered to the business, as the provider lists it (its own id, not the store's). */
    private static JsonObject reader(JsonObject row) {
        JsonObject view = row.deepCopy();
        view.remove("business_id");
        view.add("id", row.get("reader_id"));
        view.remove("reader_id");
        return view;
    }

    // Balance and payouts

    /** The business's successful payments taken online, each with the plan's fee taken off, by payment row id. */
    private Map<Integer, JsonObject> onlinePayments(int businessId) {
        Set<String> online = new HashSet<>();
        for (JsonObject pos : store.of("pos", businessId)) {
            for (JsonElement type : array(pos, "payment_types")) {
                if (!bool(type.getAsJsonObject(), "is_offline")) {
                    online.add(str(type.getAsJsonObject(), "code"));
                }
            }
        }
        JsonObject plan = store.all("pos_plans").stream().filter(p -> "stripe_mobile_payment".equals(str(p, "type"))).findFirst().orElse(new JsonObject());
        Map<Integer, JsonObject> payments = new LinkedHashMap<>();
        for (JsonObject transaction : store.of("transactions", businessId)) {
            for (JsonElement element : array(transaction, "payment_rows")) {
                JsonObject row = element.getAsJsonObject();
                if ("success".equals(str(row, "status")) && online.contains(str(row, "payment_type_code"))) {
                    double amount = num(row, "amount", 0);
                    double fee = Math.round((amount * num(plan, "percent", 0) + num(plan, "fixed", 0) * 100)) / 100.0;
                    JsonObject payment = new JsonObject();
                    payment.addProperty("amount", amount);
                    payment.addProperty("fee", fee);
                    payment.addProperty("net", Math.round((amount - fee) * 100) / 100.0);
                    payment.addProperty("created", str(row, "created"));
                    payment.add("transaction_id", transaction.get("id"));
                    payment.add("label", row.get("label"));
                    JsonObject customer = store.get("customers", intOf(transaction, "customer_card_id", 0));
                    payment.addProperty("client", customer == null ? "" : str(customer, "first_name") + " " + str(customer, "last_name"));
                    payments.put(row.get("id").getAsInt(), payment);
                }
            }
        }
        return payments;
    }

    private static double sum(Iterable<JsonObject> payments, String key) {
        double total = 0;
        for (JsonObject payment : payments) {
            total += num(payment, key, 0);
        }
        return Math.round(total * 100) / 100.0;
    }

    private int businessId(Call c) {
        return store.business(c.account, c.id("id")).get("id").getAsInt();
    }

    private static JsonArray rows(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /** The online payments no payout holds yet. */
    private Map<Integer, JsonObject> waiting(int businessId) {
        Map<Integer, JsonObject> waiting = onlinePayments(businessId);
        for (JsonObject payout : store.of("payouts", businessId)) {
            for (JsonElement id : array(payout, "payment_rows")) {
                waiting.remove(id.getAsInt());
            }
        }
        return waiting;
    }

    /** What no payout holds yet, paid out on the next morning. */
    private JsonElement balance(Call c) {
        JsonObject answer = new JsonObject();
        answer.addProperty("instant_available", sum(waiting(businessId(c)).values(), "net"));
        answer.addProperty("stripe_payout_due_date", LocalDate.now().plusDays(1) + "T09:00:00");
        return answer;
    }

    private List<JsonObject> paidOut(JsonObject payout, Map<Integer, JsonObject> payments) {
        List<JsonObject> held = new ArrayList<>();
        for (JsonElement id : array(payout, "payment_rows")) {
            if (payments.containsKey(id.getAsInt())) {
                held.add(payments.get(id.getAsInt()));
            }
        }
        return held;
    }

    /** The payouts, newest first, each with the payments it holds; the method asked for only. */
    private JsonObject payouts(Call c, String perPageName) {
        int businessId = businessId(c);
        Map<Integer, JsonObject> payments = onlinePayments(businessId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject payout : store.of("payouts", businessId)) {
            if (!c.query.containsKey("method") || c.query.get("method").equals(str(payout, "method"))) {
                rows.add(payout);
            }
        }
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "payout_date")).reversed());
        return BusinessApi.page(c, rows, payout -> {
            List<JsonObject> held = paidOut(payout, payments);
            JsonObject view = new JsonObject();
            view.add("payout_id", payout.get("id"));
            view.addProperty("amount", sum(held, "net"));
            view.addProperty("application_fee", sum(held, "fee"));
            view.add("method", payout.get("method"));
            view.add("status", payout.get("status"));
            view.add("payout_date", payout.get("payout_date"));
            view.addProperty("transaction_count", held.size());
            return view;
        }, "results", "page", perPageName);
    }

    private JsonElement payout(Call c) {
        int businessId = businessId(c);
        JsonObject payout = store.get("payouts", c.id("payout_id"));
        if (payout == null || intOf(payout, "business_id", 0) != businessId) {
            throw ApiError.notFound();
        }
        List<JsonObject> held = paidOut(payout, onlinePayments(businessId));
        JsonObject answer = new JsonObject();
        answer.add("status", payout.get("status"));
        answer.add("payout_date", payout.get("payout_date"));
        answer.addProperty("payout_value", String.valueOf(sum(held, "net")));
        answer.addProperty("payout_total_value", String.valueOf(sum(held, "net")));
        answer.addProperty("commission_value", String.valueOf(sum(held, "fee")));
        answer.addProperty("transactions_value", String.valueOf(sum(held, "amount")));
        answer.addProperty("refunds_value", "0");
        JsonArray transactions = new JsonArray();
        for (JsonObject payment : held) {
            JsonObject transaction = new JsonObject();
            transaction.add("amount", payment.get("amount"));
            transaction.add("created", payment.get("created"));
            transaction.addProperty("transaction_type", "payment");
            transactions.add(transaction);
        }
        answer.add("transactions", transactions);
        return answer;
    }

    // The wallet

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH);

    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.ENGLISH);

    private static String day(String dateTime) {
        return LocalDate.parse(dateTime.substring(0, 10)).format(DAY);
    }

    /** The balance waiting for the next payout, the account's state and the quick actions the settings turn on. */
    private JsonElement walletOverview(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        JsonObject account = business.getAsJsonObject("stripe_account");
        boolean verified = account != null && "VERIFIED".equals(str(account, "status"));
        String available = store.money(sum(waiting(businessId(c)).values(), "net"));
        JsonObject balance = new JsonObject();
        balance.addProperty("total", available);
        balance.addProperty("available", available);
        balance.addProperty("pending", store.money(0));
        balance.addProperty("available_for_fast_payout", available);
        JsonObject payout = new JsonObject();
        payout.addProperty("payouts_active", verified && bool(account, "payouts_enabled"));
        payout.addProperty("next_payout_date", LocalDate.now().plusDays(1).format(DAY));
        payout.add("payout_methods", new JsonArray());
        JsonArray buttons = new JsonArray();
        for (JsonObject pos : store.of("pos", businessId(c))) {
            if (bool(pos, "tap_to_pay_enabled")) {
                JsonObject button = new JsonObject();
                button.addProperty("type", "tap_to_pay");
                button.addProperty("label", "Tap to Pay");
                buttons.add(button);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("kyc_status", verified ? "active" : "inactive");
        answer.add("balance", balance);
        answer.add("payout", payout);
        answer.add("action_buttons", buttons);
        return answer;
    }

    /** The online payments, newest first, grouped by day; paid once a payout holds them. */
    private JsonElement walletTransactions(Call c) {
        int businessId = businessId(c);
        Map<Integer, JsonObject> waiting = waiting(businessId);
        List<JsonObject> rows = new ArrayList<>();
        onlinePayments(businessId).forEach((id, payment) -> {
            JsonObject view = new JsonObject();
            view.add("transaction_id", payment.get("transaction_id"));
            view.addProperty("date", str(payment, "created").substring(11, 16));
            view.addProperty("status", waiting.containsKey(id) ? "processing" : "paid");
            view.add("type_label", payment.get("label"));
            view.add("client", payment.get("client"));
            view.addProperty("value", store.money(num(payment, "amount", 0)));
            view.addProperty("group_by", day(str(payment, "created")));
            view.add("created", payment.get("created"));
            rows.add(view);
        });
        rows.sort(Comparator.comparing((JsonObject row) -> str(row, "created")).reversed());
        rows.forEach(row -> row.remove("created"));
        JsonObject answer = BusinessApi.page(c, rows, row -> row, "results", "page", "per_page");
        int page = answer.get("page").getAsInt();
        answer.add("next", page * answer.get("per_page").getAsInt() < rows.size() ? new JsonPrimitive(String.valueOf(page + 1)) : null);
        return answer;
    }

    private JsonElement walletPayouts(Call c) {
        JsonObject answer = payouts(c, "per_page");
        JsonArray results = new JsonArray();
        for (JsonElement element : answer.getAsJsonArray("results")) {
            JsonObject payout = element.getAsJsonObject();
            JsonObject view = new JsonObject();
            view.addProperty("id", payout.get("payout_id").getAsString());
            view.addProperty("amount", store.money(num(payout, "amount", 0)));
            view.addProperty("date", day(str(payout, "payout_date")));
            view.addProperty("status", "paid".equals(str(payout, "status")) ? "arrived" : "in_transit");
            view.addProperty("type", "fast".equals(str(payout, "method")) ? "fast" : "regular");
            view.add("transactions_count", payout.get("transaction_count"));
            view.addProperty("group_by", LocalDate.parse(str(payout, "payout_date").substring(0, 10)).format(MONTH));
            results.add(view);
        }
        answer.add("results", results);
        answer.addProperty("has_next_page", answer.get("page").getAsInt() * answer.get("per_page").getAsInt() < answer.get("count").getAsInt());
        return answer;
    }
}
