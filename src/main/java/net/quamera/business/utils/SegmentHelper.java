/*
 * Turns app actions into analytics calls: each public report or update method builds a Segment
 * Properties payload or a Traits map from the key and value constants below plus state read from
 * QuameraApplication, then hands it to a few shared senders. sendEvent tracks the event in Segment
 * and logs the same payload as a Firebase event; the updateUserProperties overloads call Segment
 * identify and copy each trait to Firebase as a user property. Ids sent to Segment are built from
 * the API country, a "dev-" prefix on dev servers and a business or owner id. Most in-app events
 * share one lazily built Options object that switches the AppsFlyer integration off, while the
 * registration, paid and KYC events use default options and two registration events also go to
 * Branch. A lazily created secondary connection handler serves the counters request.
 */
package net.quamera.business.utils;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.segment.analytics.Analytics;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.segment.analytics.ValueMap;

import io.branch.referral.util.BranchEvent;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.quamera.business.QuameraApplication;
import net.quamera.business.utils.SupportHelper;
import net.quamera.business.lib.connection.ConnectionHandler;
import net.quamera.business.lib.connection.request.Request;
import net.quamera.business.lib.connection.request.business.SegmentCountersRequest;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.DigitalFlyerPopupEventType;
import net.quamera.business.lib.data.business.BumpCounters;
import net.quamera.business.lib.data.business.MessageBlastTemplate;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.data.business.SmsDiscountData;
import net.quamera.business.lib.data.business.Staff;
import net.quamera.business.lib.data.business.pos.PosCommissionType;
import net.quamera.business.lib.utils.StringUtils;

/**
 * Helper class for Segment commands
 */
public final class SegmentHelper {

    /**
     * Compared with String.equals, so case-sensitive, against the stored primary category internal
     * name in reportRegistrationCompleted to choose the category-specific completion event.
     */
    public static final String CATEGORY_INTERNAL_NAME_BARBERS = "Barbers";
    public static final String CATEGORY_INTERNAL_NAME_NAIL_SALONS = "Nail salons";
    public static final String CATEGORY_INTERNAL_NAME_BROWS_LASHES = "Brows & Lashes";
    public static final String CATEGORY_INTERNAL_NAME_TATTOO_ARTISTS = "Tattoo artists";
    public static final String CATEGORY_INTERNAL_NAME_HAIR_SALON = "Hair salons";
    public static final String CATEGORY_INTERNAL_NAME_OTHER = "Other";

    /**
     * Segment receives these names unchanged; logFirebaseEvent turns spaces, dots and ampersands
     * into underscores, so "Business Registration Created" reaches Firebase as
     * "Business_Registration_Created".
     */
    private static final String EVENT_MERCHANT_REGISTRATION_STARTED = "Merchant_Registration_Started";
    private static final String EVENT_BUSINESS_REGISTRATION_CREATED = "Business Registration Created";
    private static final String EVENT_MERCHANT_REGISTRATION_COMPLETED = "Merchant_Registration_Completed";
    /**
     * Each of these is sent after Merchant_Registration_Completed, and at most one of them per
     * registration, picked by primary category.
     */
    private static final String EVENT_BARBER_REGISTRATION_COMPLETED = "Barber Registration Completed";
    private static final String EVENT_NAIL_SALONS_REGISTRATION_COMPLETED = "Nail Salons Registration Completed";
    private static final String EVENT_BROWS_LASHES_REGISTRATION_COMPLETED = "Brows Lashes Registration Completed";
    private static final String EVENT_TATTOO_ARTIST_REGISTRATION_COMPLETED = "Tatoo Artist Registration Completed";
    private static final String EVENT_HAIR_SALON_REGISTRATION_COMPLETED = "Hair Salon Registration Completed";
    private static final String EVENT_OTHER_REGISTRATION_COMPLETED = "Other Registration Completed";
    /**
     * Sent by reportApp1stOpened with default options, so the AppsFlyer integration receives it
     * too.
     */
    private static final String EVENT_APP_1ST_OPENED = "App 1st Opened";
    /**
     * Sent with no payload, because tapping the trial button happens before any business exists.
     */
    private static final String EVENT_START_FREE_TRIAL_BUTTON_CLICKED = "StartFreeTrialButtonClicked";
    private static final String EVENT_PORTFOLIO_PHOTO_ADDED = "Portfolio Photo Added";
    private static final String EVENT_DEEPlINK_IMPORT_CLIENTS_CLICKED = "Deeplink Import Clients Clicked";
    private static final String EVENT_KYC_ENABLE_MOBILE_PAYMENTS_STARTED = "KYC_Enable_Mobile_Payments_Started";
    private static final String EVENT_CUSTOMER_INVITATION_SENT = "Customer Invitation Sent";
    private static final String EVENT_CUSTOMER_INVITATION_MMS_SCHEDULED = "Customer Invitation Mms scheduled";
    private static final String EVENT_CUSTOMER_INVITATION_MMS_FAILED = "Customer Invitation Mms failed";
    private static final String EVENT_INVITE_CLIENTS_CLICKED = "Invite Clients Clicked";
    private static final String EVENT_INVITE_ICON_CLICKED = "Invite Icon Clicked";
    private static final String EVENT_MESSAGE_BLAST_SENT = "Message Blast Sent";
    private static final String EVENT_PREVIEW_PROFILE = "Preview Profile";
    private static final String EVENT_PROFILE_PUBLIC = "Profile Public";
    private static final String EVENT_PROFILE_NOT_PUBLIC = "Profile Not Public";
    private static final String EVENT_WORKPLACE_PHOTO_ADDED = "Workplace Photo Added";
    private static final String EVENT_SETTINGS_CLICKED = "Settings Clicked";
    private static final String EVENT_INTERNAL_NOTIFICATIONS_CLICKED = "Internal Notifications Clicked";
    private static final String EVENT_INTERNAL_NOTIFICATIONS_CHANGED = "Internal Notifications Changed";
    private static final String EVENT_CS_CHAT_CLICKED = "CS Chat Clicked";

    /**
     * Sent by reportMerchantPaid with default options, unlike most in-app events below.
     */
    private static final String EVENT_MERCHANT_PAID = "Merchant Paid";
    private static final String EVENT_SHARE_ITEM_STARTED = "Share Item Started";
    private static final String EVENT_SHARE_ITEM_FINISHED = "Share Item Finished";
    private static final String EVENT_SHARE_ITEM_TRIGGERED = "Share Item Triggered";

    /**
     * Trait keys used only by reportKycEnableMobilePaymentsStarted, which passes them straight to
     * Segment identify, so they are not copied to Firebase user properties.
     */
    private static final String FIELD_TRAITS_USER_ROLE = "user_role";
    private static final String FIELD_TRAITS_KYC_STATUS = "business.KYC_Status";
    private static final String FIELD_TRAITS_BUSINESS_ID = "business.id";
    private static final String FIELD_TRAITS_EVENT_NAME = "event_name";

    /**
     * Property keys placed in Segment payloads; when a payload is copied to a Firebase bundle the
     * same underscore substitution is applied to each key.
     */
    private static final String FIELD_CUSTOMER_PHONE_NUMBER = "customerPhoneNumber";
    /**
     * Always true on the Customer Invitation Sent event.
     */
    private static final String FIELD_DF_MMS = "dfMms";
    @Deprecated
    private static final String FIELD_MMS_TEST_V2 = "mmsTestV2";
    /**
     * These three keys are filled only when the invitation discount data has a type and a nonzero
     * amount.
     */
    private static final String FIELD_SMS_INVITATIONS_DISCOUNT_GRANTED = "smsInvitationsDiscountGranted";
    private static final String FIELD_SMS_INVITATIONS_DISCOUNT_TYPE = "smsInvitationsDiscountType";
    private static final String FIELD_SMS_INVITATIONS_DISCOUNT_AMOUNT = "smsInvitationsDiscountAmount";
    @Deprecated
    private static final String FIELD_DISCOUNT_FORMAT = "discountFormat";
    @Deprecated
    private static final String FIELD_DISCOUNT_VALUE = "discountValue";

    private static final String FIELD_MERCHANT_FULL_NAME = "merchantFullName";
    private static final String FIELD_MERCHANT_EMAIL_ADDRESS = "merchantEmailAddress";
    /**
     * Holds the prefixed business id from getBusinessId, for example "dev-GB-42" for business 42
     * with API country "GB" on a dev server.
     */
    private static final String FIELD_MERCHANT_ID = "Merchant_Id";
    private static final String FIELD_BUSINESS_ID = "business_id";

    /**
     * Filled with the same owner id as userId in the KYC event.
     */
    private static final String FIELD_USER_ID_FIREBASE = "user_id";

    /**
     * Filled only on the general Merchant_Registration_Completed event, never on the
     * category-specific copies.
     */
    private static final String FIELD_COHORT_WEEK = "cohortWeek";
    private static final String FIELD_COHORT_MONTH = "cohortMonth";
    private static final String FIELD_DAYS_AFTER_MRC = "days_after_mrc";
    /**
     * These three timestamps are ISO strings from DateUtils.formatCalendarForISO, stamped when
     * each registration step is reported.
     */
    private static final String FIELD_REGISTRATION_STARTED_AT = "registrationStartedAt";
    private static final String FIELD_BUSINESS_CREATED_AT = "businessCreatedAt";
    private static final String FIELD_REGISTRATION_COMPLETED_AT = "registrationCompletedAt";

    private static final String FIELD_TOTAL_CB_BOOKINGS_COUNT = "totalCBBookingsCount";
    private static final String FIELD_EXPECTED_PROFIT_VIEWS = "expectedProfitViews";
    private static final String FIELD_EXPECTED_PROFIT_VALUE = "expectedProfitValue";
    private static final String FIELD_EXPECTED_PROFIT_SINCE = "expectedProfitSince";

    private static final String FIELD_USER_ID = "userId";
    private static final String FIELD_DEVICE = "device";
    private static final String FIELD_COUNTRY = "country";
    private static final String FIELD_PUBLIC_PROFILE_URL = "publicProfileURL";
    private static final String FIELD_BUSINESS_NAME = "businessName";
    /**
     * clientInvite is set to true together with c2bCustomerID whenever an inviting customer id is
     * known.
     */
    private static final String FIELD_CLIENT_INVITE = "clientInvite";
    private static final String FIELD_C2B_CUSTOMER_ID = "c2bCustomerID";
    /**
     * Filled either from the wordcloud counts or from the custom services count, never from both.
     */
    private static final String FIELD_SERVICE_COUNT = "serviceCount";
    private static final String FIELD_PRIMARY_CATEGORY = "primaryCategory";
    private static final String FIELD_SERVICES_SUGGESTED = "servicesSuggested";
    private static final String FIELD_WORDCLOUDS_SUGGESTED = "wordcloudsSuggested";
    private static final String FIELD_WORDCLOUDS_SERVICES_SELECTED = "wordcloudsServicesSelected";
    private static final String FIELD_SERVICES_SUGGESTED_DELETED = "servicesSuggestedDeleted";
    private static final String FIELD_SERVICES_SUGGESTED_SELECTED = "servicesSuggestedSelected";
    private static final String FIELD_STAFFER_COUNT = "stafferCount";
    private static final String FIELD_REPORT_TYPE = "reportType";

    private static final String FIELD_EVENT_TYPE = "eventType";
    private static final String FIELD_APP_NAME = "appName";
    @Deprecated
    private static final String FIELD_APP_PACKAGE_NAME = "appPackageName";
    @Deprecated
    private static final String FIELD_PHOTO_URL = "photoURL";
    @Deprecated
    private static final String FIELD_IS_NEW_PHOTO = "isNewPhoto";
    @Deprecated
    private static final String FIELD_PLACE_OF_SHARING = "placeOfSharing";
    @Deprecated
    private static final String FIELD_WAY_OF_SHARING = "wayOfSharing";
    private static final String FIELD_INSTAGRAM_LINK = "instagramLink";
    private static final String FIELD_INSTAGRAM_HANDLE = "instagramHandle";
    private static final String FIELD_BUSINESS_STATUS = "businessStatus";

    private static final String FIELD_CHANNEL = "channel";
    private static final String FIELD_FACEBOOK_SIGN_UP = "facebookSignUp";
    private static final String FIELD_EMAIL_SIGN_UP = "emailSignUp";
    private static final String FIELD_EMAIL_ADDRESS = "email";
    private static final String FIELD_EDITED_TEXT = "editedText";
    @Deprecated
    private static final String FIELD_FACEBOOK_ACCOUNT = "facebookAccount";
    @Deprecated
    private static final String FIELD_REVIEW_FLYER_SHARED = "reviewFlyerShared";
    /**
     * The three digital flyer keys come from the varargs of reportShareItemFinished, slots 0, 1
     * and 2.
     */
    private static final String FIELD_DIGITAL_FLYER_NAME = "digitalFlyerName";
    private static final String FIELD_DIGITAL_FLYER_BACKGROUND_NAME = "digitalFlyerBackgroundName";
    private static final String FIELD_DIGITAL_FLYER_TEXT_NAME = "digitalFlyerTextName";
    private static final String FIELD_WAY_OF_ADDING = "wayOfAdding";
    /**
     * Share Item Finished always carries this flag; editedText is added only when it is true.
     */
    private static final String FIELD_WAS_TEXT_EDITED = "wasTextEdited";
    private static final String FIELD_TYPE = "type";
    /**
     * Used both as a trait and as an event property, read from VersionUtils.
     */
    private static final String FIELD_APP_VERSION = "appVersion";
    private static final String FIELD_PRIMARY_DEVICE = "primaryDevice";
    private static final String FIELD_STAFFERS = "staffers";
    /**
     * The trait moves from "setup" at registration start and business creation to "trial" at
     * registration completion.
     */
    private static final String FIELD_PLAN = "plan";
    private static final String FIELD_SHOW_COUNTER = "showCounter";
    private static final String FIELD_ENTRY_TYPE = "entryType";
    private static final String FIELD_BUTTON_CLICKED = "buttonClicked";
    private static final String FIELD_BUTTON_TYPE = "buttonType";
    private static final String FIELD_BUTTON_STATUS = "buttonStatus";
    private static final String FIELD_PLACE_TYPE = "placeType";
    private static final String FIELD_PERIOD = "period";
    private static final String FIELD_BLAST_TEMPLATE = "blastTemplate";
    /**
     * Filled by addDaysAfterMerchantRegistration only when a day count could be computed.
     */
    private static final String FIELD_DAYS_AFTER_MERCHANT_REGISTRATION = "daysAfterMerchantRegistration";
    private static final String FIELD_DAYS_TILL_TRIAL_COUNTDOWN_FINISHED = "daysTillTrialCountdownFinished";
    private static final String FIELD_PHOTO_TYPE = "photoType";
    /**
     * Joined to the camel-case group name with no separator to form one trait key for each
     * permission group.
     */
    private static final String FIELD_PERMISSION_GROUP_PREFIX = "permissionGroup";
    @Deprecated
    private static final String FIELD_OUTBOUND_INVITATIONS = "outboundInvitations";

    private static final String FIELD_PUSH_REGISTRATION_SENT = "push registration sent";
    private static final String FIELD_PUSH_CLICKED = "push clicked";

    // KYC STUFF:
    private static final String FIELD_KYC_STATUS = "KYC_Status";
    /**
     * The only KYC status value sent, both as a property and as a trait.
     */
    private static final String VALUE_KYC_STATUS_STARTED = "STARTED";

    /**
     * Sent as device on events and as primaryDevice on the first-open traits.
     */
    private static final String VALUE_DEVICE_ANDROID = "android";
    private static final String VALUE_PLAN_TRIAL = "trial";
    private static final String VALUE_PLAN_SETUP = "setup";
    private static final String VALUE_WAY_OF_ADDING_TAKE_PHOTO = "take photo";
    private static final String VALUE_WAY_OF_ADDING_LIBRARY = "library";
    private static final String VALUE_BUTTON_CLICKED_CANCELED = "canceled";
    private static final String VALUE_BUTTON_CLICKED_TAKE_PHOTO = "take photo";
    private static final String VALUE_BUTTON_CLICKED_LIBRARY = "library";
    private static final String VALUE_ENTRY_TYPE_SETTINGS = "Settings";
    private static final String VALUE_ENTRY_TYPE_RETAIL_SALES = "Retail/Sales";
    private static final String VALUE_BUTTON_STATUS_ENABLED = "Enabled";
    private static final String VALUE_BUTTON_STATUS_DISABLED = "Disabled";
    private static final String VALUE_BUTTON_TYPE_NOTIFICATIONS = "notifications";
    private static final String VALUE_BUTTON_TYPE_APPOINTMENT = "appointment";
    private static final String VALUE_BUTTON_TYPE_CALENDAR = "calendar";
    private static final String VALUE_BUTTON_TYPE_MENU = "menu";
    private static final String VALUE_BUTTON_TYPE_MESSENGER = "Messenger";
    /**
     * Public so other classes can pass the same button type strings.
     */
    public static final String VALUE_BUTTON_TYPE_BUY = "buy";
    public static final String VALUE_BUTTON_TYPE_DENIED = "denied";
    public static final String VALUE_BUTTON_TYPE_QUESTIONS = "questions";
    /**
     * Invite icon names chosen by index in reportInviteIconClicked.
     */
    private static final String VALUE_BUTTON_TYPE_PLUS = "Plus";
    private static final String VALUE_BUTTON_TYPE_TEXT = "Text";
    private static final String VALUE_BUTTON_TYPE_TILE = "tile";
    private static final String VALUE_BUTTON_TYPE_EMAIL = "Email";
    private static final String VALUE_BUTTON_TYPE_HELP = "help";
    private static final String VALUE_PLACE_TYPE_SETTINGS = "Settings";
    private static final String VALUE_PLACE_TYPE_COMPANY_INFO = "Company Info";
    private static final String VALUE_PERIOD_NO_CHANGE = "no change";
    private static final String VALUE_DISCOUNT_FORMAT_PERCENTAGE = "percentage";
    private static final String VALUE_DISCOUNT_FORMAT_CURRENCY = "currency";

    /**
     * Permission group states: granted, declined once asked, or never asked and not granted.
     */
    private static final String VALUE_PERMISSION_GROUP_GRANTED = "granted";
    private static final String VALUE_PERMISSION_GROUP_DECLINED = "declined";
    private static final String VALUE_PERMISSION_GROUP_NOT_GRANTED = "notGranted";

    /**
     * "%" is sent for percent-of-sale discounts and "A" for any other discount type.
     */
    private static final String VALUE_SMS_INVITATIONS_DISCOUNT_TYPE_PERCENT = "%";
    private static final String VALUE_SMS_INVITATIONS_DISCOUNT_TYPE_AMOUNT = "A";
    private static final String VALUE_SMS_INVITATIONS_DISCOUNT_GRANTED_GRANTED = "granted";
    private static final String VALUE_SMS_INVITATIONS_DISCOUNT_GRANTED_SKIPPED = "skipped";

    private static final String VALUE_REPORT_TYPE_BUSINESS_PERFORMANCE = "Business Performance";
    private static final String VALUE_REPORT_TYPE_NEW_CLIENTS = "New Clients";
    private static final String VALUE_REPORT_TYPE_TIP_COMMISSION = "Tip & Commision";
    private static final String VALUE_REPORT_TYPE_STOCK = "Stock";

    private static final String VALUE_PHOTO_TYPE_PHOTO = "photo";
    private static final String VALUE_PHOTO_TYPE_DIGITAL_FLYER = "digitalFlyer";

    /**
     * Constant role placed on the KYC traits.
     */
    private static final String VALUE_TRAITS_USER_ROLE = "Owner";

    @Deprecated
    private static final String FIELD_REVIEW_FLYER_SHARED_INSTAGRAM = "reviewFlyerSharedInstagram";
    @Deprecated
    private static final String FIELD_REVIEW_FLYER_SHARED_FACEBOOK = "reviewFlyerSharedFacebook";
    @Deprecated
    private static final String FIELD_REVIEW_FLYER_SHARED_TWITTER = "reviewFlyerSharedTwitter";

    // Static reference to ConnectionHandler for segment counters request
    private static ConnectionHandler mConnectionHandler;
    // Static reference to Options object to pass for events which should be ignored in Apps Flyer (not send there)
    private static Options mNoAppsFlyerOptions;

    // Prefix for businessId for debug environments
    private static final String DEV_PREFIX = "dev-";

    // Disable creating object of HELPER class
    private SegmentHelper() {}

    //region Support_methods

    /**
     * @return businessId as String
     */
    public static String getBusinessId() {
        // A negative id means there is no business yet, so null is returned instead of a prefixed
        // id.
        int businessId = QuameraApplication.getBusinessId();
        if (businessId < 0) {
            return null;
        }

        // For example, business 42 with API country "GB" gives "GB-42", or "dev-GB-42" on a dev
        // server.
        String id = getIdWithPrefix(businessId);

        return id;
    }

    /**
     * @return ownerId as String
     */
    public static String getOwnerId() {
        // Without business details there is no owner id to prefix, so null is returned.
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        if (businessDetails == null) {
            return null;
        }

        // Same prefix rules as the business id, applied to the owner's numeric id.
        String id = getIdWithPrefix(businessDetails.getOwnerId());

        return id;
    }

    /**
     * @return properId for Segment as String
     */
    public static String getSegmentBusinessId(Context context, BusinessDetails businessDetails) {
        // A server-provided Segment id always wins; the prefixed fallbacks below are used only
        // when it is null or empty.
        if (businessDetails != null && !StringUtils.isNullOrEmpty(businessDetails.getSegmentBusinessId())) {
            return businessDetails.getSegmentBusinessId();
        } else {
            String prefix = "";
            // A null server counts as not dev, so no prefix is added.
            if (Request.getServer() != null && Request.getServer().isDev()) {
                prefix = DEV_PREFIX;
            }
            // The country and a dash always follow the optional dev prefix, e.g. "dev-GB-".
            prefix += QuameraApplication.getApiCountry() + "-";
            // The AppsFlyer UID is used only if it is non-empty and the application has not
            // flagged it as already used; the UID is looked up a second time for the return.
            if (!StringUtils.isNullOrEmpty(AppsFlyerLib.getInstance().getAppsFlyerUID(context)) && !QuameraApplication.wasAppsflyerIdAlreadyUsed()) {
                return prefix + AppsFlyerLib.getInstance().getAppsFlyerUID(context);
            }
            // Otherwise Segment's anonymous id from the current traits is used, with the same
            // prefix.
            return prefix + Analytics.with(context).getAnalyticsContext().traits().anonymousId();
        }
    }

    /**
     * @return properId for Segment as String
     */
    public static String getIdWithPrefix(int id) {
        // Builds the same prefix as getSegmentBusinessId and appends the number, so id 7 on a live
        // server with country "GB" gives "GB-7".
        String prefix = "";
        if (Request.getServer() != null && Request.getServer().isDev()) {
            prefix = DEV_PREFIX;
        }
        prefix += QuameraApplication.getApiCountry() + "-";
        return prefix + id;
    }

    // Add fields that should be in most of payloads
    private static void addStandardFields(Properties properties, BusinessDetails businessDetails) {
        // Only the exact -1 sentinel is skipped here; getBusinessId itself returns null for any
        // negative id.
        if (QuameraApplication.getBusinessId() != -1) { //Don't add it if we don't have a business yet
            properties.put(FIELD_MERCHANT_ID, getBusinessId());
        }
        // Country and device go into every payload built this way, whether or not details exist.
        properties.put(FIELD_COUNTRY, QuameraApplication.getApiCountry());
        properties.put(FIELD_DEVICE, VALUE_DEVICE_ANDROID);
        if (businessDetails != null) {
            // The owner email is added only when details are passed in.
            properties.put(FIELD_MERCHANT_EMAIL_ADDRESS, businessDetails.getOwnerEmail());
        }
    }

    /**
     * Builds the Firebase bundle for an event; a null payload, as sent by the free trial event,
     * gives a null bundle.
     */
    private static Bundle getBundleFromValueMap(ValueMap payload) {
        if (payload == null) {
            return null; // No payload to convert
        }

        Bundle bundle = new Bundle();
        // Only String, Integer and Boolean values are copied; values of any other type, such as
        // Long, Double or nested maps, are left out of the bundle.
        for (String key: payload.keySet()) {
            Object value = payload.get(key);
            if (value instanceof String) {
                // Keys get the same normalisation as event names, so "push registration sent"
                // becomes "push_registration_sent".
                bundle.putString(key.replace(" ", "_").replace(".", "_").replace("&", "_"), (String) value);
            }
            if (value instanceof Integer) {
                bundle.putInt(key.replace(" ", "_").replace(".", "_").replace("&", "_"), (Integer) value);
            }
            if (value instanceof Boolean) {
                bundle.putBoolean(key.replace(" ", "_").replace(".", "_").replace("&", "_"), (Boolean) value);
            }
        }
        return bundle;
    }

    private static void setFirebaseUserId(Context context) {
        // Outside the "live" deployment level no Firebase user id is set.
        if (!isLive()) return;

        if (QuameraApplication.getBusinessId() != -1) { //Don't add it if we don't have a business yet
            // The Firebase user id is the prefixed business id, set only once a business exists.
            QuameraApplication.getFirebaseAnalytics().setUserId(getBusinessId());
        }
    }

    /**
     * Values are stored as String.valueOf, so true becomes "true" and a null value becomes "null".
     */
    private static void setFirebaseUserProperty(String key, Object value) {
        if (!isLive()) return;

        // Key normalisation matches the bundle keys, so "business.id" is stored as "business_id".
        QuameraApplication.getFirebaseAnalytics().setUserProperty(key.replace(" ", "_").replace(".", "_").replace("&", "_"), String.valueOf(value));
    }

    /**
     * Expects a non-null payload and copies every key, each through the live check in
     * setFirebaseUserProperty.
     */
    private static void setFirebaseUserProperties(ValueMap payload) {
        if (!isLive()) return;

        for (String key: payload.keySet()) {
            Object value = payload.get(key);
            setFirebaseUserProperty(key, value);
        }
    }

    /**
     * Unlike the user id and property setters, this has no live check, so the Firebase event is
     * logged at every deployment level.
     */
    private static void logFirebaseEvent(String eventName, Bundle bundle) {
        QuameraApplication.getFirebaseAnalytics().logEvent(eventName.replace(" ", "_").replace(".", "_").replace("&", "_"), bundle);
    }

    /**
     * @return instance of Options object with the AppsFlyer integration disabled
     */
    private static Options getNoAppsFlyerOptions() {
        // Built once on first use and shared by every caller afterwards.
        if (mNoAppsFlyerOptions == null) {
            mNoAppsFlyerOptions = new Options();
            // The integration key must match the name Segment uses for the AppsFlyer integration
            // for the event to be withheld from it.
            mNoAppsFlyerOptions.setIntegration("AppsFlyer", false);
        }

        return mNoAppsFlyerOptions;
    }

    /**
     * @return ConnectionHandler object
     */
    private synchronized static ConnectionHandler getConnectionHandler() {
        // Synchronized, so concurrent first calls create only one secondary handler; it borrows
        // the logger of the main async handler.
        if (mConnectionHandler == null) {
            mConnectionHandler = QuameraApplication.createNewSecondaryConnectionHandler();
            mConnectionHandler.setConnectionLogger(QuameraApplication.getConnectionHandlerAsync().getConnectionLogger());
        }

        return mConnectionHandler;
    }

    /**
     * Sends Segment traits update for incrementing counters
     */
    private static void bumpSegmentCounters(Context context, String... counters) {
        // send request async
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {

                // Runs on a background thread through AsyncTask, building a Retrofit request for
                // the counters endpoint.
                SegmentCountersRequest request = getConnectionHandler().getRetrofit().create(SegmentCountersRequest.class);
                // Posts the current business id with the counter names wrapped in BumpCounters; no
                // callback is passed for the result.
                getConnectionHandler().handleRequest(request.post(QuameraApplication.getBusinessId(),
                        new BumpCounters(Arrays.asList(counters))), null, false);
            }
        });
    }

    /**
     * Sends Segment event with given payload and options
     */
    private static void sendEvent(Context context, String event, Properties payload, Options options) {

        // Segment gets the payload with the given options (null means defaults); Firebase then
        // gets the same data as a bundle, where options have no effect.
        Analytics.with(context).track(event, payload, options);
        logFirebaseEvent(event, getBundleFromValueMap(payload));
    }

    /**
     * Sends Segment traits update with given payload
     */
    private static void updateUserProperties(Context context, Traits traits) {

        // Identify without a user id attaches the traits to whatever identity Segment currently
        // holds.
        Analytics.with(context).identify(traits);
        setFirebaseUserProperties(traits);
    }

    private static void updateUserProperties(Context context, String businessId, Traits traits) {
        // Identifies under the given Segment id with default options, then sets the Firebase user
        // id and copies the traits.
        Analytics.with(context).identify(businessId, traits, null);
        setFirebaseUserId(context);
        setFirebaseUserProperties(traits);
    }

    //endregion Support_methods

    //region Public_methods

    /**
     * Sends update user traits event with application version
     */
    public static void updateUserAppVersion(Context context) {
        // Version name comes from VersionUtils and goes to Segment and, on live builds, to
        // Firebase.
        Traits traits = new Traits();
        traits.put(FIELD_APP_VERSION, VersionUtils.getApplicationVersionName(context));

        updateUserProperties(context, traits);
    }

    /**
     * Sends update user traits event with info that registration was started by customer invitation
     */
    public static void updateUserFromCustomerInvitation(Context context) {
        // Only Segment receives this trait; it is not copied to Firebase user properties.
        Traits traits = new Traits();
        traits.put(FIELD_CLIENT_INVITE, true);

        // without aliasing (just sending)
        Analytics.with(context).identify(traits);
    }

    /**
     * Sends update user traits event
     */
    public static void updateUser(Activity activity, BusinessDetails businessDetails) {
        // Identify the user
        final String businessId = getSegmentBusinessId(activity, businessDetails);
        // without aliasing (just sending)
        Analytics.with(activity).identify(businessId);
        // Segment is identified with the derived id, while Firebase gets the prefixed business id,
        // which exists only once a business is set.
        setFirebaseUserId(activity);
    }

    /**
     * Resets user object in SDK
     */
    public static void resetUser(Activity activity) {
        // Clears Segment's stored identity and traits, then logs the user out of the support
        // helper as well.
        Analytics.with(activity).reset();
        SupportHelper.logoutUser();
    }

    /**
     * Sends update user traits event with permissionGroupState information if it was changed from previous update
     */
    public static void updateUserPermissionGroupsState(final Activity activity) {
        // Filled by the listener callbacks, one entry for each permission group checked.
        final Map<PermissionUtilsOld.PermissionGroupName, String> permissionGroupsStateMap = new HashMap<>();
        List<PermissionUtilsOld.PermissionGroupName> permissionGroupNames = PermissionUtilsOld.getAllPermissionGroupNames();
        // Using an array with one element to be able to overwrite it from listener class
        final int[] permissionGroupsToCheckCount = {permissionGroupNames.size()};

        // One listener instance is shared by all group checks and counts callbacks to know when
        // the last group has reported.
        PermissionUtilsOld.SimplePermissionsListener permissionsListener = new PermissionUtilsOld.SimplePermissionsListener(false, false) {

            // Incremented on every callback; the comparison below runs once it reaches the number
            // of groups.
            int processedCount = 0;

            @Override
            protected void onPermissionChecked(PermissionUtilsOld.PermissionGroupName permissionGroupName, boolean granted) {
                processedCount++;
                String value;
                // A granted group is "granted"; otherwise the value depends on whether the app
                // ever asked for that group.
                if (granted) {
                    value = VALUE_PERMISSION_GROUP_GRANTED;
                } else {
                    if (QuameraApplication.atLeastOnceAskedForPermissionGroup(permissionGroupName)) {
                        value = VALUE_PERMISSION_GROUP_DECLINED;
                    } else {
                        value = VALUE_PERMISSION_GROUP_NOT_GRANTED;
                    }
                }
                permissionGroupsStateMap.put(permissionGroupName, value);

                // With four groups, the fourth callback triggers the comparison; if a group
                // reports more than once the comparison runs again on each later call.
                if (processedCount >= permissionGroupsToCheckCount[0]) {
                    Traits traits = null;
                    // All permissionGroups checked, we can check if anything needs to be sent
                    Map<PermissionUtilsOld.PermissionGroupName, String> savedMap = QuameraApplication.getSavedPermissionGroupsStateMap();
                    // A group is reported when it is new to the saved map or its state string
                    // changed; groups that are only in the saved map are not reported.
                    for (Map.Entry<PermissionUtilsOld.PermissionGroupName, String> entry : permissionGroupsStateMap.entrySet()) {
                        // Example: saved camera "notGranted" and current camera "granted" puts a
                        // "permissionGroup" trait with the camel-case camera name and value
                        // "granted".
                        if (!savedMap.containsKey(entry.getKey()) || !entry.getValue().equals(savedMap.get(entry.getKey()))) {
                            if (traits == null) {
                                traits = new Traits();
                            }
                            traits.put(FIELD_PERMISSION_GROUP_PREFIX + entry.getKey().toStringCamelCaseStyle(), entry.getValue());
                        }
                    }

                    // When nothing changed, no traits are sent and the saved map is left as it
                    // was.
                    if (traits != null) {
                        // If we have something to send, send it
                        SegmentHelper.updateUserProperties(activity, traits);
                        // and save it to prefs
                        QuameraApplication.setSavedPermissionGroupsStateMap(permissionGroupsStateMap);
                    }
                }
            }
        };

        // Starts one check for each group; callbacks may arrive later, so the send happens inside
        // the listener, not after this loop.
        for (PermissionUtilsOld.PermissionGroupName permissionGroupName : permissionGroupNames) {
            PermissionUtilsOld.checkPermissionGroup(activity, permissionGroupName, permissionsListener);
        }
    }

    //endregion Public_methods

    //region Registration_methods

    /**
     * Sends update user traits and Merchant_Registration_Started event
     */
    public static void reportRegistrationStarted(Context context, Staff ownerStaff) {
        // The registration start time, setup plan and owner name and email become traits before
        // the event is tracked.
        Traits traits = new Traits();
        Calendar activeFromCalendar = CalendarUtils.getCalendarInstance();
        String activeFromString = DateUtils.formatCalendarForISO(activeFromCalendar);
        traits.put(FIELD_REGISTRATION_STARTED_AT, activeFromString);
        traits.put(FIELD_PLAN, VALUE_PLAN_SETUP);
        // Without an owner staff record the name and email are left out of both traits and
        // properties.
        if (ownerStaff != null) {
            traits.put(FIELD_MERCHANT_FULL_NAME, ownerStaff.getName());
            traits.put(FIELD_MERCHANT_EMAIL_ADDRESS, ownerStaff.getEmail());
        }
        updateUserProperties(context, traits);

        Properties properties = new Properties();
        if (ownerStaff != null) {
            properties.put(FIELD_MERCHANT_FULL_NAME, ownerStaff.getName());
            properties.put(FIELD_MERCHANT_EMAIL_ADDRESS, ownerStaff.getEmail());
        }
        properties.put(FIELD_COUNTRY, QuameraApplication.getApiCountry());
        properties.put(FIELD_DEVICE, VALUE_DEVICE_ANDROID);
        // Before a business exists, the inviting customer id is read from the application rather
        // than from business details.
        if (QuameraApplication.getInvitedByCustomerId() != null) {
            properties.put(FIELD_CLIENT_INVITE, true);
            properties.put(FIELD_C2B_CUSTOMER_ID, QuameraApplication.getInvitedByCustomerId());
        }

        // Sent with default options, so the AppsFlyer integration receives it as well.
        sendEvent(context, EVENT_MERCHANT_REGISTRATION_STARTED, properties, null);

        // Sending it to Branch.io
        BranchEvent event = new BranchEvent(EVENT_MERCHANT_REGISTRATION_STARTED);
        // Each property value is converted with toString and added as Branch custom data under the
        // same key.
        for (String key: properties.keySet()) {
            event.addCustomDataProperty(key, properties.get(key).toString());
        }
        event.logEvent(context);
    }

    /**
     * Sends update user traits and Business Registration Created event
     */
    public static void reportRegistrationBusinessCreated(Context context, BusinessDetails businessDetails) {
        // Stamps the business creation time and merchant id and identifies the user under the
        // Segment id derived from the new details.
        Traits traits = new Traits();
        Calendar activeFromCalendar = CalendarUtils.getCalendarInstance();
        String activeFromString = DateUtils.formatCalendarForISO(activeFromCalendar);
        traits.put(FIELD_BUSINESS_CREATED_AT, activeFromString);
        traits.put(FIELD_MERCHANT_ID, getBusinessId());
        traits.put(FIELD_PLAN, VALUE_PLAN_SETUP);
        // The public profile URL is added only when the subdomain and the master config's domain
        // are both present; the two strings are joined with no separator.
        if (!StringUtils.isNullOrEmpty(businessDetails.getSubdomain()) && QuameraApplication.getConfig().getMaster() != null && !StringUtils.isNullOrEmpty(QuameraApplication.getConfig().getMaster().getDomain())) {
            traits.put(FIELD_PUBLIC_PROFILE_URL, QuameraApplication.getBusinessDetailsWithoutCheck().getSubdomain() + QuameraApplication.getConfig().getMaster().getDomain());
        }
        traits.put(FIELD_BUSINESS_NAME, businessDetails.getName());
        traits.put(FIELD_MERCHANT_FULL_NAME, businessDetails.getOwnerFullName());
        traits.put(FIELD_MERCHANT_EMAIL_ADDRESS, businessDetails.getOwnerEmail());
        // Uses the id-taking overload, so the Firebase user id is also set here on live builds.
        updateUserProperties(context, getSegmentBusinessId(context, businessDetails), traits);

        Properties properties = new Properties();
        // Adds merchant id, country, device and owner email before the business-specific fields.
        addStandardFields(properties, businessDetails);
        if (!StringUtils.isNullOrEmpty(businessDetails.getSubdomain()) && QuameraApplication.getConfig().getMaster() != null && !StringUtils.isNullOrEmpty(QuameraApplication.getConfig().getMaster().getDomain())) {
            properties.put(FIELD_PUBLIC_PROFILE_URL, QuameraApplication.getBusinessDetailsWithoutCheck().getSubdomain() + QuameraApplication.getConfig().getMaster().getDomain());
        }
        properties.put(FIELD_BUSINESS_NAME, businessDetails.getName());
        properties.put(FIELD_MERCHANT_FULL_NAME, businessDetails.getOwnerFullName());
        // From this step on, the inviting customer id is read from the business details.
        if (businessDetails.getInvitedByCustomerId() != null) {
            properties.put(FIELD_CLIENT_INVITE, true);
            properties.put(FIELD_C2B_CUSTOMER_ID, businessDetails.getInvitedByCustomerId());
        }
        sendEvent(context, EVENT_BUSINESS_REGISTRATION_CREATED, properties, null);
    }

    /**
     * Sends update user traits, Merchant_Registration_Completed event and the registration completed event of the primary category
     */
    public static void reportRegistrationCompleted(Context context, WordcloudCounts wordcloudCounts, Integer customServicesCount) {
        // The completion time, trial plan and business name become traits before any completion
        // events are sent.
        Traits traits = new Traits();
        Calendar activeFromCalendar = CalendarUtils.getCalendarInstance();
        String activeFromString = DateUtils.formatCalendarForISO(activeFromCalendar);
        traits.put(FIELD_REGISTRATION_COMPLETED_AT, activeFromString);
        traits.put(FIELD_PLAN, VALUE_PLAN_TRIAL);
        traits.put(FIELD_BUSINESS_NAME, QuameraApplication.getBusinessDetails(context).getName());
        // Identifies with the Segment id derived from current business details, then sends the
        // general and category events.
        updateUserProperties(context, getSegmentBusinessId(context, QuameraApplication.getBusinessDetailsWithoutCheck()), traits);

        // No matter primary category - always send Merchant_Registration_Completed
        reportRegistrationCompletedAs(context, EVENT_MERCHANT_REGISTRATION_COMPLETED, wordcloudCounts, true, customServicesCount);

        // Each branch reads the stored primary category again; at most one branch matches, and an
        // unknown category sends only the general event.
        if (QuameraApplication.getAppPreferences().getPrimaryCategoryInternalName().equals(CATEGORY_INTERNAL_NAME_BARBERS)) {
            // Convert to Barber:
            reportRegistrationCompletedAs(context, EVENT_BARBER_REGISTRATION_COMPLETED, wordcloudCounts, false, customServicesCount);
        } else if (QuameraApplication.getAppPreferences().getPrimaryCategoryInternalName().equals(CATEGORY_INTERNAL_NAME_NAIL_SALONS)) {
            // Convert to Nails:
            reportRegistrationCompletedAs(context, EVENT_NAIL_SALONS_REGISTRATION_COMPLETED, wordcloudCounts, false, customServicesCount);
        } else if (QuameraApplication.getAppPreferences().getPrimaryCategoryInternalName().equals(CATEGORY_INTERNAL_NAME_BROWS_LASHES)) {
            // Convert to Brows:
            reportRegistrationCompletedAs(context, EVENT_BROWS_LASHES_REGISTRATION_COMPLETED, wordcloudCounts, false, customServicesCount);
        } else if (QuameraApplication.getAppPreferences().getPrimaryCategoryInternalName().equals(CATEGORY_INTERNAL_NAME_TATTOO_ARTISTS)) {
            // Convert to Tattoo:
            reportRegistrationCompletedAs(context, EVENT_TATTOO_ARTIST_REGISTRATION_COMPLETED, wordcloudCounts, false, customServicesCount);
        } else if (QuameraApplication.getAppPreferences().getPrimaryCategoryInternalName().equals(CATEGORY_INTERNAL_NAME_HAIR_SALON)) {
            // Convert to Hair Salon:
            reportRegistrationCompletedAs(context, EVENT_HAIR_SALON_REGISTRATION_COMPLETED, wordcloudCounts, false, customServicesCount);
        } else if (QuameraApplication.getAppPreferences().getPrimaryCategoryInternalName().equals(CATEGORY_INTERNAL_NAME_OTHER)) {
            // Convert to Other:
            reportRegistrationCompletedAs(context, EVENT_OTHER_REGISTRATION_COMPLETED, wordcloudCounts, false, customServicesCount);
        }
    }

    /**
     * Sends one completion event; the boolean marks the general merchant event, which alone gets
     * cohort, service count and invite fields and a Branch copy.
     */
    private static void reportRegistrationCompletedAs(Context context, String eventName ,WordcloudCounts wordcloudCounts, boolean isMerchantRegistrationEvent, Integer customServicesCount) {
        Properties properties = new Properties();
        // Category events therefore carry only the standard fields and the business name.
        addStandardFields(properties, QuameraApplication.getBusinessDetails(context));
        properties.put(FIELD_BUSINESS_NAME, QuameraApplication.getBusinessDetails(context).getName());
        // Includes wordcloud fields if counts are set, and customServicesCount field if only this is provided

        // Cohort fields
        if (isMerchantRegistrationEvent) {
            // Locale.UK gives weeks that start on Monday, with week 1 being the one that holds the
            // first Thursday of the year. Example: the seventh week is formatted as the week's
            // year, a dot and "07".
            Calendar tzAndWeekAwareCalendar = CalendarUtils.getCalendarInstance();
            // Capital YYYY is the week-based year, which goes with ww so the year matches the week
            // number.
            properties.put(FIELD_COHORT_WEEK, new SimpleDateFormat("YYYY.ww", Locale.UK).format(tzAndWeekAwareCalendar.getTime()));
            // Lowercase yyyy is the calendar year, followed by a dot and the two-digit month.
            properties.put(FIELD_COHORT_MONTH, new SimpleDateFormat("yyyy.MM", Locale.UK).format(tzAndWeekAwareCalendar.getTime()));

            // Wordcloud counts take precedence; customServicesCount is used only when no wordcloud
            // counts were passed.
            if (wordcloudCounts != null) {
                addWordcloudProperties(properties, wordcloudCounts);
            } else if (customServicesCount != null) {
                properties.put(FIELD_SERVICE_COUNT, customServicesCount);
            }
            // Adds the invite flag and customer id when the business details record an inviting
            // customer.
            if (QuameraApplication.getBusinessDetails(context).getInvitedByCustomerId() != null) {
                properties.put(FIELD_CLIENT_INVITE, true);
                properties.put(FIELD_C2B_CUSTOMER_ID, QuameraApplication.getBusinessDetails(context).getInvitedByCustomerId());
            }

            // Sending c2b event to Branch.io
            BranchEvent event = new BranchEvent(eventName);
            // Every property, cohort fields included, goes to Branch as a string via toString.
            for (String key: properties.keySet()) {
                event.addCustomDataProperty(key, properties.get(key).toString());
            }
            event.logEvent(context);
        }

        // Segment and Firebase receive the event after the Branch copy, with default options.
        sendEvent(context, eventName, properties, null);
    }

    /**
     * Copies all six counts as integers, so they also survive into the Firebase bundle.
     */
    private static void addWordcloudProperties(Properties properties, WordcloudCounts wordcloudCounts) {
        properties.put(FIELD_SERVICE_COUNT, wordcloudCounts.getServiceCount());
        properties.put(FIELD_SERVICES_SUGGESTED, wordcloudCounts.getServicesSuggested());
        properties.put(FIELD_WORDCLOUDS_SUGGESTED, wordcloudCounts.getWordcloudsSuggested());
        properties.put(FIELD_WORDCLOUDS_SERVICES_SELECTED, wordcloudCounts.getWordcloudsServicesSelected());
        properties.put(FIELD_SERVICES_SUGGESTED_DELETED, wordcloudCounts.getServicesSuggestedDeleted());
        properties.put(FIELD_SERVICES_SUGGESTED_SELECTED, wordcloudCounts.getServicesSuggestedSelected());
    }

    //endregion Registration_methods

    //region Other_methods

    /**
     * Sends update user traits and App 1st Opened event
     */
    public static void reportApp1stOpened(Context context) {
        // The app version and primary device become traits before the first-open event is tracked.
        Traits traits = new Traits();
        traits.put(FIELD_APP_VERSION, VersionUtils.getApplicationVersionName(context));
        traits.put(FIELD_PRIMARY_DEVICE, VALUE_DEVICE_ANDROID);
        updateUserProperties(context, traits);

        Properties properties = new Properties();
        properties.put(FIELD_APP_VERSION, VersionUtils.getApplicationVersionName(context));
        properties.put(FIELD_DEVICE, VALUE_DEVICE_ANDROID);
        properties.put(FIELD_COUNTRY, QuameraApplication.getApiCountry());
        // As at registration start, the inviting customer id comes from the application because no
        // business exists yet.
        if (QuameraApplication.getInvitedByCustomerId() != null) {
            properties.put(FIELD_CLIENT_INVITE, true);
            properties.put(FIELD_C2B_CUSTOMER_ID, QuameraApplication.getInvitedByCustomerId());
        }
        sendEvent(context, EVENT_APP_1ST_OPENED, properties, null);
    }

    /**
     * Sends event StartFreeTrialButtonClicked
     */
    public static void reportStartFreeTrialButtonClicked(Context context) {
        //Start to trial clicked does not create a business (yet), so we shouldn't add here businessId

        Properties properties = null; // Sending no parameters
        // With a null payload Segment tracks the bare event and Firebase gets a null bundle.
        sendEvent(context, EVENT_START_FREE_TRIAL_BUTTON_CLICKED, properties, getNoAppsFlyerOptions());
    }

    /**
     * Adds the whole days since the business's active-from date, when that date is set.
     */
    private static void addDaysAfterMerchantRegistration(Context context, Properties properties) {
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(context);
        if (businessDetails != null && businessDetails.getActiveFrom() != null) {
            int daysFromRegistration = DateUtils.daysBetween(businessDetails.getActiveFromAsDate(), CalendarUtils.getCalendarInstance().getTime());
            // A result of -1 is treated as no value, and the key is left out.
            if (daysFromRegistration != -1) {
                properties.put(FIELD_DAYS_AFTER_MERCHANT_REGISTRATION, daysFromRegistration);
            }
        }
    }

    /**
     * The staffer count is optional and is added only when given.
     */
    public static void reportDeepLinkImportClientsClicked(Context context, Integer stafferCount) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetails(context));
        if (stafferCount != null) {
            properties.put(FIELD_STAFFER_COUNT, stafferCount);
        }
        sendEvent(context, EVENT_DEEPlINK_IMPORT_CLIENTS_CLICKED, properties, null);
    }

    // Returns true if current build is build for Live app
    private static boolean isLive() {
        // Only the exact string "live" counts; a null or any other deployment level returns false.
        final String deploymentLevel = QuameraApplication.getAppPreferences().getDeploymentLevel();
        if (deploymentLevel == null) {
            return false;
        }
        return deploymentLevel.equals("live");
    }

    /**
     * Sends event Portfolio Photo Added
     * @param wayOfAdding : 0 - take photo, other - choose from library
     */
    public static void reportPortfolioPhotoAdded(Context context, Integer wayOfAdding) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetails(context));
        if (wayOfAdding != null) {
            // 0 maps to "take photo" and any other number to "library"; a null argument leaves the
            // key out.
            properties.put(FIELD_WAY_OF_ADDING, wayOfAdding == 0 ? VALUE_WAY_OF_ADDING_TAKE_PHOTO : VALUE_WAY_OF_ADDING_LIBRARY);
        }

        sendEvent(context, EVENT_PORTFOLIO_PHOTO_ADDED, properties, getNoAppsFlyerOptions());
    }

    /**
     * Marks the invitation as a digital flyer MMS and adds discount fields when a discount is set.
     */
    public static void reportCustomerInvitationSentMms(Context context, SmsDiscountData discountData) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetailsWithoutCheck());
        properties.put(FIELD_DF_MMS, true);
        // A null type or an amount of 0 leaves all discount fields out, so an amount-0 discount is
        // reported as no discount.
        if (discountData != null && discountData.getType() != null && discountData.getAmount() != 0) {
            // A skipped discount reports "skipped" and nothing else; a granted one also gets type
            // and amount.
            properties.put(FIELD_SMS_INVITATIONS_DISCOUNT_GRANTED, discountData.isSkipped() ? VALUE_SMS_INVITATIONS_DISCOUNT_GRANTED_SKIPPED : VALUE_SMS_INVITATIONS_DISCOUNT_GRANTED_GRANTED);
            if (!discountData.isSkipped()) {
                // PERCENT_OF_SALE gives "%"; every other commission type gives "A".
                properties.put(FIELD_SMS_INVITATIONS_DISCOUNT_TYPE,
                        PosCommissionType.PERCENT_OF_SALE.equals(discountData.getType()) ? VALUE_SMS_INVITATIONS_DISCOUNT_TYPE_PERCENT : VALUE_SMS_INVITATIONS_DISCOUNT_TYPE_AMOUNT);
                properties.put(FIELD_SMS_INVITATIONS_DISCOUNT_AMOUNT, discountData.getAmount());
            }
        }

        sendEvent(context, EVENT_CUSTOMER_INVITATION_SENT, properties, getNoAppsFlyerOptions());
    }
    /**
     * Standard fields only, sent without AppsFlyer.
     */
    public static void reportCustomerInvitationMmsScheduled(Context context) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetailsWithoutCheck());

        sendEvent(context, EVENT_CUSTOMER_INVITATION_MMS_SCHEDULED, properties, getNoAppsFlyerOptions());
    }

    /**
     * Standard fields only, sent without AppsFlyer.
     */
    public static void reportCustomerInvitationMmsFailed(Context context) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetailsWithoutCheck());

        sendEvent(context, EVENT_CUSTOMER_INVITATION_MMS_FAILED, properties, getNoAppsFlyerOptions());
    }

    /**
     * Maps the entry source to a buttonType value; a null payload or null source adds nothing.
     */
    private static void addPush2PayEntranceSource(Properties properties, Push2PayEntranceSource source) {
        if (properties != null && source != null) {
            switch (source) {
                case CALENDAR:
                    properties.put(FIELD_BUTTON_TYPE, VALUE_BUTTON_TYPE_CALENDAR);
                    break;
                case MENU:
                    properties.put(FIELD_BUTTON_TYPE, VALUE_BUTTON_TYPE_MENU);
                    break;
                case APPOINTMENT:
                    properties.put(FIELD_BUTTON_TYPE, VALUE_BUTTON_TYPE_APPOINTMENT);
                    break;
                case NOTIFICATIONS:
                    properties.put(FIELD_BUTTON_TYPE, VALUE_BUTTON_TYPE_NOTIFICATIONS);
                    break;
            }
        }
    }

    /**
     * Standard fields only, sent without AppsFlyer.
     */
    public static void reportInviteClientsClicked(Context context) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetailsWithoutCheck());

        sendEvent(context, EVENT_INVITE_CLIENTS_CLICKED, properties, getNoAppsFlyerOptions());
    }

    /**
     * Sends event Invite Icon Clicked
     * @param iconIndex : 0 - plus, 1 - text, 2 - email, 3 - messenger
     */
    public static void reportInviteIconClicked(Context context, int iconIndex) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetailsWithoutCheck());
        String iconName;
        // Index 2 gives "Email"; any index outside 0 to 3 puts a null buttonType.
        iconName = iconIndex == 0 ? VALUE_BUTTON_TYPE_PLUS :
                iconIndex == 1 ? VALUE_BUTTON_TYPE_TEXT :
                iconIndex == 2 ? VALUE_BUTTON_TYPE_EMAIL :
                iconIndex == 3 ? VALUE_BUTTON_TYPE_MESSENGER : null;
        properties.put(FIELD_BUTTON_TYPE, iconName);

        sendEvent(context, EVENT_INVITE_ICON_CLICKED, properties, getNoAppsFlyerOptions());
    }

    public static void reportMessageBlastSent(Context context, MessageBlastTemplate template) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetailsWithoutCheck());
        if (template != null) {
            // Email templates are reported by title and all others by their type string.
            properties.put(FIELD_BLAST_TEMPLATE, NotificationType.EMAIL.getValue().equals(template.getType()) ? template.getTitle() : template.getType());
        }

        sendEvent(context, EVENT_MESSAGE_BLAST_SENT, properties, getNoAppsFlyerOptions());
    }

    /**
     * Sends event Preview Profile
     * @param placeIndex : 0 - Settings, 1 - Company Info
     */
    public static void reportPreviewProfile(Context context, int placeIndex) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetailsWithoutCheck());
        // 0 maps to "Settings" and 1 to "Company Info"; other indexes put a null placeType.
        properties.put(FIELD_PLACE_TYPE, placeIndex == 0 ? VALUE_PLACE_TYPE_SETTINGS :
                placeIndex == 1 ? VALUE_PLACE_TYPE_COMPANY_INFO : null);

        sendEvent(context, EVENT_PREVIEW_PROFILE, properties, getNoAppsFlyerOptions());
    }

    /**
     * Standard fields only, sent without AppsFlyer.
     */
    public static void reportProfilePublic(Context context) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetailsWithoutCheck());

        sendEvent(context, EVENT_PROFILE_PUBLIC, properties, getNoAppsFlyerOptions());
    }

    /**
     * Standard fields only, sent without AppsFlyer.
     */
    public static void reportProfileNotPublic(Context context) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetailsWithoutCheck());

        sendEvent(context, EVENT_PROFILE_NOT_PUBLIC, properties, getNoAppsFlyerOptions());
    }

    /**
     * Standard fields only, sent without AppsFlyer.
     */
    public static void reportWorkplacePhotoAdded(Context context) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetailsWithoutCheck());

        sendEvent(context, EVENT_WORKPLACE_PHOTO_ADDED, properties, getNoAppsFlyerOptions());
    }

    /**
     * Standard fields only, sent without AppsFlyer.
     */
    public static void reportSettingsClicked(Context context) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetailsWithoutCheck());

        sendEvent(context, EVENT_SETTINGS_CLICKED, properties, getNoAppsFlyerOptions());
    }

    /**
     * Standard fields only, sent without AppsFlyer.
     */
    public static void reportInternalNotificationsClicked(Context context) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetailsWithoutCheck());

        sendEvent(context, EVENT_INTERNAL_NOTIFICATIONS_CLICKED, properties, getNoAppsFlyerOptions());
    }

    public static void reportInternalNotificationsChanged(Context context, boolean enabled) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetailsWithoutCheck());
        // The switch state is reported as "Enabled" or "Disabled".
        properties.put(FIELD_BUTTON_STATUS, enabled ? VALUE_BUTTON_STATUS_ENABLED : VALUE_BUTTON_STATUS_DISABLED);

        sendEvent(context, EVENT_INTERNAL_NOTIFICATIONS_CHANGED, properties, getNoAppsFlyerOptions());
    }

    public static void reportCsChatClicked(Context context, int buttonIndex) {
        Properties properties = new Properties();
        addStandardFields(properties, QuameraApplication.getBusinessDetailsWithoutCheck());
        // 0 maps to "tile" and every other index to "help".
        properties.put(FIELD_BUTTON_TYPE, buttonIndex == 0 ? VALUE_BUTTON_TYPE_TILE : VALUE_BUTTON_TYPE_HELP);

        sendEvent(context, EVENT_CS_CHAT_CLICKED, properties, getNoAppsFlyerOptions());
    }

    /**
     * Sends event Share Item Started
     * @param wayOfAdding : optional parameter
     */
    public static void reportShareItemStarted(Context context, SegmentHelper.EventShareItemType segmentShareItemType, EventShareItemWayOfAdding wayOfAdding, DigitalFlyerPopupEventType eventType) {
        // Reads details without the checked getter, so a missing business gives null and no event
        // at all.
        Properties properties = new Properties();
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        // Don't send the event without business details
        if (businessDetails != null) {
            addShareItemCommonProperties(context, properties, businessDetails, segmentShareItemType, wayOfAdding, eventType);

            sendEvent(context, EVENT_SHARE_ITEM_STARTED, properties, getNoAppsFlyerOptions());
        }
    }

    /**
     * Sends event Share Item Finished
     * @param digitalFlyerNames should be array of three elements: 0 - flyer name, 1 - background name, 2 - text name.
     * This elements can be null. If array has different size than 3 - its treated as no values set.
     */
    public static void reportShareItemFinished(Context context, SegmentHelper.EventShareItemType segmentShareItemType, String appName, EventShareItemWayOfAdding wayOfAdding, DigitalFlyerPopupEventType eventType, String editedText, String... digitalFlyerNames) {
        // Adds the common share fields, then flyer names, app name and the text-edit flag.
        Properties properties = new Properties();
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        // Don't send the event without business details
        if (businessDetails != null) {
            addShareItemCommonProperties(context, properties, businessDetails, segmentShareItemType, wayOfAdding, eventType);

            // Names are read only for digital flyers passed as exactly three values; empty or null
            // slots are skipped one by one.
            if (SegmentHelper.EventShareItemType.DIGITAL_FLYER.equals(segmentShareItemType) && digitalFlyerNames != null && digitalFlyerNames.length == 3) {
                if (!StringUtils.isNullOrEmpty(digitalFlyerNames[0])) {
                    properties.put(FIELD_DIGITAL_FLYER_NAME, digitalFlyerNames[0]);
                }
                if (!StringUtils.isNullOrEmpty(digitalFlyerNames[1])) {
                    properties.put(FIELD_DIGITAL_FLYER_BACKGROUND_NAME, digitalFlyerNames[1]);
                }
                if (!StringUtils.isNullOrEmpty(digitalFlyerNames[2])) {
                    properties.put(FIELD_DIGITAL_FLYER_TEXT_NAME, digitalFlyerNames[2]);
                }
            }

            // Package names of the two known apps are reported as their display names. Any other
            // value is sent exactly as passed. The Instagram handle field is filled from the
            // business's Instagram link, and only when sharing to Instagram.
            if (!StringUtils.isNullOrEmpty(appName)) {
                // The package name is swapped for the display name before being sent as appName.
                if (appName.equals(ShareUtils.AppType.FACEBOOK.getPackageName())) {
                    appName = ShareUtils.AppType.FACEBOOK.getAppName();
                } else if (appName.equals(ShareUtils.AppType.INSTAGRAM.getPackageName())) {
                    appName = ShareUtils.AppType.INSTAGRAM.getAppName();
                    if (!StringUtils.isNullOrEmpty(businessDetails.getInstagramLink())) {
                        properties.put(FIELD_INSTAGRAM_HANDLE, businessDetails.getInstagramLink());
                    }
                }
                properties.put(FIELD_APP_NAME, appName);
            }

            // An empty or null text counts as not edited and no text is sent.
            if (StringUtils.isNullOrEmpty(editedText)) {
                properties.put(FIELD_WAS_TEXT_EDITED, false);
            } else {
                properties.put(FIELD_WAS_TEXT_EDITED, true);
                properties.put(FIELD_EDITED_TEXT, editedText);
            }

            sendEvent(context, EVENT_SHARE_ITEM_FINISHED, properties, getNoAppsFlyerOptions());
        }
    }

    /**
     * Adds standard fields, share type, business status code and the optional way of adding and
     * popup event type; the share type must not be null.
     */
    private static void addShareItemCommonProperties(Context context, Properties properties, BusinessDetails businessDetails, SegmentHelper.EventShareItemType segmentShareItemType, EventShareItemWayOfAdding wayOfAdding, DigitalFlyerPopupEventType eventType) {
        addStandardFields(properties, businessDetails);
        properties.put(FIELD_TYPE, segmentShareItemType.getValue());
        if (businessDetails.getStatus() != null) {
            properties.put(FIELD_BUSINESS_STATUS, businessDetails.getStatus().getCode());
        }
        if (wayOfAdding != null) {
            properties.put(FIELD_WAY_OF_ADDING, wayOfAdding.getValue());
        }
        if (eventType != null) {
            properties.put(FIELD_EVENT_TYPE, eventType.getSegmentValue());
        }
    }

    /**
     * Sends event Share Item Triggered
     */
    public static void reportShareItemTriggered(Context context, SegmentHelper.EventShareItemType segmentShareItemType, EventShareItemWayOfAdding wayOfAdding, DigitalFlyerPopupEventType eventType) {
        // Standard fields are added before the null check; without details the payload is
        // discarded unsent.
        Properties properties = new Properties();
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        addStandardFields(properties, businessDetails);
        // Don't send the event without business details
        if (businessDetails != null) {
            if (businessDetails.getStatus() != null) {
                properties.put(FIELD_BUSINESS_STATUS, businessDetails.getStatus().getCode());
            }
            // The share type must not be null, as its value is read directly.
            properties.put(FIELD_TYPE, segmentShareItemType.getValue());
            if (wayOfAdding != null) {
                properties.put(FIELD_WAY_OF_ADDING, wayOfAdding.getValue());
            }
            if (eventType != null) {
                properties.put(FIELD_EVENT_TYPE, eventType.getSegmentValue());
            }

            sendEvent(context, EVENT_SHARE_ITEM_TRIGGERED, properties, getNoAppsFlyerOptions());
        }
    }

    public static void reportMerchantPaid(Context context) {
        Properties properties = new Properties();
        // Standard fields only, with default options so the AppsFlyer integration receives it too.
        addStandardFields(properties, QuameraApplication.getBusinessDetails(context));
        sendEvent(context, EVENT_MERCHANT_PAID, properties, null);
    }

    /**
     * Identifies the user with KYC traits and then tracks the KYC started event under default
     * options.
     */
    public static void reportKycEnableMobilePaymentsStarted(Context context) {
        Properties properties = new Properties();
        Traits traits = new Traits();
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck();
        // The owner email is added to both payloads only when business details exist.
        if (businessDetails != null) {
            properties.put(FIELD_EMAIL_ADDRESS, businessDetails.getOwnerEmail());
            traits.put(FIELD_EMAIL_ADDRESS, businessDetails.getOwnerEmail());
        }
        // getOwnerId returns null without business details, so both user id keys can carry null.
        properties.put(FIELD_USER_ID, getOwnerId());
        properties.put(FIELD_USER_ID_FIREBASE, getOwnerId());
        properties.put(FIELD_COUNTRY, QuameraApplication.getApiCountry());
        // The prefixed business id, or null when no business exists.
        properties.put(FIELD_BUSINESS_ID, getBusinessId());
        properties.put(FIELD_KYC_STATUS, VALUE_KYC_STATUS_STARTED);
        properties.put(FIELD_DEVICE, VALUE_DEVICE_ANDROID);

        // These traits go straight to Segment identify, without the Firebase user property copy.
        traits.put(FIELD_COUNTRY, QuameraApplication.getApiCountry());
        traits.put(FIELD_TRAITS_BUSINESS_ID, getBusinessId());
        traits.put(FIELD_TRAITS_KYC_STATUS, VALUE_KYC_STATUS_STARTED);
        traits.put(FIELD_TRAITS_USER_ROLE, VALUE_TRAITS_USER_ROLE);
        traits.put(FIELD_TRAITS_EVENT_NAME, EVENT_KYC_ENABLE_MOBILE_PAYMENTS_STARTED);

        // without aliasing (just sending)
        Analytics.with(context).identify(traits);
        // Identify runs before the track call, so the traits are set when the event is recorded.
        sendEvent(context, EVENT_KYC_ENABLE_MOBILE_PAYMENTS_STARTED, properties, null);
    }

    //endregion Other_methods

    //region Share_item_support_classes

    public enum EventShareItemWayOfAdding {

        /**
         * Each constant's string is what gets sent as wayOfAdding on share events.
         */
        PORTFOLIO_PHOTO("portfolio photo"),
        MENU("menu"),
        BOOKING("booking"),
        PORTFOLIO_BANNER("portfolio banner"),
        SQUARE("square"),
        NEW_PHOTO("new photo"),
        DEEPLINK("deeplink"),
        REVIEWS("reviews"),
        POPUP("popup"),
        HINT("hint"),
        PUSH("push"),
        INFO_PORTFOLIO("info_portfolio");


        private String mValue;

        private EventShareItemWayOfAdding(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }


        /**
         * Reverse lookup by exact, case-sensitive value; an unknown or null string returns null.
         */
        public static EventShareItemWayOfAdding getFromString(String wayOfAddingString) {
            for (EventShareItemWayOfAdding eventShareItemWayOfAdding : EventShareItemWayOfAdding.values()) {
                if (eventShareItemWayOfAdding.getValue().equals(wayOfAddingString)) {
                    return eventShareItemWayOfAdding;
                }
            }
            return  null;
        }

    }

    public enum EventShareItemType {

        /**
         * Each value's string is sent as the type field of share events.
         */
        DIGITAL_FLYER("DigitalFlyer"),
        REVIEW_FLYER("ReviewFlyer"),
        PORTFOLIO("Portfolio");

        private String mValue;

        private EventShareItemType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }

    //endregion Share_item_support_classes

    /**
     * Service counts of the registration's services step, sent with the registration completed
     * event.
     */
    public interface WordcloudCounts {
        /**
         * Each count is sent as its own integer property on the general registration completed
         * event.
         */
        int getServiceCount();

        int getServicesSuggested();

        int getWordcloudsSuggested();

        int getWordcloudsServicesSelected();

        int getServicesSuggestedDeleted();

        int getServicesSuggestedSelected();
    }

    /**
     * Where the Push2Pay screen was opened from.
     */
    public enum Push2PayEntranceSource {
        /**
         * addPush2PayEntranceSource maps each constant to a buttonType value.
         */
        CALENDAR,
        MENU,
        APPOINTMENT,
        NOTIFICATIONS,
    }

}
