/*
 * Stand-in for the business API server (see ApiServer): the business's subscription as the server
 * records it (status, payment source, trial, the plans on offer and those bought), its billing
 * settings, the trial extension and its survey, and the text-message plans, answered from the Store
 * in the JSON shapes of the app's data classes. It takes no payment: a plan is bought only through
 * Google Play, which can't be had here, so nothing it answers makes a business paid; only a test's
 * own call to ApiServer.setBusinessStatus does.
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

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Set;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class SubscriptionApi {

    /** Statuses of a business that pays (or owes) for its subscription. */
    private static final Set<String> POST_PAID = Set.of("P", "O", "L", "R");
    /** The web billing, an outside service that isn't rebuilt here (nothing answers there). */
    private static final String BILLING_WEB = "https://billing.demo.example/businesses/";

    private final Store store;

    SubscriptionApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.on("GET", "me/businesses/{id}/subscriptions/", this::subscriptions);
        // A one-time sign-in for the web pages the app opens (the web billing's among them).
        server.on("POST", "me/auth_token/", c -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("auth_token", store.openSession(c.account.get("id").getAsInt()));
            return answer;
        });
        server.on("GET", "me/businesses/{id}/subscription_listing/", c -> {
            store.business(c.account, c.id("id"));
            return wrap("subscriptions", plans());
        });
        server.on("GET", "me/businesses/{id}/billing/settings/", this::billingSettings);
        server.on("GET", "me/businesses/{id}/billing/subscriptions/offer/", this::offer);
        // What the business owes (none until a test's own call sets it): the subscription's balance, and with Boost's.
        server.on("GET", "me/businesses/{id}/billing/overdue_details/", c -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("balance", num(store.business(c.account, c.id("id")), "overdue_balance", 0));
            return answer;
        });
        server.on("GET", "me/businesses/{id}/billing/total_overdue/", c -> {
            JsonObject business = store.business(c.account, c.id("id"));
            JsonObject answer = new JsonObject();
            answer.addProperty("total_overdue_amount", num(business, "overdue_balance", 0)
                    + num(business.has("boost_overdue") ? business.getAsJsonObject("boost_overdue") : null, "total_amount", 0));
            return answer;
        });
        server.on("POST", "me/businesses/{id}/trial_extension/", this::extendTrial);
        server.on("GET", "me/businesses/{id}/v3/polls/", this::polls);
        server.on("POST", "me/businesses/{id}/v2/poll/", this::answerPoll);
        server.on("GET", "me/businesses/{id}/sms/management/", c -> sms(store.business(c.account, c.id("id"))));
        server.on("PUT", "me/businesses/{id}/sms/management/", this::updateSms);
        // What the payments hub loads with its tiles, behind which the paywall stands: the business's
        // account with the payment provider (turned off until it opens one), its settings there and the hub's banner.
        server.on("GET", "me/businesses/{id}/stripe/account/", c -> {
            JsonObject account = held(c, "stripe_account");
            if (!account.has("status")) {
                account.addProperty("status", "TURNED_OFF");
            }
            return account;
        });
        server.on("GET", "me/businesses/{id}/payments/account_holder_settings/provider/stripe/", c -> held(c, "account_holder_settings"));
        server.on("GET", "me/businesses/{id}/payments/banners/", c -> held(c, "payments_banner"));
    }

    private JsonObject held(Call c, String key) {
        JsonElement value = store.business(c.account, c.id("id")).get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject().deepCopy() : new JsonObject();
    }

    // Subscription

    /** The plans on offer, each with its price as the config's currency shows it. */
    private JsonArray plans() {
        JsonArray plans = new JsonArray();
        for (JsonObject plan : store.all("subscription_plans")) {
            JsonObject view = plan.deepCopy();
            view.addProperty("display_price", store.money(num(plan, "price", 0)));
            plans.add(view);
        }
        return plans;
    }

    private JsonElement subscriptions(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        JsonArray bought = new JsonArray();
        for (JsonObject row : store.of("subscriptions", business.get("id").getAsInt())) {
            JsonObject subscription = row.deepCopy();
            for (JsonElement plan : plans()) {
                if (intOf(plan.getAsJsonObject(), "id", 0) == intOf(row, "product_id", -1)) {
                    subscription.add("product", plan);
                }
            }
            bought.add(subscription);
        }
        JsonObject answer = wrap("subscriptions", bought);
        answer.add("status", business.get("status"));
        answer.add("payment_source", business.get("payment_source"));
        String till = str(business, "trial_till");
        if (till != null && str(business, "trial_from") != null) {
            LocalDate end = LocalDateTime.parse(till).toLocalDate();
            JsonObject trial = new JsonObject();
            trial.addProperty("left", ChronoUnit.DAYS.between(LocalDate.now(), end));
            trial.addProperty("total", ChronoUnit.DAYS.between(LocalDate.parse(str(business, "trial_from")), end));
            trial.addProperty("till", till);
            answer.add("trial", trial);
        }
        if ("R".equals(str(business, "payment_source"))) {
            // Billed on the web billing, whose pages (outside this server) the app opens.
            JsonObject urls = new JsonObject();
            for (String page : new String[] {"main", "payment_method", "your_subscription", "billing_invoice_details",
                    "go_online", "new_subscription", "overdue_payments"}) {
                urls.addProperty(page, BILLING_WEB + business.get("id") + "/" + page.replace('_', '-') + "/");
            }
            answer.add("mobile_billing_subscription_urls", urls);
        }
        return answer;
    }

    /** An offline-paying business may move to online billing; no discount is on offer. */
    private JsonElement billingSettings(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        JsonObject answer = new JsonObject();
        answer.addProperty("offline_migration_allowed",
                "O".equals(str(business, "payment_source")) && POST_PAID.contains(str(business, "status")));
        answer.addProperty("offline_migration_discount_offer_display", false);
        answer.addProperty("show_paypal_warning", false);
        return answer;
    }

    /** The web billing's offer: its simple plan costs what the cheapest plan does. */
    private JsonElement offer(Call c) {
        store.business(c.account, c.id("id"));
        Double lowest = null;
        for (JsonObject plan : store.all("subscription_plans")) {
            lowest = lowest == null ? num(plan, "price", 0) : Math.min(lowest, num(plan, "price", 0));
        }
        JsonObject product = new JsonObject();
        product.addProperty("total_final_price", lowest);
        JsonArray simple = new JsonArray();
        simple.add(product);
        JsonObject products = new JsonObject();
        products.add("SA", simple);
        return wrap("products", products);
    }

    // Trial extension

    /** Extends the trial once, from its end or from today if it has ended; the business is on trial again. */
    private JsonElement extendTrial(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        if (!bool(business, "can_extend_trial") || !Set.of("T", "F").contains(str(business, "status"))) {
            throw new ApiError(400, "not_allowed", null, "The trial can't be extended");
        }
        LocalDate end = LocalDateTime.parse(str(business, "trial_till")).toLocalDate();
        LocalDate from = end.isBefore(LocalDate.now()) ? LocalDate.now() : end;
        business.addProperty("trial_till", from.plusDays(intOf(c.body, "duration", 0)) + "T23:59:59");
        business.addProperty("status", "T");
        business.addProperty("can_extend_trial", false);
        return new JsonObject();
    }

    private JsonElement polls(Call c) {
        store.business(c.account, c.id("id"));
        JsonArray polls = new JsonArray();
        for (JsonObject poll : store.all("polls")) {
            if (poll.get("group_name").getAsString().equals(c.query.get("group_name"))) {
                polls.add(poll);
            }
        }
        return wrap("polls", polls);
    }

    /** Keeps an answer to a poll, whose choices must be the poll's own. */
    private JsonElement answerPoll(Call c) {
        int businessId = store.business(c.account, c.id("id")).get("id").getAsInt();
        JsonObject poll = null;
        for (JsonObject row : store.all("polls")) {
            poll = row.get("name").getAsString().equals(str(c.body, "poll_name")) ? row : poll;
        }
        JsonArray chosen = array(c.body, "choice_ids");
        if (poll == null || chosen.isEmpty()) {
            throw new ApiError(400, "invalid", "choice_ids", "Pick an answer");
        }
        for (JsonElement id : chosen) {
            boolean known = false;
            for (JsonElement choice : array(poll, "choices")) {
                known |= intOf(choice.getAsJsonObject(), "id", 0) == id.getAsInt();
            }
            if (!known) {
                throw new ApiError(400, "invalid", "choice_ids", "Not a choice of this poll");
            }
        }
        JsonObject answer = c.body.deepCopy();
        answer.addProperty("business_id", businessId);
        store.add("poll_answers", answer);
        return new JsonObject();
    }

    // Text messages

    /**
     * The business's text messages: its free monthly limit, the paid limit it picked from the plans,
     * how it sends them (priority: "O" off, "P" eco, "S" on) and this month's count, kept in its row.
     */
    private JsonElement sms(JsonObject business) {
        int free = intOf(business, "sms_limit", 0);
        int paid = intOf(business, "sms_limit_paid", 0);
        String priority = str(business, "sms_priority") == null ? "P" : str(business, "sms_priority");
        JsonArray plans = new JsonArray();
        JsonArray limits = new JsonArray();
        for (JsonObject plan : store.all("sms_plans")) {
            JsonObject choice = new JsonObject();
            choice.add("paid_limit", plan.get("paid_limit"));
            choice.addProperty("free_limit", free);
            choice.addProperty("selectable", true);
            choice.add("cost", plan.get("cost"));
            choice.addProperty("cost_formatted", store.money(num(plan, "cost", 0)));
            plans.add(choice);
            limits.add(plan.get("paid_limit"));
        }
        int sent = intOf(business, "sms_sent", 0);
        JsonObject month = new JsonObject();
        month.addProperty("count_free", Math.min(sent, free));
        month.addProperty("count_paid", Math.max(0, sent - free));
        month.addProperty("limit_free", free);
        month.addProperty("limit_paid", paid);
        month.addProperty("payable_cost", 0.0);
        month.addProperty("payable_cost_formatted", store.money(0));
        month.addProperty("period", LocalDate.now().toString().substring(0, 7));
        JsonArray statistics = new JsonArray();
        statistics.add(month);
        JsonObject answer = wrap("statistics", statistics);
        answer.add("sms_plan_choices", plans);
        answer.add("limit_choices", limits);
        answer.addProperty("priority", priority);
        answer.addProperty("current_limit_paid", paid);
        answer.addProperty("current_limit_free", free);
        answer.addProperty("part_price", 0.0);
        answer.addProperty("paid_account", POST_PAID.contains(str(business, "status")));
        answer.addProperty("business_global_email_enable", true);
        answer.addProperty("business_global_sms_enable", !"O".equals(priority));
        answer.addProperty("sms_limit_extend_blocked", false);
        return answer;
    }

    private JsonElement updateSms(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        if (c.body.has("current_limit_paid") && !c.body.get("current_limit_paid").isJsonNull()) {
            int limit = c.body.get("current_limit_paid").getAsInt();
            boolean offered = false;
            for (JsonObject plan : store.all("sms_plans")) {
                offered |= intOf(plan, "paid_limit", -1) == limit;
            }
            if (!offered) {
                throw new ApiError(400, "invalid", "current_limit_paid", "Not a limit on offer");
            }
            business.addProperty("sms_limit_paid", limit);
        }
        if (c.body.has("priority") && !c.body.get("priority").isJsonNull()) {
            business.add("sms_priority", c.body.get("priority"));
        }
        return new JsonObject();
    }
}
