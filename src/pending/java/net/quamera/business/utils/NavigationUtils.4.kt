package net.quamera.business.utils

import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.common.base.navigation.ViewModelContainerStartParams

// ActivityStartParams describes how each screen is opened: the activity class, whether it uses
// the transition API animation, and its request code.
class NavigationUtils {

    /**
     * Implements ViewModelContainerStartParams, so any entry can be passed where that type is
     * expected. The constructor has no defaults, so every entry must supply all three values.
     */
    class ActivityStartParams(
        private val activityClassName: Class<out BaseControllerActivity<*>>,
        private val isTransitionApiAnimationActivity: Boolean,
        val requestCode: Int,
    ) : ViewModelContainerStartParams {
        companion object {
            /**
             * Public entries are var, so any code can read and also reassign them. Every later
             * reader gets the most recent assignment.
             */
            lateinit var SEARCH_CUSTOMER_BY_BOOKING: ActivityStartParams
            lateinit var SELECT_CUSTOMERS_FOR_MESSAGE_BLAST: ActivityStartParams
            lateinit var CONFIRM_REMOVE_SERVICE: ActivityStartParams
            lateinit var SERVICES: ActivityStartParams
            lateinit var CHOOSE_OPTION_DIALOG: ActivityStartParams
            lateinit var HINT_DIALOG: ActivityStartParams
            lateinit var ADDRESS: ActivityStartParams
            lateinit var PRIVACY_AGREEMENTS: ActivityStartParams
            /**
             * Private entries are visible only inside ActivityStartParams and this companion. Only
             * that code can assign or read them.
             */
            private lateinit var PRIVACY_SETTINGS: ActivityStartParams
            private lateinit var BUSINESS_NAME_AND_INFO: ActivityStartParams
            private lateinit var JUMPSTART_CHALLENGE: ActivityStartParams
            private lateinit var JUMPSTART_MORE_DETAILS: ActivityStartParams
            private lateinit var SUBSCRIPTION_OFFLINE_MIGRATION_DIALOG: ActivityStartParams
            private lateinit var SUBSCRIPTION_HARD_SWITCH_OFFLINE_MIGRATION: ActivityStartParams
            lateinit var WALKTHROUGH_INTRO: ActivityStartParams
            lateinit var WALKTHROUGH_CONFIRM_DIALOG: ActivityStartParams
            private lateinit var WALKTHROUGH_CATEGORIES: ActivityStartParams
            private lateinit var WALKTHROUGH_SIMPLE_STEP_SUCCESS: ActivityStartParams
            private lateinit var WALKTHROUGH_COMPLETED: ActivityStartParams
            private lateinit var WALKTHROUGH_PROFILE_PREVIEW_SUCCESS: ActivityStartParams
            lateinit var VARIANTS_PER_STAFFER: ActivityStartParams
            private lateinit var ACTIVATION_BCR_SPLASH_DIALOG: ActivityStartParams
            private lateinit var TRY_BCR_SPLASH_DIALOG: ActivityStartParams
            lateinit var LANGUAGE: ActivityStartParams

            private lateinit var SETTINGS: ActivityStartParams
            private lateinit var GIFT_CARDS: ActivityStartParams
            private lateinit var GIFT_CARDS_MENU: ActivityStartParams
            private lateinit var GIFT_CARD_EDIT: ActivityStartParams
            private lateinit var GIFT_CARD_TEMPLATE: ActivityStartParams
            private lateinit var GIFT_CARDS_ORDERS: ActivityStartParams
            private lateinit var GIFT_CARD_BACKGROUND_SELECTION: ActivityStartParams
            private lateinit var GIFT_CARDS_PURCHASE_METHODS: ActivityStartParams
            private lateinit var GIFT_CARDS_PURCHASE_METHODS_PROMO: ActivityStartParams
            private lateinit var CONFIRM_DIALOG: ActivityStartParams
            private lateinit var CONSENT_DIALOG: ActivityStartParams
            private lateinit var QUAMERA_PAY_ABOUT: ActivityStartParams
            private lateinit var MARKETING_QUAMERA_PAY: ActivityStartParams
            private lateinit var ENABLE_QUAMERA_PAY: ActivityStartParams
            private lateinit var ENABLE_QUAMERA_PAY_SIMPLE: ActivityStartParams
            private lateinit var PRILEDEX: ActivityStartParams
            lateinit var POLICY_SETUP: ActivityStartParams
            lateinit var POLICIES_AND_SAFETY: ActivityStartParams
            lateinit var ONE_OF_TWO_SELECTION: ActivityStartParams
            lateinit var EDIT_EXPIRATION_DATE: ActivityStartParams

            private lateinit var LOYALTY_PROGRAM_NAVIGATOR: ActivityStartParams
            private lateinit var LOYALTY_PROGRAM: ActivityStartParams
            private lateinit var LOYALTY_PROGRAM_INITIAL: ActivityStartParams
            private lateinit var LOYALTY_PROGRAM_SETTINGS: ActivityStartParams
            private lateinit var LOYALTY_CARD_DEADLINE: ActivityStartParams
            private lateinit var LOYALTY_CARD_DESIGN: ActivityStartParams
            private lateinit var LOYALTY_CARDS: ActivityStartParams
            private lateinit var LOYALTY_MANAGE_CARDS: ActivityStartParams
            private lateinit var LOYALTY_CARD_DETAILS: ActivityStartParams
            private lateinit var LOYALTY_CARD_ADD_EDIT: ActivityStartParams
            private lateinit var LOYALTY_CARD_EXPIRATION: ActivityStartParams

            lateinit var SERVICE_TYPES: ActivityStartParams
            private lateinit var SERVICE_TYPE_ASSIGNMENT: ActivityStartParams

            lateinit var SHARE_PROFILE: ActivityStartParams
            private lateinit var CUSTOM_TIP_SELECTION: ActivityStartParams

            lateinit var REVIEWS: ActivityStartParams

            // ----------DEBUG-----------------
            lateinit var DEBUG_FEATURE_FLAGS: ActivityStartParams
            /**
             * The DEBUG heading above only groups declarations. These remain ordinary public
             * members of the companion, like the rest.
             */
            lateinit var DEBUG_ANALYTICS_EVENT: ActivityStartParams
            lateinit var DEBUG_EXPERIMENTS: ActivityStartParams

            lateinit var APPOINTMENT_GROUP_BOOKING: ActivityStartParams
            lateinit var APPOINTMENT_DETAILS: ActivityStartParams
            lateinit var APPOINTMENT_EDIT: ActivityStartParams
            private lateinit var ONLINE_BOOKING_INSTAGRAM: ActivityStartParams

            private lateinit var STRIPE_ACCOUNT_DETAILS: ActivityStartParams
            private lateinit var STRIPE_ADD_PAYOUT_CARD: ActivityStartParams
            private lateinit var STRIPE_ADD_PAYOUT_BANK_ACCOUNT: ActivityStartParams
            private lateinit var KYC_INTRO: ActivityStartParams

            lateinit var STRIPE_PAYOUT_SETTINGS: ActivityStartParams
            private lateinit var STRIPE_ADD_PAYOUT_METHOD: ActivityStartParams
            private lateinit var STRIPE_KYC_RESULT: ActivityStartParams
            private lateinit var STRIPE_PAYOUT_METHOD_DETAILS: ActivityStartParams
            private lateinit var STRIPE_ACCOUNT_VERIFICATION: ActivityStartParams
            private lateinit var STRIPE_ADD_PAYOUT_DETAILS: ActivityStartParams

            lateinit var MARKDOWN_EDITOR_DIALOG: ActivityStartParams

            private lateinit var PORTFOLIO_INSTAGRAM_NAVIGATOR: ActivityStartParams
            private lateinit var PORTFOLIO_INSTAGRAM_LOGIN: ActivityStartParams
            private lateinit var PORTFOLIO_INSTAGRAM_PICKER: ActivityStartParams
            private lateinit var PORTFOLIO_INSTAGRAM_UPLOAD: ActivityStartParams
            private lateinit var BLAST_TEMPLATES: ActivityStartParams

            lateinit var CONSENT: ActivityStartParams

            private lateinit var CALENDAR_IMPORT: ActivityStartParams
            private lateinit var CALENDAR_IMPORT_EVENTS: ActivityStartParams
            private lateinit var CALENDAR_IMPORT_NEED_HELP_DIALOG: ActivityStartParams
            private lateinit var CALENDAR_COLOR_SCHEME: ActivityStartParams
            lateinit var CALENDAR_FILTER: ActivityStartParams
            lateinit var CALENDAR_SETTINGS: ActivityStartParams

            private lateinit var POLL: ActivityStartParams
            private lateinit var ONBOARDING_OTHERS_APPS_POLL: ActivityStartParams
            private lateinit var POS_CHECKOUT_SELECT_PAYMENT_METHOD: ActivityStartParams
            private lateinit var POS_SPLIT_PAYMENT_CHECKOUT: ActivityStartParams
            private lateinit var VOUCHER_REDEEM: ActivityStartParams
            private lateinit var VOUCHER_DETAILS: ActivityStartParams
            lateinit var CONFIRM_MESSAGE_BLAST_SENDING_DIALOG: ActivityStartParams

            private lateinit var STRIPE_TAP_TO_PAY_DASHBOARD: ActivityStartParams
            private lateinit var STRIPE_TAP_TO_PAY_CELEBRATE_DIALOG: ActivityStartParams

            private lateinit var PAYMENTS_SPLASH: ActivityStartParams

            private lateinit var PRIVACY_ACCOUNT_DELETION: ActivityStartParams
            private lateinit var PRIVACY: ActivityStartParams
            lateinit var WEB_VIEW_CONSENT: ActivityStartParams
            private lateinit var SELECT_COUNTRY: ActivityStartParams

            private lateinit var POS_SETTINGS_EDIT_RATES: ActivityStartParams
            private lateinit var REFERRAL_SPLASH: ActivityStartParams
            private lateinit var STAFFERS: ActivityStartParams
            private lateinit var STAFFER: ActivityStartParams

            lateinit var ECOMMERCE_HINT: ActivityStartParams

            private lateinit var CREATE_PASSWORD: ActivityStartParams
            private lateinit var ON_BOARDING_SELECT_CATEGORY: ActivityStartParams
            private lateinit var CREATE_ACCOUNT_AND_BUSINESS: ActivityStartParams
            private lateinit var PERSONAL_SETTINGS: ActivityStartParams
            private lateinit var SIGN_IN_METHODS: ActivityStartParams
            private lateinit var BLIK_CODE_CHECKOUT: ActivityStartParams
            private lateinit var BLIK_CODE_APPOINTMENT_DEPOSIT: ActivityStartParams
            private lateinit var BLIK_PAYMENT_STATUS: ActivityStartParams
            private lateinit var BOOKING_SETTINGS: ActivityStartParams
            private lateinit var ONBOARDING_SERVICE: ActivityStartParams
            private lateinit var BUSINESS_BLOCKING_STATUS_TRIAL: ActivityStartParams
            private lateinit var ACCOUNT_DELETION: ActivityStartParams
            private lateinit var PROMOTE_AUTO_BOOKING_MODE_DIALOG: ActivityStartParams
            private lateinit var KYC_INTRO_NAVIGATOR: ActivityStartParams
            private lateinit var BUSINESS_TYPE_SELECTION: ActivityStartParams
            private lateinit var PROMOTE_NO_SHOW_PROTECTION_SPLASH: ActivityStartParams
            private lateinit var TWO_FACTOR_AUTHORIZATION: ActivityStartParams
            private lateinit var TWO_FACTOR_AUTHORIZATION_VERIFICATION: ActivityStartParams
            private lateinit var ON_BOARDING_SHARE_PROFILE: ActivityStartParams
            private lateinit var TRIAL_EXTENSION_SURVEY: ActivityStartParams

            private lateinit var CUSTOMER_ADD: ActivityStartParams
            private lateinit var FAKE_DOOR_SHEET: ActivityStartParams
            private lateinit var ON_BOARDING_SERVICES: ActivityStartParams
            private lateinit var ECOMMERCE: ActivityStartParams
            private lateinit var ONLINE_BOOKING_FACEBOOK: ActivityStartParams
            private lateinit var ONLINE_BOOKING_WEBSITE: ActivityStartParams
            lateinit var LOGGED_IN_USER_NAVIGATOR: ActivityStartParams
            private lateinit var INPUT_SHEET: ActivityStartParams

            lateinit var BLAST_TEMPLATE_DETAILS_EDIT: ActivityStartParams

            private lateinit var ONLINE_BOOKING_GOOGLE: ActivityStartParams
            private lateinit var MAINTENANCE_MODE: ActivityStartParams
            private lateinit var WELCOME: ActivityStartParams
            private lateinit var FORGOT_PASSWORD: ActivityStartParams
            private lateinit var KEYED_IN_PAYMENT: ActivityStartParams
            private lateinit var KEYED_IN_PAYMENT_STATUS: ActivityStartParams
            private lateinit var COLLECT_DEPOSIT_AMOUNT: ActivityStartParams
            private lateinit var APPOINTMENT_DEPOSIT_STATUS: ActivityStartParams
            lateinit var NOTIFICATIONS: ActivityStartParams
            private lateinit var NOTIFICATIONS_FILTER: ActivityStartParams
            private lateinit var SERVICES_HINTS: ActivityStartParams
            private lateinit var ACTIVATE_BUSINESS_NAVIGATOR: ActivityStartParams

            // ---------  GOOGLE BUSINESS PROFILE ------------
            private lateinit var GOOGLE_BUSINESS_PROFILE_START: ActivityStartParams
            private lateinit var GOOGLE_BUSINESS_PROFILE_ACCOUNTS: ActivityStartParams
            private lateinit var GOOGLE_BUSINESS_PROFILE_NO_LOCATION: ActivityStartParams
            private lateinit var GOOGLE_BUSINESS_PROFILE_LOCATIONS: ActivityStartParams
            private lateinit var GOOGLE_BUSINESS_PROFILE_LOCATION_ADD: ActivityStartParams
            private lateinit var GOOGLE_BUSINESS_PROFILE_LOCATION_UPDATE: ActivityStartParams
            private lateinit var GOOGLE_BUSINESS_PROFILE_LOCATION_STATUS: ActivityStartParams
            private lateinit var GOOGLE_BUSINESS_PROFILE_MANUAL_VERIFICATION: ActivityStartParams
            private lateinit var GOOGLE_BUSINESS_PROFILE_MANUAL_VERIFICATION_CODE: ActivityStartParams

            lateinit var BUSINESS_LOCATION_TYPE: ActivityStartParams
            private lateinit var ONBOARDING_MAP_SPLASH: ActivityStartParams
            lateinit var ADDRESS_HINTS: ActivityStartParams
            private lateinit var CUSTOMER_ADDRESS_HINTS: ActivityStartParams
            lateinit var SERVICE_NO_SHOW_PROTECTION: ActivityStartParams
            private lateinit var JOIN_OR_LEAVE_VENUE: ActivityStartParams
            private lateinit var POS_SETTINGS_RECEIPT_FOOTER: ActivityStartParams
            private lateinit var STAFFER_DELETE_WITH_SERVICES_DIALOG: ActivityStartParams
            private lateinit var CONFIRM_ADDRESS: ActivityStartParams
            private lateinit var STAFFER_APPOINTMENTS_REASSIGNMENT: ActivityStartParams
            private lateinit var STAFFER_ACCESS_LEVEL: ActivityStartParams
            private lateinit var BUSINESS_LOCATION: ActivityStartParams
            private lateinit var PROFILE_PREVIEW: ActivityStartParams
            lateinit var TRAVELING_FEE: ActivityStartParams
            private lateinit var PLATFORM_FEE_SETTINGS: ActivityStartParams
            private lateinit var LOGIN_OR_SIGN_UP: ActivityStartParams
            private lateinit var WORKING_HOURS_COPY: ActivityStartParams
            private lateinit var STAFFER_PERMISSIONS_OVERRIDE: ActivityStartParams
            lateinit var DURATION: ActivityStartParams
            private lateinit var WORKING_HOURS: ActivityStartParams
            private lateinit var PROFILE_EDIT: ActivityStartParams
            private lateinit var DEPOSIT_VALUE_SPLASH: ActivityStartParams
            private lateinit var CALENDAR_WAITLIST_OLD: ActivityStartParams
            private lateinit var CALENDAR_WAITLIST: ActivityStartParams
            private lateinit var PLATFORM_FEE_SPLASH: ActivityStartParams
            private lateinit var STAFFER_WORK_SCHEDULE: ActivityStartParams
            private lateinit var SERVICES_AND_ADD_ONS: ActivityStartParams
            private lateinit var SMS_CODE_VERIFICATION: ActivityStartParams
            lateinit var SELECT_START_AND_END_TIME_ACTIVITY: ActivityStartParams
            private lateinit var SELECT_BREAK_START_AND_END_TIME_ACTIVITY: ActivityStartParams
            private lateinit var IMPORT_OR_SUGGEST_SERVICES: ActivityStartParams
            private lateinit var COPILOT: ActivityStartParams
            private lateinit var CANCELLATION_WINDOW_UPDATE_SPLASH: ActivityStartParams
        }
    }
}
