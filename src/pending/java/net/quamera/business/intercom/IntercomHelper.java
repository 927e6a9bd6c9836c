/*
 * Routes in-app support between Intercom and Helpshift for the current business, reading business
 * details, the logged-in staff member, the API country and config from QuameraApplication. Each
 * registration method first logs the other SDK out, then identifies the user to its own SDK. The
 * availability checks gate the SDK calls: both refuse demo or demo-template businesses and
 * superuser sessions, Intercom also needs its preference flag and Lollipop or newer, and Helpshift
 * needs complete app data in the config. openSupport picks a channel, and Helpshift conversations
 * carry custom issue fields built by the private label mappers at the end.
 */
package net.quamera.business.intercom;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.helpshift.Core;
import com.helpshift.support.ApiConfig;
import com.helpshift.support.Support;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import java.util.HashMap;
import java.util.Map;

import net.quamera.business.QuameraApplication;
import net.quamera.business.lib.connection.request.Request;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.PaymentSource;
import net.quamera.business.lib.data.business.Staff;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.StringUtils;

public final class IntercomHelper {

    /**
     * Event names for sendEvent, logged to Intercom exactly as written.
     */
    public static String EVENT_SIGNUP_STARTED = "Signup started";
    public static String EVENT_SIGNUP_COMPLETED = "Signup completed";

    // Custom issue field keys for Helpshift
    private static final String HELPSHIFT_FIELDBUSINESS_NAME = "business_name";
    /**
     * Keys for Helpshift custom issue fields; each maps to a two-element array holding a field
     * type and a value.
     */
    private static final String HELPSHIFT_FIELD_ACCESS_LEVEL = "access_level";
    private static final String HELPSHIFT_FIELD_STATUS = "status";
    private static final String HELPSHIFT_FIELD_PAYMENT_SOURCE = "payment_source";
    private static final String HELPSHIFT_FIELD_BOOST_STATUS = "boost_status";
    private static final String HELPSHIFT_FIELD_MOBILE_PAYMENTS_STATUS = "mobile_payment_status";
    private static final String HELPSHIFT_FIELD_COUNTRY_CODE = "country_code";
    private static final String HELPSHIFT_FIELD_BUSINESS_ID = "biz_id";

    private static final String TAG = IntercomHelper.class.getSimpleName();

    /**
     * Helpshift is logged out even when Intercom is unavailable. A login first drops any previous
     * Intercom identity, then registers the business's segment id as the user id. If the details
     * are null or the id is empty, nobody is registered.
     */
    public static void registerIntercomUser(boolean login) {
        // Helpshift
        Core.logout();

        if (!isIntercomAvailable()) {
            return;
        }

        if (login) {
            Intercom.client().logout();
        }

        BusinessDetails details = QuameraApplication.getBusinessDetailsWithoutCheck();
        if (details != null && !StringUtils.isNullOrEmpty(details.getSegmentBusinessId())) {
            Log.d(TAG, "registerIntercomUser " + details.getSegmentBusinessId() + " reset " + login);
            Intercom.client().registerIdentifiedUser(new Registration().withUserId(details.getSegmentBusinessId()));
        }
    }

    /**
     * Mirrors registerIntercomUser: Intercom is logged out only when available, and a login logs
     * Helpshift out before logging in again.
     */
    public static void registerHelpshiftUser(boolean login) {
        // Log out of Intercom before logging in to Helpshift
        if (isIntercomAvailable()) {
            Intercom.client().logout();
        }

        if (!isHelpshiftAvailable()) {
            return;
        }

        if (login) {
            Core.logout();
        }

        Staff staff = QuameraApplication.getLoggedInAccount();
        // Logs in only when both the business id and the staff id are positive; otherwise
        // Helpshift stays as it was.
        if (QuameraApplication.getBusinessId() > 0 && staff != null && staff.getId() > 0) { // Preparation of login data for Helpshift
            // For example, country "gb", business 42 and staff 7 give "gb_42_7", or "dev_gb_42_7"
            // on a dev server, so dev and production users never share an id.
            String id = QuameraApplication.getApiCountry() + "_" + QuameraApplication.getBusinessId() + "_" + staff.getId();
            if (Request.getServer() != null && Request.getServer().isDev()) {
                id = "dev_" + id;
            }
            Log.d(TAG, "registerHelpshiftUser " + id + " reset " + login);
            Core.login(id, staff.getName(), staff.getEmail());
        }
    }

    /**
     * Each SDK is logged out only if it is currently available.
     */
    public static void logoutUser() {
        Log.d(TAG, "logout");
        if (isIntercomAvailable()) {
            Intercom.client().logout();
        }
        if (isHelpshiftAvailable()) {
            Core.logout();
        }
    }

    /**
     * Sends the name and language override on every call. Email, status and active are added only
     * when their conditions below hold.
     */
    public static void updateUser(String name, String email, String language) {
        if (!isIntercomAvailable()) {
            return;
        }

        Log.d(TAG, "updateUser " + name + " " + email + " " + language);

        UserAttributes.Builder builder = new UserAttributes.Builder()
                .withName(name)
                .withLanguageOverride(language);

        // Email is attached only for owners with a non-empty address.
        if (!StringUtils.isNullOrEmpty(email) && QuameraApplication.getAccessLevel() == AccessLevel.OWNER) {
            builder.withEmail(email);
        }

        if (QuameraApplication.getBusinessDetailsWithoutCheck() != null) {
            BusinessDetails details = QuameraApplication.getBusinessDetailsWithoutCheck();

            // A null status is left out, but "active" is sent whenever business details exist.
            if (details.getStatus() != null) {
                builder.withCustomAttribute("status", details.getStatus().toString());
            }
            builder.withCustomAttribute("active", details.isActive());
        }

        Intercom.client().updateUser(builder.build());
    }

    // For Helpshift
    public static void openHelpshiftConversation(Activity activity) {
        if (!isHelpshiftAvailable()) {
            return;
        }

        final Map<String, String[]> input = new HashMap<String, String[]>();

        BusinessDetails details = QuameraApplication.getBusinessDetailsWithoutCheck();
        if (details != null) {
            // "sl" marks single-line text and "n" a number in Helpshift's issue field format. The
            // mappers can return null for unlisted enum values, and that null is passed on as the
            // value.
            input.put(HELPSHIFT_FIELDBUSINESS_NAME, new String[]{"sl", details.getName()});
            input.put(HELPSHIFT_FIELD_ACCESS_LEVEL, new String[]{"sl", getAccessLevelValue()});
            input.put(HELPSHIFT_FIELD_STATUS, new String[]{"sl", getBusinessStatusValue(details.getStatus())});
            input.put(HELPSHIFT_FIELD_PAYMENT_SOURCE, new String[]{"sl", getPaymentSourceValue(details.getPaymentSource())});
            input.put(HELPSHIFT_FIELD_BOOST_STATUS, new String[]{"sl", getBooleanValue(details.isPromoted())});
            input.put(HELPSHIFT_FIELD_MOBILE_PAYMENTS_STATUS, new String[]{"sl", getBooleanValue(details.isPosPayByAppEnabled())});
            // The country is upper-cased, so "gb" is sent as "GB".
            input.put(HELPSHIFT_FIELD_COUNTRY_CODE, new String[]{"sl", QuameraApplication.getApiCountry().toUpperCase()});
            input.put(HELPSHIFT_FIELD_BUSINESS_ID, new String[]{"n", String.valueOf(details.getId())});
        }
        Support.showConversation(activity, new ApiConfig.Builder().setCustomIssueFields(input).build());
    }

    public static void sendEvent(String name) {
        sendEvent(name, null);
    }

    /**
     * Null data uses the one-argument logEvent, so events without properties need no empty map.
     */
    private static void sendEvent(String name, Map<String, ?> data) {
        if (!isIntercomAvailable()) {
            return;
        }

        Log.d(TAG, "sendEvent(), name: " + name);

        if (data == null) {
            Intercom.client().logEvent(name);
        } else {
            Intercom.client().logEvent(name, data);
        }
    }

    /**
     * The channel follows shouldUseHelpshift alone. If the chosen SDK is unavailable, the other
     * SDK is never tried and the contact-us email is used. For example, a config missing the
     * Helpshift API key sends a Helpshift user to email.
     */
    public static void openSupport(Activity context) {
        if (QuameraApplication.shouldUseHelpshift() && isHelpshiftAvailable()) {
            openHelpshiftConversation(context);
        } else if (!QuameraApplication.shouldUseHelpshift() && isIntercomAvailable()) {
            Intercom.client().displayMessenger();
        } else {
            net.quamera.business.utils.SupportHelper.sendContactUsEmail(context);
        }
    }

    /**
     * The checks run in order: preference flag, demo status, superuser, then API level 21 or
     * higher.
     */
    public static boolean isIntercomAvailable() {
        if (!QuameraApplication.getAppPreferences().getIntercomEnabled()) {
            return false;
        }

        // Missing business details do not block Intercom; only a known demo status does.
        if (QuameraApplication.getBusinessDetailsWithoutCheck() != null) {
            if (BusinessStatus.DEMO.equals(QuameraApplication.getBusinessDetailsWithoutCheck().getStatus())
            || BusinessStatus.DEMO_TEMPLATE.equals(QuameraApplication.getBusinessDetailsWithoutCheck().getStatus())) {
                return false;
            }
        }

        // Any non-empty superuser name disables Intercom, so impersonated sessions are not
        // tracked.
        if (!StringUtils.isNullOrEmpty(QuameraApplication.getSuperuser())) {
            return false;
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Unlike Intercom, this check has no preference flag and no API-level requirement.
     */
    public static boolean isHelpshiftAvailable() {
        // true if the business is not a demo, no superuser is set and config contains Helpshift app data
        if (QuameraApplication.getBusinessDetailsWithoutCheck() != null) {
            if (BusinessStatus.DEMO.equals(QuameraApplication.getBusinessDetailsWithoutCheck().getStatus())
            || BusinessStatus.DEMO_TEMPLATE.equals(QuameraApplication.getBusinessDetailsWithoutCheck().getStatus())) {
                return false;
            }
        }

        if (!StringUtils.isNullOrEmpty(QuameraApplication.getSuperuser())) {
            return false;
        }
        Config config = QuameraApplication.getConfig();
        // Every one of config, app data, domain, API key and Android app id must be non-null.
        return !(config == null || config.getHelpshiftApp() == null || config.getHelpshiftApp().getDomain() == null
                || config.getHelpshiftApp().getApiKey() == null || config.getHelpshiftApp().getAndroidAppId() == null);
    }

    /**
     * Maps the current access level to the Helpshift label. ADVANCED becomes "staff member" and
     * STAFF becomes "staff member basic"; any other value, including null, returns null.
     */
    private static String getAccessLevelValue() {
        String value = "";
        AccessLevel accessLevel = QuameraApplication.getAccessLevel();

        if (AccessLevel.OWNER.equals(accessLevel)) {
            value = "owner";
        } else if (AccessLevel.MANAGER.equals(accessLevel)) {
            value = "manager";
        } else if (AccessLevel.RECEPTION.equals(accessLevel)) {
            value = "reception";
        } else if (AccessLevel.ADVANCED.equals(accessLevel)) {
            value = "staff member";
        } else if (AccessLevel.STAFF.equals(accessLevel)) {
            value = "staff member basic";
        } else {
            return null;
        }
        return value;
    }

    /**
     * The constant is always the receiver of equals, so a null status falls through to null. DEMO
     * and other unlisted statuses return null, and BLOCKED is labelled "Business Invalid".
     */
    private static String getBusinessStatusValue(BusinessStatus bs) {
        String value = "";
        if (BusinessStatus.SETUP.equals(bs)) {
            value = "Setup";
        } else if (BusinessStatus.TRIAL.equals(bs)) {
            value = "Trial";
        } else if (BusinessStatus.TRIAL_BLOCKED.equals(bs)) {
            value = "Trial End Blocked";
        } else if (BusinessStatus.PAID.equals(bs)) {
            value = "Paid";
        } else if (BusinessStatus.PAYMENT_OVERDUE.equals(bs)) {
            value = "Payment Overdue Active";
        } else if (BusinessStatus.BLOCKED_PAYMENT_OVERDUE.equals(bs)) {
            value = "Payment Overdue Blocked";
        } else if (BusinessStatus.CHURNED.equals(bs)) {
            value = "Churned";
        } else if (BusinessStatus.BLOCKED.equals(bs)) {
            value = "Business Invalid";
        } else {
            return null;
        }
        return value;
    }

    /**
     * BRAINTREE is reported as "Online". Null or unlisted sources return null.
     */
    private static String getPaymentSourceValue(PaymentSource ps) {
        String value = "";

        if (PaymentSource.UNKNOWN.equals(ps)) {
            value = "Unknown";
        } else if (PaymentSource.OFFLINE.equals(ps)) {
            value = "Offline";
        } else if (PaymentSource.BRAINTREE.equals(ps)) {
            value = "Online";
        } else if (PaymentSource.APPLE_ITUNES.equals(ps)) {
            value = "Apple iTunes";
        } else if (PaymentSource.GOOGLE_PLAY.equals(ps)) {
            value = "Google Play";
        } else {
            return null;
        }
        return value;
    }

    /**
     * Renders flags such as promotion and pay-by-app as "Enabled" or "Disabled".
     */
    private static String getBooleanValue(boolean value) {
        if (value) {
            return "Enabled";
        }
        return "Disabled";
    }

}
