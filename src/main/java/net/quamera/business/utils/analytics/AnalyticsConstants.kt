/*
 * Defines string constants for event names, property keys and property values, plus small enums
 * and one sealed class whose entries each carry a fixed string. Nothing here computes anything: a
 * caller reads a `const val`, an enum entry's `value` or `eventName`, or a sealed subtype's
 * `value`, and uses that string as it stands, so exact case, spaces and punctuation are what
 * count. Because `const val` strings are inlined into the bytecode of every place that reads them,
 * a changed string reaches another module only after that module is recompiled. Many names share
 * one string, and some strings differ only by case, so a constant's name does not tell you its
 * string.
 */
package net.quamera.business.utils.analytics

import java.io.Serializable
import net.quamera.common.base.utils.featuremanagement.EppoSubjectType

/**
 * Only the nested enums and the sealed class are types of their own; reading a `const val` never
 * touches the object instance, because the compiler copies the literal to the use site. The
 * PROPERTY_, FIELD_ and VALUE_ prefixes are naming habits only. Nothing checks them, and several
 * constants have no prefix at all (ATTEMPTS, NONE, SUCCESS, RULE_ID, RULE_TEXT, APPS_FLYER,
 * WRAPPED_ACTION, BUSINESS_PREFIX_FOR_TRAITS, COMPLETED_SUFFIX). VALUE_FIRST_CUSTOMER_BOOKING sits
 * among FIELD_ keys and FIELD_WALKTHROUGH among VALUE_ strings.
 */
object AnalyticsConstants {
    /**
     * Has the same text as FIELD_BUSINESS_ID and SubjectType.BUSINESS_ID.value. Kotlin compares
     * strings by content, so in one map the three are a single key: put(PROPERTY_BUSINESS_ID, "a")
     * followed by put(FIELD_BUSINESS_ID, "b") leaves one entry, "business_id" to "b".
     */
    const val PROPERTY_BUSINESS_ID = "business_id"
    /**
     * The qualifier comes first here ("new_value", "old_value") and also in
     * FIELD_OLD_DEPOSIT_SHARE/NEW, but last in FIELD_LANGUAGE_OLD/NEW ("language_old"). Any
     * matching of these keys has to use the exact form of each pair.
     */
    const val PROPERTY_NEW_VALUE = "new_value"
    const val PROPERTY_OLD_VALUE = "old_value"
    const val PROPERTY_ONBOARDING_WITH = "onboarding_with"
    const val PROPERTY_SOURCE = "source"
    const val PROPERTY_ACCESS_TOKEN = "access_token"
    const val PROPERTY_COUNTRY_SELECTED = "country_selected"
    /**
     * Title_Case with a capital E. It differs from FIELD_MESSAGE_ERROR ("message_error") and
     * FIELD_MESSAGE ("message"). Because string equality is case-sensitive, "Error_Message" and
     * "error_message" are two different keys.
     */
    const val PROPERTY_ERROR_MESSAGE = "Error_Message"
    const val PROPERTY_ANSWER = "answer"
    const val PROPERTY_INTERNAL_ERROR_CODE = "internal_error_code"
    /**
     * The Request_* keys, together with PROPERTY_STATUS_CODE and PROPERTY_ERROR_MESSAGE, use
     * Title_Case words joined by underscores. That is the style of Event names such as
     * "Request_Error". Most other keys in this object are all lower case.
     */
    const val PROPERTY_REQUEST_URL = "Request_Url"
    const val PROPERTY_REQUEST_TIME = "Request_Time"
    const val PROPERTY_REQUEST_METHOD = "Request_Method"
    const val PROPERTY_STATUS_CODE = "Status_Code"
    /**
     * This has the same text as `VALUE_CUSTOMER_TYPE_QUAMERA_USER`. One is named as a property key
     * and the other as a value, but the strings are identical.
     */
    const val PROPERTY_QUAMERA_USER = "quamera_user"
    const val PROPERTY_LOCATION_DEFAULT = "location_default"
    const val PROPERTY_LOCATION_MAP_MOVES = "location_map_moves"
    /**
     * "location_adjusted" and PROPERTY_IS_LOCATION_ADJUSTED ("is_location_adjusted") differ only
     * by the "is_" prefix. FIELD_IS_ADDRESS_ADJUSTED follows the second form. Each one is a
     * separate key.
     */
    const val PROPERTY_LOCATION_ADJUSTED = "location_adjusted"
    const val PROPERTY_IS_LOCATION_ADJUSTED = "is_location_adjusted"
    const val PROPERTY_SIGN_IN_METHOD_SELECTED = "sign_in_method_selected"
    const val PROPERTY_REFERRAL_CODE = "referral_code"
    const val PROPERTY_REFERRAL_CODE_STATUS = "referral_code_status"
    /**
     * The string leaves out a word from the constant's name: it is "permission_granted". Searching
     * the strings for "invite_permission" finds nothing.
     */
    const val PROPERTY_INVITE_PERMISSION_GRANTED = "permission_granted"
    const val PROPERTY_ENTRY_SOURCE = "entry_source"
    /**
     * These are network keys. The upper-case VALUE_GSM, VALUE_WIFI, VALUE_2G, VALUE_3G, VALUE_LTE
     * and VALUE_5G strings further down form a separate set. "wifi" or "Wifi" does not equal
     * VALUE_WIFI.
     */
    const val PROPERTY_VPN = "vpn"
    const val PROPERTY_GSM_TYPE = "gsm_type"
    const val PROPERTY_GSM_STRENGTH = "gsm_strength"
    const val PROPERTY_NETWORK_TYPE = "network_type"
    const val PROPERTY_WIFI_STRENGTH = "wifi_strength"
    const val PROPERTY_NUMBER_CATEGORIES = "number_categories"
    /**
     * Key styles differ within this block. "facebook_active" has no "is_", while
     * FIELD_IS_GOOGLE_ACTIVE is "is_google_active". The same block also holds camelCase keys such
     * as FIELD_CLIENT_INVITE, FIELD_STAFFER_COUNT and FIELD_POSTAL_CODE.
     */
    const val FIELD_FACEBOOK_ACTIVE = "facebook_active"
    const val FIELD_GROUP_NAME = "group_name"
    const val FIELD_DIGITAL_FLYER_BACKGROUND_CHOICE = "background_choice"
    const val FIELD_DIGITAL_FLYER_TEXT_CHOICE = "text_choice"
    /**
     * The flyer keys drop the "digital_flyer" part of their names. This one is "category_name",
     * the same text as FIELD_CATEGORY_NAME, so in one map both land on a single key and the later
     * put wins.
     */
    const val FIELD_DIGITAL_FLYER_CATEGORY_NAME = "category_name"
    const val FIELD_DIGITAL_FLYER_SUBCATEGORY_NAME = "subcategory_name"
    const val FIELD_WAS_BACKGROUND_CHANGED = "was_background_changed"
    const val FIELD_WAS_TEXT_EDITED = "was_text_edited"
    const val FIELD_WAS_LOGO_ADDED = "was_logo_added"
    const val FIELD_MESSAGE = "message"
    const val FIELD_APARTMENT_ADJUSTED = "apartment_adjusted"
    const val FIELD_CITY_ADJUSTED = "city_adjusted"
    const val FIELD_CITY = "city"
    const val FIELD_LATITUDE = "latitude"
    const val FIELD_LONGITUDE = "longitude"
    const val FIELD_STREET_ADJUSTED = "street_adjusted"
    const val FIELD_ZIP_CODE_ADJUSTED = "zip_code_adjusted"
    /**
     * The FIELD_VALUE_ prefix belongs to the name only. FIELD_VALUE_NUMBER_OF_STAFFERS has the
     * same text as FIELD_NUMBER_OF_STAFFERS, while FIELD_STAFFER_COUNT ("stafferCount") is a
     * different key with a similar meaning in its name.
     */
    const val FIELD_VALUE_NUMBER_OF_APPOINTMENTS = "number_of_appointments"
    const val FIELD_VALUE_NUMBER_OF_STAFFERS = "number_of_staffers"
    const val FIELD_VALUE_OTHER_APPS = "other_apps"
    const val FIELD_VALUE_BOOKING_ADVANCE = "booking_advance"
    const val FIELD_VALUE_GOALS = "goals"
    const val FIELD_VALUE_BUSINESS_FOCUS = "business_focus"
    const val FIELD_ADDRESS2 = "address2"
    /**
     * The text "address" is shared with VALUE_ADDRESS, so the same string can appear both as a key
     * and as a value. FIELD_ADDRESS2 ("address2") is a separate key.
     */
    const val FIELD_ADDRESS = "address"
    const val FIELD_SHARED_APP = "shared_app"
    /**
     * Three spellings of a postal-code key exist: "zipcode" here, "zip_code_adjusted" in
     * FIELD_ZIP_CODE_ADJUSTED and "postalCode" in FIELD_POSTAL_CODE. None equals another, so each
     * must be read under its own name.
     */
    const val FIELD_ZIPCODE = "zipcode"
    const val FIELD_COUNTRY = "country"
    const val FIELD_PLATFORM = "platform"
    const val FIELD_ACTIVE_TAB = "active_tab"
    const val FIELD_OWNER_NAME = "owner_name"
    const val FIELD_OWNER_EMAIL = "owner_email"
    const val FIELD_BUSINESS_PHONE = "business_phone"
    const val FIELD_BUSINESS_NAME = "business_name"
    /**
     * camelCase, unlike the snake_case keys around it. "clientInvite" and "client_invite" are
     * different strings.
     */
    const val FIELD_CLIENT_INVITE = "clientInvite"
    const val FIELD_MATCH_NAME = "match_name"
    const val FIELD_MATCH_CATEGORY = "match_category"
    const val FIELD_MATCH_ADDRESS = "match_address"
    /**
     * Has no FIELD_ or VALUE_ prefix and uses Title_Case like the Event names, yet it is not an
     * Event entry. Iterating Event entries or calling Event.valueOf never yields it.
     */
    const val WRAPPED_ACTION = "Wrapped_Action"
    const val FIELD_TRUSTED_CLIENT = "trusted_client"
    const val FIELD_SUGGESTED_SERVICES_LEFT = "suggested_services_left"
    const val FIELD_SERVICE_ID = "service_id"
    const val FIELD_VARIATION = "variation"
    /**
     * "description_change" differs from FIELD_DESCRIPTION_CHANGED ("description_changed") by one
     * trailing letter. Choosing the wrong one gives a different key without any compile error.
     * FIELD_CATEGORY_CHANGE exists only in the first form.
     */
    const val FIELD_DESCRIPTION_CHANGE = "description_change"
    /**
     * The calendar event card flags keep only the final words in their strings
     * ("resource_changed", "duration_changed", "time_changed"). The string alone does not show
     * that it belongs to the calendar.
     */
    const val FIELD_CALENDAR_EVENT_CARD_RESOURCE_CHANGED = "resource_changed"
    const val FIELD_CALENDAR_EVENT_CARD_DURATION_CHANGED = "duration_changed"
    const val FIELD_CALENDAR_EVENT_CARD_TIME_CHANGED = "time_changed"
    const val FIELD_CALENDAR_OUTDATED_DURATION = "outdated_duration"
    /**
     * Two constants named for resource types sit among the calendar values:
     * VALUE_CALENDAR_RESOURCE_TYPE_STAFFER ("staffer") and VALUE_CALENDAR_RESOURCE_TYPE_RESOURCE
     * ("resource"). Nothing in this object ties them to this key.
     */
    const val FIELD_RESOURCE_TYPE = "resource_type"
    const val FIELD_DESCRIPTION_CHANGED = "description_changed"
    const val FIELD_IN_PERSON_AVAILABLE = "in_person_available"
    const val FIELD_PHONE_CALL_AVAILABLE = "phone_call_available"
    const val FIELD_CATEGORY_NAME = "category_name"
    const val FIELD_CATEGORY_CHANGE = "category_change"
    const val FIELD_IS_FROM_JALNOLIX_REFERRAL = "is_from_jalnolix_referral"
    const val FIELD_ACTION_TYPE = "action_type"
    /**
     * The qualifier comes last here ("language_old", "language_new"), the reverse of
     * PROPERTY_OLD_VALUE and FIELD_OLD_DEPOSIT_SHARE.
     */
    const val FIELD_LANGUAGE_OLD = "language_old"
    const val FIELD_LANGUAGE_NEW = "language_new"
    const val FIELD_TEXT = "text"
    const val FIELD_ACCOUNTS_COUNT = "accounts_count"
    const val FIELD_LOYALTY_PROGRAM_ID = "loyalty_program_id"
    const val FIELD_CHANNEL_NAME = "channel_name"
    const val FIELD_CHANNEL_PACKAGE_NAME = "channel_package_name"
    const val FIELD_ADVOCATE_CODE = "advocate_code"
    const val FIELD_WAY_OF_ADDING = "way_of_adding"
    const val FIELD_BA_VALUE = "ba_value"
    const val FIELD_BUSINESS_PRIMARY_CATEGORY = "business_primary_category"
    const val FIELD_BCI_ID = "bci_id"
    const val FIELD_AGREEMENT_TYPE = "agreement_type"
    const val FIELD_BUSINESS_MARKETING_AGREEMENT = "business_marketing_agreement"
    const val FIELD_IS_GOOGLE_ACTIVE = "is_google_active"
    /**
     * The string is "event_name" and does not contain the word "traits" from the constant's name.
     * BUSINESS_PREFIX_FOR_TRAITS is a separate fragment and is not part of this string.
     */
    const val FIELD_TRAITS_EVENT_NAME = "event_name"
    const val FIELD_SEARCH_TEXT = "search_text"
    /**
     * Three user keys: "logged_in_user_id", "logged_in_user_role" and the shorter FIELD_USER_ROLE
     * ("user_role"). VALUE_ANDROID_USER_ROLE holds "Owner" with a capital O, which does not equal
     * "owner".
     */
    const val FIELD_LOGGED_IN_USER_ID = "logged_in_user_id"
    const val FIELD_LOGGED_IN_USER_ROLE = "logged_in_user_role"
    const val FIELD_USER_ROLE = "user_role"
    const val FIELD_NUMBER_OF_HINTS = "number_of_hints"
    const val FIELD_NUMBER_OF_STAFFERS = "number_of_staffers"
    const val FIELD_NUMBER_OF_CUSTOMERS = "number_of_customers"
    /**
     * The plural RULES_ keys and the singular RULE_ keys further down are different strings.
     * FIELD_RULES_VALUE_BY_FIXED_AMOUNT is "rules_value_fixed_amount", while
     * FIELD_RULE_VALUE_BY_FIXED_AMOUNT is "value_fixed_amount".
     */
    const val FIELD_RULES_NUMBER_BY_PERCENTAGE = "rules_number_percentage"
    const val FIELD_RULES_NUMBER_BY_FIXED_AMOUNT = "rules_number_fixed_amount"
    const val FIELD_RULES_VALUE_BY_PERCENTAGE = "rules_value_percentage"
    const val FIELD_RULES_VALUE_BY_FIXED_AMOUNT = "rules_value_fixed_amount"
    /**
     * "message_error" reverses the word order of PROPERTY_ERROR_MESSAGE ("Error_Message") and
     * differs in case too, so the two are never the same key.
     */
    const val FIELD_MESSAGE_ERROR = "message_error"
    const val FIELD_ERROR_PAYOUT_TAG = "error_payout_tag"
    const val FIELD_INTERNAL_NAME = "internal_name"
    /**
     * Its name has the VALUE_ prefix even though it sits among FIELD_ keys. Where a constant is
     * placed in the object has no effect; only its string counts.
     */
    const val VALUE_FIRST_CUSTOMER_BOOKING = "first_customer_booking"
    const val FIELD_USER_ID = "user_id"
    /**
     * "customer_id" and FIELD_C2B_CUSTOMER_ID ("c2bCustomerID", camelCase with a capital ID) are
     * unrelated strings. Neither can be turned into the other by changing case alone.
     */
    const val FIELD_CUSTOMER_ID = "customer_id"
    const val FIELD_BUSINESS_STATUS = "business_status"
    const val FIELD_HINT_TYPE = "hint_type"
    const val FIELD_ALL_SERVICES = "all_services"
    /**
     * These keys use "number_of_", but FIELD_NO_OF_CONTACTS, FIELD_NO_OF_VARIANT and both
     * FIELD_NUMBER_OF_SERVICES constants use "no_of_". A FIELD_NUMBER_OF_* name does not guarantee
     * a "number_of_" string.
     */
    const val FIELD_NUMBER_OF_UPLOADED_PHOTOS = "number_of_uploaded_photos"
    const val FIELD_NO_OF_CONTACTS = "no_of_contacts"
    const val FIELD_CONNECTION_STATUS = "connection_status"
    const val FIELD_LOCATION_ACCESS = "location_access"
    const val FIELD_BLUETOOTH_ACCESS = "bluetooth_access"
    const val FIELD_NFC_ACCESS = "nfc_access"
    const val FIELD_CUSTOMER_DETAILS = "customer_details"
    const val FIELD_PAYMENT_INTENT = "payment_intent"
    const val FIELD_SERVICES_CHANGED = "services_changed"
    const val FIELD_CANCELED_APPOINTMENTS = "canceled_appointments"
    /**
     * The singular RULE_ keys carry no "rule" word in their strings ("value_fixed_amount",
     * "value_percentage", "services_number"), unlike the RULES_ keys above.
     */
    const val FIELD_RULE_VALUE_BY_FIXED_AMOUNT = "value_fixed_amount"
    const val FIELD_RULE_VALUE_BY_PERCENTAGE = "value_percentage"
    const val FIELD_RULE_SERVICES_NUMBER = "services_number"
    /**
     * The same words appear in several forms: "tap_to_pay_device_eligible" here, VALUE_TAP_TO_PAY
     * ("tap_to_pay"), Event.TAP_TO_PAY_ACTION ("TapToPay_Action"), and the short "ttp" in
     * VALUE_TTP_CLICKED and the TTP screen names.
     */
    const val FIELD_TAP_TO_PAY_DEVICE_ELIGIBLE = "tap_to_pay_device_eligible"
    const val FIELD_SERVICES_UNASSIGNED = "services_unassigned"
    const val FIELD_SERVICES_NEWLY_ASSIGNED = "services_newly_assigned"
    const val FIELD_LOST_REVENUE = "lost_revenue"
    const val FIELD_DEFAULT_TIP = "default_tip"
    const val FIELD_PERIOD = "period"
    /**
     * A bare "status" key. It is distinct from "business_status", "checkout_status", "kyc_status",
     * "payout_status", "receipt_status", "connection_status" and FIELD_PREVIOUS_STATUS, and each
     * of those has its own constant.
     */
    const val FIELD_STATUS = "status"
    const val FIELD_SCREEN_NAME = "screen_name"
    /**
     * FIELD_SPLASH_VARIANT and FIELD_BANNER_VARIANT are separate keys. FIELD_VARIATION
     * ("variation") and FIELD_NO_OF_VARIANT ("no_of_variant") are distinct from both.
     */
    const val FIELD_SPLASH_VARIANT = "splash_variant"
    const val FIELD_APP_VERSION = "app_version"
    const val FIELD_UI_VERSION = "ui_version"
    /**
     * VALUE_ANDROID_DEVICE_TYPE is "Android" with a capital A, VALUE_ANDROID_MOBILE_PLATFORM is
     * "android_mobile", and VALUE_ANDROID_BIZ is "android-biz" with a hyphen. No two of the three
     * compare equal.
     */
    const val FIELD_DEVICE_TYPE = "device_type"
    /**
     * A VALUE_ constant placed in the FIELD_ block. Its text "rule_category" looks like a key but
     * carries the VALUE_ prefix.
     */
    const val VALUE_RULE_CATEGORY = "rule_category"
    /**
     * The VALUE_EVENT_REASON_* constants further down share this name part and are all lower
     * snake_case, e.g. "expired_session". Event.EXPIRED_SESSION_TOKEN is the Title_Case
     * "Expired_Session_Token", a different string.
     */
    const val FIELD_EVENT_REASON = "event_reason"
    const val FIELD_ADDED_MORE_DETAILS = "added_more_details"
    /**
     * "subject" and "subject_type" appear nowhere else in the object. The SubjectType enum's
     * values are "business_id" and "fingerprint", the same text as FIELD_BUSINESS_ID and
     * FIELD_FINGERPRINT.
     */
    const val FIELD_SUBJECT = "subject"
    const val FIELD_SUBJECT_TYPE = "subject_type"
    const val FIELD_NUMBER_OF_SERVICES_MISSING_INFO = "no_of_services_missing_info"
    /**
     * The name says NUMBER_OF, but the string starts with "no_of_", as does the MISSING_INFO key
     * just above.
     */
    const val FIELD_NUMBER_OF_SERVICES = "no_of_services"
    /**
     * FIELD_FAST_PAYOUTS_* keys use the plural "payouts", while VALUE_FAST_PAYOUT_CLICKED
     * ("fast_payout_clicked") uses the singular. A search for one form misses the other.
     */
    const val FIELD_FAST_PAYOUTS_VALUE = "fast_payouts_value"
    const val FIELD_FAST_PAYOUTS_CHANGED = "fast_payouts_changed"
    const val FIELD_FAST_PAYOUTS_STATUS = "fast_payouts_status"
    const val FIELD_READER_TYPE = "reader_type"
    const val FIELD_ENTRANCE_PATH = "entrance_path"
    const val FIELD_IMPORT_SOURCE = "import_source"
    const val FIELD_CONTEXT = "context"
    const val FIELD_PAGE_SOURCE = "page_source"
    const val FIELD_PAGE_TITLE = "page_title"
    const val FIELD_CHECKOUT_STATUS = "checkout_status"
    const val FIELD_READER_SN = "reader_sn"
    const val FIELD_AMOUNT_CHANGED = "amount_changed"
    const val FIELD_ALLOW_BOOK_ONLINE = "allow_book_online"
    const val FIELD_PAYMENT_METHOD = "payment_method"
    const val FIELD_NO_OF_VARIANT = "no_of_variant"
    /**
     * camelCase keys ("stafferCount", "postalCode") sit between snake_case keys. A key written as
     * "staffer_count" or "postal_code" is a different string.
     */
    const val FIELD_STAFFER_COUNT = "stafferCount"
    const val FIELD_POSTAL_CODE = "postalCode"
    const val FIELD_RECEIPT_STATUS = "receipt_status"
    /**
     * KYC and payout keys. The lower snake_case status words among the VALUE_ constants
     * (VALUE_VERIFIED, VALUE_NOT_VERIFIED, VALUE_VERIFICATION_PENDING, VALUE_NOT_KYCED,
     * VALUE_ACTIVE, VALUE_INACTIVE, VALUE_BLOCKED) are separate constants. None of them shares
     * text with a key here.
     */
    const val FIELD_KYC_STATUS = "kyc_status"
    const val FIELD_PAYOUT_STATUS = "payout_status"
    const val FIELD_FAILURE_REASON = "failure_reason"
    const val FIELD_FAILURE_CODE = "failure_code"
    const val FIELD_CHARGES_ENABLED = "charges_enabled"
    const val FIELD_PAYOUTS_ENABLED = "payouts_enabled"
    const val FIELD_CAN_BE_ACTIVATED = "can_be_activated"
    const val FIELD_DEVICE_SUPPORTED = "device_supported"
    const val FIELD_NOTIFICATION_ENABLED = "notification_enabled"
    const val FIELD_FEE_SETTING_SELECTED = "fee_setting_selected"
    const val FIELD_BUSINESS_ADMIN_STATUS = "business_admin_status"
    const val FIELD_TRAFFIC_CHANNEL = "traffic_channel"
    const val FIELD_TRAFFIC_SOURCE = "traffic_source"
    const val FIELD_WARNING_TYPE = "warning_type"
    const val FIELD_PAYMENT_TYPE = "payment_type"
    /**
     * The strings of VALUE_FAST_PAYOUT_TYPE_FAST and VALUE_FAST_PAYOUT_TYPE_STANDARD are
     * capitalised ("Fast", "Standard"). A lower-case "fast" compared with == does not match them.
     */
    const val FIELD_PAYOUT_TYPE = "payout_type"
    /**
     * VALUE_BUSINESS_WALLET is "business" and VALUE_PERSONAL_WALLET is "personal". "business"
     * equals neither FIELD_BUSINESS_ID nor BUSINESS_PREFIX_FOR_TRAITS ("business_", which ends in
     * an underscore).
     */
    const val FIELD_WALLET_TYPE = "wallet_type"
    const val FIELD_APPLY_CHANGE_OPTION = "apply_change_option"
    /**
     * Lower-case twin of PROPERTY_DEPLOYMENT_LEVEL ("Deployment_Level"). A case-sensitive map
     * keeps both as separate entries, so a value is found only under the exact key it was stored
     * with.
     */
    const val FIELD_DEPLOYMENT_LEVEL = "deployment_level"
    const val FIELD_LOCALE = "locale"
    const val FIELD_DNS_SERVER_NUMBER = "dns_server_number"
    const val FIELD_SOFTWARE_VERSION = "software_version"
    const val FIELD_HINT_NAME = "hint_name"
    const val FIELD_HINT_INDEX = "hint_index"
    const val FIELD_HINT_PATH_FINISHED = "hint_path_finished"
    /**
     * The shared-location keys begin with "is_", "name_of_" or end in "room_number".
     * VALUE_SCREEN_NAME_SHARED_LOCATION ("shared_location") equals none of them.
     */
    const val FIELD_IS_SHARED_LOCATION = "is_shared_location"
    const val FIELD_NAME_OF_SHARED_LOCATION = "name_of_shared_location"
    const val FIELD_SHARED_LOCATION_ROOM_NUMBER = "shared_location_room_number"
    const val FIELD_STREET_ADDRESS_AND_NUMBER = "street_address_and_number"
    const val FIELD_IS_ADDRESS_ADJUSTED = "is_address_adjusted"
    const val FIELD_SUITE_NUMBER = "suite_number"
    /**
     * Here the qualifier comes first ("old_deposit_share"), unlike FIELD_LANGUAGE_OLD
     * ("language_old"). FIELD_DEPOSIT_AMOUNT, FIELD_DEPOSIT_TOGGLE and FIELD_REQUIRE_DEPOSIT are
     * further separate deposit keys.
     */
    const val FIELD_OLD_DEPOSIT_SHARE = "old_deposit_share"
    const val FIELD_NEW_DEPOSIT_SHARE = "new_deposit_share"
    const val FIELD_AUTOPAY = "autopay"
    const val FIELD_CHOSEN_ITEM = "chosen_item"
    const val FIELD_WITH_FB_TOKEN = "with_fb_token"
    const val FIELD_RESULT_SCREEN = "result_screen"
    const val FIELD_AMOUNT_VALUE = "amount_value"
    /**
     * FIELD_TIP_PERCENT, FIELD_TIP_VALUE and FIELD_DEFAULT_TIP are three separate keys. Their
     * names state no unit or range, and nothing in this object checks one.
     */
    const val FIELD_TIP_PERCENT = "tip_percent"
    const val FIELD_TIP_VALUE = "tip_value"
    const val FIELD_INCENTIVE_SOURCE = "incentive_source"
    /**
     * The two refund-kind strings, VALUE_FULL_REFUND ("full_refund") and VALUE_PARTIAL_REFUND
     * ("partial_refund"), are declared far apart in this object.
     */
    const val FIELD_REFUND_AMOUNT = "refund_amount"
    const val FIELD_REFUND_TYPE = "refund_type"
    const val FIELD_APPOINTMENT_ID = "appointment_id"
    const val FIELD_APP_DOMAIN = "app_domain"
    const val FIELD_EDIT_FORMAT = "edit_format"
    /**
     * The name spells "TO" while the string spells "too". A text search built from the name form,
     * "reader_to_long_busy", does not find the string.
     */
    const val VALUE_READER_TO_LONG_BUSY = "reader_too_long_busy"
    const val FIELD_NUMBER_OF_CUSTOMERS_CHOOSING = "number_of_customers_choosing"
    const val FIELD_REQUIRE_DEPOSIT = "require_deposit"
    const val FIELD_VOUCHER_TEMPLATE_ID = "voucher_template_id"
    const val FIELD_BASKET_PAYMENT_ID = "basket_payment_id"
    const val FIELD_CUSTOMER_TYPE = "customer_type"
    const val FIELD_ACTION_SOURCE = "action_source"
    const val FIELD_PAYMENT_FEATURE = "payment_feature"
    const val FIELD_SCREEN_VERSION = "screen_version"
    const val FIELD_DEPOSIT_AMOUNT = "deposit_amount"
    const val FIELD_CHECKOUT_FAST_CHARGE = "checkout_fast_charge"
    const val FIELD_SEARCH_VISIBILITY = "search_visibility"
    const val FIELD_ONBOARDING_START_DATE = "onboarding_start_date"
    const val FIELD_PAYMENT_ROW_SELECTED = "payment_row_selected"
    /**
     * "payment_input_attempt", FIELD_PAYMENT_IS_RETRY ("is_retry", no "payment" word) and ATTEMPTS
     * ("attempts") are three separate keys.
     */
    const val FIELD_PAYMENT_INPUT_ATTEMPT = "payment_input_attempt"
    const val FIELD_PAYMENT_IS_RETRY = "is_retry"
    const val ATTEMPTS = "attempts"
    const val FIELD_STAFFER_ID = "staffer_id"
    const val FIELD_TASK_ID = "task_id"
    const val FIELD_CHOSEN_PLAN = "chosen_plan"
    const val FIELD_AVAILABLE_PLANS = "available_plans"
    const val FIELD_LOGIN_METHOD = "login_method"
    const val FIELD_UPLOAD_SOURCE = "upload_source"
    const val FIELD_SELECTED_PHOTOS = "selected_photos"
    /**
     * FIELD_MODAL_NAME ("modal_name") and FIELD_MODAL_TYPE ("modal_type") are separate keys.
     * VALUE_MODAL ("modal") equals neither.
     */
    const val FIELD_MODAL_NAME = "modal_name"
    const val FIELD_BANNER_VARIANT = "banner_variant"
    const val FIELD_PREVIOUS_SCREEN = "previous_screen"
    const val FIELD_PREVIOUS_STATUS = "previous_status"
    const val FIELD_ASSIGNED_SERVICES = "assigned_services"
    const val FIELD_UPLOAD_SUCCESSFUL = "upload_successful"
    const val FIELD_BUSINESS_ID = "business_id"
    /**
     * camelCase with a lower-case first letter. FIELD_C2B_CUSTOMER_ID also ends in a capital "ID",
     * so "c2bCustomerId" would be a different key.
     */
    const val FIELD_BUSINESS_CREATED_AT = "businessCreatedAt"
    const val FIELD_C2B_CUSTOMER_ID = "c2bCustomerID"
    /**
     * The name says address, but the string is "email", the same text as VALUE_EMAIL. One string
     * therefore serves both as a key and as a value.
     */
    const val FIELD_EMAIL_ADDRESS = "email"
    /**
     * The same text as SubjectType.FINGERPRINT.value.
     */
    const val FIELD_FINGERPRINT = "fingerprint"
    const val FIELD_REGISTRATION_METHOD = "registration_method"
    const val FIELD_ENTRY_SCREEN_NAME = "entry_screen_name"
    const val FIELD_SMS_AVAILABLE = "sms_available"
    const val FIELD_EMAIL_AVAILABLE = "email_available"
    const val FIELD_VERIFICATION_METHOD = "verification_method"
    /**
     * "way_of_adding_notification_id" and FIELD_WAY_OF_ADDING ("way_of_adding") differ by a
     * suffix. VALUE_WAY_OF_ADDING_DEEPLINK holds "deeplink".
     */
    const val FIELD_WAY_OF_ADDING_NOTIFICATION_ID = "way_of_adding_notification_id"
    const val FIELD_PAYMENT_PROVIDER = "payment_provider"
    /**
     * Most VALUE_*_CLICKED constants hold their own name in lower case; for example, this one is
     * "business_clicked". Not all do: VALUE_SEND_RECEIPT_CLICKED is "receipt_clicked", and
     * VALUE_CALENDAR_NOTIFICATIONS_FILTERS_CLICKED is "filters_clicked". No rule turns a name into
     * its string.
     */
    const val VALUE_BUSINESS_CLICKED = "business_clicked"
    const val VALUE_PLAY_CLICKED = "play_clicked"
    const val VALUE_SOCIAL_POST_CLICKED = "social_post_clicked"
    const val VALUE_WALKTHROUGH_PROFILE_COMPLETENESS = "walkthrough_profile_completeness"
    const val VALUE_MANAGE_CLICKED = "manage_clicked"
    /**
     * "fab" is much shorter than the constant's name. A search for "calendar_fab" finds nothing.
     */
    const val VALUE_CALENDAR_FAB = "fab"
    const val VALUE_STAFFER_CLICKED = "staffer_clicked"
    const val VALUE_CANCEL_CLICKED = "cancel_clicked"
    const val VALUE_TIPS_CLICKED = "tips_clicked"
    const val VALUE_WITHOUT_TIP_CLICKED = "without_tip_clicked"
    const val VALUE_ADD_CLICKED = "add_clicked"
    const val VALUE_GOOGLE_CLICKED = "google_clicked"
    const val VALUE_GOOGLE_RESTRICTIONS_CLICKED = "google_restrictions_clicked"
    const val VALUE_INVITE_ALL = "invite_all"
    const val VALUE_VIEW_OPENED = "view_opened"
    const val VALUE_VIEW_RESULTS_LIST = "view_results_list"
    const val VALUE_SPC_CLICKED = "spc_clicked"
    const val VALUE_TOP_NOTIFICATION_BANNER_CLICKED = "top_notification_banner_clicked"
    const val VALUE_MIDDLE_NOTIFICATION_BANNER_CLICKED = "middle_notification_banner_clicked"
    const val VALUE_STORIES = "stories"
    const val VALUE_SEARCH_CLICKED = "search_clicked"
    const val VALUE_TERMS_CLICKED = "terms_clicked"
    const val VALUE_CAMPAIGN = "campaign"
    const val VALUE_ENABLE_CLICKED = "enable_clicked"
    const val VALUE_FACEBOOK_CLICKED = "facebook_clicked"
    const val VALUE_GOOGLE_NAME_CLICKED = "google_name_clicked"
    const val VALUE_GOOGLE_BUSINESS_PROFILE_CLICKED = "google_business_profile_clicked"
    /**
     * Title_Case, like VALUE_UPDATE_USER_APP_VERSION and VALUE_UPDATE_USER_PERMISSION. Most other
     * VALUE_ strings are lower snake_case, so a lower-cased comparison would miss these three.
     */
    const val VALUE_UPDATE_FROM_CUSTOMER_INVITATION = "Update_From_Customer_Invitation"
    const val VALUE_ITERABLE_BANNER = "iterable_banner"
    const val VALUE_INSTAGRAM_CLICKED = "instagram_clicked"
    const val VALUE_BUSINESS_NAME = "business_name"
    /**
     * "granted" and "declined" are single lower-case words, but VALUE_PERMISSION_GROUP_NOT_GRANTED
     * is camelCase "notGranted", not "not_granted".
     */
    const val VALUE_PERMISSION_GROUP_GRANTED = "granted"
    const val VALUE_PERMISSION_GROUP_DECLINED = "declined"
    const val VALUE_PERMISSION_GROUP_NOT_GRANTED = "notGranted"
    const val VALUE_GIFT_CARDS_CLICKED = "gift_cards_clicked"
    const val VALUE_APPOINTMENTS_CLICKED = "appointments_clicked"
    const val VALUE_WHATS_APP_CLICKED = "whats_app_clicked"
    const val VALUE_SMS_INVITE_CLICKED = "sms_invite_clicked"
    const val VALUE_CALL_CLICKED = "call_clicked"
    const val VALUE_SHARE_MORE_CLICKED = "share_more_clicked"
    /**
     * "variation_assigned" shares only its first word with FIELD_VARIATION ("variation"). It is
     * one of the VALUE_EVENT_ACTION_* strings, whose text has no "event_action" part.
     */
    const val VALUE_EVENT_ACTION_VARIATION_ASSIGNED = "variation_assigned"
    /**
     * A FIELD_ key placed in the VALUE_ block. The VALUE_EVENT_ACTION_* constants further down
     * share this name part.
     */
    const val FIELD_EVENT_ACTION = "event_action"
    /**
     * A three-letter currency code in ISO 4217 form, upper case. "usd" is a different string.
     */
    const val VALUE_MARKETING_SCORE_DEFAULT_CURRENCY = "USD"
    /**
     * The same text as VALUE_WAY_OF_ADDING_DEEPLINK and as the DEEPLINK entries and Deeplink
     * object below. VALUE_DEEP_LINK is "deep_link" with an underscore, and Event.DEEPLINK_ERROR is
     * "Deep_Link_Error", so these forms do not compare equal.
     */
    const val VALUE_DEEPLINK = "deeplink"
    const val FIELD_ONLINE_PAYMENTS = "online_payments"
    const val VALUE_ANDROID_MOBILE_PLATFORM = "android_mobile"
    const val VALUE_ANDROID_USER_ROLE = "Owner"
    const val VALUE_ANDROID_DEVICE_TYPE = "Android"
    const val FIELD_SELECT_ALL = "select_all"
    const val FIELD_TRAVEL_FEE = "travel_fee"
    /**
     * "business" and "personal" are plain words; a key that equals either one would collide with
     * these values in a shared map.
     */
    const val VALUE_BUSINESS_WALLET = "business"
    const val VALUE_PERSONAL_WALLET = "personal"
    const val VALUE_MEMBERSHIP_CLICKED = "membership_clicked"
    /**
     * The same text as VALUE_SCREEN_NAME_MARKETING and as OnlineBookingEntrySource.MARKETING.value
     * and GoogleBusinessProfileEntrySource.MARKETING.value.
     */
    const val VALUE_MARKETING = "marketing"
    const val VALUE_DEACTIVATION_PENDING_CLICKED = "deactivation_pending_clicked"
    const val VALUE_REACTIVATE_CLICKED = "reactivate_clicked"
    const val VALUE_FAST_PAYOUT_CLICKED = "fast_payout_clicked"
    const val VALUE_DOWNLOAD_CLICKED = "download_clicked"
    const val VALUE_TIMER_RUN_OUT = "timer_run_out"
    const val VALUE_TEXT_CLICKED = "text_clicked"
    const val VALUE_ADDRESS = "address"
    /**
     * The same text as FIELD_EMAIL_ADDRESS.
     */
    const val VALUE_EMAIL = "email"
    const val VALUE_ITERABLE_EMBEDDED_MESSAGE = "iterable_embedded_message"
    const val VALUE_OWN = "own"
    const val VALUE_PROVIDER = "provider"
    const val VALUE_RECHARGEABLE_BATTERY_SCREEN_NAME = "rechargeable_battery"
    const val VALUE_BOOK_NOW_TAB_CLICKED = "book_now_tab_clicked"
    const val VALUE_APPOINTMENTS_UPCOMING_CLICKED = "appointments_upcoming_clicked"
    const val VALUE_APPOINTMENTS_PAST_CLICKED = "appointments_past_clicked"
    const val VALUE_ADD_CLIENT_CLICKED = "add_client_clicked"
    const val VALUE_HELP_CHAT_CLICKED = "help_chat_clicked"
    const val VALUE_HELP_CLICKED = "help_clicked"
    /**
     * VALUE_CALENDAR ("calendar") equals OnlineBookingEntrySource.CALENDAR.value. VALUE_LIST
     * ("list") differs from VALUE_LIST_CLICKED ("list_clicked").
     */
    const val VALUE_CLIENT_CARD = "client_card"
    const val VALUE_CALENDAR = "calendar"
    const val VALUE_AGREEMENT_DETAILS_CLICKED = "agreement_details_clicked"
    const val VALUE_LIST = "list"
    const val VALUE_CLIENT_TILE_CLICKED = "client_tile_clicked"
    const val VALUE_EDIT_CLICKED = "edit_clicked"
    const val VALUE_CHANNEL_CLICKED = "channel_clicked"
    const val VALUE_RECEIPT = "receipt"
    const val VALUE_FULL_REFUND = "full_refund"
    const val VALUE_ADDRESS_BOOK = "address_book"
    const val VALUE_ONLINE_GIFTCARD = "online_giftcard"
    const val VALUE_PHOTOS_CLICKED = "photos_clicked"
    const val VALUE_PROFILE_COMPLETENESS = "profile_completeness"
    const val VALUE_SHARE_CLICKED = "share_clicked"
    const val VALUE_PREVIEW_PROFILE_CLICKED = "preview_profile_clicked"
    const val VALUE_PUBLISH_PROFILE_CLICKED = "publish_profile_clicked"
    const val VALUE_ADDON_CLICKED = "addon_clicked"
    /**
     * The event reasons are all lower snake_case single phrases. Some echo status words elsewhere;
     * for example, "business_blocked" contains VALUE_BLOCKED ("blocked") but is not equal to it.
     */
    const val VALUE_EVENT_REASON_CLIENT_ERROR = "client_error"
    const val VALUE_EVENT_REASON_EXPIRED_SESSION = "expired_session"
    const val VALUE_EVENT_REASON_CHANGE_COUNTRY = "change_country"
    const val VALUE_EVENT_REASON_BUSINESS_SELECTION = "business_selection"
    const val VALUE_EVENT_REASON_INVALID_BUSINESS_ID = "invalid_business_id"
    const val VALUE_EVENT_REASON_USER_BUSINESSES_ERROR = "user_businesses_error"
    const val VALUE_EVENT_REASON_BUSINESS_DETAILS_ERROR = "business_details_error"
    const val VALUE_EVENT_REASON_BUSINESS_BLOCKED = "business_blocked"
    const val VALUE_EVENT_REASON_QUAMERA_NOT_AVAILABLE = "quamera_not_available"
    const val VALUE_EVENT_REASON_DEBUG_PANEL = "debug_panel"
    const val VALUE_EVENT_REASON_DEFAULT_LOGOUT = "default_logout"
    const val VALUE_EVENT_REASON_SWITCH_TO_PRODUCTION = "switch_to_production"
    const val VALUE_BLANK_SERVICE_PAGE_OPENED = "blank_service_page_opened"
    const val VALUE_EXISTING_SERVICE_CLICKED = "existing_service_clicked"
    const val VALUE_SERVICE_CLICKED = "service_clicked"
    const val VALUE_SMS_CODE_SENT = "sms_code_sent"
    const val VALUE_RECEIVED_RESEND_ERROR = "received_resend_error"
    /**
     * A VALUE_ constant whose text "service_type" looks like a key. FIELD_SERVICE_TYPE_ID is
     * "service_type_id" and VALUE_SERVICE_TYPE_CLICKED is "service_type_clicked", so all three are
     * distinct.
     */
    const val VALUE_SERVICE_TYPE = "service_type"
    const val VALUE_SEARCH_BY_BOOKING_CLICKED = "search_by_booking_clicked"
    const val VALUE_SHARE_REVIEW = "share_review"
    const val VALUE_SHARE_REVIEW_PHOTO = "share_review_photo"
    const val VALUE_QUICK_INVITE = "quick_invite"
    const val VALUE_LEARN_MORE = "learn_more"
    const val VALUE_SETTINGS_CLICKED = "settings_clicked"
    const val VALUE_UPLOAD_FINISHED = "upload_finished"
    const val VALUE_PROCEED_CLICKED = "proceed_clicked"
    /**
     * Upper case with underscores ("MIXED_TTC", "ONLY_TTC", "NO_TTC"), unlike the lower-case "ttp"
     * forms elsewhere. A case-sensitive match needs the exact upper-case text.
     */
    const val VALUE_MIXED_TTC = "MIXED_TTC"
    const val VALUE_ONLY_TTC = "ONLY_TTC"
    const val VALUE_NO_TTC = "NO_TTC"
    const val VALUE_TRANSACTION_HISTORY_CLICKED = "transaction_history_clicked"
    const val VALUE_CHOOSE_CATEGORY = "choose_category"
    const val VALUE_CLIENT_LIST = "client_list"
    const val VALUE_ADD_VARIANT_CLICKED = "add_variant_clicked"
    const val VALUE_ADD_NEW_SERVICE_CLICKED = "add_new_service_clicked"
    const val VALUE_TURNED_OFF = "turned_off"
    const val VALUE_UPDATE_IN_QUAMERA_CLICKED = "update_in_quamera_clicked"
    const val VALUE_NO_CLICKED = "no_clicked"
    /**
     * The same text as DigitalFlyerShareSource.Push.value.
     */
    const val VALUE_PUSH_LOWER_CASE = "push"
    const val VALUE_CHARGE_CARD_ON_FILE = "charge_card_on_file"
    const val VALUE_CHECKOUT_PAYMENT_METHOD = "checkout_payment_method"
    const val VALUE_TAP_TO_PAY = "tap_to_pay"
    const val VALUE_STRIPE = "stripe"
    const val VALUE_RETRY_CLICKED = "retry_clicked"
    const val VALUE_OPEN_APP = "open_app"
    const val VALUE_SUGGESTION_DECLINED = "suggestion_declined"
    const val VALUE_YES_CLICKED = "yes_clicked"
    const val VALUE_CONTACT_US_CLICKED = "contact_us_clicked"
    const val VALUE_HELP_CENTER_CLICKED = "help_center_clicked"
    const val VALUE_IMPORT_AND_INVITE_CLICKED = "import_and_invite_clicked"
    const val VALUE_MOBILE_PAYMENTS = "mobile_payments"
    const val VALUE_PAYMENTS_CLICKED = "payments_clicked"
    const val VALUE_INFO_CLICKED = "info_clicked"
    const val VALUE_EMAIL_CLICKED = "email_clicked"
    const val VALUE_WEBSITE_CLICKED = "website_clicked"
    /**
     * "share_safety_rules" is not DigitalFlyerShareSource.SafetyRules.value ("safety_rules"); the
     * "share_" prefix makes it a different string.
     */
    const val VALUE_SHARE_SAFETY_RULES = "share_safety_rules"
    const val VALUE_CUSTOM_BOOKING_POLICIES = "custom_booking_policies"
    const val VALUE_HEALTH_AND_SAFETY_RULES = "health_and_safety_rules"
    const val VALUE_QUAMERA_POLICIES_RULES = "quamera_policies_rules"
    const val VALUE_IMPORT_AND_INVITE = "import_and_invite"
    const val VALUE_WALKTHROUGHS = "walkthroughs"
    const val VALUE_WALKTHROUGH_CLICKED = "walkthrough_clicked"
    const val VALUE_COPILOT = "copilot"
    const val VALUE_WALLET_NOTIFICATION = "wallet_notification"
    const val VALUE_COPILOT_CLICKED = "copilot_clicked"
    /**
     * Lower-case "unknown". VALUE_UNKNOWN_UPPER_CASE is "UNKNOWN", and the two never compare equal
     * without ignoring case.
     */
    const val VALUE_UNKNOWN = "unknown"
    const val VALUE_CUSTOMER_TYPE_QUAMERA_USER = "quamera_user"
    /**
     * The "non-" part joins with a hyphen. Splitting "non-quamera_user" on "_" gives two parts,
     * "non-quamera" and "user", while "quamera_user" also splits into two: "quamera" and "user".
     */
    const val VALUE_CUSTOMER_TYPE_NON_QUAMERA_USER = "non-quamera_user"
    const val VALUE_PROMOTIONS_CLICKED = "promotions_clicked"
    const val VALUE_LOYALTY_CLICKED = "loyalty_clicked"
    const val VALUE_FOR_CLIENT_CLICKED = "for_client_clicked"
    const val VALUE_PORTFOLIO_PHOTOS_CLICKED = "portfolio_photos_clicked"
    const val VALUE_PORTFOLIO_PHOTOS_BADGE = "portfolio_photos_badge"
    const val VALUE_PORTFOLIO_COMPLETED = "portfolio_completed"
    const val VALUE_CONTACT_CLICKED = "contact_clicked"
    const val VALUE_BOOST_CLICKED = "boost_clicked"
    const val VALUE_PROFILE_PREVIEW = "profile_preview"
    /**
     * "verified" and "not_verified" are separate values. VALUE_VERIFICATION_PENDING and
     * VALUE_NOT_KYCED are two more status words close by.
     */
    const val VALUE_VERIFIED = "verified"
    const val VALUE_NOT_VERIFIED = "not_verified"
    const val VALUE_ITEM_CLICKED = "item_clicked"
    const val VALUE_DOCUMENTS_CLICKED = "documents_clicked"
    const val VALUE_SHOW_SUGGESTIONS_CLICKED = "show_suggestions_clicked"
    const val VALUE_ITEM_CREATED = "item_created"
    const val VALUE_ITEM_EDITED = "item_edited"
    const val VALUE_ITEM_DELETED = "item_deleted"
    const val VALUE_SUGGESTION_ACCEPTED = "suggestion_accepted"
    const val VALUE_STATUS_CHANGED = "status_changed"
    const val VALUE_SEND_MESSAGE_CLICKED = "send_message_clicked"
    const val VALUE_SUGGEST_CLICKED = "suggest_clicked"
    const val VALUE_SUGGEST_FAILURE = "suggest_failure"
    const val VALUE_DETAILS_CLICKED = "details_clicked"
    const val VALUE_INACTIVE = "inactive"
    const val VALUE_ACTIVE = "active"
    const val VALUE_BLOCKED = "blocked"
    const val VALUE_VERIFICATION_PENDING = "verification_pending"
    const val VALUE_NOT_KYCED = "not_kyced"
    /**
     * Contains a space where most values use an underscore. A pattern such as `[a-z_]+` rejects
     * it.
     */
    const val VALUE_STARTS_AT = "starts at"
    const val VALUE_STORE_OPENED = "store_opened"
    const val VALUE_TARGET_TYPE = "target_type"
    const val VALUE_QUAMERA_CARD_READER = "quamera_card_reader"
    /**
     * "correct" and "incorrect" are the only referral-code status strings here.
     */
    const val VALUE_REFERRAL_CODE_STATUS_CORRECT = "correct"
    const val VALUE_REFERRAL_CODE_STATUS_INCORRECT = "incorrect"
    const val VALUE_CHANGE_METHOD_CLICKED = "change_method_clicked"
    const val VALUE_GOOGLE = "google"
    const val VALUE_FACEBOOK = "facebook"
    const val VALUE_CONTEXTUAL_PROMPT = "contextual_prompt"
    /**
     * Holds an apostrophe and a space. VALUE_DONT_SHOW_AGAIN_CLICKED is "dont_show_again_clicked"
     * with neither, so the two share no common form.
     */
    const val VALUE_DONT_SHOW = "don't show"
    const val VALUE_NO_BUILDING_NUMBER_CLICKED = "no_building_number_clicked"
    /**
     * The same text as VisibilityFeedbackOption.OTHER.value.
     */
    const val VALUE_OTHER = "other"
    const val VALUE_CALENDAR_IMPORTER_NEED_HELP = "importer_need_help"
    const val VALUE_DEACTIVATED_PAGER_MORE_CLICKED = "deactivated_pager_more_clicked"
    const val VALUE_APPOINTMENT_DETAILS = "appointment_details"
    const val VALUE_KEEP_SHORT = "keep_short"
    const val VALUE_NEW_APPOINTMENT_CLICKED = "new_appointment_clicked"
    const val VALUE_STATS_CLICKED = "stats_clicked"
    const val VALUE_IMPORT_BUTTON_CLICKED = "import_button_clicked"
    const val VALUE_NEW_COMBO_CLICKED = "new_combo_clicked"
    const val VALUE_UPDATE_CLICKED = "update_clicked"
    const val VALUE_CX_FULL_COST = "cx_full_cost"
    const val VALUE_PX_FULL_COST = "px_full_cost"
    const val VALUE_SHARE_QR_CODE_CLICKED = "share_qr_code_clicked"
    /**
     * The string is "qr_code_shared", without the "share_" that begins VALUE_SHARE_QR_CODE_CLICKED
     * ("share_qr_code_clicked").
     */
    const val VALUE_SHARE_QR_CODE_SHARED = "qr_code_shared"
    const val VALUE_COPY_CLICKED = "copy_clicked"
    const val VALUE_WALKTHROUGH_CATEGORY_SCREEN = "walkthrough_category_screen"
    const val VALUE_SELECT_YOUR_PLAN_CLICKED = "select_your_plan_clicked"
    const val VALUE_BACK_CLICKED = "back_clicked"
    const val VALUE_CHOOSE_TEMPLATE = "choose_template"
    const val VALUE_EVENT_ACTION_DELETE_COMPLETED_CLICKED = "delete_completed_clicked"
    const val VALUE_EVENT_ACTION_DELETE_EXPIRED_CLICKED = "delete_expired_clicked"
    const val VALUE_EVENT_ACTION_DELETE_ALL_CLICKED = "delete_all_clicked"
    /**
     * "share_post_*" strings. VALUE_SHARE_POST_CHANNEL and VALUE_SHARE_POST_HASHTAG end in nouns
     * rather than a verb form.
     */
    const val VALUE_SHARE_POST_STARTED = "share_post_started"
    const val VALUE_SHARE_POST_FINISHED = "share_post_finished"
    const val VALUE_UPLOAD_INSTAGRAM = "upload_instagram"
    const val VALUE_SHARE_POST_CHANNEL = "share_post_channel"
    const val VALUE_SHARE_POST_HASHTAG = "share_post_hashtag"
    const val VALUE_DECLINE_CLICKED = "decline_clicked"
    const val VALUE_NEXT_CLICKED = "next_clicked"
    const val VALUE_SERVICE_TYPE_CONGRATULATIONS = "service_type_congratulations"
    const val VALUE_SERVICES_BADGE = "services_badge"
    const val VALUE_WALKTHROUGH_COMPLETED = "walkthrough_completed"
    const val VALUE_NO_CODE_CLICKED = "no_code_clicked"
    /**
     * Title_Case like VALUE_UPDATE_FROM_CUSTOMER_INVITATION.
     */
    const val VALUE_UPDATE_USER_APP_VERSION = "Update_User_App_Version"
    const val VALUE_UPDATE_USER_PERMISSION = "Update_User_Permission"
    const val VALUE_SHARE_PROFILE_COMPLETED = "share_profile_completed"
    const val VALUE_TAG_CLICKED = "tag_clicked"
    /**
     * Lower-case "bcr" in these screen names, while the Event entries use upper-case "BCR_"
     * prefixes such as "BCR_Started".
     */
    const val VALUE_SPLASH_GET_BCR_SCREEN_NAME = "splash_get_bcr"
    const val VALUE_SPLASH_CONNECT_BCR_SCREEN_NAME = "splash_connect_bcr"
    const val VALUE_GET_NOTICED_PORTFOLIO_CLICKED = "get_noticed_portfolio_clicked"
    const val VALUE_GET_NOTICED_COVER_CLICKED = "get_noticed_cover_clicked"
    const val VALUE_GET_NOTICED_SHOW_CLICKED = "get_noticed_show_clicked"
    const val VALUE_GET_NOTICED_HIDE_CLICKED = "get_noticed_hide_clicked"
    /**
     * Badge, clicked and completed come in triplets. Appending COMPLETED_SUFFIX to
     * VALUE_SCREEN_NAME_COVER_PHOTO ("cover_photo") gives "cover_photo_completed", the same text
     * as VALUE_COVER_PHOTO_COMPLETED. The same holds for "create_post" and
     * VALUE_CREATE_POST_COMPLETED.
     */
    const val VALUE_COVER_PHOTO_BADGE = "cover_photo_badge"
    const val VALUE_COVER_PHOTO_CLICKED = "cover_photo_clicked"
    const val VALUE_COVER_PHOTO_COMPLETED = "cover_photo_completed"
    const val VALUE_CREATE_POST_BADGE = "create_post_badge"
    const val VALUE_CREATE_POST_CLICKED = "create_post_clicked"
    const val VALUE_CREATE_POST_COMPLETED = "create_post_completed"
    const val VALUE_SKIP_CLICKED = "skip_clicked"
    const val VALUE_SERVICE_TYPE_CLICKED = "service_type_clicked"
    const val VALUE_SERVICE_TYPE_SUGGESTION_CLICKED = "service_type_suggestion_clicked"
    const val VALUE_SERVICE_TYPE_ASSIGNING = "service_type_assigning"
    /**
     * "import_invite_clicked" and VALUE_INVITE_IMPORT_CLICKED ("invite_import_clicked") contain
     * the same words in swapped order and are two different strings.
     */
    const val VALUE_IMPORT_INVITE_CLICKED = "import_invite_clicked"
    const val VALUE_INVITE_IMPORT_CLICKED = "invite_import_clicked"
    /**
     * "default" differs from VALUE_DEFAULT_FILTER ("default_filter") and from
     * PROPERTY_LOCATION_DEFAULT ("location_default").
     */
    const val VALUE_DEFAULT = "default"
    const val VALUE_NO_IMPORT = "no_import"
    const val VALUE_SUGGESTION_EDIT_STARTED = "suggestion_edit_started"
    const val VALUE_INCORRECT_BUILDING_NUMBER_VIEW_OPENED = "incorrect_building_number_view_opened"
    const val VALUE_REGISTRATION_COMPLETED = "registration_completed"
    const val VALUE_ERROR_DISPLAYED = "error_displayed"
    /**
     * The same text as VALUE_SCREEN_NAME_CHECKOUT and CustomerDetailsEntrySource.CHECKOUT.value.
     */
    const val VALUE_CHECKOUT_SOURCE = "checkout"
    const val VALUE_WALKTHROUGH_SKIP = "walkthrough_skip"
    const val VALUE_NOT_NOW_CLICKED = "not_now_clicked"
    const val VALUE_ALLOW_CLICKED = "allow_clicked"
    /**
     * The same text as OnlineBookingEntrySource.SETTINGS.value. It differs from
     * VALUE_SETTINGS_CLICKED ("settings_clicked") and VALUE_SETTINGS_MAIN_SCREEN_NAME
     * ("settings_main").
     */
    const val VALUE_SETTINGS = "settings"
    const val VALUE_TARGET_CLICKED = "target_clicked"
    const val VALUE_PROCEED_STREET_NUMBER_CLICKED = "proceed_street_number_clicked"
    const val VALUE_SERVICES_COMPLETED = "services_completed"
    const val VALUE_SHARE_PROFILE_BADGE = "share_profile_badge"
    const val VALUE_INSTAGRAM_OPENED = "instagram_opened"
    const val VALUE_NO_HINTS_VIEW_OPENED = "no_hints_view_opened"
    const val VALUE_HIDE_BOOKING_CLICKED = "hide_booking_clicked"
    /**
     * A FIELD_ key in the VALUE_ block. Appending COMPLETED_SUFFIX to "walkthrough" gives
     * "walkthrough_completed", the same text as VALUE_WALKTHROUGH_COMPLETED.
     */
    const val FIELD_WALKTHROUGH = "walkthrough"
    const val VALUE_MORE_CLICKED = "more_clicked"
    const val VALUE_GROUPS_CLICKED = "groups_clicked"
    /**
     * Many VALUE_CALENDAR_* strings drop the calendar word: "filters_clicked", "today_clicked",
     * "resource_clicked". Others shorten it to "cal_". The string alone does not show that it
     * belongs to the calendar.
     */
    const val VALUE_CALENDAR_NOTIFICATIONS_FILTERS_CLICKED = "filters_clicked"
    const val VALUE_CALENDAR_TODAY_CLICKED = "today_clicked"
    const val VALUE_CALENDAR_RESOURCE_CLICKED = "resource_clicked"
    const val VALUE_CALENDAR_RESOURCE_TYPE_STAFFER = "staffer"
    const val VALUE_CALENDAR_DATA_UPDATED = "calendar_data_updated"
    const val VALUE_CALENDAR_EVENT_CARD_CLICKED = "cal_event_card_clicked"
    const val VALUE_CALENDAR_EVENT_CARD_CHANGE_CANCELED = "cal_event_card_change_canceled"
    const val VALUE_CALENDAR_EVENT_CARD_CHANGED = "cal_event_card_changed"
    const val VALUE_CALENDAR_APPT_OVERBOOKING_CONFIRMED = "appt_overbooking_confirmed"
    const val VALUE_CALENDAR_APPT_OVERBOOKING_CANCELED = "appt_overbooking_canceled"
    const val VALUE_SCREEN_NAME_CALENDAR_VIEW_MOBILE = "calendar_mobile"
    /**
     * "new_appt_clicked" differs from VALUE_NEW_APPOINTMENT_CLICKED ("new_appointment_clicked").
     * These are two values, not two names for one value.
     */
    const val VALUE_CALENDAR_NEW_APPOINTMENT_CLICKED = "new_appt_clicked"
    const val VALUE_CALENDAR_HEADER_DATE_CLICKED = "header_date_clicked"
    const val VALUE_CALENDAR_CLIENT_CLICKED = "client_clicked"
    const val VALUE_CALENDAR_EMPTY_SLOT = "empty_slot"
    const val VALUE_CALENDAR_HORIZONTAL_DAY_VIEW_OPENED = "horizontal_day_view_opened"
    const val VALUE_CALENDAR_HORIZONTAL_WEEK_VIEW_OPENED = "horizontal_week_view_opened"
    /**
     * The importer modal strings start with "file_", while the other importer values start with
     * "importer_".
     */
    const val VALUE_CALENDAR_IMPORTER_MODAL_WRONG_FORMAT = "file_wrong_format"
    const val VALUE_CALENDAR_IMPORTER_MODAL_TOO_LARGE = "file_too_large"
    const val VALUE_CALENDAR_IMPORTER_MODAL_FAILED_LOAD = "file_load_fail"
    const val VALUE_CALENDAR_IMPORTER_FILE_IMPORT = "importer_file_import"
    const val VALUE_CALENDAR_IMPORTER_FILE_SELECT = "importer_file_select"
    const val VALUE_CALENDAR_IMPORTER_FILE_DISMISS = "importer_file_dismiss"
    const val VALUE_CALENDAR_IMPORTER_TUTORIAL = "importer_tutorial"
    const val VALUE_CALENDAR_IMPORTER_EVENTS_DISCARD = "importer_events_discard"
    const val VALUE_CALENDAR_IMPORTER_PROCESSING = "importer_processing"
    const val VALUE_CALENDAR_HORIZONTAL_DATE_CLICKED = "horizontal_date_clicked"
    const val VALUE_CALENDAR_RESOURCE_TYPE_RESOURCE = "resource"
    const val VALUE_CALENDAR_SETTINGS_COLORS = "calendar_settings_colors"
    const val VALUE_CALENDAR_SETTINGS_IMPORTER = "calendar_settings_importer"
    const val VALUE_CALENDAR_OPENING_HOURS_CLICKED = "opening_hours_clicked"
    const val VALUE_CALENDAR_ADD_TIME_RESERVATION_CLICKED = "add_time_reservation_clicked"
    const val VALUE_CALENDAR_ADD_TIME_OFF_CLICKED = "add_time_off_clicked"
    /**
     * A past-tense phrase, "pulled_to_refresh", not a "_clicked" or "_opened" form.
     */
    const val VALUE_CALENDAR_PULL_REFRESH = "pulled_to_refresh"
    /**
     * "phone_call" is also the start of FIELD_PHONE_CALL_AVAILABLE ("phone_call_available"), but
     * the two are not equal.
     */
    const val VALUE_CALENDAR_WAITLIST_PHONE_CALL = "phone_call"
    const val VALUE_VIEW_READY_AFTER_POPUPS = "view_ready_after_popups"
    /**
     * Upper-case "NONE". The unprefixed NONE further down is "none", and the two differ under ==.
     */
    const val VALUE_NONE = "NONE"
    const val VALUE_CHANNEL_SHARED = "channel_shared"
    const val VALUE_SHARED = "shared"
    const val VALUE_LINK_COPIED = "link_copied"
    const val VALUE_FAMILY_FRIENDS_CLICKED = "family_friends_clicked"
    const val VALUE_ZIPCODE_NOT_FOUND_FOR_STREET_NUMBER = "zipcode_not_found_for_street_number"
    const val VALUE_TOO_GENERAL_LOCATION_SELECTED = "too_general_location_selected"
    const val VALUE_TOOLTIP = "tooltip"
    /**
     * "infotip" is written as one word. VALUE_TOOLTIP ("tooltip") is a separate value.
     */
    const val VALUE_INFO_TIP_CLICKED = "infotip_clicked"
    const val VALUE_EMPTY_STREET_NUMBER = "empty_street_number"
    const val VALUE_TOKEN_OBTAINED = "token_obtained"
    const val VALUE_TOKEN_ERROR = "token_error"
    const val VALUE_PIN_ERROR_SHOW_BANNER = "pin_error_show_banner"
    const val VALUE_PIN_WARNING_SHOW_BANNER = "pin_warning_show_banner"
    /**
     * Upper-case network values. "LTE" and "5G" sit beside "2G" and "3G", and no "4G" string is
     * defined here.
     */
    const val VALUE_GSM = "GSM"
    const val VALUE_WIFI = "WIFI"
    const val VALUE_3G = "3G"
    const val VALUE_2G = "2G"
    const val VALUE_LTE = "LTE"
    const val VALUE_5G = "5G"
    /**
     * "successful" and "failure". SUCCESS is "success", a third word that equals neither.
     */
    const val VALUE_READER_CONNECT_SUCCESSFUL = "successful"
    const val VALUE_READER_CONNECT_FAILURE = "failure"
    /**
     * "enter_code" differs from VALUE_ENTER_PAIRING_CODE_SCREEN_NAME ("enter_pairing_code").
     */
    const val VALUE_ENTER_CODE_SCREEN_NAME = "enter_code"
    const val VALUE_NAME_YOUR_CARD_READER_SCREEN_NAME = "name_your_card_reader"
    const val VALUE_FAST_PAYOUTS_PAYOUT_SUMMARY_SCREEN_NAME = "fast_payouts_payout_summary"
    const val VALUE_SCREEN_NAME_IMPORT_ALLOW_ACCESS = "import_allow_access"
    const val VALUE_SCREEN_NAME_CANT_GO_OFFLINE = "cant_go_offline"
    const val VALUE_SCREEN_NAME_QUAMERA_WALLET_OVERVIEW = "quamera_wallet_overview"

    const val VALUE_SCREEN_NAME_SUGGESTED_SERVICES = "suggested_services"
    /**
     * The same text as FIELD_CUSTOMER_DETAILS.
     */
    const val VALUE_SCREEN_NAME_CUSTOMER_DETAILS = "customer_details"
    const val VALUE_SCREEN_NAME_ADD_GIFT_CARD = "add_gift_card"
    const val VALUE_CHOOSE_CARD_READER_SCREEN_NAME = "choose_card_reader"
    const val VALUE_CONNECT_CARD_READER_SCREEN_NAME = "connect_card_reader"
    const val VALUE_SCREEN_NAME_GROUP_DETAILS = "group_details"
    /**
     * The string is "building_number", without the "no_" that the constant's name carries.
     */
    const val VALUE_SCREEN_NAME_NO_BUILDING_NUMBER = "building_number"
    /**
     * Screen version values. VALUE_SCREEN_NAME_ADDRESS_CONFIRMATION ("address_confirmation") is a
     * screen name, not one of these.
     */
    const val VALUE_SCREEN_VERSION_TYPE_ADDRESS = "type_your_address"
    const val VALUE_SCREEN_VERSION_CONFIRM_ADDRESS = "confirm_your_address"
    const val VALUE_SCREEN_NAME_ADD_TIP = "add_tip"
    const val VALUE_SCREEN_NAME_SMS_VERIFICATION = "sms_verification"
    const val VALUE_SCREEN_NAME_ONLINE_BOOKING = "online_booking"
    /**
     * The gift card screen names use the short "gc_". The other gift card strings spell out words
     * ("gift_cards_clicked"), and FIELD_SELLING_GIFT_CARDS is "selling_gc".
     */
    const val VALUE_SCREEN_NAME_GIFT_CARD_PURCHASE = "gc_purchase"
    const val VALUE_SCREEN_NAME_GIFT_CARD_BACKGROUND = "gc_background"
    const val VALUE_SCREEN_NAME_GIFT_CARD_EXPIRATION = "gc_expiration"
    const val VALUE_SCREEN_NAME_GIFT_CARD_ACTIVATE = "gc_activate"

    const val VALUE_SCREEN_NAME_QUAMERA_PAY_ACTIVATION_SCREEN = "quamera_pay_activation_screen"
    const val VALUE_SCREEN_NAME_QUAMERA_PAY_LEARN_MORE = "quamera_pay_learn_more"
    const val VALUE_SCREEN_NAME_QUAMERA_PAY_ONBOARDING = "quamera_pay_onboarding"
    const val VALUE_SCREEN_NAME_QUAMERA_PAY_OPT_OUT = "quamera_pay_opt_out"

    /**
     * Each reader status screen name exists in an m2 and a wisepos form, connected and failed:
     * four strings in all. Nothing in this object builds them, so another reader kind would need
     * new constants.
     */
    const val VALUE_READER_STATUS_CONNECTED_M2_SCREEN_NAME =
        "reader_status_connected_m2"
    const val VALUE_READER_STATUS_CONNECTED_WISEPOS_SCREEN_NAME =
        "reader_status_connected_wisepos"
    const val VALUE_READER_STATUS_FAILED_M2_SCREEN_NAME =
        "reader_status_failed_m2"
    const val VALUE_READER_STATUS_FAILED_WISEPOS_SCREEN_NAME =
        "reader_status_failed_wisepos"

    const val VALUE_SCREEN_NAME_QUAMERA_PAY_KYC_VERIFICATION_SPLASH =
        "quamera_pay_kyc_verification_splash"

    const val VALUE_SCREEN_NAME_LOCATION_SELECTION = "location_selection"
    const val VALUE_SCREEN_NAME_LOCATION_CREATION = "location_creation"
    const val VALUE_SCREEN_NAME_LOCATION_UPDATE = "location_update"
    const val VALUE_SCREEN_NAME_LOCATION_TYPE = "location_type"

    /**
     * The "nsp_" screen names here continue in the alphabetical screen-name block further down,
     * e.g. "nsp_dashboard" and "nsp_deposit_add_rule".
     */
    const val VALUE_SCREEN_NAME_NSP_SETUP_ERROR = "nsp_setup_error"

    const val VALUE_SCREEN_NAME_NSP_DASHBOARD_CF = "nsp_dashboard_cf"
    const val VALUE_SCREEN_NAME_NSP_CF_APPLY_SERVICE = "nsp_cf_apply_service"
    const val VALUE_SCREEN_NAME_NSP_CF_EDIT_RULE = "nsp_cf_edit_rule"
    const val VALUE_SCREEN_NAME_NSP_CF_ADD_RULE = "nsp_cf_add_rule"

    const val VALUE_DEFAULT_FILTER = "default_filter"

    const val VALUE_DEACTIVATE_CLICKED = "deactivate_clicked"

    /**
     * "go_offline" is contained in VALUE_SCREEN_NAME_CANT_GO_OFFLINE ("cant_go_offline"), so a
     * contains() check for "go_offline" matches both.
     */
    const val VALUE_SCREEN_NAME_GO_OFFLINE = "go_offline"

    /**
     * "failed_retry" has no "checkout" or "card_entry" part, unlike
     * VALUE_CHECKOUT_CARD_ENTRY_SCREEN_NAME ("checkout_card_entry").
     */
    const val VALUE_CHECKOUT_CARD_ENTRY_FAILED_RETRY = "failed_retry"
    const val VALUE_SCREEN_NAME_START_BUILDING_YOUR_CLIENT_LIST = "start_building_your_client_list"

    /**
     * Six process screen names: three "invite_" and three "import_".
     * VALUE_SCREEN_NAME_INVITE_COMPLETED ("invite_completed") sits in the later block.
     */
    const val VALUE_SCREEN_NAME_INVITE_PROCESS_START = "invite_process_start"
    const val VALUE_SCREEN_NAME_INVITE_SELECTED_CONTACTS = "invite_selected_contacts"
    const val VALUE_SCREEN_NAME_INVITE_MESSAGE_PREVIEW = "invite_message_preview"
    const val VALUE_SCREEN_NAME_IMPORT_PROCESS_START = "import_process_start"
    const val VALUE_SCREEN_NAME_IMPORT_SELECTED_CONTACTS = "import_selected_contacts"
    const val VALUE_SCREEN_NAME_IMPORT_PROCESSING = "import_processing"

    /**
     * Upper-case twin of VALUE_UNKNOWN.
     */
    const val VALUE_UNKNOWN_UPPER_CASE = "UNKNOWN"
    /**
     * The power-on screen names have m2 and wisepos forms, while the charge and readers-list names
     * have a single form.
     */
    const val VALUE_CHARGE_YOUR_READER_SCREEN_NAME = "charge_your_reader"
    const val VALUE_POWER_ON_YOUR_READER_M2_SCREEN_NAME = "power_on_your_reader_m2"
    const val VALUE_POWER_ON_YOUR_READER_WISEPOS_SCREEN_NAME = "power_on_your_reader_wisepos"
    const val VALUE_READERS_LIST_SCREEN_NAME = "readers_list"
    const val VALUE_IS_THERE_TERMINAL_CODE_SCREEN_NAME = "is_there_terminal_code"
    const val VALUE_HOW_IT_WORKS_INFO_SCREEN_NAME = "how_it_works_info"
    /**
     * Begins with "business_", the same text as BUSINESS_PREFIX_FOR_TRAITS. A startsWith check on
     * that prefix matches this value too.
     */
    const val VALUE_ONBOARDING_IS_RIGHT_APP_SCREEN_NAME = "business_onboarding_is_right_app"
    const val VALUE_SETTINGS_MAIN_SCREEN_NAME = "settings_main"
    const val VALUE_WALKTHROUGH_PROFILE_PREVIEW = "walkthrough_profile_preview"
    const val VALUE_LOCATION_ACCESS_NEEDED_SCREEN_NAME = "location_access_needed"
    const val VALUE_CHECK_THE_BATTERY_LEVEL_SCREEN_NAME = "check_the_battery_level"
    const val VALUE_CONNECT_TO_THE_INTERNET_SCREEN_NAME = "connect_to_the_internet"
    const val VALUE_ENABLE_BLUETOOTH_ON_YOUR_DEVICE_SCREEN_NAME = "enable_bluetooth_on_your_device"
    const val VALUE_CONNECT_TO_BLUETOOTH_SCREEN_NAME = "connect_to_bluetooth"
    const val VALUE_GENERATE_PAIRING_CODE_SCREEN_NAME = "generate_pairing_code"
    const val VALUE_ENTER_PAIRING_CODE_SCREEN_NAME = "enter_pairing_code"
    const val VALUE_SUBSCRIPTION_OFFLINE_MIGRATION_SCREEN_NAME = "subscription_offline_migration"
    /**
     * Help center screen names are lower snake_case. Event.HELP_CENTER_ACTION is
     * "Help_Center_Action".
     */
    const val VALUE_HELP_CENTER_MAIN_SCREEN_NAME = "help_center_main"
    const val VALUE_HELP_CENTER_CATEGORY_SCREEN_NAME = "help_center_category"
    const val VALUE_HELP_CENTER_ARTICLE_SCREEN_NAME = "help_center_article"
    /**
     * The fast payout screen names use the plural "payouts", unlike VALUE_FAST_PAYOUT_CLICKED.
     */
    const val VALUE_FAST_PAYOUTS_MAKE_PAYOUT_SCREEN_NAME =
        "fast_payouts_make_payout"

    const val VALUE_FAST_PAYOUTS_PAYOUT_DETAILS_SCREEN_NAME =
        "fast_payouts_payout_details"

    const val VALUE_FAST_PAYOUTS_ACCOUNT_DETAILS_SCREEN_NAME =
        "fast_payouts_account_details"

    const val VALUE_FAST_PAYOUTS_HISTORY_SCREEN_NAME = "fast_payouts_history"

    const val VALUE_FAST_PAYOUTS_CONFIRMATION_POPUP = "fast_payouts_confirmation_popup"

    const val VALUE_SCREEN_NAME_PAYMENTS_MARKETING_SCREEN = "payments_marketing_screen"

    /**
     * "onboarding" is contained in VALUE_ONBOARDING_STAFFER ("onboarding_staffer"), so a prefix
     * match on "onboarding" accepts both.
     */
    const val VALUE_ONBOARDING = "onboarding"
    const val VALUE_SCREEN_NAME_PAYMENTS_NO_SUBSCRIPTION = "payments_no_subscription"

    const val VALUE_ONBOARDING_STAFFER = "onboarding_staffer"
    const val VALUE_SPLASH_SCREEN = "splash_screen"
    const val VALUE_QUAMERA = "quamera"

    /**
     * "share_your_profile" is the tail of VALUE_SCREEN_NAME_ONBOARDING_SHARE_YOUR_PROFILE
     * ("onboarding_share_your_profile") but is not equal to it.
     */
    const val VALUE_SHARE_YOUR_PROFILE = "share_your_profile"

    const val VALUE_SCREEN_NAME_PLATFORM_FEE_SETTINGS = "platform_fee_settings"

    /**
     * "user_logged" is a prefix of VALUE_EVENT_ACTION_USER_LOGGED_OUT ("user_logged_out"). A
     * startsWith("user_logged") check cannot tell login from logout.
     */
    const val VALUE_EVENT_ACTION_USER_LOGGED = "user_logged"
    const val VALUE_EVENT_ACTION_USER_LOGGED_OUT = "user_logged_out"
    const val VALUE_EVENT_ACTION_LOGIN_CLICKED = "login_clicked"
    /**
     * "signup" is one word with no underscore between "sign" and "up". "sign_up_clicked" would be
     * a different string.
     */
    const val VALUE_EVENT_ACTION_SIGN_UP_CLICKED = "signup_clicked"
    const val VALUE_EVENT_ACTION_LOGIN_FAILED = "login_failed"
    /**
     * The event action strings prepend "login_": "login_email_clicked", "login_facebook_clicked",
     * "login_google_clicked". These differ from VALUE_EMAIL_CLICKED, VALUE_FACEBOOK_CLICKED and
     * VALUE_GOOGLE_CLICKED.
     */
    const val VALUE_EVENT_ACTION_EMAIL_CLICKED = "login_email_clicked"
    const val VALUE_EVENT_ACTION_FACEBOOK_CLICKED = "login_facebook_clicked"
    const val VALUE_EVENT_ACTION_GOOGLE_CLICKED = "login_google_clicked"

    /**
     * The same text as FIELD_LOGOUT_CLICKED.
     */
    const val VALUE_EVENT_ACTION_LOGOUT_CLICKED = "logout_clicked"
    const val VALUE_EVENT_ACTION_SCROLLED_DOWN = "scrolled_down"

    const val VALUE_EVENT_ACTION_CANT_REMEMBER_PASSWORD = "cant_remember_password"

    const val VALUE_EVENT_ACTION_TERMS_CONDITIONS_CLICKED = "terms_conditions_clicked"

    const val VALUE_EVENT_ACTION_DATE_PICKER_CLICKED = "date_picker_clicked"

    /**
     * The strings begin with "calculation_", a word that is not in the constants' names. A search
     * for "revenue_commission_clicked" still finds this one as a substring.
     */
    const val VALUE_EVENT_ACTION_REVENUE_COMMISSION_CLICKED =
        "calculation_revenue_commission_clicked"

    const val VALUE_EVENT_ACTION_COMMISSION_CLICKED = "calculation_commission_clicked"
    const val VALUE_EVENT_ACTION_CALENDAR_OCCUPANCY_CLICKED =
        "calculation_calendar_occupancy_clicked"

    const val VALUE_EVENT_ACTION_DETAILED_REPORT_CLICKED = "detailed_report_clicked"

    const val VALUE_EVENT_ACTION_TIME_RANGE_CLICKED = "time_range_clicked"
    const val VALUE_EVENT_ACTION_TILE_REPORT_DISPLAYED = "tile_report_displayed"
    const val VALUE_EVENT_ACTION_EXPLORE_ALL_REPORTS_CLICKED = "explore_all_reports_clicked"

    const val VALUE_EVENT_ACTION_STAFF_INDIVIDUAL_STATISTICS_CLICKED =
        "staff_individual_statistics_clicked"

    const val VALUE_EVENT_ACTION_LOYALTY_PROGRAM_CLICKED = "loyalty_program_clicked"
    const val VALUE_EVENT_ACTION_LOYALTY_CARDS_CLICKED = "loyalty_cards_clicked"

    const val VALUE_EVENT_ACTION_LOYALTY_CARDS_DETAILS_CLICKED =
        "loyalty_cards_details_clicked"

    const val VALUE_EVENT_ACTION_STAY_CLICKED = "stay_clicked"
    const val VALUE_EVENT_ACTION_TURN_OFF_CLICKED = "turn_off_clicked"
    /**
     * "save_n_keep_clicked" and "save_n_void_clicked" use a lone "n" between words.
     */
    const val VALUE_EVENT_ACTION_SAVE_N_KEEP_CLICKED = "save_n_keep_clicked"
    const val VALUE_EVENT_ACTION_SAVE_N_VOID_CLICKED = "save_n_void_clicked"
    const val VALUE_EVENT_ACTION_CREATE_NEW_CLICKED = "create_new_clicked"

    /**
     * "search_visibility_clicked" extends FIELD_SEARCH_VISIBILITY ("search_visibility") by a
     * suffix.
     */
    const val VALUE_SEARCH_VISIBILITY_CLICKED = "search_visibility_clicked"

    /**
     * "share_photo" and "share_portfolio_photo" differ from DigitalFlyerShareSource.Photo
     * ("photo").
     */
    const val VALUE_SHARE_PHOTO = "share_photo"
    const val VALUE_SHARE_PORTFOLIO_PHOTO = "share_portfolio_photo"

    const val VALUE_READER_SELECTION_SCREEN_NAME = "reader_selection"
    const val VALUE_CHOOSE_REVIEW = "choose_review"
    const val VALUE_REFUND_ANNOUNCEMENT_SPLASH = "refund_announcement_splash"

    /**
     * "app_opened" differs from Event.BUSINESS_APP_OPENED ("Business_App_Opened") and
     * Event.APP_1ST_OPENED ("App 1st Opened").
     */
    const val VALUE_APP_OPENED = "app_opened"

    const val VALUE_CLOSE_CLICKED = "close_clicked"

    /**
     * Mixed case with no separator and no FIELD_ or VALUE_ prefix.
     */
    const val APPS_FLYER = "AppsFlyer"
    /**
     * A fragment, not a full key. It ends in an underscore, so joining it to "walkthrough" gives
     * "business_walkthrough". Joining it to FIELD_BUSINESS_STATUS would double the word:
     * "business_business_status".
     */
    const val BUSINESS_PREFIX_FOR_TRAITS = "business_"
    /**
     * Starts with an underscore, so it joins straight onto a word: "services" + this gives
     * "services_completed", the same text as VALUE_SERVICES_COMPLETED.
     */
    const val COMPLETED_SUFFIX = "_completed"
    const val FIELD_APP = "app"
    const val FIELD_ARE_REVIEWS_AVAILABLE = "are_reviews_available"
    const val FIELD_ASSIGNMENT_TIMESTAMP = "assignment_timestamp"
    const val FIELD_BOOKING_TYPE = "booking_type"
    const val FIELD_CANCELLATION_WINDOW = "cancellation_window"
    const val FIELD_CATEGORIES = "categories"
    const val FIELD_CLICK_SOURCE = "click_source"
    const val FIELD_COLOR_SCHEME = "color_scheme"
    const val FIELD_COMPLETED_WITH_SUCCESS = "completed_with_success"
    const val FIELD_CURRENT_STEP = "current_step"
    const val FIELD_CUSTOMER_PAYMENTS_DETAILS = "customer_payments_details"
    const val FIELD_CUSTOM_AMOUNT = "custom_amount"
    const val FIELD_DAY_ON_SCREEN = "day_on_screen"
    /**
     * All upper case, unlike the other FIELD_ keys. "url" is a different key.
     */
    const val FIELD_DEEPLINK_URL = "URL"
    const val FIELD_DEPOSIT_TOGGLE = "deposit_toggle"
    const val FIELD_EXIT_SOURCE = "exit_source"
    const val FIELD_EXPERIMENT_NAME = "experiment_name"
    const val FIELD_INSTAGRAM_AGREED = "instagram_agreed"
    const val FIELD_INSTAGRAM_DISPLAY = "instagram_display"
    /**
     * Five numbered keys with the same stem. Nothing here produces a sixth, and a name outside 1
     * to 5 needs its own constant.
     */
    const val FIELD_INTERNAL_NAMES_1 = "internal_names_1"
    const val FIELD_INTERNAL_NAMES_2 = "internal_names_2"
    const val FIELD_INTERNAL_NAMES_3 = "internal_names_3"
    const val FIELD_INTERNAL_NAMES_4 = "internal_names_4"
    const val FIELD_INTERNAL_NAMES_5 = "internal_names_5"
    /**
     * "is_cf_setup" and "is_deposit_setup" use the "is_" form. FIELD_NSP_SETTING ("nsp_setting")
     * is a separate key.
     */
    const val FIELD_IS_CF_SETUP = "is_cf_setup"
    const val FIELD_IS_DEPOSIT_SETUP = "is_deposit_setup"
    const val FIELD_KYC_BANNER_SHOWN = "kyc_banner_shown"
    const val FIELD_KYC_FLAG = "kyc_flag"
    const val FIELD_LOCATIONS_COUNT = "locations_count"
    const val FIELD_LOGOUT_CLICKED = "logout_clicked"
    const val FIELD_LOYALTY_CARDS_ACTIVATED = "loyalty_cards_activated"
    const val FIELD_MAXIMUM_TRAVEL_DISTANCE = "maximum_travel_distance"
    const val FIELD_MIDDLE_NOTIFICATION_BANNER_SHOWN = "middle_notification_banner_shown"
    const val FIELD_MODAL_TYPE = "modal_type"
    const val FIELD_MULTI_COUNTER = "multi_counter"
    const val FIELD_NOTIFICATION_TYPE = "notification_type"
    const val FIELD_NSP_SETTING = "nsp_setting"
    const val FIELD_PAYOUT_METHOD_ADDED = "payout_method_added"
    /**
     * A camelCase fragment, not a full key. Anything joined to it keeps the camelCase start; for
     * example, this + "X" gives "permissionGroupX", with no separator.
     */
    const val FIELD_PERMISSION_GROUP_PREFIX = "permissionGroup"
    const val FIELD_PRICE_TYPE = "price_type"
    const val FIELD_RESEND_AVAILABLE = "resend_available"
    /**
     * The string is "selling_gc", a shorter form than the constant's name.
     */
    const val FIELD_SELLING_GIFT_CARDS = "selling_gc"
    /**
     * The same text as VALUE_COMBO_SERVICE_PRICING.
     */
    const val FIELD_SERVICE_PRICING = "service_pricing"
    const val FIELD_SERVICE_TYPE_ID = "service_type_id"
    const val FIELD_SERVICE_VARIANT_ID = "service_variant_id"
    const val FIELD_SUBSCRIPTION_PAYMENT_METHOD = "subscription_payment_method"
    const val FIELD_TILE_NAME = "tile_name"
    const val FIELD_TOP_NOTIFICATION_BANNER_SHOWN = "top_notification_banner_shown"
    const val FIELD_TRANSACTION_ID = "transaction_id"
    const val FIELD_TRAVELING_TO_CLIENT = "traveling_to_client"
    const val FIELD_USER_POS_ID = "user_pos_id"
    const val FIELD_WERE_HASHTAGS_ADDED = "were_hashtags_added"
    /**
     * Lower-case "none". VALUE_NONE is "NONE".
     */
    const val NONE = "none"
    /**
     * The second batch of PROPERTY_ keys is mostly Title_Case ("Country_Code", "Id", "Name",
     * "Price"). PROPERTY_PHOTO_ADDED is lower case ("photo_added"), so the prefix does not fix the
     * case.
     */
    const val PROPERTY_COUNTRY_CODE = "Country_Code"
    const val PROPERTY_DEPLOYMENT_LEVEL = "Deployment_Level"
    const val PROPERTY_ID = "Id"
    const val PROPERTY_NAME = "Name"
    const val PROPERTY_NO_INTERNET = "No_Internet"
    const val PROPERTY_PHOTO_ADDED = "photo_added"
    const val PROPERTY_PRICE = "Price"
    /**
     * RULE_ID and RULE_TEXT have no prefix. Their strings, "rule_id" and "rule_text", start with
     * "rule_" like VALUE_RULE_CATEGORY.
     */
    const val RULE_ID = "rule_id"
    const val RULE_TEXT = "rule_text"
    const val SUCCESS = "success"
    const val VALUE_ABOUT_CLIENT_CLICKED = "about_client_clicked"
    const val VALUE_ACCEPT = "accept"
    const val VALUE_ACCOUNT_VERIFICATION = "account_verification"
    const val VALUE_ADDITIONAL_DETAILS = "additional_details"
    const val VALUE_ADD_CC = "add_cc"
    const val VALUE_ADD_LOCATION_CLICKED = "add_location_clicked"
    const val VALUE_ADD_MORE_CLICKED = "add_more_clicked"
    const val VALUE_ADD_RULE_CLICKED = "add_rule_clicked"
    const val VALUE_ALLOW_BOOK_ONLINE_INFO_SCREEN_NAME = "allow_book_online_info"
    /**
     * Uses a hyphen, while VALUE_ANDROID_MOBILE_PLATFORM uses an underscore.
     */
    const val VALUE_ANDROID_BIZ = "android-biz"
    const val VALUE_APPLY_SERVICES_CLICKED = "apply_services_clicked"
    const val VALUE_APPOINTMENT_BOOKING_CLICKED = "appointment_booking_clicked"
    const val VALUE_APPOINTMENT_BOOK_AGAIN_CLICKED = "appointment_book_again_clicked"
    const val VALUE_BGC_CLICKED = "bgc_clicked"
    /**
     * "quamera_biz_chosen" and "quamera_customer_chosen" have no "_action" suffix, even though
     * both names end in ACTION.
     */
    const val VALUE_QUAMERA_BIZ_CHOSEN_ACTION = "quamera_biz_chosen"
    const val VALUE_QUAMERA_CUSTOMER_CHOSEN_ACTION = "quamera_customer_chosen"
    const val VALUE_QUAMERA_NAME_CLICKED = "quamera_name_clicked"
    const val VALUE_QUAMERA_NOTIFICATION = "quamera_notification"
    const val VALUE_BOOST_COMMISSION_INFO_CLICKED = "boost_commission_info_clicked"
    const val VALUE_BP_APPT_CANCELLATION = "bp_appt_cancellation"
    const val VALUE_CANCEL_PROCESS_CLICKED = "cancel_process_clicked"
    const val VALUE_CHECKOUT_CARD_ENTRY_SCREEN_NAME = "checkout_card_entry"
    const val VALUE_CHECKOUT_SETTINGS = "checkout_settings"
    const val VALUE_CHOOSE_BACKGROUND = "choose_background"
    const val VALUE_CHOOSE_SUBCATEGORY = "choose_subcategory"
    const val VALUE_CLICKED = "clicked"
    /**
     * "custom_pricing" differs from VALUE_COMBO_SERVICE_PRICING ("service_pricing"), which has the
     * same text as FIELD_SERVICE_PRICING.
     */
    const val VALUE_COMBO_CUSTOM_PRICING = "custom_pricing"
    const val VALUE_COMBO_GENERAL_SCREEN_NAME = "combo_general"
    const val VALUE_COMBO_PRICING_SCREEN_NAME = "combo_pricing"
    const val VALUE_COMBO_SERVICES_SCREEN_NAME = "combo_services"
    const val VALUE_COMBO_SERVICE_PRICING = "service_pricing"
    /**
     * "parallel" and "sequence" are plain words, with no "combo" part in the strings.
     */
    const val VALUE_COMBO_TYPE_PARALLEL = "parallel"
    const val VALUE_COMBO_TYPE_SEQUENCE = "sequence"
    const val VALUE_COMPANY_CLICKED = "company_clicked"
    const val VALUE_COMPLETE_PROFILE_BADGE = "complete_profile_badge"
    const val VALUE_CONFIRM_BOOKING_CLICKED = "confirm_booking_clicked"
    const val VALUE_CONNECT_CLICKED = "connect_clicked"
    const val VALUE_CONTACT_SUPPORT_CLICKED = "contact_support_clicked"
    const val VALUE_COPILOT_SERVICES_SUGGESTION_SHOWN = "copilot_services_suggestion_shown"
    const val VALUE_COPY_LINK_CLICKED = "copy_link_clicked"
    const val VALUE_DEEP_LINK = "deep_link"
    const val VALUE_DELETE_CLICKED = "delete_clicked"
    const val VALUE_DELETE_RULE_CLICKED = "delete_rule_clicked"
    const val VALUE_DEVICE = "device"
    /**
     * "disable" and "disable-all", the second with a hyphen. VALUE_DISABLE_CLICKED is
     * "disable_clicked" with an underscore.
     */
    const val VALUE_DISABLE = "disable"
    const val VALUE_DISABLE_ALL = "disable-all"
    const val VALUE_DISABLE_CLICKED = "disable_clicked"
    const val VALUE_DISCONNECT_CLICKED = "disconnect_clicked"
    const val VALUE_DONT_SHOW_AGAIN_CLICKED = "dont_show_again_clicked"
    const val VALUE_EDIT_PROFILE = "edit_profile"
    const val VALUE_EDIT_RULE_CLICKED = "edit_rule_clicked"
    const val VALUE_EXTEND_TRIAL_CLICKED = "extend_trial_clicked"
    const val VALUE_EXTEND_TRIAL_FAILED = "extend_trial_failed"
    const val VALUE_EXTEND_TRIAL_SUCCESS = "extend_trial_success"
    const val VALUE_EXTEND_TRIAL_VIEW_OPENED = "extend_trial_view_opened"
    const val VALUE_FAST_CHARGE_CLICKED = "fast_charge_clicked"
    /**
     * Capitalised single words, unlike nearly every other VALUE_ string.
     */
    const val VALUE_FAST_PAYOUT_TYPE_FAST = "Fast"
    const val VALUE_FAST_PAYOUT_TYPE_STANDARD = "Standard"
    const val VALUE_FIND_MORE_CLICKED = "find_more_clicked"
    const val VALUE_FIVE_STARS_REVIEW_BANNER_CLICKED = "five_stars_review_banner_clicked"
    const val VALUE_FIVE_STARS_REVIEW_BANNER_CLOSE_CLICKED = "five_stars_review_banner_close_clicked"
    /**
     * "fixed" and "free" are plain words. VALUE_SPLIT ("split") and VALUE_VARIES ("varies")
     * further down are in the same plain style.
     */
    const val VALUE_FIXED = "fixed"
    const val VALUE_FREE = "free"
    const val VALUE_GET_NOTICED_REVIEWS_CLICKED = "get_noticed_reviews_clicked"
    const val VALUE_GROUPS = "groups"
    const val VALUE_IMPORT_INVITE_BADGE = "import_invite_badge"
    const val VALUE_IMPORT_INVITE_COMPLETED = "import_invite_completed"
    const val VALUE_INDIVIDUAL_CLICKED = "individual_clicked"
    const val VALUE_INSTAGRAM = "instagram"
    const val VALUE_INVITE_CLICKED = "invite_clicked"
    const val VALUE_INVITE_TO_BOOK = "invite_to_book"
    const val VALUE_KYC_BANNER_CLICKED = "kyc_banner_clicked"
    const val VALUE_LANDING_PAGE_CLICKED = "landing_page_clicked"
    const val VALUE_LINK_IN_BIO_TAB_CLICKED = "link_in_bio_tab_clicked"
    const val VALUE_LIST_CLICKED = "list_clicked"
    const val VALUE_MB_CLICKED = "mb_clicked"
    const val VALUE_MERGE_CLIENTS = "merge_clients"
    const val VALUE_MODAL = "modal"
    /**
     * "name_your_card_reader_m2" extends VALUE_NAME_YOUR_CARD_READER_SCREEN_NAME
     * ("name_your_card_reader") with a suffix.
     */
    const val VALUE_NAME_YOUR_CARD_READER_M2_SCREEN_NAME = "name_your_card_reader_m2"
    const val VALUE_NEW_CATEGORY_CLICKED = "new_category_clicked"
    const val VALUE_NOTIFICATION = "notification"
    const val VALUE_NO_SHOW_PROTECTION = "no_show_protection"
    const val VALUE_NO_SHOW_PROTECTION_CLICKED = "no_show_protection_clicked"
    const val VALUE_NSP_CLICKED = "nsp_clicked"
    const val VALUE_ONLINE_BOOKING_CLICKED = "online_booking_clicked"
    const val VALUE_OPT_OUT_CLICKED = "opt_out_clicked"
    const val VALUE_PACKAGES_CLICKED = "packages_clicked"
    const val VALUE_PARTIAL_REFUND = "partial_refund"
    const val VALUE_PAYMENTS_AND_CHECKOUT = "payments_and_checkout"
    const val VALUE_PAYMENTS_BALANCE = "payments_balance"
    const val VALUE_PAYOUTS_CLICKED = "payouts_clicked"
    const val VALUE_PAYOUT_HISTORY_CLICKED = "payout_history_clicked"
    const val VALUE_PAYOUT_SETTINGS_CLICKED = "payout_settings_clicked"
    const val VALUE_PAY_CLICKED = "pay_clicked"
    const val VALUE_PROCEED_NO_CLICKED = "proceed_no_clicked"
    const val VALUE_PROCEED_YES_CLICKED = "proceed_yes_clicked"
    const val VALUE_PROFILE_PUBLICATION_FLOW_NEXT_SCREEN_NAME = "profile_publication_flow_next"
    const val VALUE_PROFILE_PUBLICATION_FLOW_SCREEN_NAME = "profile_publication_flow"
    const val VALUE_PROFILE_SCREEN_NAME = "profile_screen"
    const val VALUE_RECEIVED = "received"
    const val VALUE_REFUND_CLICKED = "refund_clicked"
    const val VALUE_REQUEST_DEACTIVATION_CLICKED = "request_deactivation_clicked"
    const val VALUE_RESEND_CLICKED = "resend_clicked"
    const val VALUE_RESET_CLICKED = "reset_clicked"
    const val VALUE_SAVE_CLICKED = "save_clicked"
    const val VALUE_SCHEDULE_MANAGEMENT = "schedule_management"
    /**
     * The screen-name block is sorted by constant name. Some strings do not follow their names:
     * COLLECT_DEPOSIT is "ba_deposit_amount", PEAK_HOURS is "premium_hours", and SIGN_UP is
     * "business_registration_started_with_email".
     */
    const val VALUE_SCREEN_NAME_ABOUT_YOU = "about_you"
    const val VALUE_SCREEN_NAME_ACCOUNT_SELECTION = "account_selection"
    const val VALUE_SCREEN_NAME_ADDING_EDITING_SERVICE = "adding_editing_service"
    const val VALUE_SCREEN_NAME_ADDRESS_CONFIRMATION = "address_confirmation"
    const val VALUE_SCREEN_NAME_BANNER_WRAPPED = "banner_wrapped"
    const val VALUE_SCREEN_NAME_BOOST_DASHBOARD = "boost_dashboard"
    const val VALUE_SCREEN_NAME_BUSINESS_ABOUT = "business_about"
    const val VALUE_SCREEN_NAME_BUSINESS_HOURS = "business_hours"
    const val VALUE_SCREEN_NAME_BUSINESS_SERVICES = "business_services"
    const val VALUE_SCREEN_NAME_BUSINESS_STAFFERS = "business_staffers"
    const val VALUE_SCREEN_NAME_BUSINESS_TYPE_SELECTION = "business_type_selection"
    const val VALUE_SCREEN_NAME_CALENDAR_APPT_LIST = "calendar_appt_list"
    const val VALUE_SCREEN_NAME_CALENDAR_COLOR_SCHEME = "calendar_color_scheme"
    const val VALUE_SCREEN_NAME_CALENDAR_IMPORTER = "calendar_importer"
    /**
     * Singular "calendar_notification", although the name ends in NOTIFICATIONS.
     */
    const val VALUE_SCREEN_NAME_CALENDAR_NOTIFICATIONS = "calendar_notification"
    const val VALUE_SCREEN_NAME_CALENDAR_RESOURCES = "calendar_resources"
    /**
     * The string ends in "_shortcut", which the name does not mention.
     * VALUE_CALENDAR_SETTINGS_COLORS and VALUE_CALENDAR_SETTINGS_IMPORTER are separate values.
     */
    const val VALUE_SCREEN_NAME_CALENDAR_SETTINGS = "calendar_settings_shortcut"
    const val VALUE_SCREEN_NAME_CALENDAR_STAFF = "calendar_staff"
    const val VALUE_SCREEN_NAME_CALENDAR_WAITLIST = "calendar_waitlist"
    const val VALUE_SCREEN_NAME_CANCEL_PROCESS_CONFIRMATION = "cancel_process_confirmation"
    const val VALUE_SCREEN_NAME_CHANGE_LANGUAGE = "change_language"
    const val VALUE_SCREEN_NAME_CHECKOUT = "checkout"
    const val VALUE_SCREEN_NAME_CHECKOUT_COMPLETE = "checkout_complete"
    const val VALUE_SCREEN_NAME_CHECKOUT_OTHER_PAYMENT_METHODS = "checkout_other_payment_methods"
    const val VALUE_SCREEN_NAME_CHECKOUT_START = "checkout_start"
    const val VALUE_SCREEN_NAME_CLAIM_B_LISTING = "claim_b_listing"
    const val VALUE_SCREEN_NAME_CLIENTS = "clients"
    const val VALUE_SCREEN_NAME_COLLECT_DEPOSIT = "ba_deposit_amount"
    const val VALUE_SCREEN_NAME_COVER_PHOTO = "cover_photo"
    const val VALUE_SCREEN_NAME_DASHBOARD_REPORT_MOBILE = "dashboard_report_mobile"
    const val VALUE_SCREEN_NAME_DEPOSIT_PAYMENT = "ba_deposit_payment"
    const val VALUE_SCREEN_NAME_DEPOSIT_RESULT = "ba_deposit_result"
    const val VALUE_SCREEN_NAME_EXPERIMENT_ASSIGNMENT = "experiment_assignment"
    const val VALUE_SCREEN_NAME_FACEBOOK_INTEGRATION = "facebook_integration"
    const val VALUE_SCREEN_NAME_FINISH_BUSINESS = "finish_business"
    const val VALUE_SCREEN_NAME_FIVE_STARS_REVIEW_BANNER_CLOSE = "five_stars_review_banner_close"
    const val VALUE_SCREEN_NAME_FLASH_SALE_ENABLED = "flash_sale_enabled"
    /**
     * The Google screen names mix "google_maps_" with "google_integration". GOOGLE_BUSINESS is
     * "google_maps_biz_name", shorter than its name.
     */
    const val VALUE_SCREEN_NAME_GOOGLE_ADDRESS = "google_maps_address"
    const val VALUE_SCREEN_NAME_GOOGLE_BUSINESS = "google_maps_biz_name"
    const val VALUE_SCREEN_NAME_GOOGLE_BUSINESS_CONFIRM = "google_maps_confirm_biz_name"
    const val VALUE_SCREEN_NAME_GOOGLE_INTEGRATION = "google_integration"
    const val VALUE_SCREEN_NAME_GOOGLE_MAPS_LOCATION = "google_maps_location"
    const val VALUE_SCREEN_NAME_GOOGLE_MAPS_LOCATION_ADJUSTMENT = "google_maps_location_adjustment"
    const val VALUE_SCREEN_NAME_HAPPY_HOURS_ENABLED = "happy_hours_enabled"
    const val VALUE_SCREEN_NAME_INSTAGRAM_BOOKINGS = "instagram_bookings"
    const val VALUE_SCREEN_NAME_INSTAGRAM_INTEGRATION = "instagram_integration"
    const val VALUE_SCREEN_NAME_INSTAGRAM_SELECT_PHOTO = "instagram_select_photo"
    const val VALUE_SCREEN_NAME_INVITE_COMPLETED = "invite_completed"
    const val VALUE_SCREEN_NAME_JOIN_VENUE = "join_venue"
    const val VALUE_SCREEN_NAME_LAST_MINUTE_ENABLED = "last_minute_enabled"
    const val VALUE_SCREEN_NAME_LC_CARDS = "lc_cards"
    const val VALUE_SCREEN_NAME_LC_MANAGE = "lc_manage"
    const val VALUE_SCREEN_NAME_LOCATION_FORM = "location_form"
    const val VALUE_SCREEN_NAME_LOCATION_SEARCH = "location_search"
    const val VALUE_SCREEN_NAME_LOCATION_STATUS = "location_status"
    const val VALUE_SCREEN_NAME_LOGIN_EMAIL = "login_email"
    const val VALUE_SCREEN_NAME_LOGOUT_MODAL = "logout_modal"
    const val VALUE_SCREEN_NAME_LP_ACTIVATION = "lp_activation"
    const val VALUE_SCREEN_NAME_LP_ENABLED = "lp_enabled"
    const val VALUE_SCREEN_NAME_LP_MAIN_SCREEN = "lp_main_screen"
    const val VALUE_SCREEN_NAME_LP_SAVE_CHANGES = "lp_save_changes"
    const val VALUE_SCREEN_NAME_LP_SETTINGS = "lp_settings"
    const val VALUE_SCREEN_NAME_LP_TERMS_CONDITIONS = "lp_terms_conditions"
    const val VALUE_SCREEN_NAME_MAP_LOCATION = "map_location"
    /**
     * The same text as VALUE_MARKETING.
     */
    const val VALUE_SCREEN_NAME_MARKETING = "marketing"
    /**
     * Banner screen names put "banner_" first in the string ("banner_blik_prepayments",
     * "banner_money_in_account"), though the constant names end with BANNER.
     */
    const val VALUE_SCREEN_NAME_MARKETING_BANNER_BLIK = "banner_blik_prepayments"
    const val VALUE_SCREEN_NAME_MODAL_ADD_SERVICES = "modal_add_services"
    const val VALUE_SCREEN_NAME_MODAL_IMPORT_FROM_WEBPAGE = "modal_import_from_webpage"
    const val VALUE_SCREEN_NAME_MODAL_SUGGEST_NEW_SERVICES = "modal_suggest_new_services"
    const val VALUE_SCREEN_NAME_MONEY_IN_YOUR_ACCOUNT_BANNER = "banner_money_in_account"
    const val VALUE_SCREEN_NAME_NEW_APPOINTMENT = "new_appointment"
    const val VALUE_SCREEN_NAME_NOTIFICATION_CONSENT = "notification_consent"
    const val VALUE_SCREEN_NAME_NO_LOCATIONS = "no_locations"
    const val VALUE_SCREEN_NAME_NSP_DASHBOARD = "nsp_dashboard"
    const val VALUE_SCREEN_NAME_NSP_DASHBOARD_DEPOSIT = "nsp_dashboard_deposit"
    const val VALUE_SCREEN_NAME_NSP_DEPOSIT_ADD_RULE = "nsp_deposit_add_rule"
    const val VALUE_SCREEN_NAME_NSP_DEPOSIT_APPLY_SERVICE = "nsp_deposit_apply_service"
    const val VALUE_SCREEN_NAME_NSP_DEPOSIT_EDIT_RULE = "nsp_deposit_edit_rule"
    const val VALUE_SCREEN_NAME_NSP_SPLASH_BOOKING_MODE = "nsp_splash_booking_mode"
    const val VALUE_SCREEN_NAME_NSP_SPLASH_HIGHER_DEPOSIT = "nsp_splash_higher_deposit"
    const val VALUE_SCREEN_NAME_NSP_SPLASH_KEEP_HIGHER_DEPOSIT = "nsp_splash_keep_higher_deposit"
    const val VALUE_SCREEN_NAME_NSP_SPLASH_REVENUE_LOSS = "nsp_splash_revenue_loss"
    const val VALUE_SCREEN_NAME_OFFLINE_BOOKING = "offline_booking"
    const val VALUE_SCREEN_NAME_ONBOARDING_SHARE_YOUR_PROFILE = "onboarding_share_your_profile"
    const val VALUE_SCREEN_NAME_PASSWORD_RESET = "password_reset"
    const val VALUE_SCREEN_NAME_PASSWORD_SETUP = "password_setup"
    /**
     * The names say PEAK_HOURS, but all three strings say "premium_hours".
     */
    const val VALUE_SCREEN_NAME_PEAK_HOURS = "premium_hours"
    const val VALUE_SCREEN_NAME_PEAK_HOURS_INCENTIVE_MODAL = "premium_hours_incentive_modal"
    const val VALUE_SCREEN_NAME_PEAK_HOURS_MODAL = "premium_hours_modal"
    const val VALUE_SCREEN_NAME_PERSONAL_SETTINGS = "personal_settings"
    const val VALUE_SCREEN_NAME_PHOTO_EDIT = "photo_edit"
    const val VALUE_SCREEN_NAME_PORTFOLIO_MAIN = "portfolio_main"
    const val VALUE_SCREEN_NAME_PROFILE = "profile"
    const val VALUE_SCREEN_NAME_PROMOTIONS = "promotions"
    const val VALUE_SCREEN_NAME_REFUND_CONFIRMATION = "refund_confirmation"
    const val VALUE_SCREEN_NAME_REFUND_OPTION = "refund_option"
    const val VALUE_SCREEN_NAME_SEARCH_VISIBILITY = "search_visibility"
    const val VALUE_SCREEN_NAME_SELECT_CATEGORY = "select_category"
    const val VALUE_SCREEN_NAME_SERVICES = "services"
    const val VALUE_SCREEN_NAME_SERVICE_SETUP = "service_setup"
    const val VALUE_SCREEN_NAME_SERVICE_SETUP_LIST = "service_setup_list"
    const val VALUE_SCREEN_NAME_SERVICE_TYPE_DETAILS = "service_type_details"
    const val VALUE_SCREEN_NAME_SHARED_LOCATION = "shared_location"
    /**
     * Equals Event.BUSINESS_REGISTRATION_STARTED_WITH_EMAIL's eventName lower-cased. The two
     * differ under ==, but equals(other, ignoreCase = true) returns true.
     */
    const val VALUE_SCREEN_NAME_SIGN_UP = "business_registration_started_with_email"
    const val VALUE_SCREEN_NAME_SPLASH_BOOST_WARNING = "splash_boost_warning"
    const val VALUE_SCREEN_NAME_STAFF_INDIVIDUAL_REPORT_MOBILE = "staff_individual_report_mobile"
    const val VALUE_SCREEN_NAME_STARTING_PAGE = "starting_page"
    const val VALUE_SCREEN_NAME_TRIAL_EXTENSION_SURVEY = "trial_extension_survey"
    const val VALUE_SCREEN_NAME_TRIAL_HAS_EXPIRED = "trial_has_expired"
    const val VALUE_SCREEN_NAME_TRIAL_WILL_EXPIRE = "trial_will_expire"
    const val VALUE_SCREEN_NAME_TTP_ACTIVATED_CELEBRATION = "ttp_activated_celebration"
    const val VALUE_SCREEN_NAME_TTP_DASHBOARD = "ttp_dashboard"
    /**
     * The TTP reminder screen names put "banner_" or "splash_" first. VALUE_SCREEN_NAME_TTP_SPLASH
     * spells out "splash_tap_to_pay".
     */
    const val VALUE_SCREEN_NAME_TTP_REMINDER_BANNER = "banner_ttp_free_trx_reminder"
    const val VALUE_SCREEN_NAME_TTP_REMINDER_SPLASH = "splash_ttp_free_trx_reminder"
    const val VALUE_SCREEN_NAME_TTP_SPLASH = "splash_tap_to_pay"
    const val VALUE_SCREEN_NAME_VERIFICATION_CODE = "verification_code"
    /**
     * The same text as FIELD_VERIFICATION_METHOD.
     */
    const val VALUE_SCREEN_NAME_VERIFICATION_METHOD = "verification_method"
    const val VALUE_SCREEN_NAME_WEBSITE_INTEGRATION = "website_integration"
    const val VALUE_SEARCH_ADD_CLIENT_CLICKED = "search_add_client_clicked"
    const val VALUE_SEARCH_BOOKING = "search_booking"
    /**
     * The string is "receipt_clicked", with no "send".
     */
    const val VALUE_SEND_RECEIPT_CLICKED = "receipt_clicked"
    const val VALUE_SERVICES_ADD_NEW_SCREEN_NAME = "services_add_new"
    const val VALUE_SERVICES_CLICKED = "services_clicked"
    const val VALUE_SERVICE_CONFIGURATION = "service_configuration"
    const val VALUE_SERVICE_NAME_EMPTY = "service_name_empty"
    const val VALUE_SERVICE_PRICE_EMPTY = "service_price_empty"
    const val VALUE_SERVICE_TYPE_EMPTY = "service_type_empty"
    const val VALUE_SERVICE_TYPE_SERVICES_LIST = "service_type_services_list"
    const val VALUE_SHARE_YOUR_LINK_CLICKED = "share_your_link_clicked"
    const val VALUE_SPLIT = "split"
    const val VALUE_STAFF_MEMBERS_CLICKED = "staff_members_clicked"
    const val VALUE_SUGGESTION_EDIT_COMPLETED = "suggestion_edit_completed"
    const val VALUE_SUGGEST_COMPLETED = "suggest_completed"
    const val VALUE_SUGGEST_SERVICE_CLICKED = "suggest_service_clicked"
    const val VALUE_SUGGEST_STARTED = "suggest_started"
    const val VALUE_THERAPY_CLICKED = "therapy_clicked"
    const val VALUE_TRANSACTIONS_CLICKED = "transactions_clicked"
    const val VALUE_TRIAL = "trial"
    const val VALUE_TTP_CELEBRATION = "ttp_celebration"
    const val VALUE_TTP_CLICKED = "ttp_clicked"
    const val VALUE_UPLOAD_DEVICE = "upload_device"
    const val VALUE_VARIES = "varies"
    const val VALUE_WALKTHROUGH_INVITES_NO_CLIENT = "walkthrough_invites_no_client"
    const val VALUE_WALKTHROUGH_INVITES_WELCOME = "walkthrough_invites_welcome"
    /**
     * "no_clients_clicked" has no "walkthrough" part, unlike the other VALUE_WALKTHROUGH_*
     * strings.
     */
    const val VALUE_WALKTHROUGH_NO_CLIENTS_CLICKED = "no_clients_clicked"
    const val VALUE_WALKTHROUGH_SERVICES_SKIP = "walkthrough_services_skip"
    const val VALUE_WALKTHROUGH_STEP_SUCCESS = "walkthrough_step_success"
    const val VALUE_WALKTHROUGH_WELCOME = "walkthrough_welcome"
    /**
     * The same text as VALUE_DEEPLINK.
     */
    const val VALUE_WAY_OF_ADDING_DEEPLINK = "deeplink"

    /**
     * Each entry holds its string in `value`, separate from the entry's name.
     * valueOf("profile_preview") throws IllegalArgumentException because valueOf matches
     * "PROFILE_PREVIEW". Turning a string back into an entry needs a search over the entries'
     * value. Reordering entries changes ordinal but not value.
     */
    enum class OnlineBookingEntrySource(val value: String) {
        MARKETING("marketing"),
        SETTINGS("settings"),
        CALENDAR("calendar"),
        PROFILE_PREVIEW("profile_preview"),
        IMPORT_CLIENTS("import_clients"),
        /**
         * DEEPLINK and TARGET_TYPE carry the same strings in three enums. An incoming "deeplink"
         * therefore does not identify which enum it came from.
         */
        DEEPLINK("deeplink"),
        TARGET_TYPE("target_type")
    }

    enum class SelectCustomersForMessageBlastEntrySource(val value: String) {
        CLIENTS("clients"),
        MESSAGE_BLASTS("message_blasts")
    }

    /**
     * Fourteen entries. APPOINTMENT_DETAILS, CHECKOUT and MERGE_CLIENTS have the same text as
     * VALUE_APPOINTMENT_DETAILS, VALUE_CHECKOUT_SOURCE and VALUE_MERGE_CLIENTS. MESSAGE_BLASTS
     * equals SelectCustomersForMessageBlastEntrySource.MESSAGE_BLASTS.value.
     */
    enum class CustomerDetailsEntrySource(val value: String) {
        ADD_CLIENT("add_client"),
        CLIENT_EXISTS("client_exists"),
        APPOINTMENT_DETAILS("appointment_details"),
        APPOINTMENT_EDIT_ADD("appointment_edit_add"),
        AGENDA_VIEW("agenda_view"),
        CHECKOUT("checkout"),
        CLIENT_LIST_VIEW("client_list_view"),
        CLIENT_LIST_GROUP("client_list_group"),
        GIFT_CARDS("gift_cards"),
        BOOST_DETAILS("boost_details"),
        MERGE_CLIENTS("merge_clients"),
        FAMILY_AND_FRIENDS("family_and_friends"),
        LOYALTY_CARDS("loyalty_cards"),
        MESSAGE_BLASTS("message_blasts")
    }

    enum class OnlineBookingInstagramEntrySource(val value: String) {
        ONLINE_BOOKING("online_booking"),
        DEEPLINK("deeplink"),
        TARGET_TYPE("target_type")
    }

    enum class GoogleBusinessProfileEntrySource(val value: String) {
        MARKETING("marketing"),
        DEEPLINK("deeplink"),
        TARGET_TYPE("target_type")
    }

    /**
     * The only enum here whose name says EntrancePath rather than EntrySource. Its values are
     * "profile" and "deeplink".
     */
    enum class QuameraWalletEntrancePath(val value: String) {
        PROFILE("profile"),
        DEEPLINK("deeplink")
    }

    /**
     * The trailing comma after the last entry is valid Kotlin and does not add an entry.
     */
    enum class AddressConfirmationEntrySource(val value: String) {
        TYPE_BUSINESS("type_business"),
        CONFIRM_BUSINESS_NAME("confirm_business_name"),
        TYPE_ADDRESS("type_address"),
        BUSINESS_LOCATION_TYPE("business_location_type"),
    }

    /**
     * The strings differ from the entry names: PUSH_NOTIFICATION is "jumpstart_challenge_push" and
     * CLIENTS is "clients_screen".
     */
    enum class JumpstartEntrySource(val value: String) {
        PUSH_NOTIFICATION("jumpstart_challenge_push"),
        CLIENTS("clients_screen")
    }

    /**
     * Serializable, so a value can be written with Java serialization. Every subtype is a data
     * object except Notification. A data object's toString is its Kotlin name, so
     * CoverPhoto.toString() is "CoverPhoto", not "cover_photo". Adding a subtype breaks any
     * exhaustive `when` over this type until that `when` handles the new subtype.
     */
    sealed class DigitalFlyerShareSource(val value: String) : Serializable {
        data object CoverPhoto : DigitalFlyerShareSource("cover_photo")
        data object FlashSale : DigitalFlyerShareSource("flash_sale")
        data object HappyHours : DigitalFlyerShareSource("happy_hours")
        data object LastMinute : DigitalFlyerShareSource("last_minute")
        data object ServicePhoto : DigitalFlyerShareSource("service_photo")
        /**
         * The value holds a space, "customer photo", where every other value here uses an
         * underscore.
         */
        data object CustomerPhoto : DigitalFlyerShareSource("customer photo")
        data object SafetyRules : DigitalFlyerShareSource("safety_rules")
        data object ReviewPhoto : DigitalFlyerShareSource("review_photo")
        data object Reviews : DigitalFlyerShareSource("reviews")
        data object Photo : DigitalFlyerShareSource("photo")
        data object LoyaltyProgramMain : DigitalFlyerShareSource("loyalty_program_main")
        /**
         * The object is named Walkthroughts, but its value is "walkthroughs", the same text as
         * VALUE_WALKTHROUGHS.
         */
        data object Walkthroughts : DigitalFlyerShareSource("walkthroughs")
        /**
         * The only subtype with state. Data class equality uses notificationId alone, so
         * Notification("1") == Notification("1") is true and Notification("1") ==
         * Notification("2") is false, although both have value "notification".
         */
        data class Notification(val notificationId: String) :
            DigitalFlyerShareSource("notification")

        /**
         * The same text as VALUE_PUSH_LOWER_CASE.
         */
        data object Push : DigitalFlyerShareSource("push")
        data object Deeplink : DigitalFlyerShareSource("deeplink")
        data object QuameraAwards : DigitalFlyerShareSource("quamera_awards")
        data object MarketingTab : DigitalFlyerShareSource("marketing_tab")
        data object ProfileTab : DigitalFlyerShareSource("profile_tab")
        data object Profile : DigitalFlyerShareSource("profile")
        data object QuameraPayOnboarding : DigitalFlyerShareSource("quamera_pay_onboarding")
        data object VenuePhoto : DigitalFlyerShareSource("venue_photo")
        data object TargetType : DigitalFlyerShareSource("target_type")
        data object FiveStarsReviewBanner : DigitalFlyerShareSource("five_stars_review_banner")
    }

    /**
     * The trailing comma after OTHER is valid Kotlin. OTHER's value equals VALUE_OTHER.
     */
    enum class VisibilityFeedbackOption(val value: String) {
        JUST_EXPLORING("just_exploring"),
        DONT_NEED_NOW("dont_need_now"),
        PRICE_TOO_HIGH("price_too_high"),
        DONT_UNDERSTAND("dont_understand"),
        OTHER("other"),
    }

    /**
     * Every value begins with "nsp_". CLEAR_ALL_CFS gives the singular "nsp_clearing_all_cf", so
     * the string does not follow the plural in the name.
     */
    enum class NoShowProtectionModalName(val value: String) {
        CLEAR_ALL_DEPOSITS("nsp_clearing_all_deposits"),
        CLEAR_ALL_CFS("nsp_clearing_all_cf"),
        SERVICE_OVERWRITING("nsp_overwriting_conflict"),
        DELETE_RULE("nsp_delete_rule"),
        DISCARD_DEPOSIT_RULE("nsp_discard_deposit_rule"),
        DISCARD_CF_RULE("nsp_discard_cf_rule"),
        MAXIMUM_FEE_CONFLICT("nsp_max_fee_conflict")
    }

    enum class BoostAppointmentCancellationExperimentModalName(val value: String) {
        NO_SHOW("no_show"),
        CANCEL("cancel")
    }

    /**
     * MODAL equals VALUE_MODAL, and DEEPLINK equals VALUE_DEEPLINK.
     */
    enum class PeakHoursEntrySource(val value: String) {
        MODAL("modal"),
        DEEPLINK("deeplink")
    }

    enum class NoShowProtectionSetting(val value: String) {
        DEPOSIT("deposit"),
        CANCELLATION_FEE("cancellation_fee"),
        CANCELLATION_POLICY("cancellation_policy"),
        /**
         * The same text as FIELD_TRUSTED_CLIENT.
         */
        TRUSTED_CLIENT("trusted_client")
    }

    /**
     * The string lives in `eventName` here, not in `value` as in the other enums. The strings mix
     * several styles: Title_Case with underscores, words with spaces, a dotted form and camelCase
     * parts. Each must be kept exactly as written.
     */
    enum class Event(val eventName: String) {
        ONBOARDING_BUSINESS_NAME_SET("Onboarding_Business_Name_Set"),
        ONBOARDING_BUSINESS_PHONE_SET("Onboarding_Business_Phone_Set"),
        ONBOARDING_OWNER_NAME_SET("Onboarding_Owner_Name_Set"),
        ONBOARDING_PASSWORD_SET("Onboarding_Password_Set"),
        ONBOARDING_BLISTING_CLAIM("Onboarding_Blisting_Claim"),
        BUSINESS_CONTACT_PREFERENCES_UPDATED("Business_Contact_Preferences_Updated"),
        ONBOARDING_WORKPLACE("Onboarding_Workplace"),
        ONBOARDING_WORKPLACE_PHOTO("Onboarding_Workplace_Photo"),
        ONBOARDING_DELAY_SET("Onboarding_Delay_Set"),
        ONBOARDING_ADDRESS("Onboarding_Address"),
        ONBOARDING_ADDRESS_SEARCH("Onboarding_Address_Search"),
        ONBOARDING_MAP_LOCATION("Onboarding_Map_Location"),
        ONBOARDING_TRAVEL_FEE("Onboarding_Travel_Fee"),
        ONBOARDING_BUSINESS_HOURS("Onboarding_Business_Hours"),
        ONBOARDING_SERVICE("Onboarding_Service"),
        SIMPLIFIED_REFERRAL_SHARE_CLICKED("Simplified_Referral_Share_Clicked"),
        SIMPLIFIED_REFERRAL_CODE_CLICKED("Simplified_Referral_Code_Clicked"),
        SIMPLIFIED_REFERRAL_OPENED("Simplified_Referral_Opened"),
        MERCHANT_REGISTRATION_COMPLETED("Merchant_Registration_Completed"),
        /**
         * Spaces instead of underscores, and a digit, "App 1st Opened". The entries just below
         * also use spaces.
         */
        APP_1ST_OPENED("App 1st Opened"),
        DEEPLINK_IMPORT_CLIENTS_CLICKED("Deeplink Import Clients Clicked"),
        MESSAGE_BLAST_SENT("Message_Blast_Sent"),
        PREVIEW_PROFILE("Preview_Profile"),
        PROFILE_PUBLIC("Profile Public"),
        PROFILE_NOT_PUBLIC("Profile Not Public"),
        SETTINGS_CLICKED("Settings Clicked"),
        INTERNAL_NOTIFICATIONS_CLICKED("Internal Notifications Clicked"),
        CS_CHAT_CLICKED("CS_Chat_Clicked"),
        INVITE_CLIENTS_CLICKED("Invite Clients Clicked"),
        INVITE_PROCESS_STARTED("Invite_Process_Started"),
        DEEPLINK_ERROR("Deep_Link_Error"),
        BUSINESS_REGISTRATION_STARTED_WITH_EMAIL("Business_Registration_Started_With_Email"),
        ENABLE_MOBILE_PAYMENTS_SCREEN_OPENED("Enable_Mobile_Payments_Screen_Opened"),
        SUBSCRIPTION_CLICKED_ON_SETTINGS_LIST("Subscription_Clicked_On_Settings_List"),
        BOOST_CLICKED_ON_MARKETING_LIST("Boost_Clicked_On_Marketing_List"),
        SOCIAL_POST_SHARED("Social_Post_Shared"),
        PORTFOLIO_PHOTOS_ADDED("Portfolio_Photos_Added"),
        /**
         * The per-category registration names keep irregular spellings: "Brows&Lashes",
         * "Skin_care", "Make-up", "Day_SPA", "Health&Wellness". Each is a distinct string with its
         * own case and punctuation.
         */
        BARBER_REGISTRATION_COMPLETED("Barber_Registration_Completed"),
        HAIR_SALON_REGISTRATION_COMPLETED("Hair_Salon_Registration_Completed"),
        NAIL_SALON_REGISTRATION_COMPLETED("Nail_Salon_Registration_Completed"),
        OTHER_REGISTRATION_COMPLETED("Other_Registration_Completed"),
        BROWS_AND_LASHES_REGISTRATION_COMPLETED("Brows&Lashes_Registration_Completed"),
        SKIN_CARE_REGISTRATION_COMPLETED("Skin_care_Registration_Completed"),
        BRAIDS_REGISTRATION_COMPLETED("Braids_Registration_Completed"),
        PROF_SERVICES_REGISTRATION_COMPLETED("Prof_Services_Registration_Completed"),
        AESTHETIC_MED_REGISTRATION_COMPLETED("Aesthetic_Med_Registration_Completed"),
        MASSAGE_REGISTRATION_COMPLETED("Massage_Registration_Completed"),
        MAKE_UP_REGISTRATION_COMPLETED("Make-up_Registration_Completed"),
        HOME_SERVICES_REGISTRATION_COMPLETED("Home_services_Registration_Completed"),
        DAY_SPA_REGISTRATION_COMPLETED("Day_SPA_Registration_Completed"),
        PERSONAL_TRAINERS_REGISTRATION_COMPLETED("Personal_trainers_Registration_Completed"),
        TATTOO_ARTISTS_REGISTRATION_COMPLETED("Tattoo_artists_Registration_Completed"),
        PET_SERVICES_REGISTRATION_COMPLETED("Pet_services_Registration_Completed"),
        HEALTH_AND_WELLNESS_REGISTRATION_COMPLETED("Health&Wellness_Registration_Completed"),
        SUBSCRIPTION_TRIAL_SELECT_PLAN_CLICKED("Subscription_Trial_Select_Plan_Clicked"),
        /**
         * The strings do not follow the names: ONBOARDING_SIGN_UP is "SignUp_First_Button" and
         * ONBOARDING_SIGN_IN is "SignIn_Started".
         */
        ONBOARDING_SIGN_UP("SignUp_First_Button"),
        ONBOARDING_SIGN_IN("SignIn_Started"),
        LOGIN_LOGOUT_ACTION("Login_Logout_Action"),
        BUSINESS_REGISTRATION_STARTED_BACKEND("Business_Registration_Started_Backend"),
        BUSINESS_REGISTRATION_STARTED("Business_Registration_Started"),
        ONBOARDING_START_SETUP("Onboarding_Start_Setup"),
        BUSINESS_REGISTRATION_COMPLETED("Business_Registration_Completed"),
        BUSINESS_APP_OPENED("Business_App_Opened"),
        PRE_ONBOARDING_REFERRAL_INVITED("Pre_Onboarding_Referral_Invited"),
        ONBOARDING_OTHER_SIGN_IN_METHOD("Onboarding_Other_Sign_In_Method"),
        BUSINESS_INFO_UPDATED("Business_Info_Updated"),
        BUSINESS_CATEGORIES_UPDATED("Business_Categories_Updated"),
        BUSINESS_BOOKING_ACTION("Business_Booking_Action"),
        ACCESS_TO_ADDRESS_BOOK_GRANTED_DENIED("Access_To_Address_Book_Granted_Denied"),
        INVITE_PROCESSING_STARTED("Invite_Processing_Started"),
        BUSINESS_REGISTRATION_CATEGORY_SELECTED("Business_Registration_Category_Selected"),
        /**
         * A shortened string, "BRC_Without_Other_Category". The long name in the enum is not part
         * of the value.
         */
        BUSINESS_REGISTRATION_COMPLETED_WITHOUT_OTHER_CATEGORY("BRC_Without_Other_Category"),
        ONBOARDING_LOCATION_CHOSEN("Onboarding_Location_Chosen"),
        ONBOARDING_MAP_ACCEPTED("Onboarding_Map_Accepted"),
        ONBOARDING_EDIT_LOCATION_PIN("Onboarding_Edit_Location_Pin"),
        ONBOARDING_OPENING_HOURS_ADDED("Onboarding_OpeningHours_Added"),
        ONBOARDING_SERVICES_ADDED("Onboarding_Services_Added"),
        ONBOARDING_COMPLETED("Onboarding_Completed"),
        ONBOARDING_COUNTRY_SELECTION("Onboarding_Country_Selection"),
        /**
         * A dotted string, unlike every other event name here. A split on "_" leaves it whole.
         */
        PRIVACY_DETAILS("GDPR.Business.Profile.PrivacyDetails"),
        EXPIRED_SESSION_TOKEN("Expired_Session_Token"),
        ONBOARDING_ABOUT_YOU("Onboarding_About_You"),
        REQUEST_ERROR("Request_Error"),
        LEAD_TIME_WARNING("Lead_Time_Warning"),
        /**
         * The string "Increase_Lead_Time" does not contain the words of the entry name.
         */
        LEAD_TIME_WARNING_POP_UP("Increase_Lead_Time"),
        CONFIRMATION_INFO_SHOWN("Confirmation_Info_Shown"),
        LEAD_TIME_INFO_SHOWN("Lead_Time_Info_Shown"),
        BOOK_IN_ADVANCE_CHANGE("Book_In_Advance_Change"),
        MAX_LEAD_CHANGE("Max_Lead_Change"),
        RESCHEDULE_CHANGE("Reschedule_Change"),
        COVER_PHOTO_ADDED("Cover_Photo_Added"),
        COVER_PHOTO_CHANGED("Cover_Photo_Changed"),
        NO_CONNECTION_SCREEN_SHOWN("No_Connection_Screen_Shown"),
        NO_CONNECTION_RETRY("No_Connection_Retry"),
        OFFLINE_MODE_STARTED("Offline_Mode_Started"),
        CONFIG_DOWNLOAD("Config_Download"),
        ALTERNATE_CONFIG_DOWNLOAD("Alternate_Config_Download"),
        CONFIG_FROM_CACHE_USED("Config_From_Cache_Used"),
        API_RESPONSE("API_Response"),
        STAFF_MEMBERS_ENTER("Staff_Members_Enter"),
        STAFF_MEMBER_ADDED("Staff_Member_Added"),
        SERVICES_ENTER("Services_Enter"),
        SERVICE_ADDED("Service_Added"),
        ONBOARDING_REFERRAL_CODE("Onboarding_Referral_Code"),
        SUBSCRIPTION_TRIAL_WILL_EXPIRE_SHOWN("Subscription_Trial_Will_Expire_Shown"),
        SUBSCRIPTION_TRIAL_HAS_EXPIRED_SHOWN("Subscription_Trial_Has_Expired_Shown"),
        SUBSCRIPTION_WEB_VIEW_OPENED("Subscription_WebView_Opened"),
        SUBSCRIPTION_SECTION_ENTERED("Subscription_Section_Entered"),
        SUBSCRIPTION_OFFER_DISPLAYED("Subscription_Offer_Displayed"),
        SUBSCRIPTION_CHOOSE_PLAN_CLICKED("Subscription_Choose_Plan_Clicked"),
        SUBSCRIPTION_PLAN_CHOSEN("Subscription_Plan_Chosen"),
        SUBSCRIPTION_OFFER_SUBSCRIBE_CLICKED("Subscription_Offer_Subscribe_Clicked"),
        SUBSCRIPTION_OFFER_SUBSCRIBE_SUCCESS("Subscription_Offer_Subscribe_Success"),
        SUBSCRIPTION_OFFER_SUBSCRIBE_FAILED("Subscription_Offer_Subscribe_Failed"),
        SUBSCRIPTION_DETAILS_DISPLAYED("Subscription_Details_Displayed"),
        SB_UPDATE_PAYMENT_METHOD_CLICKED("SB_Update_Payment_Method_Clicked"),
        SUBSCRIPTION_RETRY_PAYMENT_CLICKED("Subscription_Retry_Payment_Clicked"),
        SUBSCRIPTION_ACCOUNT_DISABLED_DISPLAYED("Subscription_Account_Disabled_Displayed"),
        SB_KEEP_RHYTHM_ACTION("SB_Keep_Rhythm_Action"),
        SUBSCRIPTION_ONLINE_ACTION("Subscription_Online_Action"),
        SB_ACCOUNT_DISABLED_ACTION("SB_Account_Disabled_Action"),
        SB_PAYMENT_FAILED_ACTION("SB_Payment_Failed_Action"),
        SUBSCRIPTION_TRIAL_ACTION("Subscription_Trial_Action"),
        BCR_STARTED("BCR_Started"),
        BCR_VERIFY("BCR_Verify"),
        BCR_STRIPE_KYC_STARTED("BCR_Stripe_KYC_Started"),
        BCR_ORDER_TERMINAL_STARTED("BCR_Order_Terminal_Started"),
        BCR_CARD_READER_CONNECTION_IN_PROGRESS("BCR_Card_Reader_Connection_In_Progress"),
        BCR_BUY_SUBSCRIPTION_FROM_BCR("BCR_Buy_Subscription_From_BCR"),
        BCR_RESET_ACCOUNT_STARTED("BCR_Reset_Account_Started"),
        BCR_BACK_TO_QUAMERA_CARD_READER("BCR_Back_To_Quamera_Card_Reader"),
        BCR_UPDATE_INFORMATION_WHEN_PENDING("BCR_Update_Information_When_Pending"),
        BCR_UPDATE_INFORMATION_WHEN_NOT_VERIFIED("BCR_Update_Information_When_Not_Verified"),
        BCR_HOW_IT_WORKS("BCR_How_It_Works"),
        BCR_LEARN_MORE("BCR_Learn_More"),
        BCR_CONTACT_US("BCR_Contact_Us"),
        BCR_CONNECTED_ACCOUNT_AGREEMENT("BCR_Connected_Account_Agreement"),
        BCR_CARD_READER_CONNECT("BCR_Card_Reader_Connect"),
        QUAMERA_CARD_READER_ACTION("Quamera_Card_Reader_Action"),
        BUSINESS_INVITE_SPLASH_ACTION("Business_Invite_Splash_Action"),
        FAST_PAYOUTS_ACTION("Fast_Payouts_Action"),
        SPC_BOB_EXPLANATION_ACTION("SPC_Bob_Explanation_Action"),
        HELP_CENTER_ACTION("Help_Center_Action"),
        BSC_COMBO_SERVICE_ACTION("BSC_Combo_Service_Action"),
        WALKTHROUGH_ACTION("Walkthrough_Action"),
        BIZ_SETTINGS_ACTION("Biz_Settings_Action"),
        /**
         * The string begins "AD_", not "Addons".
         */
        ADDONS_MAINSCREEN_ACTION("AD_Mainscreen_Action"),
        SOCIAL_POST_CREATOR_ACTION("Social_Post_Creator_Action"),
        EXPERIMENT_ACTION("Experiment_Action"),
        PROVIDER_TEMPORARY_ACTION("Provider_Temporary_Action"),
        LANGUAGE_SETTINGS_ACTION("Language_Settings_Action"),
        SPLASH_SCREEN_ACTION("Splash_Screen_Action"),
        CALENDAR_SETTINGS_ACTION("Calendar_Settings_Action"),
        MARKETING_BANNER_ACTION("Marketing_Banner_Action"),
        SERVICES_ACTION("Services_Action"),
        BUSINESS_MAIN_TAB_ACTION("Business_Main_Tab_Action"),
        BUSINESS_PORTFOLIO_ACTION("Business_Portfolio_Action"),
        BUSINESS_MARKETING_ACTION("Business_Marketing_Action"),
        BUSINESS_PROMOTIONS_ACTION("Business_Promotions_Action"),
        BUSINESS_MESSAGE_BLASTS_ACTION("Business_Message_Blasts_Action"),
        BUSINESS_HINTS_ACTION("Business_Hints_Action"),
        BUSINESS_ONBOARDING_ACTION("Business_Onboarding_Action"),
        GIFT_CARD_ACTION("Gift_Card_Action"),
        /**
         * camelCase "TapToPay" in the first part, unlike the underscored Title_Case of the entries
         * around it.
         */
        TAP_TO_PAY_ACTION("TapToPay_Action"),
        QUAMERA_WALLET_ACTION("Quamera_Wallet_Action"),
        CHECKOUT_ACTION("Checkout_Action"),
        BUSINESS_PAYMENTS_ACTION("Business_Payments_Action"),
        BOOST_ACTION("Boost_Action"),
        ONLINE_BOOKING_ACTION("Online_Booking_Action"),
        BUSINESS_IMPORT_INVITE_ACTION("Business_Import_Invite_Action"),
        BUSINESS_REPORT_ACTION("Business_Report_Action"),
        BUSINESS_NOTIFICATION_ACTION("Business_Notification_Action"),
        BUSINESS_CUSTOMER_INFO_ACTION("Business_Customer_Info_Action"),
        GOOGLE_BUSINESS_PROFILE_ACTION("Google_Business_Profile_Action"),
        NO_SHOW_PROTECTION_ACTION("No_Show_Protection_Action"),
        REFUND_ACTION("Refund_Action"),
        LOYALTY_CARD_ACTION("Loyalty_Card_Action"),
        /**
         * Does not end in "_Action", unlike the entries around it.
         */
        QUAMERA_PAY_ENABLED("Quamera_Pay_Enabled"),
        COPILOT_ACTION("Copilot_Action")
    }

    /**
     * Overrides the `value` property of the imported EppoSubjectType interface. BUSINESS_ID and
     * FINGERPRINT have the same text as FIELD_BUSINESS_ID and FIELD_FINGERPRINT, and the first
     * also matches PROPERTY_BUSINESS_ID.
     */
    enum class SubjectType(override val value: String) : EppoSubjectType {
        BUSINESS_ID("business_id"),
        FINGERPRINT("fingerprint")
    }
}
