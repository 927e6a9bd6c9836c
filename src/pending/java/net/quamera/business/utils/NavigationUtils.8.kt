package net.quamera.business.utils

import net.quamera.common.base.navigation.ViewModelContainerStartParams

object NavigationUtils {

    /**
     * Implements ViewModelContainerStartParams, so each instance held below can be used wherever
     * that interface type is accepted.
     */
    class ActivityStartParams : ViewModelContainerStartParams {

        /**
         * Every entry here is lateinit with a private setter. Code outside can only read them.
         * Only code inside ActivityStartParams or this companion can assign them. Reading an entry
         * before it is assigned throws UninitializedPropertyAccessException, so assignment has to
         * happen before the first read.
         */
        companion object {
            /**
             * Callers outside this class cannot guard a read with
             * ::LOYALTY_MANAGE_CARDS.isInitialized. That check compiles only where the property is
             * lexically accessible, meaning this type or an outer one, so outside code depends on
             * assignment order alone.
             */
            lateinit var LOYALTY_MANAGE_CARDS: ActivityStartParams
                private set

            /**
             * Because these are var rather than val, code inside the class can assign an entry
             * more than once. Later reads return the newest instance. A reference copied out
             * earlier keeps pointing at the old one, so equality checks against a stored copy can
             * fail after reassignment.
             */
            lateinit var LOYALTY_CARD_DETAILS: ActivityStartParams
                private set

            lateinit var LOYALTY_CARD_ADD_EDIT: ActivityStartParams
                private set

            lateinit var LOYALTY_CARD_EXPIRATION: ActivityStartParams
                private set

            lateinit var SERVICE_TYPE_ASSIGNMENT: ActivityStartParams
                private set

            lateinit var CUSTOM_TIP_SELECTION: ActivityStartParams
                private set

            lateinit var ONLINE_BOOKING_INSTAGRAM: ActivityStartParams
                private set

            lateinit var STRIPE_ACCOUNT_DETAILS: ActivityStartParams
                private set

            lateinit var STRIPE_ADD_PAYOUT_CARD: ActivityStartParams
                private set

            lateinit var STRIPE_ADD_PAYOUT_BANK_ACCOUNT: ActivityStartParams
                private set

            lateinit var KYC_INTRO: ActivityStartParams
                private set

            lateinit var STRIPE_ADD_PAYOUT_METHOD: ActivityStartParams
                private set

            lateinit var STRIPE_KYC_RESULT: ActivityStartParams
                private set

            lateinit var STRIPE_PAYOUT_METHOD_DETAILS: ActivityStartParams
                private set

            lateinit var STRIPE_ACCOUNT_VERIFICATION: ActivityStartParams
                private set

            lateinit var STRIPE_ADD_PAYOUT_DETAILS: ActivityStartParams
                private set

            /**
             * Each entry is a separate property with its own backing field. Assigning one leaves
             * every other entry uninitialized, so each must be set on its own before it is read.
             */
            lateinit var PORTFOLIO_INSTAGRAM_NAVIGATOR: ActivityStartParams
                private set

            lateinit var PORTFOLIO_INSTAGRAM_LOGIN: ActivityStartParams
                private set

            lateinit var PORTFOLIO_INSTAGRAM_PICKER: ActivityStartParams
                private set

            lateinit var PORTFOLIO_INSTAGRAM_UPLOAD: ActivityStartParams
                private set

            lateinit var BLAST_TEMPLATES: ActivityStartParams
                private set

            lateinit var CALENDAR_IMPORT: ActivityStartParams
                private set

            lateinit var CALENDAR_IMPORT_EVENTS: ActivityStartParams
                private set

            lateinit var CALENDAR_IMPORT_NEED_HELP_DIALOG: ActivityStartParams
                private set

            lateinit var CALENDAR_COLOR_SCHEME: ActivityStartParams
                private set

            lateinit var POLL: ActivityStartParams
                private set

            lateinit var ONBOARDING_OTHERS_APPS_POLL: ActivityStartParams
                private set

            lateinit var POS_CHECKOUT_SELECT_PAYMENT_METHOD: ActivityStartParams
                private set

            lateinit var POS_SPLIT_PAYMENT_CHECKOUT: ActivityStartParams
                private set

            lateinit var VOUCHER_REDEEM: ActivityStartParams
                private set

            lateinit var VOUCHER_DETAILS: ActivityStartParams
                private set

            lateinit var STRIPE_TAP_TO_PAY_DASHBOARD: ActivityStartParams
                private set

            lateinit var STRIPE_TAP_TO_PAY_CELEBRATE_DIALOG: ActivityStartParams
                private set

            lateinit var PAYMENTS_SPLASH: ActivityStartParams
                private set

            lateinit var PRIVACY_ACCOUNT_DELETION: ActivityStartParams
                private set

            lateinit var PRIVACY: ActivityStartParams
                private set

            lateinit var SELECT_COUNTRY: ActivityStartParams
                private set

            lateinit var POS_SETTINGS_EDIT_RATES: ActivityStartParams
                private set

            lateinit var REFERRAL_SPLASH: ActivityStartParams
                private set

            lateinit var STAFFERS: ActivityStartParams
                private set

            lateinit var STAFFER: ActivityStartParams
                private set

            lateinit var CREATE_PASSWORD: ActivityStartParams
                private set

            lateinit var ON_BOARDING_SELECT_CATEGORY: ActivityStartParams
                private set

            lateinit var CREATE_ACCOUNT_AND_BUSINESS: ActivityStartParams
                private set

            lateinit var PERSONAL_SETTINGS: ActivityStartParams
                private set

            lateinit var SIGN_IN_METHODS: ActivityStartParams
                private set

            lateinit var BLIK_CODE_CHECKOUT: ActivityStartParams
                private set

            lateinit var BLIK_CODE_APPOINTMENT_DEPOSIT: ActivityStartParams
                private set

            lateinit var BLIK_PAYMENT_STATUS: ActivityStartParams
                private set

            lateinit var BOOKING_SETTINGS: ActivityStartParams
                private set

            lateinit var ONBOARDING_SERVICE: ActivityStartParams
                private set

            lateinit var BUSINESS_BLOCKING_STATUS_TRIAL: ActivityStartParams
                private set

            lateinit var ACCOUNT_DELETION: ActivityStartParams
                private set

            lateinit var PROMOTE_AUTO_BOOKING_MODE_DIALOG: ActivityStartParams
                private set

            lateinit var KYC_INTRO_NAVIGATOR: ActivityStartParams
                private set

            lateinit var BUSINESS_TYPE_SELECTION: ActivityStartParams
                private set

            lateinit var PROMOTE_NO_SHOW_PROTECTION_SPLASH: ActivityStartParams
                private set

            lateinit var TWO_FACTOR_AUTHORIZATION: ActivityStartParams
                private set

            lateinit var TWO_FACTOR_AUTHORIZATION_VERIFICATION: ActivityStartParams
                private set

            lateinit var ON_BOARDING_SHARE_PROFILE: ActivityStartParams
                private set

            lateinit var TRIAL_EXTENSION_SURVEY: ActivityStartParams
                private set

            lateinit var CUSTOMER_ADD: ActivityStartParams
                private set

            lateinit var FAKE_DOOR_SHEET: ActivityStartParams
                private set

            lateinit var ON_BOARDING_SERVICES: ActivityStartParams
                private set

            lateinit var ECOMMERCE: ActivityStartParams
                private set

            lateinit var ONLINE_BOOKING_FACEBOOK: ActivityStartParams
                private set

            lateinit var ONLINE_BOOKING_WEBSITE: ActivityStartParams
                private set

            lateinit var INPUT_SHEET: ActivityStartParams
                private set

            lateinit var ONLINE_BOOKING_GOOGLE: ActivityStartParams
                private set

            lateinit var MAINTENANCE_MODE: ActivityStartParams
                private set

            lateinit var WELCOME: ActivityStartParams
                private set

            lateinit var FORGOT_PASSWORD: ActivityStartParams
                private set

            lateinit var KEYED_IN_PAYMENT: ActivityStartParams
                private set

            lateinit var KEYED_IN_PAYMENT_STATUS: ActivityStartParams
                private set

            lateinit var COLLECT_DEPOSIT_AMOUNT: ActivityStartParams
                private set

            lateinit var APPOINTMENT_DEPOSIT_STATUS: ActivityStartParams
                private set

            lateinit var NOTIFICATIONS_FILTER: ActivityStartParams
                private set

            lateinit var SERVICES_HINTS: ActivityStartParams
                private set

            lateinit var ACTIVATE_BUSINESS_NAVIGATOR: ActivityStartParams
                private set

            lateinit var NO_SHOW_PROTECTION_RULES: ActivityStartParams
                private set

            lateinit var NO_SHOW_PROTECTION_SERVICES: ActivityStartParams
                private set

            lateinit var NO_SHOW_PROTECTION_RULE_EDITOR: ActivityStartParams
                private set

            lateinit var GOOGLE_BUSINESS_PROFILE_START: ActivityStartParams
                private set

            lateinit var GOOGLE_BUSINESS_PROFILE_ACCOUNTS: ActivityStartParams
                private set

            lateinit var GOOGLE_BUSINESS_PROFILE_NO_LOCATION: ActivityStartParams
                private set

            lateinit var GOOGLE_BUSINESS_PROFILE_LOCATIONS: ActivityStartParams
                private set

            lateinit var GOOGLE_BUSINESS_PROFILE_LOCATION_ADD: ActivityStartParams
                private set

            lateinit var GOOGLE_BUSINESS_PROFILE_LOCATION_UPDATE: ActivityStartParams
                private set

            lateinit var GOOGLE_BUSINESS_PROFILE_LOCATION_STATUS: ActivityStartParams
                private set

            lateinit var GOOGLE_BUSINESS_PROFILE_MANUAL_VERIFICATION: ActivityStartParams
                private set
        }
    }
}
