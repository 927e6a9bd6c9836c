/*
 * Lists the business-settings category names, each paired with a fixed snake_case string in value.
 * The constants fall into plain categories, a SEARCH_ group and a payments group. Each value is
 * the lowercased constant name, for example SEARCH_ADD_ONS gives "search_add_ons".
 */
package net.quamera.business.utils.analytics.features.bizsettings

/**
 * value is held apart from the Kotlin name, so renaming a constant keeps its string. Enum valueOf
 * needs the uppercase name, so valueOf("payments_checkout") throws, while PAYMENTS_CHECKOUT.value
 * gives "payments_checkout".
 */
enum class BizSettingsCategoryName(val value: String) {

    /**
     * PAYMENTS_CHECKOUT also appears in BizSettingsScreenName, but there it wraps a
     * FirebaseScreenName rather than carrying a string.
     */
    PAYMENTS_CHECKOUT("payments_checkout"),

    SERVICE_SETUP("service_setup"),
    SCHEDULE_MANAGEMENT("schedule_management"),
    STAFF_MANAGEMENT("staff_management"),
    GIFT_CARDS("gift_cards"),
    PACKAGES("packages"),
    MEMBERSHIPS("memberships"),
    ONLINE_BOOKING("online_booking"),
    LOYALTY_CARD("loyalty_card"),
    BUSINESS_DETAILS("business_details"),

    /**
     * ADVANCED_OPTIONS and PERSONAL_SETTINGS have SEARCH_ counterparts further down, and their
     * values differ only by the "search_" prefix.
     */
    ADVANCED_OPTIONS("advanced_options"),
    PERSONAL_SETTINGS("personal_settings"),

    SUBSCRIPTION_BILLING("subscription_billing"),
    QUAMERA_APP("quamera_app"),


    /**
     * Not every SEARCH_ entry has a plain twin; SEARCH_ADD_ONS and SEARCH_TAX_RATES, for example,
     * have none. A value here is not always "search_" plus a plain value:
     * SEARCH_NO_SHOW_PROTECTION gives "search_no_show_protection", yet NOSHOW_PROTECTION gives
     * "noshow_protection".
     */
    SEARCH_SERVICE_SETUP("search_service_setup"),
    SEARCH_SCHEDULE_MANAGEMENT("search_schedule_management"),
    SEARCH_STAFF_MANAGEMENT("search_staff_management"),
    SEARCH_BUSINESS_DETAILS("search_business_details"),
    SEARCH_NO_SHOW_PROTECTION("search_no_show_protection"),
    SEARCH_ADVANCED_OPTIONS("search_advanced_options"),
    SEARCH_PERSONAL_SETTINGS("search_personal_settings"),
    SEARCH_QUAMERA_APP("search_quamera_app"),
    SEARCH_SUBSCRIPTION_BILLING("search_subscription_billing"),
    SEARCH_SUBSCRIPTION("search_subscription"),
    SEARCH_SERVICES_AND_COMBOS("search_services_and_combos"),
    SEARCH_ADD_ONS("search_add_ons"),
    SEARCH_OPENING_CALENDAR("search_opening_calendar"),
    SEARCH_BUSINESS_HOURS("search_business_hours"),
    SEARCH_STAFF_TIME_OFF("search_staff_time_off"),
    SEARCH_STAFF_WORKING_HOURS("search_staff_working_hours"),
    SEARCH_GIFT_CARDS("search_gift_cards"),
    SEARCH_GIFT_CARDS_MANAGE("search_gift_cards_manage"),
    SEARCH_GIFT_CARDS_ORDERS("search_gift_cards_orders"),
    SEARCH_GIFT_CARDS_PURCHASED("search_gift_cards_purchased"),
    SEARCH_GIFT_CARDS_PAYMENT_DETAILS("search_gift_cards_payment_details"),
    SEARCH_BUSINESS_NAME_INFO("search_business_name_info"),
    SEARCH_PROFILE_IMAGES("search_profile_images"),
    SEARCH_BUSINESS_LOCATION("search_business_location"),
    SEARCH_BUSINESS_CATEGORY("search_business_category"),
    SEARCH_LOGO("search_logo"),
    SEARCH_COVER_PHOTO("search_cover_photo"),
    SEARCH_WORKPLACE_PHOTOS("search_workplace_photos"),
    SEARCH_CUSTOM_FORMS("search_custom_forms"),
    SEARCH_POLICIES_AND_SAFETY("search_policies_and_safety"),
    SEARCH_HEALTH_AND_SAFETY_RULES("search_health_and_safety_rules"),
    SEARCH_AMENITIES("search_amenities"),
    SEARCH_BOOKING_SETTINGS("search_booking_settings"),
    SEARCH_TIP_SETTINGS("search_tip_settings"),
    SEARCH_TAX_RATES("search_tax_rates"),
    SEARCH_RECEIPT_FOOTER("search_receipt_footer"),
    SEARCH_ONLINE_BOOKING("search_online_booking"),
    SEARCH_PAYMENTS_CHECKOUT("search_payments_checkout"),
    SEARCH_NOTIFICATIONS("search_notifications"),
    SEARCH_LANGUAGE("search_language"),
    SEARCH_SELECT_BUSINESS("search_select_business"),
    SEARCH_LOGOUT("search_logout"),
    SEARCH_DATA_PROTECTION("search_data_protection"),
    SEARCH_DELETE_ACCOUNT("search_delete_account"),
    SEARCH_TERMS_OF_USE("search_terms_of_use"),
    SEARCH_PRIVACY_POLICY("search_privacy_policy"),
    SEARCH_CALENDAR_COLOR_SCHEME("search_calendar_color_scheme"),
    SEARCH_CALENDAR_IMPORT("search_calendar_import"),
    SEARCH_APPLICATION_LICENSES("search_application_licenses"),
    SEARCH_RATE_APP("search_rate_app"),

    /**
     * These payment categories have no SEARCH_ twin except NOSHOW_PROTECTION, whose string is
     * spelled differently from its search form.
     */
    PAYMENTS_BALANCE("payments_balance"),
    ACCOUNT_VERIFICATION("account_verification"),
    QUAMERA_PAY("quamera_pay"),
    MOBILE_PAYMENTS("mobile_payments"),
    NOSHOW_PROTECTION("noshow_protection"),
    QUAMERA_CARD_READER("quamera_card_reader"),
    ALL_TRANSACTIONS("all_transactions"),
    CHECKOUT_SETTINGS("checkout_settings"),
    /**
     * The last constant has no trailing comma and the enum has no body, so a new entry needs a
     * comma added here.
     */
    TAP_TO_PAY("tap_to_pay")
}
