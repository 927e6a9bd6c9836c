/*
 * Drives the about screen for card-reader payments, whose wording, action button and analytics
 * depend on the Status passed in through EntryDataObject. start copies the entry data into private
 * fields, fills the Compose text state for the chosen Status, and then issues three requests:
 * card-terminal plan info, fast-payout plan info and reader hardware pricing. Each request fills
 * only its own fields, so the order they finish in does not matter, and any failure closes the
 * screen. In SETUP, the button saves the fee acceptance and then routes either to KYC onboarding
 * or to the dashboard.
 */
package net.quamera.business.mvvm.stripe.bcr

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.data.PaymentFeature
import net.quamera.business.lib.connection.request.business.pos.AccountHolderSettingsRequest
import net.quamera.business.lib.connection.request.business.pos.PosPlanInfoRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeReadersPricingRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.business.pos.PosPlanType
import net.quamera.business.lib.data.business.pos.StripePaymentSettings
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.lib.data.stripe.StripeProductType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.payments.KycIntroNavigatorViewModel
import net.quamera.business.mvvm.stripe.StripeKycViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams

class StripeAboutViewModel : BaseViewModel<StripeAboutViewModel.EntryDataObject>() {

    /**
     * Assigned first thing in start; reportEvent and the plan-info callback read it, so they rely
     * on start having run.
     */
    private lateinit var status: Status
    private var accountTokensEnabled = false
    private var stripeAccount: StripeAccountResponse? = null

    /**
     * Same default as EntryDataObject.entrancePath; start always overwrites it.
     */
    private var entrancePath = "payments_and_checkout"

    /**
     * Each of these Compose state fields stays an empty string until start or a request callback
     * assigns it.
     */
    var description by mutableStateOf("")
    var moneyDescription by mutableStateOf("")
    var wisePosPrice by mutableStateOf("")
    var m2Price by mutableStateOf("")
    var rates by mutableStateOf("")
    var ratesDescription by mutableStateOf("")
    var buttonParams: ActionButtonParams? by mutableStateOf(null)
    var disclaimer by mutableStateOf("")
    var footerText by mutableStateOf("")

    /**
     * Finishes with a plain ExitDataObject without applyResultOk, unlike the fee-acceptance path.
     * It also serves as the error handler of all three pricing requests and as the LEARN_MORE
     * button action, so those paths log cancel_clicked as well.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        status = data.status
        stripeAccount = data.stripeAccount
        accountTokensEnabled = data.accountTokensEnabled
        entrancePath = data.entrancePath

        // Only SETUP sets footerText and offers the fee-acceptance action; the other two statuses
        // leave the footer empty.
        when(status) {
            Status.SETUP -> {
                footerText = resourcesResolver.getString(R.string.stripe_about_footer)
                description = resourcesResolver.getString(R.string.bcr_about_getting_paid_made_easy_dsc)
                buttonParams = ActionButtonParams.createPrimary(
                    ActionButtonParams.Content.Text(resourcesResolver.getString(R.string.get_started)),
                    ActionButtonParams.PrimaryColor.Black,
                ) {
                    reportEvent("proceed_clicked")
                    requestAcceptBCRFees()
                }
            }
            Status.LEARN_MORE -> {
                description = resourcesResolver.getString(R.string.bcr_about_getting_paid_made_easy_dsc)
                buttonParams = ActionButtonParams.createPrimary(
                    ActionButtonParams.Content.Text(resourcesResolver.getString(R.string.got_it)),
                    ActionButtonParams.PrimaryColor.Black,
                ) {
                    backPressed()
                }
            }
            Status.VERIFICATION_DETAILS_UPDATE -> {
                description = resourcesResolver.getString(R.string.bcr_about_getting_paid_made_easy_dsc_update_details)
                buttonParams = ActionButtonParams.createSecondary(
                    ActionButtonParams.Content.Text(resourcesResolver.getString(R.string.pos_update_verification_details)),
                    ActionButtonParams.SecondaryColor.White,
                ) {
                    // Opens verification without finishing this screen, so the user can return to
                    // it.
                    navigateTo(StripeKycViewModel.EntryDataObject())
                }
            }
        }

        // Issued for every Status, including ones whose button only closes the screen.
        requestStripePosPlanInfo()
        requestFastPayoutsPosPlanInfo()
        requestHardwarePricing()

        // Reported after the fields are stored, so reportEvent sees the real status and account
        // instead of the defaults.
        reportEvent("view_opened")
    }

    /**
     * Any tag other than "agreement" is ignored.
     */
    fun onFooterTagClicked(spanTag: String) {
        if(spanTag == "agreement") {
            analyticsResolver.reportBCRConnectedAccountAgreement()
            navigateTo(
                WebViewActivity.EntryDataObject.createForUrl(
                    "https://stripe.com/connect-account/legal"
                )
            )
        }
    }

    private fun requestStripePosPlanInfo() {
        resolve(
            getRequestEndpoint(PosPlanInfoRequest::class.java).get(
                cacheResolver.getBusinessId(),
                PosPlanType.STRIPE_TERMINAL
            ),
            {
                // Missing values become empty strings instead of null in the UI state.
                rates = it.rates.orEmpty()
                ratesDescription = it.feeDescription.orEmpty()

                // The chargeback disclaimer appears only when the user is about to accept fees.
                if (status == Status.SETUP) {
                    disclaimer = it.chargebackFeeDescription.orEmpty()
                }
            },
            onError = {
                backPressed()
            }
        )
    }

    private fun requestFastPayoutsPosPlanInfo() {
        resolve(
            getRequestEndpoint(PosPlanInfoRequest::class.java).get(
                cacheResolver.getBusinessId(),
                PosPlanType.FAST_PAYOUT
            ),
            {
                // Inserts the fast-payout rates into the localized template; formatSafe receives
                // it.rates directly, so null is passed through without orEmpty.
                moneyDescription = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.stripe_money_when_you_need_dsc),
                    it.rates
                )
            },
            onError = {
                backPressed()
            }
        )
    }

    private fun requestHardwarePricing() {
        resolve(
            getRequestEndpoint(StripeReadersPricingRequest::class.java).get(cacheResolver.getBusinessId()),
            {
                // A null hardware list leaves both prices empty. For each product type only the
                // first matching entry counts, and later duplicates are ignored.
                it.hardware?.let { hardware ->
                    hardware.firstOrNull { it.productType == StripeProductType.WISE_POS }?.let {
                        wisePosPrice = currencyParseDouble(it.price)
                    }
                    hardware.firstOrNull { it.productType == StripeProductType.M2 }?.let {
                        m2Price = currencyParseDouble(it.price)
                    }
                }
            },
            onError = { backPressed() }
        )
    }

    /**
     * Sends StripePaymentSettings(true) for the cached business; only a successful response moves
     * on to onFeesAccepted. No onError handler is passed here.
     */
    private fun requestAcceptBCRFees() {
        resolve(
            getRequestEndpoint(AccountHolderSettingsRequest::class.java).put(
                cacheResolver.getBusinessId(),
                StripePaymentSettings(true)
            ),
            {
                onFeesAccepted()
            }
        )
    }

    private fun onFeesAccepted() {
        // An account that is TURNED_OFF needs onboarding first; a null account or any other status
        // goes to the dashboard, which receives the possibly null account.
        if (stripeAccount?.status == StripeKycStatus.TURNED_OFF) {
            navigateTo(
                KycIntroNavigatorViewModel.EntryDataObject(accountTokensEnabled)
            )
        } else {
            navigateTo(StripeDashboardViewModel.EntryDataObject(stripeAccount))
        }
        // Closes this screen with an OK result after starting the next screen, so the caller
        // learns that fees were accepted.
        finishWithResult(ExitDataObject().applyResultOk())
    }

    /**
     * Yields an empty string when no currency is cached, so the price text stays blank.
     */
    private fun currencyParseDouble(value: Double) =
        cacheResolver.getCurrency()?.parseDouble(value) ?: ""

    /**
     * Always logs the card-reader action under "learn_more"; the payment-marketing event is added
     * only when the condition below holds.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportQuameraCardReaderAction(
            eventAction,
            "learn_more"
        )
        // Payment marketing events are reported only during setup with a known Stripe account
        stripeAccount?.takeIf { status == Status.SETUP }?.let {
            analyticsResolver.reportBusinessPaymentAction(
                eventAction,
                "payments_marketing_screen",
                entrancePath,
                PaymentFeature.QUAMERA_CARD_READER,
                it,
                null,
                true
            )
        }
    }

    enum class Status {
        SETUP,
        LEARN_MORE,
        VERIFICATION_DETAILS_UPDATE
    }

    /**
     * Only status is required; the other defaults match the field initial values in the view
     * model.
     */
    class EntryDataObject(
        val status: Status,
        val stripeAccount: StripeAccountResponse? = null,
        val accountTokensEnabled: Boolean = false,
        val entrancePath: String = "payments_and_checkout"
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_ABOUT)

    class ExitDataObject : BaseExitDataObject()
}
