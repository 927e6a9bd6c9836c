/*
 * Connects the signed-in business account to the Helpshift support SDK. isHelpshiftAvailable
 * decides whether Helpshift may be used: it returns false for demo businesses, when a superuser is
 * set, or when the Helpshift config lacks its domain, API key or Android app id.
 * registerHelpshiftUser logs in an id built from the country, business id and staff id, and
 * logoutUser logs out. openHelpshiftConversation opens a chat tagged with custom issue fields read
 * from the cached business details. openSupport picks that chat or, when Helpshift is unavailable,
 * a contact email from another helper.
 */
package net.quamera.business.intercom;

import android.app.Activity;
import android.util.Log;

import com.helpshift.Core;
import com.helpshift.support.ApiConfig;
import com.helpshift.support.Support;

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

public final class SupportHelper {

    private static final String TAG = SupportHelper.class.getSimpleName();
    /**
     * Keys of the custom issue fields attached when a conversation is opened.
     */
    private static final String HELPSHIFT_FIELDBUSINESS_NAME = "business_name";
    private static final String HELPSHIFT_FIELD_ACCESS_LEVEL = "access_level";
    private static final String HELPSHIFT_FIELD_STATUS = "status";
    private static final String HELPSHIFT_FIELD_BUSINESS_ID = "biz_id";
    private static final String HELPSHIFT_FIELD_PAYMENT_SOURCE = "payment_source";
    private static final String HELPSHIFT_FIELD_BOOST_STATUS = "boost_status";
    private static final String HELPSHIFT_FIELD_MOBILE_PAYMENTS_STATUS = "mobile_payment_status";
    private static final String HELPSHIFT_FIELD_COUNTRY_CODE = "country_code";
    public static String EVENT_SIGNUP_STARTED = "Signup started";
    public static String EVENT_SIGNUP_COMPLETED = "Signup completed";

    /**
     * Rejestracja spersonalizowanego użytkownika usługi helpshift
     * Wysyłane dane:
     * userId => kodKraju_businessId_accountId
     * email => account.getEmail()
     * name => account.getName()
     */
    public static void registerHelpshiftUser(boolean logoutFirst) {

        // The check comes before the optional logout, so when Helpshift is unavailable any earlier
        // Helpshift login is left untouched.
        if (!isHelpshiftAvailable()) return;

        // reset
        if (logoutFirst) {
            Core.logout();
        }

        Staff staff = QuameraApplication.getLoggedInAccount();

        // validate
        if (QuameraApplication.getBusinessId() <= 0) return;
        // Registration silently stops without a positive business id, a logged-in staff member and
        // a positive staff id, so no partial identity is ever sent.
        if (staff == null) return;
        if (staff.getId() <= 0) return;

        // For example, country "pl", business 42 and staff 7 give "pl_42_7"; a null country would
        // appear as "null" in the id.
        String userId = QuameraApplication.getApiCountry() + "_" + QuameraApplication.getBusinessId() + "_" + staff.getId();

        // The server is null-checked before isDev; on a dev server the id becomes, for example,
        // "dev_pl_42_7".
        if (Request.getServer() != null && Request.getServer().isDev()) {
            userId = "dev_" + userId;
        }

        Log.d(TAG, "registerHelpshiftUser " + userId + " reset " + logoutFirst);

        // The name and email come from the same Staff object that supplied the id.
        Core.login(userId, staff.getName(), staff.getEmail());
    }

    /**
     * Wylogowanie z helpshifta
     */
    public static void logoutUser() {

        // Logged before the availability check, so the message also appears when the logout itself
        // is skipped.
        Log.d(TAG, "logout");
        if (!isHelpshiftAvailable()) return;

        Core.logout();
    }

    /**
     * Otwiera okno chatu z helpshiftem
     */
    public static void openHelpshiftConversation(Activity activity) {

        if (!isHelpshiftAvailable()) return;

        // Stays empty when no business details are cached, and the conversation then opens with no
        // custom fields.
        Map<String, String[]> dataDict = new HashMap<String, String[]>();

        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();

        if (businessDetails != null) {

            // tworzenie danych wysyłanych do usługi Helpshift
            dataDict.put(HELPSHIFT_FIELDBUSINESS_NAME, new String[]{"sl", businessDetails.getName()});
            // Each value is a two-element array, a type tag then the value: "sl" for the text
            // fields and "n" for the business id. The label helpers may return null, which then
            // sits in the array.
            dataDict.put(HELPSHIFT_FIELD_ACCESS_LEVEL, new String[]{"sl", getAccessLevelValue()});
            dataDict.put(HELPSHIFT_FIELD_STATUS, new String[]{"sl", getBusinessStatusValue(businessDetails.getStatus())});
            dataDict.put(HELPSHIFT_FIELD_PAYMENT_SOURCE, new String[]{"sl", getPaymentSourceValue(businessDetails.getPaymentSource())});
            dataDict.put(HELPSHIFT_FIELD_BOOST_STATUS, new String[]{"sl", getBooleanValue(businessDetails.isPromoted())});
            dataDict.put(HELPSHIFT_FIELD_MOBILE_PAYMENTS_STATUS, new String[]{"sl", getBooleanValue(businessDetails.isPosPayByAppEnabled())});
            // getApiCountry must be non-null here because toUpperCase is called on it, while the
            // user id keeps the country exactly as returned.
            dataDict.put(HELPSHIFT_FIELD_COUNTRY_CODE, new String[]{"sl", QuameraApplication.getApiCountry().toUpperCase()});
            // The id is converted to text to go with the "n" tag.
            dataDict.put(HELPSHIFT_FIELD_BUSINESS_ID, new String[]{"n", String.valueOf(businessDetails.getId())});
        }

        ApiConfig apiConfig = new ApiConfig.Builder()
                .setCustomIssueFields(dataDict)
                .build();

        Support.showConversation(activity, apiConfig);
    }

    /**
     * Open chat with helpshift when helpshift is available
     * else it opens support email dialog
     */
    public static void openSupport(Activity activity) {
        if (isHelpshiftAvailable()) {
            openHelpshiftConversation(activity);
        } else {
            // Fully qualified because that helper shares this class's simple name.
            net.quamera.business.utils.SupportHelper.sendContactUsEmail(activity);
        }
    }

    /**
     * Sprawdzenie czy można korzystać z usługi helpshift
     */
    public static boolean isHelpshiftAvailable() {

        // validate
        if (QuameraApplication.getBusinessDetailsWithoutCheck() != null &&
                (
                        BusinessStatus.DEMO.equals(QuameraApplication.getBusinessDetailsWithoutCheck().getStatus()) ||
                                BusinessStatus.DEMO_TEMPLATE.equals(QuameraApplication.getBusinessDetailsWithoutCheck().getStatus()))) {
            // on demo, nie pokazuj
            return false;
        }

        // A non-empty superuser value disables Helpshift even for a business that is not a demo.
        if (!StringUtils.isNullOrEmpty(QuameraApplication.getSuperuser())) {
            // zalogowany superuser, nie pokazuj
            return false;
        }

        // sprawdzenie czy ustawienia nie są puste
        Config config = QuameraApplication.getConfig();

        // Only null counts as missing, so an empty domain, key or app id still passes this check.
        if (config != null && config.getHelpshiftApp() != null &&
                config.getHelpshiftApp().getDomain() != null &&
                config.getHelpshiftApp().getApiKey() != null &&
                config.getHelpshiftApp().getAndroidAppId() != null) {

            return true;

        } else {
            return false;
        }
    }

    /**
     * Maps the application's access level to a Helpshift label: ADVANCED becomes "staff member"
     * and STAFF becomes "staff member basic". Each equals is called on the constant, so a null or
     * unmatched level returns null instead of throwing.
     */
    private static String getAccessLevelValue() {

        // access level
        AccessLevel accessLevel = QuameraApplication.getAccessLevel();

        if (AccessLevel.OWNER.equals(accessLevel)) {
            return "owner";
        } else if (AccessLevel.MANAGER.equals(accessLevel)) {
            return "manager";
        } else if (AccessLevel.RECEPTION.equals(accessLevel)) {
            return "reception";
        } else if (AccessLevel.ADVANCED.equals(accessLevel)) {
            return "staff member";
        } else if (AccessLevel.STAFF.equals(accessLevel)) {
            return "staff member basic";
        }

        return null;
    }

    /**
     * Maps a status to its Helpshift label, for example TRIAL_BLOCKED to "Trial End Blocked" and
     * BLOCKED to "Business Invalid". DEMO and DEMO_TEMPLATE have no label, but
     * isHelpshiftAvailable already returns false for them before a conversation opens, and a null
     * or other status yields null.
     */
    private static String getBusinessStatusValue(BusinessStatus status) {

        if (BusinessStatus.SETUP.equals(status)) {
            return "Setup";
        } else if (BusinessStatus.TRIAL.equals(status)) {
            return "Trial";
        } else if (BusinessStatus.TRIAL_BLOCKED.equals(status)) {
            return "Trial End Blocked";
        } else if (BusinessStatus.PAID.equals(status)) {
            return "Paid";
        } else if (BusinessStatus.PAYMENT_OVERDUE.equals(status)) {
            return "Payment Overdue Active";
        } else if (BusinessStatus.BLOCKED_PAYMENT_OVERDUE.equals(status)) {
            return "Payment Overdue Blocked";
        } else if (BusinessStatus.CHURNED.equals(status)) {
            return "Churned";
        } else if (BusinessStatus.BLOCKED.equals(status)) {
            return "Business Invalid";
        }

        return null;
    }

    /**
     * BRAINTREE is reported as "Online", and a null or unmatched source yields null.
     */
    private static String getPaymentSourceValue(PaymentSource source) {

        if (PaymentSource.UNKNOWN.equals(source)) {
            return "Unknown";
        } else if (PaymentSource.OFFLINE.equals(source)) {
            return "Offline";
        } else if (PaymentSource.BRAINTREE.equals(source)) {
            return "Online";
        } else if (PaymentSource.APPLE_ITUNES.equals(source)) {
            return "Apple iTunes";
        } else if (PaymentSource.GOOGLE_PLAY.equals(source)) {
            return "Google Play";
        }

        return null;
    }

    /**
     * Used for the promoted and pay-by-app flags, which become "Enabled" or "Disabled".
     */
    private static String getBooleanValue(boolean value) {

        if (value) {
            return "Enabled";
        }

        return "Disabled";
    }
}
