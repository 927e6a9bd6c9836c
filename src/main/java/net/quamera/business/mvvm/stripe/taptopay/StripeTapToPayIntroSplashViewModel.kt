/*
 * Drives the tap-to-pay introduction splash. start picks the header, paragraphs, staffer alert and
 * buttons from the entry point and the user's access to account verification, then loads the
 * Stripe account. The Compose state fields hold what the screen shows. The primary button either
 * opens payments and checkout with the tap-to-pay tile chosen or acts like back. Every analytics
 * event carries pageSource and the loaded account, so start must run before any event is reported.
 */
package net.quamera.business.mvvm.stripe.taptopay

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StripeTapToPayIntroSplashViewModel : BaseViewModel<StripeTapToPayIntroSplashViewModel.EntryDataObject>() {

    /**
     * Set once in start; it decides both the copy shown and whether the primary button navigates
     * or closes.
     */
    private var canEnableTTP: Boolean = false
    private lateinit var pageSource: String
    /**
     * Null until the account request succeeds and stays null on failure, so events are then
     * reported without an account.
     */
    private var stripeAccount: StripeAccountResponse? = null

    var showBadge: Boolean by mutableStateOf(false)
    var header: String by mutableStateOf("")
    /**
     * paragraphFirst, paragraphFourth and paragraphFifth are set only for Profile, and
     * paragraphThird only for Checkout and Calendar; the nullable ones stay null otherwise.
     */
    var paragraphFirst: String? by mutableStateOf(null)
    var paragraphSecond: String by mutableStateOf("")
    var paragraphThird: String? by mutableStateOf(null)
    var paragraphFourth: String? by mutableStateOf(null)
    var paragraphFifth: String? by mutableStateOf(null)
    var stafferAlertVisible: Boolean by mutableStateOf(false)
    var primaryButtonText: String by mutableStateOf("")
    var secondButtonVisible: Boolean by mutableStateOf(false)

    /**
     * Coming back from payments and checkout closes this screen too, with an empty result; any
     * other returned data is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is PaymentsAndCheckoutViewModel.ExitDataObject) {
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * The cancel event is reported before finishing, while pageSource is already set by start.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        canEnableTTP = isAccessible(AccessLevelUtils.Feature.ACCOUNT_VERIFICATION)

        when (data) {
            EntryDataObject.Checkout, EntryDataObject.Calendar -> {
                header = getString(R.string.tap_to_pay_intro_splash_dialog_header)

                // Users with access get the manager copy, a "tell me more" button and the second
                // button; others get the staffer alert and a done button.
                if (canEnableTTP) {
                    paragraphSecond = getString(R.string.tap_to_pay_intro_splash_dialog_manager_or_higher_paragraph_first)
                    paragraphThird = getString(R.string.tap_to_pay_intro_splash_dialog_manager_or_higher_paragraph_second)

                    stafferAlertVisible = false
                    primaryButtonText = getString(R.string.tell_me_more_calmly)
                    secondButtonVisible = true
                } else {
                    paragraphSecond = getString(R.string.tap_to_pay_intro_splash_dialog_paragraph_first)
                    paragraphThird = getString(R.string.tap_to_pay_intro_splash_dialog_paragraph_second)

                    stafferAlertVisible = true
                    primaryButtonText = getString(R.string.done)
                    secondButtonVisible = false
                }

                // Only these two entries reach here, so anything not Checkout is Calendar:
                // Calendar gives "calendar".
                pageSource = if (data == EntryDataObject.Checkout) "checkout" else "calendar"
            }

            // Profile shows the "tell me more" button whatever canEnableTTP is, but
            // primaryButtonClicked still checks it, so without access this button closes the
            // screen.
            EntryDataObject.Profile ->{
                showBadge = true
                header = getString(R.string.payments_and_checkout_tap_to_pay_on_android)

                paragraphFirst = getString(R.string.tap_to_pay_intro_splash_dialog_profile_paragraph_first)
                paragraphSecond = getString(R.string.tap_to_pay_intro_splash_dialog_profile_paragraph_second)
                paragraphFourth = getString(R.string.tap_to_pay_intro_splash_dialog_profile_paragraph_third)
                paragraphFifth = getString(R.string.tap_to_pay_intro_splash_dialog_profile_paragraph_fourth)

                stafferAlertVisible = false
                primaryButtonText = getString(R.string.tell_me_more_calmly)
                secondButtonVisible = true

                pageSource = "profile"
            }
        }

        // Runs after pageSource is assigned, because both callbacks report view_opened, which
        // reads it.
        requestStripeAccount()
    }

    /**
     * With access this opens payments and checkout, auto-clicking the tap-to-pay tile with
     * "splash_screen" as its source; otherwise it reports cancel and closes, as back does.
     */
    fun primaryButtonClicked() {
        if (canEnableTTP) {
            reportEvent("proceed_clicked")
            navigateTo(
                PaymentsAndCheckoutViewModel.EntryDataObject(
                    PaymentsAndCheckoutViewModel.TileToAutoClick.TapToPay,
                    "splash_screen"
                )
            )
        } else {
            backPressed()
        }
    }

    private fun requestStripeAccount() {
        // The view is reported as opened whether or not the account could be loaded
        resolve(
            (getRequestEndpoint(StripeAccountRequest::class.java) as StripeAccountRequest)
                .get(cacheResolver.getBusinessId()),
            { stripeAccount = it; reportEvent("view_opened") },
            false,
            { reportEvent("view_opened") },
            false
        )
    }

    private fun reportEvent(eventAction: String) {
        val analyticsResolver: AnalyticsResolver = analyticsResolver
        analyticsResolver.reportSplashScreenAction(eventAction, "splash_tap_to_pay", pageSource, stripeAccount)
    }

    /**
     * All three entries share one start parameter; which object is passed picks the copy and the
     * page source.
     */
    sealed class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_TAP_TO_PAY_INTRO) {
        /**
         * Opened from checkout
         */
        data object Checkout : EntryDataObject()

        /**
         * Opened from the calendar
         */
        data object Calendar : EntryDataObject()

        /**
         * Opened from the profile
         */
        data object Profile : EntryDataObject()
    }
    /**
     * Carries no data; the caller learns only that the splash closed.
     */
    class ExitDataObject : BaseExitDataObject()
}
