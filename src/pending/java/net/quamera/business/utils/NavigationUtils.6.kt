package net.quamera.business.utils

import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.common.base.navigation.ViewModelContainerStartParams
import net.quamera.kmp.common.logic.navigation.Navigation

/**
 * Holder object only; its single member is the start-params type, reached as
 * NavigationUtils.ActivityStartParams.
 */
object NavigationUtils {
    /**
     * Params used when starting a [BaseControllerActivity].
     */
    class ActivityStartParams(
        /**
         * Class of Activity to start.
         */
        val activityClassName: Class<out BaseControllerActivity<*>>,
        /**
         * Whether the Activity is started with a transition API animation.
         */
        val isTransitionApiAnimationActivity: Boolean = false
    ) : ViewModelContainerStartParams {

        /**
         * Unique request code.
         */
        @JvmField
        val requestCode: Int = Navigation.getNextRequestCode()

        /**
         * Each entry is one fixed instance, so its requestCode is read from Navigation once and
         * every start through that entry carries that same code. Two entries naming the same
         * Activity class are still separate instances, each with its own requestCode field. Build
         * a new ActivityStartParams when a start needs its own code instead of reusing one of
         * these.
         */
        companion object {
            val PORTFOLIO_PHOTO: ActivityStartParams
            val PORTFOLIO_PHOTO_EDIT: ActivityStartParams
            val IMAGE_CROP: ActivityStartParams
            val REFERRAL: ActivityStartParams
            val REFERRAL_TERMS: ActivityStartParams
            val REFERRAL_HELP: ActivityStartParams
            val VENUE_PHOTOS_AND_LOGO: ActivityStartParams
            val LOGO: ActivityStartParams
            val COVER_PHOTO: ActivityStartParams
            val VENUE_PHOTOS: ActivityStartParams
            val VENUE_PHOTO: ActivityStartParams
            val DIGITAL_FLYERS: ActivityStartParams
            val DIGITAL_FLYER_GROUPS: ActivityStartParams
            val DIGITAL_FLYER_TEXTS: ActivityStartParams
            val DIGITAL_FLYER_REVIEW_TEXTS: ActivityStartParams
            val DIGITAL_FLYER_BACKGROUNDS: ActivityStartParams
            val DIGITAL_FLYER: ActivityStartParams
            val DIGITAL_FLYER_CROP: ActivityStartParams
            val DIGITAL_FLYER_CHANGE_BACKGROUND: ActivityStartParams
            val DIGITAL_FLYER_SHARE: ActivityStartParams

            /**
             * ########################### Promotions
             *
             */
            val PROMOTIONS: ActivityStartParams
            val FLASH_SALE: ActivityStartParams
            val LAST_MINUTE: ActivityStartParams
            val HAPPY_HOURS_DAYS: ActivityStartParams
            val HAPPY_HOURS: ActivityStartParams
            val HAPPY_HOURS_DAYS_SELECTION: ActivityStartParams
            val PEAK_HOURS: ActivityStartParams
            val PEAK_HOURS_DAYS: ActivityStartParams
            val PEAK_HOURS_DAYS_SELECTION: ActivityStartParams
            val BOOST_ENABLE: ActivityStartParams
            val BOOST_BLOCKED: ActivityStartParams
            val BOOST: ActivityStartParams
            val BOOST_DETAILS: ActivityStartParams
            val BOOST_CLAIM: ActivityStartParams
            val BOOST_CLAIM_POLL_SELECTION: ActivityStartParams
            val BOOST_SUSPEND_PENDING: ActivityStartParams
            val BOOST_SUSPEND: ActivityStartParams
            val BOOST_SUSPEND_POLL: ActivityStartParams

            /**
             * ########################### Venue
             *
             */
            val VENUE_CONTRACTORS: ActivityStartParams
            val VENUE_EDIT: ActivityStartParams

            /**
             * ########################### Profile
             *
             */
            val PROFILE_COMPLETENESS: ActivityStartParams
            val PROFILE_COMPLETENESS_TIER: ActivityStartParams
            val PROFILE_COMPLETENESS_FINISH_STEP: ActivityStartParams
            val SUBSCRIPTION: ActivityStartParams
            val SUBSCRIPTION_SELECTION: ActivityStartParams

            /**
             * ########################### Customers
             *
             */
            val CUSTOMERS_MERGE_STEP_1: ActivityStartParams
            val CUSTOMERS_MERGE_STEP_2: ActivityStartParams
            val CUSTOMERS_MERGE_LIST: ActivityStartParams

            /**
             * ########################### Help & about
             *
             */
            val CONTACT_US: ActivityStartParams
            val STAFFER_COMMISSION: ActivityStartParams

            /**
             * ########################### Other
             *
             */
            val AMENITIES: ActivityStartParams
            val RESOURCE_TIME_OFFS_LIST: ActivityStartParams
            val RESOURCE_TIME_OFFS_REASONS_AND_APPROVING: ActivityStartParams
            val WEBINAR_ATTEND: ActivityStartParams
            val DIGITAL_FLYER_HASH_TAGS: ActivityStartParams

            /**
             * ########################### Text Messages
             *
             */
            val TEXT_MESSAGES_PLANS: ActivityStartParams

            /**
             * ########################### POS Reports
             *
             */
            val SELECT_REPORT_TIME_SPAN: ActivityStartParams
            val SEND_REPORT: ActivityStartParams

            /**
             * ########################### POS Checkout
             *
             */
            val POS_CHECKOUT_ADD_ITEM: ActivityStartParams
            val POS_CHECKOUT_EDIT_ITEM: ActivityStartParams
            val POS_CHECKOUT_COMMODITIES: ActivityStartParams
            val POS_CHECKOUT_DISCOUNT: ActivityStartParams
            val POS_CHECKOUT_OPEN_REGISTER: ActivityStartParams

            /**
             * ########################### Stripe
             *
             */
            val STRIPE_ABOUT: ActivityStartParams
            val STRIPE_CONNECT_BLUETOOTH_READER: ActivityStartParams
            val STRIPE_CONNECT_INTERNET_READER: ActivityStartParams
        }
    }
}
