/*
 * Stand-in for the business API server (see ApiServer): mobile payments' set-up, answered from the
 * Store. The fee plans come from the seed; accepting the fees and opening the account with the
 * payment provider are kept on the business. The provider's own pages (its hosted verification)
 * can't be had here: the link answered points at them, and the app's web view meets them offline.
 */
package localserver.api;

import static localserver.api.BusinessApi.wrap;
import static localserver.api.Store.num;
import static localserver.api.Store.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
    }

    /** The fees of a plan: a share of each payment and a fixed amount, as the config's currency shows it. */
    private JsonObject plan(Call c, String type) {
        store.business(c.account, c.id("id"));
        for (JsonObject plan : store.all("pos_plans")) {
            if (type.equals(str(plan, "type"))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("rates", num(plan, "percent", 0) + "% + " + store.money(num(plan, "fixed", 0)));
                answer.add("fee_description", plan.get("fee_description"));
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
        if (!business.has("account_holder_settings")) {
            business.add("account_holder_settings", wrap("settings", wrap("stripe", new JsonObject())));
        }
        JsonObject stripe = business.getAsJsonObject("account_holder_settings").getAsJsonObject("settings").getAsJsonObject("stripe");
        for (String key : c.body.keySet()) {
            if (!c.body.get(key).isJsonNull()) {
                stripe.add(key, c.body.get(key));
            }
        }
        return business.getAsJsonObject("account_holder_settings").deepCopy();
    }

    /** Opens the business's account with the provider: not verified until its own pages have checked the owner. */
    private JsonElement openAccount(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        JsonObject account = new JsonObject();
        account.addProperty("id", "acct_local_" + business.get("id").getAsInt());
        account.addProperty("status", "NOT_VERIFIED");
        account.addProperty("payouts_enabled", false);
        account.addProperty("charges_enabled", false);
        account.add("provider_specific", wrap("account_type", new com.google.gson.JsonPrimitive("express")));
        business.add("stripe_account", account);
        return account.deepCopy();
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
}
