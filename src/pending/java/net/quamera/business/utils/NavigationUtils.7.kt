package net.quamera.business.utils

import net.quamera.common.base.navigation.ViewModelContainerStartParams

class NavigationUtils {

    /**
     * Each value picks a container by Route key and, optionally, a screen inside it by Route path,
     * plus an optional extraPath. Entries that share a containerKey open the same container and
     * differ only in the screen they start on. Changing one Route key therefore moves every entry
     * built on it.
     */
    class ActivityStartParams : ViewModelContainerStartParams {

        /**
         * These are companion vals, so each destination is one instance, created with the
         * companion object and shared by every caller that navigates with it.
         */
        companion object {

            val FAST_PAYOUTS_ACCOUNT_DETAILS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.FAST_PAYOUTS_ACCOUNT_DETAILS.key
                )
            /**
             * The key comes from SETTINGS rather than a fast-payouts route, and the path is the
             * change-start-date screen. So this entry opens that screen inside the settings
             * container.
             */
            val FAST_PAYOUTS_SETTINGS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.SETTINGS.key,
                    containerPath = Route.FAST_PAYOUTS_CHANGE_START_DATE.path
                )
            /**
             * No containerPath is passed, so the PAYMENTS container starts on whatever the
             * constructor default gives. The entries that follow reuse this key with a path to
             * land on a specific payments screen.
             */
            val PAYMENTS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.PAYMENTS.key
                )
            val PAYMENTS_TRANSACTION: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.PAYMENTS.key,
                    containerPath = Route.PAYMENTS_TRANSACTION.path,
                )
            val PAYMENTS_TRANSACTIONS_LIST: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.PAYMENTS.key,
                    containerPath = Route.PAYMENTS_TRANSACTIONS_LIST.path,
                )
            /**
             * Key and path come from the same Route here. The entries above instead pair the
             * PAYMENTS key with another route's path.
             */
            val PAYMENTS_FISCAL_RECEIPTS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.PAYMENTS_FISCAL_RECEIPTS.key,
                    containerPath = Route.PAYMENTS_FISCAL_RECEIPTS.path
                )
            val STATS_AND_REPORTS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.STATS_AND_REPORTS.key,
                )
            /**
             * Starts on the staffer path inside the same container that STATS_AND_REPORTS opens
             * with no path.
             */
            val STATS_AND_REPORTS_STAFFER: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.STATS_AND_REPORTS.key,
                    containerPath = Route.STATS_AND_REPORTS_STAFFER.path
                )
            val FISCAL_RECEIPT_SEND_OR_PRINT: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.FISCAL_RECEIPT_SEND_OR_PRINT.key,
                )
            val FISCAL_RECEIPT_MORE: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.FISCAL_RECEIPT_MORE.key
                )
            val FRENCH_CERTIFICATION_TAX_INFO: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.FRENCH_CERTIFICATION_TAX_INFO.key
                )
            val FRENCH_CERTIFICATION_SELECT_COUNTRY: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.FRENCH_CERTIFICATION_SELECT_COUNTRY.key
                )
            /**
             * Like PAYMENTS_FISCAL_RECEIPTS, this takes both key and path from one Route.
             */
            val FISCAL_RECEIPT_CANCEL: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.FISCAL_RECEIPT_CANCEL.key,
                    containerPath = Route.FISCAL_RECEIPT_CANCEL.path
                )
            val POS_SETTINGS_TIPS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.POS_SETTINGS.key,
                    containerPath = Route.POS_SETTINGS_TIPS.path
                )
            /**
             * This uses the same SETTINGS key as FAST_PAYOUTS_SETTINGS, PAYMENT_METHODS and
             * READERS_LIST, but passes no path. Those three reach their screens only through
             * containerPath.
             */
            val CHECKOUT_SETTINGS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.SETTINGS.key,
                )
            /**
             * Shares the POS_SETTINGS key with POS_SETTINGS_TIPS. No entry opens POS_SETTINGS
             * without a path.
             */
            val POS_SETTINGS_TAX_RATES: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.POS_SETTINGS.key,
                    containerPath = Route.POS_SETTINGS_TAX_RATES.path
                )
            val PAYMENT_METHODS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.SETTINGS.key,
                    containerPath = Route.PAYMENT_METHODS.path
                )
            /**
             * The RESTRICTED_ACCESS route is used two ways. Here its key opens it as its own
             * container, while PAYMENTS_RESTRICTED_ACCESS shows its path inside the PAYMENTS
             * container.
             */
            val RESTRICTED_ACCESS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.RESTRICTED_ACCESS.key
                )
            val PAYMENTS_RESTRICTED_ACCESS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.PAYMENTS.key,
                    containerPath = Route.RESTRICTED_ACCESS.path,
                )
            val PAYMENTS_BALANCE: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.PAYMENTS.key,
                    containerPath = Route.PAYMENTS_BALANCE.path,
                )
            val POS_REGISTERS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.POS_REGISTERS.key,
                )
            /**
             * Opens the details path inside the container that POS_REGISTERS opens with no path.
             */
            val POS_REGISTER_DETAILS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.POS_REGISTERS.key,
                    containerPath = Route.POS_REGISTER_DETAILS.path,
                )
            val PORTFOLIO_SELECT_PHOTO_CATEGORIES: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.PORTFOLIO_SELECT_PHOTO_CATEGORIES.key
                )
            /**
             * This entry and PORTFOLIO_NEW_PHOTO_SINGLE share both key and path. They differ only
             * in extraPath, which alone tells the multiple-category flow from the single-category
             * one.
             */
            val PORTFOLIO_NEW_PHOTO_MULTIPLE: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.PORTFOLIO_NEW_PHOTO.key,
                    containerPath = Route.PORTFOLIO_NEW_PHOTO.path,
                    extraPath = Route.WITH_MULTIPLE_CATEGORIES
                )
            val PORTFOLIO_NEW_PHOTO_SINGLE: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.PORTFOLIO_NEW_PHOTO.key,
                    containerPath = Route.PORTFOLIO_NEW_PHOTO.path,
                    extraPath = Route.WITH_SINGLE_CATEGORY
                )
            val COUNTRY_WAITLIST_STATUS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.COUNTRY_WAITLIST_STATUS.key
                )
            val READER_NOT_FOUND: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.READER_NOT_FOUND.key
                )
            val STRIPE_HINT_DIALOG: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.STRIPE_HINT_DIALOG.key,
                )
            val SUBSCRIBE_TO_START_USING_FEATURE: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.SUBSCRIBE_TO_START_USING_FEATURE.key
                )
            val QUAMERA_GIFT_CARDS_ABOUT: ActivityStartParams =
                ActivityStartParams(containerKey = Route.QUAMERA_GIFT_CARDS_ABOUT.key)
            val QUAMERA_GIFT_CARDS_WALKTHROUGH_DIALOG: ActivityStartParams =
                ActivityStartParams(containerKey = Route.QUAMERA_GIFT_CARDS_WALKTHROUGH_DIALOG.key)
            val QUAMERA_WALLET: ActivityStartParams =
                ActivityStartParams(containerKey = Route.QUAMERA_WALLET.key)
            /**
             * Balance summary, settings, date selector and amount selector all open inside the
             * QUAMERA_WALLET container. QUAMERA_WALLET alone opens that container with no path.
             */
            val QUAMERA_WALLET_BALANCE_SUMMARY: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.QUAMERA_WALLET.key,
                    containerPath = Route.QUAMERA_WALLET_BALANCE_SUMMARY.path
                )
            val QUAMERA_WALLET_SETTINGS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.QUAMERA_WALLET.key,
                    containerPath = Route.QUAMERA_WALLET_SETTINGS.path
                )
            val QUAMERA_WALLET_DATE_SELECTOR: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.QUAMERA_WALLET.key,
                    containerPath = Route.QUAMERA_WALLET_DATE_SELECTOR.path
                )
            val QUAMERA_WALLET_AMOUNT_SELECTOR: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.QUAMERA_WALLET.key,
                    containerPath = Route.QUAMERA_WALLET_AMOUNT_SELECTOR.path
                )
            /**
             * All three staffer-payouts entries share the STAFFER_PAYOUTS key and pass a path. No
             * entry opens that container without one.
             */
            val STAFFER_PAYOUTS_INTRODUCTION: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.STAFFER_PAYOUTS.key,
                    containerPath = Route.STAFFER_PAYOUTS_INTRODUCTION.path
                )
            val STAFFER_PAYOUTS_COMPLETE_VERIFICATION: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.STAFFER_PAYOUTS.key,
                    containerPath = Route.STAFFER_PAYOUTS_COMPLETE_VERIFICATION.path
                )
            val STAFFER_PAYOUTS_LEARN_MORE: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.STAFFER_PAYOUTS.key,
                    containerPath = Route.STAFFER_PAYOUTS_LEARN_MORE.path
                )
            val MULTI_CHOICE_SELECTOR: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.MULTI_CHOICE_SELECTOR.key
                )
            val SELECT_OPTION_SHEET: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.SELECT_OPTION_SHEET.key
                )
            /**
             * The refund screen is reached as a path inside PAYMENTS, so it shares that container
             * with the balance, transaction and transactions-list entries.
             */
            val PAYMENT_REFUND: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.PAYMENTS.key,
                    containerPath = Route.PAYMENTS_REFUND.path
                )
            /**
             * The readers list sits inside the SETTINGS container, not a container of its own.
             */
            val READERS_LIST: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.SETTINGS.key,
                    containerPath = Route.READERS_LIST.path
                )
            val HELP_CENTER_COMMON: ActivityStartParams =
                ActivityStartParams(containerKey = Route.HELP_CENTER_COMMON.key)

            val HELP_CENTER_ARTICLE_DETAILS: ActivityStartParams =
                ActivityStartParams(containerKey = Route.HELP_CENTER_ARTICLE_DETAILS.key)

            val COMBO_SERVICE: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.COMBO_SERVICE.key
                )

            val EDIT_VARIANT_FOR_COMBO: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.EDIT_VARIANT_FOR_COMBO.key
                )

            val NO_SHOW_PROTECTION: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.NO_SHOW_PROTECTION.key
                )

            val POS_CANCELLATION_POLICY: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.POS_CANCELLATION_POLICY.key
                )

            val POS_TRUSTED_CLIENT_SETTINGS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.POS_TRUSTED_CLIENT_SETTINGS.key
                )

            val SERVICES_SETUP: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.SERVICES_SETUP.key
                )

            val TWO_OPTIONS_PICKER: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.TWO_OPTIONS_PICKER.key
                )

            val APPOINTMENT_DISCOUNT_DETAILS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.APPOINTMENT_DISCOUNT_DETAILS.key
                )

            val IMPORT_AND_INVITE_PROMPT: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.IMPORT_AND_INVITE_PROMPT.key
                )

            val APPOINTMENT_EXISTING_CUSTOMER: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.APPOINTMENT_EXISTING_CUSTOMER.key
                )

            val PRIVACY_SETTINGS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.PRIVACY_SETTINGS.key
                )
            val BUSINESS_NAME_AND_INFO: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.BUSINESS_NAME_AND_INFO.key
                )

            /**
             * Both jumpstart entries use the JUMPSTART key with a path. Neither opens the
             * container with no path.
             */
            val JUMPSTART_CHALLENGE: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.JUMPSTART.key,
                    containerPath = Route.JUMPSTART_CHALLENGE.path,
                )

            val JUMPSTART_MORE_DETAILS: ActivityStartParams =
                ActivityStartParams(
                    containerKey = Route.JUMPSTART.key,
                    containerPath = Route.JUMPSTART_MORE_DETAILS.path,
                )

            val SUBSCRIPTION_OFFLINE_MIGRATION_DIALOG: ActivityStartParams =
                ActivityStartParams(containerKey = Route.SUBSCRIPTION_OFFLINE_MIGRATION_DIALOG.key)

            val SUBSCRIPTION_HARD_SWITCH_OFFLINE_MIGRATION: ActivityStartParams =
                ActivityStartParams(containerKey = Route.SUBSCRIPTION_HARD_SWITCH_OFFLINE_MIGRATION.key)
        }

    }
}
