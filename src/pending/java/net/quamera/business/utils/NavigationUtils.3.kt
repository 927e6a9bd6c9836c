package net.quamera.business.utils

import android.content.Context
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import kotlin.jvm.JvmStatic
import net.quamera.business.activities.base.BaseActivity
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.ViewModelContainerStartParams
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

object NavigationUtils {

    /**
     * Private, so start is the only way in. The flag is passed through to BaseActivity unchanged
     * on every path.
     */
    private fun startActivity(currentActivity: BaseActivity, entryDataObject: BaseEntryDataObject,
                              sharedViews: List<View>? = null, skipBlockTouchOnCallingActivity: Boolean = false) {
        // The cast runs outside the try, so entry data whose startParams are not
        // ActivityStartParams throws ClassCastException to the caller instead of reaching the
        // fallback.
        val params = entryDataObject.startParams as ActivityStartParams
        // The intent is built once, before the try, so the fallback start reuses this same intent
        // and request code.
        val intent = getActivityIntent(currentActivity as Context, entryDataObject)

        // Any Exception thrown inside, whether from building the transition options or from either
        // start call, leads to one more plain start in the catch block. If that start also throws,
        // the exception propagates and the stack trace is never printed.
        try {
            // Shared-element options are built only for entries flagged for the transition API.
            // Any other entry ignores sharedViews.
            if (params.isTransitionApiAnimationActivity) {
                // Each shared view is paired with its own transitionName, so the target screen has
                // to use the same names for the transition to match. With null or empty
                // sharedViews, the spread array is empty and the bundle carries a scene transition
                // with no shared elements.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    currentActivity,
                    *(sharedViews?.map { Pair(it, it.transitionName) } ?: listOf()).toTypedArray()
                ).toBundle()
                // Passes the options bundle positionally, so the argument order must match the
                // BaseActivity overload that takes options before skipBlockTouchOnCallingActivity.
                currentActivity.startActivityForResult(
                    intent, params.requestCode, options, skipBlockTouchOnCallingActivity
                )

            } else {
                // Names the skipBlockTouchOnCallingActivity argument because the options argument
                // is left out on this path.
                currentActivity.startActivityForResult(
                    intent, params.requestCode, skipBlockTouchOnCallingActivity = skipBlockTouchOnCallingActivity
                )
            }

        } catch (e: Exception) {
            // Falls back to a start without transition options
            currentActivity.startActivityForResult(
                intent, params.requestCode, skipBlockTouchOnCallingActivity = skipBlockTouchOnCallingActivity
            )
            // Printing comes after the fallback start so a failure here still leaves the user on
            // the new screen.
            e.printStackTrace()
        }
    }

    @JvmStatic
    @JvmOverloads
    fun start(currentActivity: BaseActivity, entryDataObject: CommonEntryDataObject,
              sharedViews: List<View>? = null, skipBlockTouchOnCallingActivity: Boolean = false) {
        // Passing a CommonEntryDataObject where BaseEntryDataObject is expected compiles only
        // because the former is a subtype. Its startParams must still be an ActivityStartParams,
        // or the cast in startActivity throws.
        startActivity(currentActivity, entryDataObject, sharedViews, skipBlockTouchOnCallingActivity)
    }

    /**
     * ViewModelContainerStartParams is listed without a constructor call, so it is an interface.
     * This class does not override equals, so instances compare by reference.
     */
    class ActivityStartParams: ViewModelContainerStartParams {

        /**
         * Every constant is a separate instance created with no arguments. They hold no
         * distinguishing data of their own, so only reference identity tells one constant from
         * another, and a new ActivityStartParams() never equals any of them.
         */
        companion object {
            @JvmField val PORTFOLIO = ActivityStartParams()
            private val PORTFOLIO_PHOTO = ActivityStartParams()
            private val PORTFOLIO_PHOTO_EDIT = ActivityStartParams()
            private val IMAGE_CROP = ActivityStartParams()
            private val REFERRAL = ActivityStartParams()
            private val REFERRAL_TERMS = ActivityStartParams()
            private val REFERRAL_HELP = ActivityStartParams()
            private val VENUE_PHOTOS_AND_LOGO = ActivityStartParams()
            private val LOGO = ActivityStartParams()
            private val COVER_PHOTO = ActivityStartParams()
            private val VENUE_PHOTOS = ActivityStartParams()
            private val VENUE_PHOTO = ActivityStartParams()
            private val DIGITAL_FLYERS = ActivityStartParams()
            private val DIGITAL_FLYER_GROUPS = ActivityStartParams()
            private val DIGITAL_FLYER_TEXTS = ActivityStartParams()
            private val DIGITAL_FLYER_REVIEW_TEXTS = ActivityStartParams()
            private val DIGITAL_FLYER_BACKGROUNDS = ActivityStartParams()
            private val DIGITAL_FLYER = ActivityStartParams()
            private val DIGITAL_FLYER_CROP = ActivityStartParams()
            private val DIGITAL_FLYER_CHANGE_BACKGROUND = ActivityStartParams()
            private val DIGITAL_FLYER_SHARE = ActivityStartParams()
            private val PROMOTIONS = ActivityStartParams()
            private val FLASH_SALE = ActivityStartParams()
            private val LAST_MINUTE = ActivityStartParams()
            private val HAPPY_HOURS_DAYS = ActivityStartParams()
            private val HAPPY_HOURS = ActivityStartParams()
            private val HAPPY_HOURS_DAYS_SELECTION = ActivityStartParams()
            private val PEAK_HOURS = ActivityStartParams()
            private val PEAK_HOURS_DAYS = ActivityStartParams()
            private val PEAK_HOURS_DAYS_SELECTION = ActivityStartParams()
            private val BOOST_ENABLE = ActivityStartParams()
            private val BOOST_BLOCKED = ActivityStartParams()
            private val BOOST = ActivityStartParams()
            private val BOOST_DETAILS = ActivityStartParams()
            private val BOOST_CLAIM = ActivityStartParams()
            private val BOOST_CLAIM_POLL_SELECTION = ActivityStartParams()
            private val BOOST_SUSPEND_PENDING = ActivityStartParams()
            private val BOOST_SUSPEND = ActivityStartParams()
            private val BOOST_SUSPEND_POLL = ActivityStartParams()
            private val VENUE_CONTRACTORS = ActivityStartParams()
            private val VENUE_EDIT = ActivityStartParams()
            private val PROFILE_COMPLETENESS = ActivityStartParams()
            private val PROFILE_COMPLETENESS_TIER = ActivityStartParams()
            private val PROFILE_COMPLETENESS_FINISH_STEP = ActivityStartParams()
            private val SUBSCRIPTION = ActivityStartParams()
            private val SUBSCRIPTION_SELECTION = ActivityStartParams()
            private val CUSTOMERS_MERGE_STEP_1 = ActivityStartParams()
            private val CUSTOMERS_MERGE_STEP_2 = ActivityStartParams()
            private val CUSTOMERS_MERGE_LIST = ActivityStartParams()
            private val CONTACT_US = ActivityStartParams()
            private val STAFFER_COMMISSION = ActivityStartParams()
            private val AMENITIES = ActivityStartParams()
            private val RESOURCE_TIME_OFFS_LIST = ActivityStartParams()
            @JvmField val RESOURCE_TIME_OFFS_DETAILS = ActivityStartParams()
            private val RESOURCE_TIME_OFFS_REASONS_AND_APPROVING = ActivityStartParams()
            private val WEBINAR_ATTEND = ActivityStartParams()
            private val DIGITAL_FLYER_HASH_TAGS = ActivityStartParams()
            private val TEXT_MESSAGES_PLANS = ActivityStartParams()
            private val SELECT_REPORT_TIME_SPAN = ActivityStartParams()
            private val SEND_REPORT = ActivityStartParams()
            private val POS_CHECKOUT_ADD_ITEM = ActivityStartParams()
            private val POS_CHECKOUT_EDIT_ITEM = ActivityStartParams()
            private val POS_CHECKOUT_COMMODITIES = ActivityStartParams()
            private val POS_CHECKOUT_DISCOUNT = ActivityStartParams()
            private val POS_CHECKOUT_OPEN_REGISTER = ActivityStartParams()
            private val STRIPE_ABOUT = ActivityStartParams()
            private val STRIPE_CONNECT_BLUETOOTH_READER = ActivityStartParams()
            private val STRIPE_CONNECT_INTERNET_READER = ActivityStartParams()
            private val STRIPE_CHOOSE_READER = ActivityStartParams()
            private val STRIPE_SELECT_DEVICE = ActivityStartParams()
            private val STRIPE_DASHBOARD = ActivityStartParams()
            private val STRIPE_KYC_WEB_VIEW = ActivityStartParams()
            private val STRIPE_ORDERING_WEB_VIEW = ActivityStartParams()
            private val STRIPE_BLUETOOTH = ActivityStartParams()
            private val STRIPE_UPDATE_AVAILABLE = ActivityStartParams()
            private val STRIPE_DEBUG = ActivityStartParams()
            private val STRIPE_USE_READER = ActivityStartParams()
            private val STRIPE_LOCATION = ActivityStartParams()
            private val RADIO_BUTTON_PICK = ActivityStartParams()
            private val DATE_PICKER = ActivityStartParams()
            @JvmField val ADD_ONS_LIST = ActivityStartParams()
            private val ADD_ON = ActivityStartParams()
            private val APPOINTMENT_ADD_ONS = ActivityStartParams()
            private val POS_CHECKOUT_ADD_ON_QUANTITY = ActivityStartParams()
            private val TRANSACTION_RECEIPT = ActivityStartParams()
            private val BASKET_RECEIPT = ActivityStartParams()
            private val POS_CHECKOUT_ADD_APPOINTMENT = ActivityStartParams()
            private val POS_CHECKOUT_ADD_COMMODITY = ActivityStartParams()
            private val POS_CHECKOUT_ADD_AMOUNT = ActivityStartParams()
            @JvmField val BUSINESS_BLOCKING_STATUS = ActivityStartParams()
            private val BUSINESS_BILLING_BLOCKING_STATUS = ActivityStartParams()
            private val FAST_PAYOUT_MAIN_SCREEN = ActivityStartParams()
            private val FAST_PAYOUTS_PAYOUT_DETAILS = ActivityStartParams()
            private val FAST_PAYOUTS_DETAILS = ActivityStartParams()
            private val FAST_PAYOUTS_DASHBOARD = ActivityStartParams()
            private val FAST_PAYOUTS_ACCOUNT_DETAILS = ActivityStartParams()
            private val FAST_PAYOUTS_SETTINGS = ActivityStartParams()
            private val PAYMENTS = ActivityStartParams()
            private val PAYMENTS_TRANSACTION = ActivityStartParams()
            private val PAYMENTS_TRANSACTIONS_LIST = ActivityStartParams()
            private val PAYMENTS_FISCAL_RECEIPTS = ActivityStartParams()
            private val STATS_AND_REPORTS = ActivityStartParams()
            private val STATS_AND_REPORTS_STAFFER = ActivityStartParams()
            @JvmField val FISCAL_RECEIPT = ActivityStartParams()
            private val FISCAL_RECEIPT_SEND_OR_PRINT = ActivityStartParams()
            private val FISCAL_RECEIPT_MORE = ActivityStartParams()
            private val FRENCH_CERTIFICATION_TAX_INFO = ActivityStartParams()
            private val FRENCH_CERTIFICATION_SELECT_COUNTRY = ActivityStartParams()
            private val FISCAL_RECEIPT_CANCEL = ActivityStartParams()
            @JvmField val PAYMENTS_AND_CHECKOUT = ActivityStartParams()
            private val POS_SETTINGS_TIPS = ActivityStartParams()
            private val CHECKOUT_SETTINGS = ActivityStartParams()
            private val POS_SETTINGS_TAX_RATES = ActivityStartParams()
            private val PAYMENT_METHODS = ActivityStartParams()
            private val RESTRICTED_ACCESS = ActivityStartParams()
            private val PAYMENTS_RESTRICTED_ACCESS = ActivityStartParams()
            private val PAYMENTS_BALANCE = ActivityStartParams()
            private val POS_REGISTERS = ActivityStartParams()
            private val POS_REGISTER_DETAILS = ActivityStartParams()
            private val PORTFOLIO_SELECT_PHOTO_CATEGORIES = ActivityStartParams()
            private val PORTFOLIO_NEW_PHOTO_MULTIPLE = ActivityStartParams()
            private val PORTFOLIO_NEW_PHOTO_SINGLE = ActivityStartParams()
            private val COUNTRY_WAITLIST_STATUS = ActivityStartParams()
            private val READER_NOT_FOUND = ActivityStartParams()
            private val STRIPE_HINT_DIALOG = ActivityStartParams()
            private val SUBSCRIBE_TO_START_USING_FEATURE = ActivityStartParams()
            private val QUAMERA_GIFT_CARDS_ABOUT = ActivityStartParams()
            private val QUAMERA_GIFT_CARDS_WALKTHROUGH_DIALOG = ActivityStartParams()
            private val QUAMERA_WALLET = ActivityStartParams()
            private val QUAMERA_WALLET_BALANCE_SUMMARY = ActivityStartParams()
            private val QUAMERA_WALLET_SETTINGS = ActivityStartParams()
            private val QUAMERA_WALLET_DATE_SELECTOR = ActivityStartParams()
            private val QUAMERA_WALLET_AMOUNT_SELECTOR = ActivityStartParams()
            private val STAFFER_PAYOUTS_INTRODUCTION = ActivityStartParams()
            private val STAFFER_PAYOUTS_COMPLETE_VERIFICATION = ActivityStartParams()
            private val STAFFER_PAYOUTS_LEARN_MORE = ActivityStartParams()
            @JvmField val PAYMENT_FEATURE_STATUS = ActivityStartParams()
            @JvmField val SELECTOR = ActivityStartParams()
            private val MULTI_CHOICE_SELECTOR = ActivityStartParams()
            private val SELECT_OPTION_SHEET = ActivityStartParams()
            @JvmField val SELECT_CUSTOMER = ActivityStartParams()
            @JvmField val POS_TRANSACTION_STATUS = ActivityStartParams()
            private val PAYMENT_REFUND = ActivityStartParams()
            @JvmField val FORGOT_PASSWORD_STATUS = ActivityStartParams()
            private val READERS_LIST = ActivityStartParams()
            private val HELP_CENTER_COMMON = ActivityStartParams()
            private val HELP_CENTER_ARTICLE_DETAILS = ActivityStartParams()
            private val COMBO_SERVICE = ActivityStartParams()
            private val EDIT_VARIANT_FOR_COMBO = ActivityStartParams()
            @JvmField val COMBOS_WITH_GIVEN_SERVICE = ActivityStartParams()
            private val NO_SHOW_PROTECTION = ActivityStartParams()
            private val POS_CANCELLATION_POLICY = ActivityStartParams()
            private val POS_TRUSTED_CLIENT_SETTINGS = ActivityStartParams()
            private val SERVICES_SETUP = ActivityStartParams()
            @JvmField val SERVICE_NOTE_AND_QUESTIONS = ActivityStartParams()
            @JvmField val WEB_VIEW = ActivityStartParams()
            private val TWO_OPTIONS_PICKER = ActivityStartParams()
            private val APPOINTMENT_DISCOUNT_DETAILS = ActivityStartParams()
            @JvmField val APPOINTMENT_SERVICE_DETAILS = ActivityStartParams()
            @JvmField val SERVICE_CATEGORY = ActivityStartParams()
            @JvmField val IMPORT_AND_INVITE = ActivityStartParams()
            private val IMPORT_AND_INVITE_PROMPT = ActivityStartParams()
            @JvmField val SELECT_START_DATE = ActivityStartParams()
            @JvmField val SELECT_END_DATE = ActivityStartParams()
            @JvmField val SELECT_RESOURCE = ActivityStartParams()
            @JvmField val SELECT_SERVICE = ActivityStartParams()
            @JvmField val QUAMERA_AWARDS_INTRO = ActivityStartParams()
            private val APPOINTMENT_EXISTING_CUSTOMER = ActivityStartParams()
            @JvmField val APPOINTMENT_NOTES_AND_QUESTIONS = ActivityStartParams()
            @JvmField val CUSTOMER_ALREADY_EXISTS = ActivityStartParams()
            @JvmField val ONLINE_BOOKING = ActivityStartParams()
            @JvmField val ONLINE_BOOKING_VISIBILITY_ERROR = ActivityStartParams()
            @JvmField val ONLINE_BOOKING_DISABLE_WARNING = ActivityStartParams()
            @JvmField val CONFIRM_WITH_SWITCH_DIALOG = ActivityStartParams()
            @JvmField val CUSTOMER_DETAILS = ActivityStartParams()
        }
    }
}
