/*
 * Stand-in for the business API server (see ApiServer): the account's own requests beyond
 * sign-in (sign-up, the password check and reset, two-factor codes, the account's deletion) and
 * those of the settings (privacy agreements, the settings banner), answered from the Store in the
 * JSON shapes of the app's data classes. What the real server would send by SMS or e-mail goes to
 * the store's outbox and is printed on the console.
 */
package localserver.api;

import static localserver.api.BusinessApi.wrap;
import static localserver.api.Store.array;
import static localserver.api.Store.bool;
import static localserver.api.Store.intOf;
import static localserver.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import localserver.api.ApiServer.ApiError;
import localserver.api.ApiServer.Call;

final class AccountApi {

    private static final int OTP_LENGTH = 6;
    private static final int MIN_PASSWORD_LENGTH = 8;
    /** Passwords too common to keep: the check asks the user to think again. */
    private static final Set<String> COMMON_PASSWORDS = Set.of("password1", "qwerty123", "abcd1234", "12345678a", "passw0rd");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.on("POST", "account/", this::createAccount);
        server.on("POST", "account/password_reset/", this::passwordReset);
        server.on(ApiServer.UTILS, "POST", "utils/password_check/", this::passwordCheck);
        server.on(ApiServer.UTILS, "POST", "otp/resend/", this::resendOtp);
        server.on("GET", "categories/", c -> BusinessApi.page(c, store.all("categories"), row -> row,
                "categories", "categories_page", "categories_per_page"));

        server.on("GET", "me/account_deletion/", c -> deletion(c.account));
        server.on("POST", "me/account_deletion/", c -> requestDeletion(c.account));
        server.on("GET", "me/businesses/{id}/account_deletion/", c -> deletion(owner(c)));
        server.on("POST", "me/businesses/{id}/account_deletion/", c -> requestDeletion(owner(c)));

        server.on("GET", "me/businesses/business_agreements/", c -> agreements(0));
        server.on("GET", "me/businesses/{id}/agreements/", c -> agreements(business(c)));
        server.on("PUT", "me/businesses/{id}/agreements/", this::saveAgreements);
        server.on("GET", "me/businesses/{id}/settings/banners/", this::settingsBanner);
    }

    private int business(Call c) {
        return store.business(c.account, c.id("id")).get("id").getAsInt();
    }

    // Messages

    /** Sends a message as the real server would by SMS or e-mail: into the outbox. */
    static void send(Store store, String to, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("to", to);
        message.addProperty("text", text);
        store.add("outbox", message);
        System.err.println("API stand-in: message to " + to + ": " + text);
    }

    /** The last message sent to the address, or null. */
    static String lastMessageTo(Store store, String to) {
        String text = null;
        for (JsonObject message : store.all("outbox")) {
            text = to.equalsIgnoreCase(str(message, "to")) ? str(message, "text") : text;
        }
        return text;
    }

    private static String code(int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }

    private JsonObject accountByEmail(String email) {
        for (JsonObject account : store.all("accounts")) {
            if (email != null && email.equalsIgnoreCase(str(account, "email"))) {
                return account;
            }
        }
        return null;
    }

    // Sign-up and passwords

    private JsonElement createAccount(Call c) {
        String email = str(c.body, "email");
        String password = str(c.body, "password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "invalid", "email", "Enter a valid e-mail address");
        }
        if (accountByEmail(email) != null) {
            throw new ApiError(400, "entity_exists", "email", "An account with this e-mail exists");
        }
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            throw new ApiError(400, "invalid", "password", "The password needs at least " + MIN_PASSWORD_LENGTH + " characters");
        }
        JsonObject account = new JsonObject();
        for (String key : List.of("email", "password", "first_name", "last_name", "cell_phone")) {
            account.add(key, c.body.get(key));
        }
        account.addProperty("active", true);
        int id = store.add("accounts", account).get("id").getAsInt();
        return BusinessApi.accountResponse(account, store.openSession(id));
    }

    private JsonElement passwordCheck(Call c) {
        String password = str(c.body, "password");
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            throw new ApiError(400, "invalid", "password", "The password needs at least " + MIN_PASSWORD_LENGTH + " characters");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("is_common_password", COMMON_PASSWORDS.contains(password.toLowerCase(Locale.ROOT)));
        return answer;
    }

    /** An account's e-mail gets a link to set a new password; other e-mails get nothing, and the answer is the same. */
    private JsonElement passwordReset(Call c) {
        String email = str(c.body, "email");
        if (email == null || email.isBlank()) {
            throw new ApiError(400, "required", "email", "Enter your e-mail address");
        }
        JsonObject account = accountByEmail(email);
        if (account != null) {
            String token = code(12);
            account.addProperty("password_reset_token", token);
            send(store, str(account, "email"), "Set a new password: http://localhost/reset/" + token);
        }
        return new JsonObject();
    }

    // Two-factor

    /**
     * Signing in to an account with two-factor on takes a code sent to its phone: a sign-in without
     * the code (header X-OTP-Code) sends one and asks for it, a wrong code is refused, the code it
     * sent lets the sign-in through once. The code waits for the device (its fingerprint).
     */
    static void checkSecondFactor(Store store, Call c, JsonObject account) {
        if (!bool(account, "two_factor")) {
            return;
        }
        JsonObject pending = pendingOtp(store, c.fingerprint);
        if (c.otp != null && pending != null && intOf(pending, "account_id", 0) == account.get("id").getAsInt()) {
            if (c.otp.equals(str(pending, "code"))) {
                store.remove("otp", pending.get("id").getAsInt());
                return;
            }
            throw new ApiError(400, "otp_invalid", "otp_code", "The code is not the one we sent");
        }
        JsonObject otp = new JsonObject();
        otp.addProperty("account_id", account.get("id").getAsInt());
        otp.addProperty("fingerprint", c.fingerprint);
        if (pending != null) {
            store.remove("otp", pending.get("id").getAsInt());
        }
        sendOtp(store, store.add("otp", otp), account);
        ApiError required = new ApiError(400, "otp_required", null, "Enter the code we sent");
        required.also.add(new ApiError(400, "otp_description", null,
                "We sent a " + OTP_LENGTH + "-digit code to " + str(account, "cell_phone")));
        required.also.add(new ApiError(400, "otp_length", null, String.valueOf(OTP_LENGTH)));
        throw required;
    }

    private static JsonObject pendingOtp(Store store, String fingerprint) {
        for (JsonObject otp : store.all("otp")) {
            if (fingerprint != null && fingerprint.equals(str(otp, "fingerprint"))) {
                return otp;
            }
        }
        return null;
    }

    private static void sendOtp(Store store, JsonObject otp, JsonObject account) {
        otp.addProperty("code", code(OTP_LENGTH));
        send(store, str(account, "cell_phone"), "Your sign-in code: " + str(otp, "code"));
    }

    private JsonElement resendOtp(Call c) {
        JsonObject pending = pendingOtp(store, c.fingerprint);
        if (pending == null) {
            throw new ApiError(400, "invalid", "otp_code", "No code is waiting for this device");
        }
        sendOtp(store, pending, store.get("accounts", intOf(pending, "account_id", 0)));
        return new JsonObject();
    }

    // Account deletion

    /** The account that the owner's call is about: the owner of the path's business. */
    private JsonObject owner(Call c) {
        JsonObject business = store.business(c.account, c.id("id"));
        if (intOf(business, "owner_id", 0) != c.account.get("id").getAsInt()) {
            throw new ApiError(403, "forbidden", null, "Only the owner can do this");
        }
        return c.account;
    }

    private JsonElement deletion(JsonObject account) {
        JsonObject answer = new JsonObject();
        answer.addProperty("account_deletion_requested", bool(account, "deletion_requested"));
        return answer;
    }

    private JsonElement requestDeletion(JsonObject account) {
        account.addProperty("deletion_requested", true);
        return new JsonObject();
    }

    // Settings

    /** The business's agreements; those of business 0 are the ones a new business is asked for. */
    private JsonElement agreements(int businessId) {
        JsonArray list = new JsonArray();
        for (JsonObject row : store.of("agreements", businessId)) {
            JsonObject view = row.deepCopy();
            view.remove("id");
            view.remove("business_id");
            list.add(view);
        }
        return wrap("business_agreements", list);
    }

    private JsonElement saveAgreements(Call c) {
        int businessId = business(c);
        List<JsonObject> rows = store.of("agreements", businessId);
        for (JsonElement given : array(c.body, "business_agreements")) {
            for (JsonObject row : rows) {
                if (str(row, "name") != null && str(row, "name").equals(str(given.getAsJsonObject(), "name"))) {
                    if (bool(row, "required") && !bool(given.getAsJsonObject(), "value")) {
                        throw new ApiError(400, "required", str(row, "name"), "\"" + str(row, "title") + "\" is required");
                    }
                    row.addProperty("value", bool(given.getAsJsonObject(), "value"));
                }
            }
        }
        return agreements(businessId);
    }

    /** The banner the business row holds for the settings; none when it holds none. */
    private JsonElement settingsBanner(Call c) {
        JsonElement banner = store.get("businesses", business(c)).get("settings_banner");
        return banner != null && banner.isJsonObject() ? banner.deepCopy() : new JsonObject();
    }
}
