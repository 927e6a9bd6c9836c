/*
 * Wraps one private SharedPreferences file behind typed getters and setters, with every key name
 * held as a constant in the nested Keys class. Construction opens the file through the application
 * context and at once deletes any stored key that contains none of those constant strings, so a
 * key must be declared in Keys before it is written. Setters write synchronously with commit(),
 * and object values become JSON through one shared Gson instance, which getSerializedObject reads
 * back with a second decoding path as fallback. Business details and config are also cached in
 * fields that reset() clears, and some keys are prefixed with the stored business id, so that id
 * must be set before those keys are used.
 */
package net.quamera.business.lib.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.quamera.business.lib.BuildConfig;
import net.quamera.business.lib.connection.ServerFactory;
import net.quamera.business.lib.connection.ServerSpecification;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.Staff;
import net.quamera.business.lib.data.business.services.Service;
import net.quamera.business.lib.data.business.services.ServiceCategory;
import net.quamera.business.lib.data.calendar.CalendarData;
import net.quamera.business.lib.data.calendar.CalendarFilter;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.cust.Category;
import net.quamera.business.lib.data.resources.Resource;
import net.quamera.business.lib.data.stripe.StripeDebugData;
import net.quamera.business.lib.data.stripe.StripeReader;
import net.quamera.business.lib.data.utils.ExperimentVariant;
import net.quamera.business.lib.data.utils.GsonUtils;
import net.quamera.business.lib.utils.ObjectSerializerUtils;
import net.quamera.business.lib.utils.ServiceCategoryUtils;
import net.quamera.business.lib.utils.StringUtils;

// delegates all work to the underlying preferences mechanism so that all application preferences
// can be managed on a single "controller" class
public class AppPreferences {
    // [ISSUE] unique identifier for application preferences, can't change it after the first
    // application launch, would have to store using a different mechanism or transfer
    // to the new preferences file (in case of updating => move from all earlier named preferences)

    // name used for application preferences storage
    private static final String NAME = "net.quamera.business.lib" + ".data.AppPreferences";

    // all keys used specified on a single class - prevents conflict in case of using same key;
    // stored keys not containing any of these are removed on start
    public static class Keys {

        /**
         * Every key string written through this class must be declared in Keys:
         * removeDeprecatedKeys reads these fields by reflection on each construction and deletes
         * stored keys that contain none of them, so an undeclared key is lost the next time
         * AppPreferences is created.
         */
        public static final String KEY_BUSINESS_DETAILS = "business_details";
        public static final String KEY_CONFIG = "config";

        /**
         * Holds an int, with -1 meaning no business; getBusinessId returns -1 when the key is
         * absent, and that value then becomes the prefix of business-scoped keys, as in
         * "-1_saved_business_status".
         */
        public static final String KEY_BUSINESS_ID = "business_id";
        public static final String KEY_BUSINESSES_COUNT = "businesses_count";
        public static final String KEY_ADDED_SERVERS = "added_servers";
        public static final String KEY_SELECTED_SERVER = "selected_server";
        public static final String KEY_APP_VERSION_NAME = "app_version_name";
        public static final String KEY_ACCESS_TOKEN = "access_token";

        public static final String KEY_STAFF = "staff";

        public static final String KEY_SUPERUSER = "superuser";

        public static final String KEY_API_COUNTRY = "api_country";
        public static final String KEY_USER = "user";

        /**
         * Absent means enabled, because areLogsEnabled reads it with a default of true;
         * setLogsState(null) removes the entry and so turns logs back on.
         */
        public static final String KEY_LOGS_STATE = "logs_state";

        public static final String KEY_LANGUAGE = "language";

        public static final String KEY_ACCESS_LEVEL = "access_level";

        public static final String KEY_DEPLOYMENT_LEVEL = "deployment_level";

        public static final String KEY_ANALYTICS_EVENTS_TO_TRACK_IN_ESPRESSO =
                "analytics_events_to_track_in_espresso";

        public static final String KEY_ANALYTICS_EVENTS_SENT_IN_ESPRESSO =
                "analytics_events_sent_in_espresso";

        public static final String KEY_BADGE_COUNTER = "badge_counter";

        public static final String KEY_BUSINESS_HOME_TIME_DIFFERENCE =
                "business_home_time_difference";

        /**
         * Absent means first launch. Only setIsNotFirstLaunch writes it, always as false, and
         * reset does not exclude it, so after a reset isFirstLaunch returns true again.
         */
        public static final String KEY_IS_FIRST_LAUNCH = "is_first_launch";

        /**
         * Holds a double encoded as the long bits of its IEEE 754 form, because SharedPreferences
         * has no double type.
         */
        public static final String KEY_WIDGET_BUSINESS_VERSION_DOUBLE =
                "widget_business_version_double";

        public static final String KEY_LAST_PUSH_NOTIFICATION_TIMESTAMP =
                "last_push_notification_timestamp";

        public static final String KEY_CURRENT_STAFFER = "current_staffer";

        public static final String KEY_SERVICE_COLOR_PALETTE_TYPE = "calendar_color_scheme";

        public static final String KEY_APPSFLYER_ID_ALREADY_USED = "appsflyer_id_already_used";

        public static final String KEY_CALENDAR_FILTER = "calendar_filter";

        public static final String KEY_DEFAULT_LOCALE = "default_locale";

        public static final String KEY_LOCALE = "locale";

        /**
         * Never stored under this bare name: it is used through getBusinessIdPrefixedKey, so each
         * business id gets its own entry, for example "42_saved_business_status". The substring
         * match in removeDeprecatedKeys keeps these prefixed entries.
         */
        public static final String KEY_SAVED_BUSINESS_STATUS = "saved_business_status";

        public static final String KEY_PENDING_SUCCESS_TRANSACTION = "pending_success_transaction";

        public static final String KEY_PENDING_FAILED_TRANSACTION = "pending_failed_transaction";

        /**
         * Used as a prefix with the permission group name appended, giving one boolean entry per
         * group; reset keeps only the entries whose group appears in the list it is given.
         */
        public static final String KEY_AT_LEAST_ONCE_ASKED_FOR_PERMISSION_GROUP =
                "at_least_once_asked_for_permission_group_";

        /**
         * Used as a prefix with the permission group name appended, giving one string entry per
         * group; these entries are not in the reset exclusion list, so reset removes them.
         */
        public static final String KEY_SAVED_PERMISSION_GROUP_PREFIX = "saved_permission_group_";

        /**
         * Stored as an int with -1 meaning no inviting customer, so a null Integer and an actual
         * id of -1 read back the same way, as null.
         */
        public static final String KEY_INVITED_BY_CUSTOMER_ID = "invited_by_customer_id";

        public static final String KEY_LOGIN_METHOD = "login_method";

        public static final String KEY_STAFFERS = "staffers";

        public static final String KEY_APPLIANCES = "appliances";

        public static final String KEY_TAB_BAR_PROFILE_INDICATOR = "tab_bar_profile_indicator";

        public static final String KEY_TAB_BAR_CUSTOMERS_INDICATOR = "tab_bar_customers_indicator";

        public static final String KEY_TODAY_CALENDAR = "today_calendar";

        public static final String KEY_TOMORROW_CALENDAR = "tomorrow_calendar";

        /**
         * Business-scoped like KEY_SAVED_BUSINESS_STATUS, so the flag is tracked separately for
         * each business id.
         */
        public static final String KEY_MERCHANT_PAID_EVENT_SENT = "merchant_paid_event_sent";

        public static final String KEY_PRODUCTION_DIALOG_DISMISSED =
                "production_dialog_dismissed";

        public static final String KEY_PRIMARY_CATEGORY_INTERNAL_NAME =
                "primary_category_internal_name";

        public static final String KEY_SERVICE_CATEGORIES = "service_categories";

        public static final String KEY_POS_NO_SHOW_PROTECTION_SERVICE_CATEGORIES =
                "pos_no_show_protection_service_categories";

        public static final String KEY_POS_NO_SHOW_PROTECTION_SERVICES_TO_UPDATE =
                "pos_no_show_protection_services_to_update";

        public static final String KEY_AGENDA_LAST_VISIBLE = "agenda_last_visible";

        public static final String KEY_NEW_NOTIFICATIONS_COUNT = "new_notifications_count";

        public static final String KEY_NEW_NOTIFICATIONS_OBTAINED_TIMESTAMP =
                "new_notifications_obtained_timestamp";
        public static final String KEY_NEW_NOTIFICATIONS_LAST_CREATED_TIMESTAMP =
                "new_notifications_last_created_timestamp";

        public static final String KEY_BUSINESS_CATEGORIES = "business_categories";

        public static final String KEY_APP_OPENED_COUNT = "app_opened_count";

        public static final String KEY_PROMOTE_AUTO_BOOKING_DIALOG_SHOWN_COUNT =
                "promote_auto_booking_dialog_shown_count";

        public static final String KEY_FIREBASE_APP_INSTANCE_ID = "firebase_app_instance_id";

        public static final String KEY_STRIPE_LAST_CONNECTED_DEVICE = "stripe_last_device_id";

        public static final String KEY_STRIPE_WISE_POS_SDI = "stripe_wise_pos_sdi";

        public static final String KEY_STRIPE_LAST_CONNECTED_WISE_POS_VIA_SDI_ID =
                "stripe_last_connected_wise_pos_via_sdi_id";

        public static final String KEY_STRIPE_LOCATION_ID = "stripe_location_id";

        public static final String KEY_STRIPE_BUSY_WISE_POS_DATA = "stripe_busy_wise_pos_data";

        public static final String KEY_STRIPE_DEBUG_DATA = "stripe_debug_data";

        public static final String KEY_SEND_ANALYTICS_EVENTS_ON_DEBUG =
                "send_analytics_events_on_debug";

        public static final String KEY_BRANCH_TEST_MODE = "branch_test_mode";

        public static final String KEY_FRENCH_CERTIFICATION_ENABLED =
                "french_certification_enabled";
        public static final String KEY_FRENCH_CERTIFICATION_SOFTWARE_NAME =
                "french_certification_software_name";
        public static final String KEY_FRENCH_CERTIFICATION_SOFTWARE_VERSION =
                "french_certification_software_version";
        public static final String KEY_EXPERIMENTS_VARIANTS = "experiments_variants";
        /**
         * Still declared, so the value written by setExperimentsOld survives the pruning in
         * removeDeprecatedKeys; the current string-to-string variants go under
         * KEY_EXPERIMENTS_VARIANTS.
         */
        @Deprecated
        public static final String KEY_EXPERIMENTS = "experiments";
        public static final String KEY_ADVERTISING_ID = "advertising_id";
        public static final String KEY_APPSFLYER_DEVICE_ID = "appsflyer_device_id";
        public static final String KEY_PUSH_TOKEN_REGISTERED_MAP = " push_token_registered_map";
        public static final String KEY_TIME_SINCE_LAST_IN_APP_RESTORE =
                "time_since_last_in_app_restore";
        public static final String KEY_BUSINESS_BLOCKING_STATUS_LAST_SHOWN =
                "business_blocking_status_last_shown";

        public static final String KEY_IS_MOBILE = "is_mobile";

        public static final String KEY_INVITE_SPLASH_SHOWN = "invite_splash_shown";
        public static final String KEY_REFERRER_CODE = "referrer_code";
        public static final String KEY_REFERRER_NAME = "referrer_name";

        public static final String KEY_CALENDAR_IMPORT_PROCESSING = "calendar_import_processing";
        public static final String KEY_CALENDAR_IMPORT_INDICATOR_HIDDEN =
                "calendar_import_indicator_visible";

        public static final String KEY_INITIAL_STATE = "KEY_INITIAL_STATE";

        /**
         * Listed in getResetExcludedKeys, so a stored true value outlives reset.
         */
        public static final String KEY_OPEN_LOGIN_AFTER_RESTART = "open_login_after_restart";

        public static final String KEY_FEATURE_FLAG_ANONYMOUS_GROUP =
                "feature_flag_anonymous_group";

        public static final String KEY_NOT_SUPPORTED_DEEP_LINK_ACTION =
                "not_supported_deeplink_action";
        public static final String KEY_NOT_SUPPORTED_DEEP_LINK_PARAMS =
                "not_supported_deeplink_params";

        public static final String KEY_ONBOARDING_EMAIL = "onboarding_email";

        public static final String KEY_POLLS_ANSWERS = "polls_answers";
        public static final String KEY_REGISTRATION_POLLS = "registration_polls";
        public static final String KEY_FIRST_LOGIN = "first_login";
        public static final String KEY_LAST_MINUTE_POPUP_SHOWN = "last_minute_popup_shown";
        public static final String KEY_HAPPY_HOURS_POPUP_SHOWN = "happy_hours_popup_shown";
        public static final String KEY_FLASH_SALE_POPUP_SHOWN = "flash_sale_popup_shown";
        public static final String KEY_REFERRAL_INTRO_POPUP_SHOWN = "referral_intro_popup_shown";
        public static final String KEY_PROFILE_EDIT_POPUP_SHOWN = "profile_edit_popup_shown";

        public static final String KEY_DIGITAL_FLYER_USER_HASH_TAGS = "digital_flyer_user_hash_tags";
        public static final String KEY_PORTFOLIO_INSTAGRAM_TOKEN_WITH_TIMESTAMP =
                "portfolio_instagram_token_with_timestamp";

        public static final String KEY_SQUARE_HINT_SHOWN = "square_hint_shown";
        public static final String KEY_PROFILE_SETUP_LAST_SHOWN = "profile_setup_last_shown";
        public static final String KEY_CUSTOM_FORM_PREVIEW_POPUP_SHOWN =
                "custom_form_preview_popup_shown";
        public static final String KEY_CUSTOM_FORM_FIELD_POPUP_SHOWN =
                "custom_form_field_popup_shown";
        public static final String KEY_CUSTOM_FORM_TITLE_POPUP_SHOWN =
                "custom_form_title_popup_shown";
        public static final String KEY_PROFILE_SETUP_POPUP_SHOWN = "profile_setup_popup_shown";
        public static final String KEY_CUSTOM_FORMS_FIRST_POPUP_SHOWN =
                "custom_form_first_popup_shown";
        public static final String KEY_PROFILE_SWITCH_BUSINESS_POPUP_SHOWN =
                "profile_switch_business_shown";
        public static final String KEY_DIGITAL_FLYER_LOGO_POPUP_SHOWN =
                "digital_flyer_logo_popup_shown";
        public static final String KEY_DIGITAL_FLYER_SHARE_POPUP_SHOWN =
                "digital_flyer_share_logo_popup_shown";
        public static final String KEY_DIGITAL_FLYER_MODIFY_POPUP_SHOWN =
                "digital_flyer_modify_popup_shown";
        public static final String KEY_REFERRAL_CODE_POPUP_SHOWN = "referral_code_popup_shown";
        public static final String KEY_PROFILE_SHARE_POPUP_SHOWN = "profile_share_popup_shown";
        public static final String KEY_CUSTOMER_HASH_TAG_POPUP_SHOWN =
                "customer_hash_tag_popup_shown";
        public static final String KEY_AGENDA_POPUP_SHOWN = "agenda_popup_shown";
        public static final String KEY_CUSTOMER_ADD_APPOINTMENT_POPUP_SHOWN =
                "customer_add_appointment_popup_shown";

        public static final String KEY_LANDSCAPE_CALENDAR_DAY_MODE =
                "landscape_calendar_day_mode";

        public static final String KEY_TAP_TO_PAY_CELEBRATE_DIALOG_SHOWN =
                "tap_to_pay_celebrate_dialog_shown";
        public static final String KEY_HAS_PENDING_SUBSCRIPTION = "has_pending_subscription";
        public static final String KEY_ECOMMERCE_HINT_SHOWN = "ecommerce_hint_shown";
        public static final String KEY_HARD_OFFLINE_MIGRATION_POPUP_LAST_SHOWN =
                "hard_offline_migration_popup_last_shown";
        public static final String KEY_SWITCH_TO_BILLING = "switch_to_billing";
        public static final String KEY_PRILEDEX_LAST_REFERRAL = "priledex_last_referral";
        public static final String KEY_DISCOUNT_CODE = "discount_code";
        public static final String KEY_SUPPORT_PRILEDEX_JWT = "support_priledex_jwt";
        public static final String KEY_AI_SUGGESTED_ADDRESS = "ai_suggested_address";
        public static final String KEY_AI_SUGGESTED_SERVICES = "ai_suggested_services";
        public static final String KEY_AI_SUGGESTED_OPENING_HOURS = "ai_suggested_opening_hours";
        public static final String KEY_PROFILE_COMPLETENESS_FINISH_SHARE_LINK_STEP_REQUESTED =
                "profile_completeness_finish_share_link_step_requested";
        public static final String KEY_ANALYTICS_EVENTS_SHOW_AS_TOAST = "analytics_events_show_as_toast";
        public static final String KEY_HINT_SERIES = "hint_series";
    }

    /**
     * Backing store for every read and write; set once in the constructor.
     */
    private SharedPreferences appPreferences;

    /**
     * Shared by commitObjectAsJson and the typed getters, so JSON is written and parsed with the
     * same settings.
     */
    private Gson gson;

    /**
     * In-memory copy of KEY_BUSINESS_DETAILS. It is filled by setBusinessDetails or lazily by
     * getBusinessDetails and cleared by reset; while it is null, each getBusinessDetails call
     * parses the stored JSON again.
     */
    private BusinessDetails businessDetails;

    /**
     * In-memory copy of KEY_CONFIG, kept in step by setConfig, loaded lazily by getConfig and
     * cleared by reset.
     */
    private Config config;

    /**
     * Uses the application context, so the held SharedPreferences does not depend on the lifetime
     * of the caller's context.
     */
    public AppPreferences(Context context) {
        appPreferences = context.getApplicationContext().getSharedPreferences(NAME,
                Context.MODE_PRIVATE);
        gson = GsonUtils.createGsonSerializer(false);

        // Runs before the instance is returned, so every key not covered by Keys is already gone
        // when the first getter is called.
        removeDeprecatedKeys();
    }

    /**
     * Collects the value of each field declared in Keys by reflection, then deletes every stored
     * key that contains none of those values as a substring. Matching by containment rather than
     * equality keeps prefixed keys alive: "42_merchant_paid_event_sent" contains
     * "merchant_paid_event_sent", and "at_least_once_asked_for_permission_group_camera" contains
     * its prefix. A short key such as "user" or "config" likewise protects any stored key that
     * contains that text.
     */
    private void removeDeprecatedKeys() {
        Field[] fields = Keys.class.getDeclaredFields();

        ArrayList<String> keysFromClass = new ArrayList<>();
        ArrayList<String> keysToRemove = new ArrayList<>();

        for (Field keyField : fields) {
            try {
                // get(null) reads a static field. On a non-static field it throws
                // NullPointerException, which is not caught here, so Keys must hold only static
                // fields; an IllegalAccessException just skips that field after printing the stack
                // trace.
                keysFromClass.add(keyField.get(null).toString());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // getAll supplies the keys currently stored. Removals are gathered in keysToRemove and
        // applied afterwards through one editor, not while this set is being walked.
        for (String preferenceKey : appPreferences.getAll().keySet()) {
            boolean dontRemoveThisKey = false;

            for (String keyFromClassField : keysFromClass) {
                if (preferenceKey.contains(keyFromClassField)) {
                    dontRemoveThisKey = true;
                    break;
                }
            }

            if (!dontRemoveThisKey) {
                keysToRemove.add(preferenceKey);
            }
        }

        SharedPreferences.Editor preferencesEditor = appPreferences.edit();
        for (String key : keysToRemove) {
            preferencesEditor.remove(key);
        }
        // commit writes synchronously, so all removals reach disk together before the constructor
        // returns.
        preferencesEditor.commit();
    }

    /**
     * Null and empty strings both remove the key instead of storing "", so a later read returns
     * the getter's default; for example, setAccessToken("") makes getAccessToken return null, and
     * setApiCountry(null) makes getApiCountry return "".
     */
    public void commitString(String key, String value) {
        SharedPreferences.Editor preferencesEditor = appPreferences.edit();
        if (StringUtils.isNullOrEmpty(value)) {
            preferencesEditor.remove(key);
        } else {
            preferencesEditor.putString(key, value);
        }
        preferencesEditor.commit();
    }

    /**
     * Always stores the value and has no removal case; callers that need an unset state use a
     * sentinel such as -1, as setBusinessDetails and setInvitedByCustomerId do.
     */
    public void commitInt(String key, int value) {
        SharedPreferences.Editor preferencesEditor = appPreferences.edit();
        preferencesEditor.putInt(key, value);
        preferencesEditor.commit();
    }

    /**
     * Like commitInt, this always stores; it serves timestamps and the bit pattern of the widget
     * version double.
     */
    public void commitLong(String key, long value) {
        SharedPreferences.Editor preferencesEditor = appPreferences.edit();
        preferencesEditor.putLong(key, value);
        preferencesEditor.commit();
    }

    /**
     * Boxed so that null can mean removal, after which the getter's default applies, for example
     * true in areLogsEnabled.
     */
    private void commitBoolean(String key, Boolean value) {
        SharedPreferences.Editor preferencesEditor = appPreferences.edit();
        if (value == null) {
            preferencesEditor.remove(key);
        } else {
            preferencesEditor.putBoolean(key, value);
        }
        preferencesEditor.commit();
    }

    /**
     * Null removes the key; a non-null set is passed straight to putStringSet.
     */
    private void commitStringSet(String key, Set<String> values) {
        SharedPreferences.Editor preferencesEditor = appPreferences.edit();
        if (values == null) {
            preferencesEditor.remove(key);
        } else {
            preferencesEditor.putStringSet(key, values);
        }
        preferencesEditor.commit();
    }

    /**
     * Null removes the entry through commitString; otherwise the Gson JSON is stored as a string,
     * which the typed getters parse back with the same gson instance.
     */
    public void commitObjectAsJson(String key, Object value) {
        commitString(key, value == null ? null : gson.toJson(value));
    }

    /**
     * True when the key exists with any stored type, not only a boolean.
     */
    public boolean containsFlag(String flagKey) {
        return appPreferences.contains(flagKey);
    }

    /**
     * Returns false when the key is absent.
     */
    public boolean getFlag(String flagKey) {
        return getFlag(flagKey, false);
    }

    /**
     * defaultValue is unboxed when passed to getBoolean, so a null default throws
     * NullPointerException; a value of another type stored under the key makes getBoolean throw
     * ClassCastException.
     */
    public boolean getFlag(String flagKey, Boolean defaultValue) {
        return appPreferences.getBoolean(flagKey, defaultValue);
    }

    /**
     * Unlike commitBoolean, this always stores a value and cannot remove the key.
     */
    public void setFlag(String flagKey, boolean value) {
        SharedPreferences.Editor editor = appPreferences.edit();
        editor.putBoolean(flagKey, value);
        editor.commit();
    }

    public long getLong(String key, long defaultValue) {
        return appPreferences.getLong(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return appPreferences.getInt(key, defaultValue);
    }

    /**
     * Returns null when the key is absent; because commitString removes empty strings, a value set
     * to "" also reads back as null.
     */
    public String getString(String key) {
        return appPreferences.getString(key, null);
    }

    /**
     * Goes through commitString, so null or empty removes the key.
     */
    public void setString(String key, String value) {
        commitString(key, value);
    }

    /**
     * Builds business-scoped keys from the stored business id: id 42 and KEY_SAVED_BUSINESS_STATUS
     * give "42_saved_business_status", and with no id stored the prefix is "-1". The id must be
     * set before these keys are used, or reads and writes land on the -1 entry.
     */
    private String getBusinessIdPrefixedKey(String key) {
        return getBusinessId() + "_" + key;
    }

    /**
     * Logs each stored key with only whether its value is non-null, never the value itself; any
     * exception while reading is logged, not thrown.
     */
    public void logPreferences() {
        String TAG = AppPreferences.class.getSimpleName();

        Log.v(TAG, "logPreferences()...");
        try {
            Map<String, ?> preferences = appPreferences.getAll();
            for (Map.Entry<String, ?> item : preferences.entrySet()) {
                Log.v(TAG, StringUtils.formatSafe("logPreferences(): key[%s], has value[%b]",
                        item.getKey(), item.getValue() != null));
            }
        } catch (Exception ex) {
            Log.e(TAG, "logPreferences()", ex);
        }
        Log.v(TAG, "logPreferences()... [OK]");
    }

    // preference list to reset is determined from the obtained keys (instead single list - when added
    // new preference need to remember add them to the list - not fail-safe approach)
    public void reset(boolean resetServerData, List<String> permissionGroups) {
        String TAG = AppPreferences.class.getSimpleName();

        Log.v(TAG, "reset()...");
        Log.v(TAG, "resetting server information: " + resetServerData);

        // Clearing the caches first makes getConfig and getBusinessDetails reload from storage
        // instead of returning objects from before the reset.
        config = null;
        businessDetails = null;

        // Every stored key is a candidate, so a newly added preference is covered without being
        // listed anywhere; only the exact keys from getResetExcludedKeys survive.
        Set<String> preferencesKeys = appPreferences.getAll().keySet();
        if (preferencesKeys != null) {
            Iterator<String> keysIterator = preferencesKeys.iterator();
            SharedPreferences.Editor preferencesEditor = appPreferences.edit();

            // Exclusion is by exact match, so business-scoped keys such as
            // "42_saved_business_status" and saved permission group states are removed.
            // Asked-for-permission entries survive only for the groups passed in.
            ArrayList<String> keysToIgnore = getResetExcludedKeys(resetServerData, permissionGroups);
            while (keysIterator.hasNext()) {
                String key = keysIterator.next();
                if (keysToIgnore.contains(key)) {
                    Log.v(TAG, StringUtils.formatSafe("reset()... [%s], SKIP", key));
                } else {
                    Log.v(TAG, StringUtils.formatSafe("reset()... [%s]", key));
                    preferencesEditor.remove(key);
                }
            }

            // All removals land in one synchronous commit.
            preferencesEditor.commit();
        }

        Log.v(TAG, "reset()... [OK]");
    }

    /**
     * Builds the exact key names that reset keeps: language and locale settings, config, app
     * version name, API country, the anonymous feature flag group, the open-login-after-restart
     * flag, one asked-for-permission key per entry in permissionsGroups, and the server selection
     * unless resetServerData is true. permissionsGroups must not be null, since it is iterated
     * directly.
     */
    private ArrayList<String> getResetExcludedKeys(
            boolean resetServerData,
            List<String> permissionsGroups) {

        ArrayList<String> keysToIgnore = new ArrayList<String>();

        keysToIgnore.add(Keys.KEY_LANGUAGE);
        keysToIgnore.add(Keys.KEY_CONFIG);
        keysToIgnore.add(Keys.KEY_APP_VERSION_NAME);

        // When server data is reset, the stored selection and added servers are dropped, and
        // getSelectedServer then falls back to BuildConfig.SERVER_SPECIFICATION.
        if (!resetServerData) {
            keysToIgnore.add(Keys.KEY_SELECTED_SERVER);
            keysToIgnore.add(Keys.KEY_ADDED_SERVERS);
        }

        keysToIgnore.add(Keys.KEY_API_COUNTRY);

        // language
        keysToIgnore.add(Keys.KEY_DEFAULT_LOCALE);
        keysToIgnore.add(Keys.KEY_LOCALE);

        // For example, groups ["camera"] keep "at_least_once_asked_for_permission_group_camera";
        // entries for groups not passed in are removed.
        for (String permissionGroup : permissionsGroups) {
            keysToIgnore.add(Keys.KEY_AT_LEAST_ONCE_ASKED_FOR_PERMISSION_GROUP +
                    permissionGroup);
        }

        keysToIgnore.add(Keys.KEY_FEATURE_FLAG_ANONYMOUS_GROUP);

        // used to re-open login after restart - keep in case it was true
        keysToIgnore.add(Keys.KEY_OPEN_LOGIN_AFTER_RESTART);

        return keysToIgnore;
    }

    /**
     * Parses the stored string as JSON into typeRef. When that throws, or yields null while
     * StringUtils.isNullOrEmpty reports the string as non-empty, the same string goes to
     * ObjectSerializerUtils.stringToObject. A missing key gives a null string, for which Gson
     * returns null. Exceptions thrown by the fallback are not caught here.
     */
    public <T extends Serializable> T getSerializedObject(String key, Class<T> typeRef) {
        String valueAsString = appPreferences.getString(key, null);

        T result = null;

        try {
            result = gson.fromJson(valueAsString, typeRef);

            if (result == null && !StringUtils.isNullOrEmpty(valueAsString)) {
                // may happen if string object was stored - try that approach (workaround)
                result = ObjectSerializerUtils.stringToObject(valueAsString, typeRef);
            }
        } catch (Exception ex) {
            // may happen if string object was stored - try that approach (workaround)
            result = ObjectSerializerUtils.stringToObject(valueAsString, typeRef);
        }

        return result;
    }

    /**
     * Keeps three copies in step: the cached field, KEY_BUSINESS_ID (value.getId(), or -1 for
     * null) and the JSON under KEY_BUSINESS_DETAILS, which commitObjectAsJson removes for null.
     * Changing the id here also moves every business-scoped key to the new prefix.
     */
    public void setBusinessDetails(BusinessDetails value) {
        businessDetails = value;

        Log.d(AppPreferences.class.getSimpleName(),
                StringUtils.formatSafe("setBusinessDetails(): [%b]", businessDetails != null));

        if (value != null) {
            commitInt(Keys.KEY_BUSINESS_ID, value.getId());
        } else {
            commitInt(Keys.KEY_BUSINESS_ID, -1);
        }

        commitObjectAsJson(Keys.KEY_BUSINESS_DETAILS, value);
    }

    /**
     * Reads storage only when the cache is null, so after setBusinessDetails the very object
     * passed in is returned, not a parsed copy.
     */
    public BusinessDetails getBusinessDetails() {
        if (businessDetails == null) {
            businessDetails = getSerializedObject(Keys.KEY_BUSINESS_DETAILS, BusinessDetails.class);
        }

        Log.d(AppPreferences.class.getSimpleName(),
                StringUtils.formatSafe("getBusinessDetails(): [%b]", businessDetails != null));

        return businessDetails;
    }

    /**
     * Writes only the id and leaves the cached and stored BusinessDetails untouched, so
     * getBusinessDetails().getId() can differ from getBusinessId() after this call.
     */
    public void setBusinessId(int value) {
        commitInt(Keys.KEY_BUSINESS_ID, value);
    }

    /**
     * Returns -1 when no id has been stored.
     */
    public int getBusinessId() {
        return appPreferences.getInt(Keys.KEY_BUSINESS_ID, -1);
    }

    /**
     * Caches and persists together; null clears both the field and the stored JSON.
     */
    public void setConfig(Config value) {
        config = value;
        commitObjectAsJson(Keys.KEY_CONFIG, value);
    }

    /**
     * Parses storage only while the cache is null, so the stored config is read at most once
     * between resets unless nothing is stored.
     */
    public Config getConfig() {
        if (config == null) {
            config = getSerializedObject(Keys.KEY_CONFIG, Config.class);
        }

        Log.d(AppPreferences.class.getSimpleName(),
                StringUtils.formatSafe("getConfig(): has object[%b]", config != null));

        return config;
    }

    public void setBusinessesCount(int value) {
        commitInt(Keys.KEY_BUSINESSES_COUNT, value);
    }

    /**
     * Returns 0 when never stored.
     */
    public int getBusinessesCount() {
        return appPreferences.getInt(Keys.KEY_BUSINESSES_COUNT, 0);
    }

    /**
     * Stored as a JSON array and read back with ServerSpecification[].class; null removes the
     * entry.
     */
    public void setAddedServers(ServerSpecification[] values) {
        commitObjectAsJson(Keys.KEY_ADDED_SERVERS, values);
    }

    public ServerSpecification[] getAddedServers() {
        return getSerializedObject(Keys.KEY_ADDED_SERVERS, ServerSpecification[].class);
    }

    public void setSelectedServer(ServerSpecification value) {
        commitObjectAsJson(Keys.KEY_SELECTED_SERVER, value);
    }

    /**
     * A stored selection is used only when present and isNewApiKey() is true; otherwise the
     * build's default specification is returned, and a stored entry that fails the check is
     * ignored but not deleted.
     */
    public ServerSpecification getSelectedServer() {
        ServerSpecification serverSpecification = getSerializedObject(Keys.KEY_SELECTED_SERVER,
                ServerSpecification.class);
        if (serverSpecification == null || !serverSpecification.isNewApiKey()) {
            serverSpecification = BuildConfig.SERVER_SPECIFICATION;
        }

        // test environment name, empty when no test environment is forced
        String testEnvironment = "";
        if (!StringUtils.isNullOrEmpty(testEnvironment)) {
            serverSpecification = ServerFactory.getTestEnv(testEnvironment);
            setApiCountry(ServerFactory.TEST_API_COUNTRY);
        }

        Log.d(AppPreferences.class.getSimpleName(),
                StringUtils.formatSafe("getSelectedServer(): [%b]",
                        serverSpecification != null));

        return serverSpecification;
    }

    /**
     * Defaults to "" when absent; this key survives reset.
     */
    public String getAppVersionName() {
        String value = appPreferences.getString(Keys.KEY_APP_VERSION_NAME, "");

        Log.d(AppPreferences.class.getSimpleName(),
                StringUtils.formatSafe("getAppVersionNAme(): [%s]", value));

        return value;
    }

    public void setAppVersionName(String value) {
        Log.d(AppPreferences.class.getSimpleName(),
                StringUtils.formatSafe("setAppVersionName(): [%s]", value));

        commitString(Keys.KEY_APP_VERSION_NAME, value);
    }

    /**
     * Returns null when absent; setting null or empty removes the token.
     */
    public String getAccessToken() {
        return appPreferences.getString(Keys.KEY_ACCESS_TOKEN, null);
    }

    public void setAccessToken(String value) {
        commitString(Keys.KEY_ACCESS_TOKEN, value);
    }

    /**
     * Parsed through getSerializedObject on each call, with no caching.
     */
    public Staff getStaff() {
        Staff value = getSerializedObject(Keys.KEY_STAFF, Staff.class);
        Log.d(AppPreferences.class.getSimpleName(), StringUtils.formatSafe("getStaff(): [%b]",
                value != null));
        return value;
    }

    public void setStaff(Staff value) {
        Log.d(AppPreferences.class.getSimpleName(), StringUtils.formatSafe("setStaff(): [%b]",
                value != null));
        commitObjectAsJson(Keys.KEY_STAFF, value);
    }

    public String getSuperuser() {
        return appPreferences.getString(Keys.KEY_SUPERUSER, null);
    }

    public void setSuperuser(String value) {
        commitString(Keys.KEY_SUPERUSER, value);
    }

    /**
     * Defaults to "" when absent; this key survives reset.
     */
    public String getApiCountry() {
        String value = appPreferences.getString(Keys.KEY_API_COUNTRY, "");
        Log.d(AppPreferences.class.getSimpleName(),
                StringUtils.formatSafe("getApiCountry(): [%s]", value));

        return value;
    }

    public void setApiCountry(String value) {
        Log.d(AppPreferences.class.getSimpleName(),
                StringUtils.formatSafe("setApiCountry(): [%s]", value));

        commitString(Keys.KEY_API_COUNTRY, value);
    }

    public String getUser() {
        String value = appPreferences.getString(Keys.KEY_USER, "");

        Log.d(AppPreferences.class.getSimpleName(), StringUtils.formatSafe("getUser(): [%s]",
                value));

        return value;
    }

    public void setUser(String value) {
        Log.d(AppPreferences.class.getSimpleName(), StringUtils.formatSafe("setUser(): [%s]", value));

        commitString(Keys.KEY_USER, value);
    }

    public boolean areLogsEnabled() {
        return appPreferences.getBoolean(Keys.KEY_LOGS_STATE, true);
    }

    public void setLogsState(Boolean value) {
        commitBoolean(Keys.KEY_LOGS_STATE, value);
    }

    public String getLanguage() {
        String value = appPreferences.getString(Keys.KEY_LANGUAGE, "");

        Log.d(AppPreferences.class.getSimpleName(), StringUtils.formatSafe("getLanguage(): [%s]",
                value));

        return value;
    }

    public void setLanguage(String value) {
        Log.d(AppPreferences.class.getSimpleName(), StringUtils.formatSafe("setLanguage(): [%s]",
                value));

        commitString(Keys.KEY_LANGUAGE, value);
    }

    /**
     * Stored as Gson JSON and read back through getSerializedObject.
     */
    public void setAccessLevel(AccessLevel value) {
        Log.d(AppPreferences.class.getSimpleName(),
                StringUtils.formatSafe("setAccessLevel(): [%s]", value));

        commitObjectAsJson(Keys.KEY_ACCESS_LEVEL, value);
    }

    public AccessLevel getAccessLevel() {
        AccessLevel value = getSerializedObject(Keys.KEY_ACCESS_LEVEL, AccessLevel.class);

        Log.d(AppPreferences.class.getSimpleName(),
                StringUtils.formatSafe("getAccessLevel(): [%s]", value));

        return value;
    }

    public void setDeploymentLevel(String value) {
        Log.d(AppPreferences.class.getSimpleName(),
                StringUtils.formatSafe("setDeploymentLevel(): [%s]", value));

        commitString(Keys.KEY_DEPLOYMENT_LEVEL, value);
    }

    /**
     * Defaults to "" when absent.
     */
    public String getPrimaryCategoryInternalName() {
        return appPreferences.getString(Keys.KEY_PRIMARY_CATEGORY_INTERNAL_NAME, "");
    }

    public String getDeploymentLevel() {
        String value = appPreferences.getString(Keys.KEY_DEPLOYMENT_LEVEL, "");

        Log.d(AppPreferences.class.getSimpleName(),
                StringUtils.formatSafe("getDeploymentLevel(): [%s]", value));

        return value;
    }

    public int getBadgeCounter() {
        int value = appPreferences.getInt(Keys.KEY_BADGE_COUNTER, 0);

        Log.d(AppPreferences.class.getSimpleName(),
                StringUtils.formatSafe("getBadgeCounter(): [%d]", value));

        return value;
    }

    public void setBadgeCounter(int value) {
        Log.d(AppPreferences.class.getSimpleName(),
                StringUtils.formatSafe("getBadgeCounter(): [%d]", value));

        commitInt(Keys.KEY_BADGE_COUNTER, value);
    }

    public int getBusinessHomeTimeDifference() {
        return appPreferences.getInt(Keys.KEY_BUSINESS_HOME_TIME_DIFFERENCE, 0);
    }

    public void setBusinessHomeTimeDifference(int value) {
        commitInt(Keys.KEY_BUSINESS_HOME_TIME_DIFFERENCE, value);
    }

    /**
     * Reads the stored long and reinterprets its bits as a double; the default goes through
     * doubleToLongBits, so an absent key returns result unchanged.
     */
    public double getWidgetBusinessVersion() {
        double result = 1.6843245E7;
        return Double.longBitsToDouble(
                appPreferences.getLong(Keys.KEY_WIDGET_BUSINESS_VERSION_DOUBLE,
                        Double.doubleToLongBits(result)));
    }

    public void setWidgetBusinessVersion(double value) {
        // doubleToRawLongBits keeps the exact bit pattern, and longBitsToDouble in the getter
        // restores the same double; for example, 2.5 round-trips to 2.5.
        commitLong(Keys.KEY_WIDGET_BUSINESS_VERSION_DOUBLE, Double.doubleToRawLongBits(value));
    }

    public void setLastPushNotificationTimestamp(long value) {
        commitLong(Keys.KEY_LAST_PUSH_NOTIFICATION_TIMESTAMP, value);
    }

    /**
     * Returns 0 when never set.
     */
    public long getLastPushNotificationTimestamp() {
        return appPreferences.getLong(Keys.KEY_LAST_PUSH_NOTIFICATION_TIMESTAMP, 0);
    }

    public boolean isFirstLaunch() {
        return appPreferences.getBoolean(Keys.KEY_IS_FIRST_LAUNCH, true);
    }

    public void setIsNotFirstLaunch() {
        commitBoolean(Keys.KEY_IS_FIRST_LAUNCH, false);
    }

    /**
     * Parsed via getSerializedObject on each call; null when nothing is stored.
     */
    public Resource getCurrentStaffer() {
        return this.getSerializedObject(Keys.KEY_CURRENT_STAFFER, Resource.class);
    }

    public void setCurrentStaffer(Resource value) {
        commitObjectAsJson(Keys.KEY_CURRENT_STAFFER, value);
    }

    /**
     * Stored as JSON under the key whose text is "calendar_color_scheme".
     */
    public ServiceColorPaletteType getServiceColorPaletteType() {
        return this.getSerializedObject(
                Keys.KEY_SERVICE_COLOR_PALETTE_TYPE, ServiceColorPaletteType.class);
    }

    public void setServiceColorPaletteType(ServiceColorPaletteType value) {
        commitObjectAsJson(Keys.KEY_SERVICE_COLOR_PALETTE_TYPE, value);
    }

    /**
     * Tells whether the appsflyer id was already used.
     */
    public boolean wasAppsflyerIdAlreadyUsed() {
        // False until the matching setter writes true; reset removes the entry.
        return appPreferences.getBoolean(Keys.KEY_APPSFLYER_ID_ALREADY_USED, false);
    }

    public void setAppsflyerIdAlreadyUsed() {
        commitBoolean(Keys.KEY_APPSFLYER_ID_ALREADY_USED, true);
    }

    public CalendarFilter getCalendarFilter() {
        return this.getSerializedObject(Keys.KEY_CALENDAR_FILTER, CalendarFilter.class);
    }

    public void setCalendarFilter(CalendarFilter value) {
        commitObjectAsJson(Keys.KEY_CALENDAR_FILTER, value);
    }

    /**
     * Locale objects are stored as Gson JSON; both locale keys survive reset.
     */
    public Locale getDefaultLocale() {
        return getSerializedObject(Keys.KEY_DEFAULT_LOCALE, Locale.class);
    }

    public void setDefaultLocale(Locale value) {
        commitObjectAsJson(Keys.KEY_DEFAULT_LOCALE, value);
    }

    public Locale getLocale() {
        return getSerializedObject(Keys.KEY_LOCALE, Locale.class);
    }

    public void setLocale(Locale value) {
        commitObjectAsJson(Keys.KEY_LOCALE, value);
    }

    /**
     * Reads the status for the current business id. A missing key gives null, and so does a stored
     * name that no longer matches a BusinessStatus constant, through the caught
     * IllegalArgumentException from valueOf.
     */
    public BusinessStatus getSavedBusinessStatus() {
        if (appPreferences.contains(getBusinessIdPrefixedKey(Keys.KEY_SAVED_BUSINESS_STATUS))) {
            try {
                return BusinessStatus.valueOf(appPreferences.getString(
                        getBusinessIdPrefixedKey(Keys.KEY_SAVED_BUSINESS_STATUS), null));
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Stores the enum constant's name so that getSavedBusinessStatus can map it back with valueOf;
     * status must not be null.
     */
    public void setSavedBusinessStatus(BusinessStatus status) {
        commitString(getBusinessIdPrefixedKey(Keys.KEY_SAVED_BUSINESS_STATUS), status.name());
    }

    public void setPendingSuccessTransaction(int value) {
        commitInt(Keys.KEY_PENDING_SUCCESS_TRANSACTION, value);
    }

    /**
     * Returns 0 when absent.
     */
    public int getPendingSuccessTransaction() {
        return appPreferences.getInt(Keys.KEY_PENDING_SUCCESS_TRANSACTION, 0);
    }

    public void setPendingFailedTransaction(int value) {
        commitInt(Keys.KEY_PENDING_FAILED_TRANSACTION, value);
    }

    public int getPendingFailedTransaction() {
        return appPreferences.getInt(Keys.KEY_PENDING_FAILED_TRANSACTION, 0);
    }

    /**
     * Determines if application asked for the given permission group at any point in life.
     *
     * @return Returns true if app has asked for permission at least once, false otherwise.
     */
    public boolean atLeastOnceAskedForPermissionGroup(String permissionGroup) {
        return appPreferences.getBoolean(Keys.KEY_AT_LEAST_ONCE_ASKED_FOR_PERMISSION_GROUP +
                permissionGroup, false);
    }

    /**
     * Writes true under the prefix plus group name; nothing here sets it back to false.
     */
    public void setAtLeastOnceAskedForPermissionGroup(String permissionGroup) {
        commitBoolean(Keys.KEY_AT_LEAST_ONCE_ASKED_FOR_PERMISSION_GROUP +
                permissionGroup, true);
    }

    /**
     * Defaults to "" when absent; a null or empty state removes the entry.
     */
    public String getSavedPermissionGroupState(String permissionGroup) {
        return appPreferences.getString(Keys.KEY_SAVED_PERMISSION_GROUP_PREFIX +
                permissionGroup, "");
    }

    public void setSavedPermissionGroupState(String permissionGroup, String permissionState) {
        commitString(Keys.KEY_SAVED_PERMISSION_GROUP_PREFIX +
                permissionGroup, permissionState);
    }

    /**
     * Maps the -1 sentinel back to null.
     */
    public Integer getInvitedByCustomerId() {
        int invitedByCustomerId = appPreferences.getInt(Keys.KEY_INVITED_BY_CUSTOMER_ID, -1);
        return invitedByCustomerId == -1 ? null : invitedByCustomerId;
    }

    public void setInvitedByCustomerId(Integer invitedByCustomerId) {
        // Null is stored as -1 so it can be written as an int; for example, null writes -1 and
        // getInvitedByCustomerId then returns null.
        commitInt(Keys.KEY_INVITED_BY_CUSTOMER_ID, invitedByCustomerId == null ? -1 : invitedByCustomerId);
    }

    /**
     * A null method is ignored, leaving any earlier value in place instead of clearing it.
     */
    public void setLoginMethod(LoginMethod loginMethod) {
        if (loginMethod != null) {
            commitString(Keys.KEY_LOGIN_METHOD, loginMethod.toString());
        }
    }

    /**
     * Passes null to LoginMethod.toLoginMethod when nothing is stored.
     */
    public LoginMethod getLoginMethod() {
        return LoginMethod.toLoginMethod(
                appPreferences.getString(Keys.KEY_LOGIN_METHOD, null));
    }

    public Resource[] getStaffers() {
        return getSerializedObject(Keys.KEY_STAFFERS, Resource[].class);
    }

    /**
     * Converted to an array so the stored JSON matches the Resource[].class that getStaffers
     * parses; null removes the key.
     */
    public void setStaffers(List<Resource> staffers) {
        commitObjectAsJson(Keys.KEY_STAFFERS,
                staffers != null ? staffers.toArray(new Resource[staffers.size()]) : null);
    }

    public Resource[] getAppliances() {
        return getSerializedObject(Keys.KEY_APPLIANCES, Resource[].class);
    }

    /**
     * Converted to an array for the same Resource[].class read in getAppliances; null removes the
     * key.
     */
    public void setAppliances(ArrayList<Resource> appliances) {
        commitObjectAsJson(Keys.KEY_APPLIANCES,
                appliances != null ? appliances.toArray(new Resource[appliances.size()]) : null);
    }

    public CalendarData getTodayCalendar() {
        return getSerializedObject(Keys.KEY_TODAY_CALENDAR, CalendarData.class);
    }

    public void setTodayCalendar(CalendarData calendarData) {
        commitObjectAsJson(Keys.KEY_TODAY_CALENDAR, calendarData);
    }

    public CalendarData getTomorrowCalendar() {
        return getSerializedObject(Keys.KEY_TOMORROW_CALENDAR, CalendarData.class);
    }

    public void setTomorrowCalendar(CalendarData calendarData) {
        commitObjectAsJson(Keys.KEY_TOMORROW_CALENDAR, calendarData);
    }

    /**
     * Scoped to the current business id via getBusinessIdPrefixedKey, so the flag is separate for
     * each business.
     */
    public boolean wasMerchantPaidEventSent() {
        return appPreferences.getBoolean(
                getBusinessIdPrefixedKey(Keys.KEY_MERCHANT_PAID_EVENT_SENT), false);
    }

    public void setMerchantPaidEventSent() {
        commitBoolean(getBusinessIdPrefixedKey(Keys.KEY_MERCHANT_PAID_EVENT_SENT), true);
    }

    public boolean wasProductionDialogDismissed() {
        return appPreferences.getBoolean(Keys.KEY_PRODUCTION_DIALOG_DISMISSED, false);
    }

    public void setProductionDialogDismissed() {
        commitBoolean(Keys.KEY_PRODUCTION_DIALOG_DISMISSED, true);
    }

    /**
     * Writes both values through one editor and one commit, so they change together. Unlike
     * commitString, an empty string is stored as is; on Android, putString with null removes that
     * key.
     */
    public void setReferrerCodeAndName(String code, String name) {
        appPreferences.edit().putString(Keys.KEY_REFERRER_CODE, code)
                .putString(Keys.KEY_REFERRER_NAME, name)
                .commit();
    }

    /**
     * Removes both keys in a single commit.
     */
    public void clearReferrerCodeAndName() {
        appPreferences.edit().remove(Keys.KEY_REFERRER_CODE)
                .remove(Keys.KEY_REFERRER_NAME)
                .commit();
    }

    public String getReferrerCode() {
        return appPreferences.getString(Keys.KEY_REFERRER_CODE, null);
    }

    public String getReferrerName() {
        return appPreferences.getString(Keys.KEY_REFERRER_NAME, null);
    }

    public void setServiceCategories(ArrayList<ServiceCategory> value) {
        commitObjectAsJson(Keys.KEY_SERVICE_CATEGORIES, value);
    }

    /**
     * The TypeToken carries the generic element type, so Gson builds ServiceCategory elements. An
     * absent key gives "", for which Gson returns null, and that result is passed on to
     * ServiceCategoryUtils with the isProtected filter.
     */
    public ArrayList<ServiceCategory> getServiceCategories(boolean isProtected) {
        ArrayList<ServiceCategory> serviceCategories = gson.fromJson(
                appPreferences.getString(Keys.KEY_SERVICE_CATEGORIES, ""),
                new TypeToken<List<ServiceCategory>>(){}.getType());

        return ServiceCategoryUtils.getServiceCategories(serviceCategories, isProtected);
    }

    public void setPosNoShowProtectionServiceCategories(ArrayList<ServiceCategory> value) {
        commitObjectAsJson(Keys.KEY_POS_NO_SHOW_PROTECTION_SERVICE_CATEGORIES, value);
    }

    /**
     * Returns null when nothing is stored, because the default "" parses to null.
     */
    public ArrayList<ServiceCategory> getPosNoShowProtectionServiceCategories() {
        return gson.fromJson(appPreferences.getString(
                Keys.KEY_POS_NO_SHOW_PROTECTION_SERVICE_CATEGORIES, ""),
                new TypeToken<List<ServiceCategory>>(){}.getType());
    }

    public void setPosNoShowProtectionServicesToUpdate (ArrayList<Service> value) {
        commitObjectAsJson(Keys.KEY_POS_NO_SHOW_PROTECTION_SERVICES_TO_UPDATE, value);
    }

    /**
     * Returns null when nothing is stored, because the default "" parses to null.
     */
    public ArrayList<Service> getPosNoShowProtectionServicesToUpdate () {
        return gson.fromJson(appPreferences.getString(
                Keys.KEY_POS_NO_SHOW_PROTECTION_SERVICES_TO_UPDATE, ""),
                new TypeToken<List<Service>>(){}.getType());
    }

    public int getNewNotificationsCount() {
        return appPreferences.getInt(Keys.KEY_NEW_NOTIFICATIONS_COUNT, 0);
    }

    public void setNewNotificationsCount(int value) {
        commitInt(Keys.KEY_NEW_NOTIFICATIONS_COUNT, value);
    }

    public long getNewNotificationsObtainedTimestamp() {
        return appPreferences.getLong(Keys.KEY_NEW_NOTIFICATIONS_OBTAINED_TIMESTAMP, 0L);
    }

    public void setNewNotificationsObtainedTimestamp(long value) {
        commitLong(Keys.KEY_NEW_NOTIFICATIONS_OBTAINED_TIMESTAMP, value);
    }

    public long getNewNotificationsLastCreatedTimestamp() {
        return getLong(Keys.KEY_NEW_NOTIFICATIONS_LAST_CREATED_TIMESTAMP, 0L);
    }

    public void setNewNotificationsLastCreatedTimstamp(long value) {
        commitLong(Keys.KEY_NEW_NOTIFICATIONS_LAST_CREATED_TIMESTAMP, value);
    }

    public boolean isAgendaLastVisible() {
        return appPreferences.getBoolean(Keys.KEY_AGENDA_LAST_VISIBLE, false);
    }

    public void setAgendaLastVisible(boolean value) {
        commitBoolean(Keys.KEY_AGENDA_LAST_VISIBLE, value);
    }

    public void setBusinessCategories(ArrayList<Category> value) {
        commitObjectAsJson(Keys.KEY_BUSINESS_CATEGORIES, value);
    }

    /**
     * Returns null when absent, like the other list getters.
     */
    public ArrayList<Category> getBusinessCategories() {
        return gson.fromJson(appPreferences.getString(Keys.KEY_BUSINESS_CATEGORIES, ""),
                new TypeToken<List<Category>>(){}.getType());
    }

    public void setAppOpenedCount(int value) {
        commitInt(Keys.KEY_APP_OPENED_COUNT, value);
    }

    public int getAppOpenedCount() {
        return appPreferences.getInt(Keys.KEY_APP_OPENED_COUNT, 0);
    }

    public void setFirebaseAppInstanceId(String value) {
        commitString(Keys.KEY_FIREBASE_APP_INSTANCE_ID, value);
    }

    public String getFirebaseAppInstanceId() {
        return appPreferences.getString(Keys.KEY_FIREBASE_APP_INSTANCE_ID, "");
    }

    public void setStripeLastConnectedStripeReader(StripeReader value) {
        commitObjectAsJson(Keys.KEY_STRIPE_LAST_CONNECTED_DEVICE, value);
    }

    /**
     * Returns null when absent; the TypeToken of a plain class behaves like passing
     * StripeReader.class.
     */
    public StripeReader getStripeLastConnectedReader() {
        return gson.fromJson(appPreferences.getString(Keys.KEY_STRIPE_LAST_CONNECTED_DEVICE, ""),
                new TypeToken<StripeReader>(){}.getType());
    }

    public void setStripeDebugData(StripeDebugData value) {
        commitObjectAsJson(Keys.KEY_STRIPE_DEBUG_DATA, value);
    }

    public StripeDebugData getStripeDebugData() {
        return null;
    }

    public void setExperiments(HashMap<String, String> value) {
        commitObjectAsJson(Keys.KEY_EXPERIMENTS_VARIANTS, value);
    }

    /**
     * Never returns null: an absent entry yields a new empty map, which is not stored back.
     */
    public HashMap<String, String> getExperiments() {
        HashMap<String, String> result = gson.fromJson(
                appPreferences.getString(Keys.KEY_EXPERIMENTS_VARIANTS, ""),
                new TypeToken<HashMap<String, String>>(){}.getType());

        return result != null ? result : new HashMap<>();
    }

    public void setExperimentsOld(HashMap<String, ExperimentVariant> value) {
        commitObjectAsJson(Keys.KEY_EXPERIMENTS, value);
    }

    /**
     * Reads the deprecated experiments key with the same empty-map fallback as getExperiments.
     */
    public HashMap<String, ExperimentVariant> getExperimentsOld() {
        HashMap<String, ExperimentVariant> result = gson.fromJson(
                appPreferences.getString(Keys.KEY_EXPERIMENTS, ""),
                new TypeToken<HashMap<String, ExperimentVariant>>(){}.getType());

        return result != null ? result : new HashMap<>();
    }

    public void setPushTokenRegisteredMap(HashMap<Integer, Boolean> value) {
        commitObjectAsJson(Keys.KEY_PUSH_TOKEN_REGISTERED_MAP, value);
    }

    /**
     * Through the TypeToken, Gson turns the JSON object's string keys back into Integer keys;
     * absent data gives an empty map.
     */
    public HashMap<Integer, Boolean> getPushTokenRegisteredMap() {
        HashMap<Integer, Boolean> result = gson.fromJson(
                appPreferences.getString(Keys.KEY_PUSH_TOKEN_REGISTERED_MAP, ""),
                new TypeToken<HashMap<Integer, Boolean>>(){}.getType());

        return result != null ? result : new HashMap<>();
    }

    public void setAdvertisingId(String value) {
        commitString(Keys.KEY_ADVERTISING_ID, value);
    }

    /**
     * Defaults to "" when absent; setting null or empty removes the entry.
     */
    public String getAdvertisingId() {
        return appPreferences.getString(Keys.KEY_ADVERTISING_ID, "");
    }

    public void setAppsflyerDeviceId(String value) {
        commitString(Keys.KEY_APPSFLYER_DEVICE_ID, value);
    }

    public String getAppsflyerDeviceId() {
        return appPreferences.getString(Keys.KEY_APPSFLYER_DEVICE_ID, "");
    }

    public void setBillingDiscountCode(String value) {
        commitString(Keys.KEY_DISCOUNT_CODE, value);
    }

    /**
     * Defaults to "" when absent; reset removes the code, since it is not excluded.
     */
    public String getBillingDiscountCode() {
        return appPreferences.getString(Keys.KEY_DISCOUNT_CODE, "");
    }
}
