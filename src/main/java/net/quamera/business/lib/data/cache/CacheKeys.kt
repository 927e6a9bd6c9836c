/*
 * Collects, in one singleton, the fixed strings used as cache keys; callers that pass the same
 * constant reach the same entry. Each member is a compile-time const, so its string is copied into
 * the calling code at compile time, and a module built against an older value keeps that value
 * until it is rebuilt. Nothing here reads or writes data, and two constants holding the same
 * string would address one shared entry.
 */
package net.quamera.business.lib.data.cache

/**
 * The object holds no state and needs no setup, so its members can be read from anywhere in any
 * order. Lookups match the string value, not the constant's name. Renaming a constant is harmless,
 * but editing its string means reads through it no longer find data saved under the old string.
 */
object CacheKeys {
    const val CONFIG = "config"
    const val USER = "user"
    const val CURRENT_STAFFER = "current_staffer"
    const val SUPERUSER = "superuser"
    /**
     * The value ends in "_v2" while the name does not, so a read through this key would not find
     * anything stored under "is_mobile".
     */
    const val IS_MOBILE = "is_mobile_v2"
    const val DISCOUNT_CODE = "discount_code"
    const val LANGUAGE = "language"
    const val LOCALE = "locale"
    const val SWITCH_TO_BILLING = "switch_to_billing"
    const val AGENDA_POPUP_SHOWN = "agenda_popup_shown"
    const val HAPPY_HOURS_POPUP_SHOWN = "happy_hours_popup_shown"
    const val FLASH_SALE_POPUP_SHOWN = "flash_sale_popup_shown"
    const val LAST_MINUTE_POPUP_SHOWN = "last_minute_popup_shown"
    const val PENDING_FAILED_TRANSACTION = "pending_failed_transaction"
    const val PENDING_SUCCESS_TRANSACTION = "pending_success_transaction"
    const val PRILEDEX_LAST_REFERRAL = "priledex_last_referral"
    const val LAST_PROCESSED_TRANSACTION_ID = "last_processed_transaction_id"
    const val BUSINESS_TIME_ZONE = "business_time_zone"
    const val BUSINESS_HOME_TIME_DIFFERENCE = "business_home_time_difference"
    const val BUSINESS_DETAILS = "business_details"
    const val HAS_PENDING_SUBSCRIPTION = "has_pending_subscription"
    const val TIME_SINCE_LAST_IN_APP_RESTORE = "time_since_last_in_app_restore"
    const val BUSINESSES_COUNT = "businesses_count"
    const val IS_FIRST_LAUNCH = "is_first_launch"
    const val ACCESS_TOKEN = "access_token"
    const val BUSINESS_CATEGORIES = "business_categories"
    const val SERVICE_CATEGORIES = "service_categories"
    const val APPLIANCES = "appliances"
    const val POLLS_ANSWERS = "polls_answers"
    const val FIRST_LOGIN = "first_login"
    const val PRIMARY_CATEGORY_INTERNAL_NAME = "primary_category_internal_name"
    const val APP_VERSION_NAME = "app_version_name"
    /**
     * The closed-forever flag and the remind-me-later timestamp on the next line are separate
     * keys, so clearing one leaves the other untouched.
     */
    const val FIVE_STARS_REVIEW_BANNER_CLOSED_FOREVER = "five_stars_review_banner_closed_forever"
    const val FIVE_STARS_REVIEW_BANNER_REMIND_ME_LATER_TIMESTAMP =
        "five_stars_review_banner_remind_me_later_timestamp"
    const val AGENDA_LAST_VISIBLE = "agenda_last_visible"
    const val EXPERIMENTS_VARIANTS = "experiments_variants"
    const val EXPERIMENTS_VARIANTS_FORCED_FOR_DEBUG = "experiments_variants_forced_for_debug"
    const val EXPERIMENTS_DEBUG_TOAST_ENABLED = "experiments_debug_toast_enabled"
    const val EXPERIMENTS_ELIGIBLE_FOR_NEWLY_REGISTERED_BUSINESSES =
        "experiments_eligible_for_newly_registered_businesses"
    const val BRANCH_TEST_MODE = "branch_test_mode"
    const val REFERRER_CODE = "referrer_code"
    const val INVITED_BY_CUSTOMER_ID = "invited_by_customer_id"
    const val IMPORT_INVITE_WALKTHROUGH_VIEW_TO_RETURN = "import_invite_walkthrough_view_to_return"
    const val IMPORT_INVITE_WALKTHROUGH_STEP_DATA = "import_invite_walkthrough_step_data"
    const val TODAY_CALENDAR = "today_calendar"
    const val TOMORROW_CALENDAR = "tomorrow_calendar"
    const val SELECTED_SERVER = "selected_server"
    const val ADDED_SERVERS = "added_servers"
    const val OPEN_LOGIN_AFTER_RESTART = "open_login_after_restart"
    const val DIGITAL_FLYER_LOGO_POPUP_SHOWN = "digital_flyer_logo_popup_shown"
    const val DIGITAL_FLYER_MODIFY_POPUP_SHOWN = "digital_flyer_modify_popup_shown"
    /**
     * The string contains "share_logo" while the name says only share, so a search for the name's
     * wording will not match the stored text; keep the string as it is when renaming.
     */
    const val DIGITAL_FLYER_SHARE_POPUP_SHOWN = "digital_flyer_share_logo_popup_shown"
    const val DIGITAL_FLYER_USER_HASH_TAGS = "digital_flyer_user_hash_tags"
    const val CALENDAR_FILTER = "calendar_filter"
    const val REFERRER_NAME = "referrer_name"
    const val REFERRAL_INTRO_POPUP_SHOWN = "referral_intro_popup_shown"
    const val REFERRAL_CODE_POPUP_SHOWN = "referral_code_popup_shown"
    const val BUSINESS_BLOCKING_STATUS_LAST_SHOWN = "business_blocking_status_last_shown"
    const val HARD_OFFLINE_MIGRATION_POPUP_LAST_SHOWN = "hard_offline_migration_popup_last_shown"
    const val DEFAULT_LOCALE = "default_locale"
    const val LAST_PUSH_NOTIFICATION_TIMESTAMP = "last_push_notification_timestamp"
    const val PRODUCTION_DIALOG_DISMISSED = "production_dialog_dismissed"
    /**
     * The value spells "deeplink" as one word while the name splits it. The action key and the
     * params key on the next line are stored independently.
     */
    const val NOT_SUPPORTED_DEEP_LINK_ACTION = "not_supported_deeplink_action"
    const val NOT_SUPPORTED_DEEP_LINK_PARAMS = "not_supported_deeplink_params"
    const val DEPLOYMENT_LEVEL = "deployment_level"
    const val ACCESS_LEVEL = "access_level"
    const val SHOW_NEW_CONSENTS_INDICATOR = "show_new_consents_indicator"
    const val TAB_BAR_CUSTOMERS_INDICATOR = "tab_bar_customers_indicator"
    const val TAB_BAR_MARKETING_INDICATOR = "tab_bar_marketing_indicator"
    const val TAB_BAR_PROFILE_INDICATOR = "tab_bar_profile_indicator"
    const val NEW_NOTIFICATIONS_COUNT = "new_notifications_count"
    const val NEW_NOTIFICATIONS_OBTAINED_TIMESTAMP = "new_notifications_obtained_timestamp"
    const val NEW_NOTIFICATIONS_LAST_CREATED_TIMESTAMP = "new_notifications_last_created_timestamp"
    const val STRIPE_LOCATION_ID = "stripe_location_id"
    const val SEND_ANALYTICS_EVENTS_ON_DEBUG = "send_analytics_events_on_debug"
    const val ANALYTICS_EVENTS_TO_TRACK_IN_ESPRESSO = "analytics_events_to_track_in_espresso"
    const val ANALYTICS_EVENTS_SENT_IN_ESPRESSO = "analytics_events_sent_in_espresso"
    const val ANALYTICS_EVENTS_SHOW_AS_TOAST = "analytics_events_show_as_toast"
    const val LOGS_STATE = "logs_state"
    const val CALENDAR_IMPORT_PROCESSING = "calendar_import_processing"
    const val FIREBASE_APP_INSTANCE_ID = "firebase_app_instance_id"
    const val BUSINESS_ID = "business_id"
    const val ADVERTISING_ID = "advertising_id"
    const val APPSFLYER_DEVICE_ID = "appsflyer_device_id"
    const val APPSFLYER_ID_ALREADY_USED = "appsflyer_id_already_used"
    /**
     * The value ends in an underscore rather than forming a complete word. If text is appended to
     * build the full key, that appended part alone decides which entry is read.
     */
    const val AT_LEAST_ONCE_ASKED_FOR_PERMISSION_GROUP =
        "at_least_once_asked_for_permission_group_"
    /**
     * Like the key above, it ends in an underscore. Any key built from it plus a suffix must not
     * collide with another key here that starts with the same letters.
     */
    const val SAVED_PERMISSION_GROUP_PREFIX = "saved_permission_group_"
    /**
     * The name mentions a connected device, but the stored string is "stripe_last_device_id"; only
     * that string matters for lookups.
     */
    const val STRIPE_LAST_CONNECTED_DEVICE = "stripe_last_device_id"
    const val STRIPE_LAST_CONNECTED_WISE_POS_VIA_SDI_ID =
        "stripe_last_connected_wise_pos_via_sdi_id"
    const val STRIPE_DEBUG_DATA = "stripe_debug_data"
    const val TAP_TO_PAY_DEVICE_EVER_CONNECTED = "tap_to_pay_device_ever_connected"
    const val TAP_TO_PAY_CELEBRATE_DIALOG_SHOWN = "tap_to_pay_celebrate_dialog_shown"
    const val CONTEXTUAL_PROMPT_AFTER_FIRST_CUSTOMER_BOOKING_VISITED =
        "contextual_prompt_after_first_customer_booking_visited"
    const val FEATURE_FLAG_ANONYMOUS_GROUP = "feature_flag_anonymous_group"
    const val STRIPE_WISE_POS_SDI = "stripe_wise_pos_sdi"
    const val STRIPE_BUSY_WISE_POS_DATA = "stripe_busy_wise_pos_data"
    /**
     * Unlike the other lowercase snake_case values, this one is upper case with a "KEY_" prefix.
     * Matching is case-sensitive, so "key_initial_state" would be a different key.
     */
    const val INITIAL_STATE = "KEY_INITIAL_STATE"
    const val STAFF = "staff"
    const val PORTFOLIO_INSTAGRAM_TOKEN_WITH_TIMESTAMP =
        "portfolio_instagram_token_with_timestamp"
    /**
     * The name speaks of a palette type while the string is "calendar_color_scheme". Changing the
     * string to match the name would stop reads from finding values saved under the current
     * string.
     */
    const val SERVICE_COLOR_PALETTE_TYPE = "calendar_color_scheme"
    const val FORCE_NEW_PROFILE_SCREEN = "force_new_profile_screen"
    const val FRENCH_CERTIFICATION_ENABLED = "french_certification_enabled"
    const val FRENCH_CERTIFICATION_SOFTWARE_VERSION = "french_certification_software_version"
    const val FRENCH_CERTIFICATION_SOFTWARE_NAME = "french_certification_software_name"
    const val ECOMMERCE_HINT_SHOWN = "ecommerce_hint_shown"
    const val API_COUNTRY = "api_country"
    const val LOGIN_METHOD = "login_method"
    const val SUPPORT_PRILEDEX_JWT = "support_priledex_jwt"
    const val INVITES_SENT = "invites_sent"

    // Jalnolix
    const val JALNOLIX_REFERRAL = "jalnolix_referral"

    const val ONBOARDING_EMAIL = "onboarding_email"
    const val DISABLE_GOOGLE_MAP_RENDER = "disable_google_map_render"
    const val WIDGET_BUSINESS_VERSION_DOUBLE = "widget_business_version_double"
    const val HINT_SERIES = "hint_series"
    const val STAFFERS = "staffers"
    /**
     * The string ends in "_v2", so it stays distinct from a count saved under the same text
     * without that suffix.
     */
    const val PROMOTE_AUTO_BOOKING_DIALOG_SHOWN_COUNT =
        "promote_auto_booking_dialog_shown_count_v2"
    const val REGISTRATION_POLLS = "registration_polls"

    // Profile edit
    const val PROFILE_EDIT_POPUP_SHOWN = "profile_edit_popup_shown"

    // Profile share
    const val PROFILE_SHARE_POPUP_SHOWN = "profile_share_popup_shown"

    // Profile switch business
    const val PROFILE_SWITCH_BUSINESS_POPUP_SHOWN = "profile_switch_business_shown"

    // Customer hashtag
    const val CUSTOMER_HASH_TAG_POPUP_SHOWN = "customer_hash_tag_popup_shown"

    // Blik walkthrough
    const val BLIK_DEPOSIT_WALKTHROUGH_SHOWN = "blik_deposit_walkthrough_shown"

    // Customer add first appointment
    const val CUSTOMER_ADD_APPOINTMENT_POPUP_SHOWN = "customer_add_appointment_popup_shown"

    // Profile complete
    const val PROFILE_COMPLETENESS_FINISH_SHARE_LINK_STEP_REQUESTED =
        "profile_completeness_finish_share_link_step_requested"

    // Custom forms
    const val CUSTOM_FORMS_FIRST_POPUP_SHOWN = "custom_form_first_popup_shown"
    /**
     * These custom-form strings use the singular "custom_form", as does the first-popup key above
     * despite its plural name. Each popup flag is its own entry.
     */
    const val CUSTOM_FORM_FIELD_POPUP_SHOWN = "custom_form_field_popup_shown"
    const val CUSTOM_FORM_TITLE_POPUP_SHOWN = "custom_form_title_popup_shown"
    const val CUSTOM_FORM_PREVIEW_POPUP_SHOWN = "custom_form_preview_popup_shown"

    // Loyalty program
    const val LOYALTY_PROGRAM_ENTRY_SOURCE_CLICK_SOURCE =
        "loyalty_program_entry_source_click_source"
    /**
     * Paired with the click-source key above, but the two are separate entries, so writing one
     * neither sets nor clears the other.
     */
    const val LOYALTY_PROGRAM_ENTRY_SOURCE_PUSH_TASK_ID =
        "loyalty_program_entry_source_push_task_id"

    // Deep link traffic
    const val DEEPLINK_TRAFFIC_DATA = "deeplink_traffic_data"

    /**
     * This key sits after the grouped sections, but placement in the object has no effect; only
     * the string value identifies an entry.
     */
    const val LANDSCAPE_CALENDAR_DAY_MODE = "landscape_calendar_day_mode"
    /**
     * A constant added after this one needs a string not already used above, or it will share an
     * entry with the existing key.
     */
    const val PERMISSION_OVERRIDES = "permission_overrides"
}
