/*
 * Drives a screen that explains card-reader payments and shows live pricing. `start` copies the
 * entry data into private fields, then picks the description and action button for the given
 * `Status`. It then fires three pricing requests whose callbacks fill the Compose-observed
 * properties; a failure in any of them closes the screen. In `SETUP` the button stores fee
 * acceptance first, then opens either the KYC intro or the dashboard, and finishes with an OK
 * result.
 */
package net.quamera.business.mvvm.stripe

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.data.KYCIntroType
import net.quamera.business.data.PaymentFeature
import net.quamera.business.lib.connection.request.business.pos.AccountHolderSettingsRequest
import net.quamera.business.lib.connection.request.business.pos.PosPlanInfoRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeReadersPricingRequest
import net.quamera.business.lib.connection.response.business.pos.PosPlanInfoResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeReadersPricingResponse
import net.quamera.business.lib.data.business.pos.PosPlanType
import net.quamera.business.lib.data.business.pos.StripePaymentSettings
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.lib.data.stripe.StripeProductType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.payments.KycIntroNavigatorViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams

class StripeAboutViewModel : BaseViewModel<StripeAboutViewModel.EntryDataObject>() {
    /**
     * Each property is backed by `mutableStateOf`, so the UI recomposes on every assignment; they
     * stay empty until `start` or a request callback sets them.
     */
    var description: String by mutableStateOf("")
    var moneyDescription: String by mutableStateOf("")
    var wisePosPrice: String by mutableStateOf("")
    var m2Price: String by mutableStateOf("")
    var rates: String by mutableStateOf("")
    var ratesDescription: String by mutableStateOf("")
    /**
     * Stays null until `start` chooses a button for the status.
     */
    var buttonParams: ActionButtonParams? by mutableStateOf(null)
    var disclaimer: String by mutableStateOf("")
    var footerText: String by mutableStateOf("")

    /**
     * Assigned only in `start`; the request callbacks and `reportEvent` read it, so `start` must
     * run before any of them.
     */
    private lateinit var status: Status
    private var stripeAccount: StripeAccountResponse? = null
    private var accountTokensEnabled: Boolean = false
    /**
     * Same default as `EntryDataObject.entrancePath`, overwritten in `start`.
     */
    private var entrancePath: String = "payments_and_checkout"

    /**
     * Also serves as the failure handler for all three pricing requests and as the `LEARN_MORE`
     * button action. It finishes without `applyResultOk`, so callers can tell a cancel from the OK
     * result set in `onFeesAccepted`.
     */
    override fun backPressed() {
        reportEvent(eventAction = "cancel_clicked")
        finishWithResult(
            ExitDataObject(),
        )
    }

    override fun start(data: EntryDataObject) {
        status = data.status
        stripeAccount = data.stripeAccount
        accountTokensEnabled = data.accountTokensEnabled
        entrancePath = data.entrancePath

        // Only `SETUP` sets `footerText`, so for the other two statuses the footer text stays an
        // empty string.
        when (status) {
            Status.SETUP -> {
                footerText = resourcesResolver.getString(R.string.stripe_about_footer)
                description = resourcesResolver
                    .getString(R.string.bcr_about_getting_paid_made_easy_dsc)
                buttonParams = ActionButtonParams.createPrimary(
                    ActionButtonParams.Content.Text(resourcesResolver.getString(R.string.get_started)),
                    ActionButtonParams.PrimaryColor.Black,
                    onClick = {
                        reportEvent("proceed_clicked")
                        requestAcceptBCRFees()
                    }
                )
            }

            Status.LEARN_MORE -> {
                description = resourcesResolver
                    .getString(R.string.bcr_about_getting_paid_made_easy_dsc)
                buttonParams = ActionButtonParams.createPrimary(
                    ActionButtonParams.Content.Text(resourcesResolver.getString(R.string.got_it)),
                    ActionButtonParams.PrimaryColor.Black,
                    onClick = { backPressed() },
                )
            }

            Status.VERIFICATION_DETAILS_UPDATE -> {
                description = resourcesResolver
                    .getString(R.string.bcr_about_getting_paid_made_easy_dsc_update_details)
                // Opens the KYC flow but does not finish this screen, so it remains underneath.
                buttonParams = ActionButtonParams.createSecondary(
                    ActionButtonParams.Content.Text(resourcesResolver
                        .getString(R.string.pos_update_verification_details)),
                    ActionButtonParams.SecondaryColor.White,
                    onClick = {
                        navigateTo(StripeKycViewModel.EntryDataObject())
                    }
                )
            }
        }

        // The three requests are issued one after another without waiting, and each callback
        // writes only its own properties.
        requestStripePosPlanInfo()
        requestFastPayoutsPosPlanInfo()
        requestHardwarePricing()
        reportEvent("view_opened")
    }


    /**
     * A null tag or any tag other than "agreement" is ignored.
     */
    fun onFooterTagClicked(spanTag: String?) {
        when (spanTag) {
            "agreement" -> {
                analyticsResolver.reportBCRConnectedAccountAgreement()
                navigateTo(
                    WebViewActivity.EntryDataObject.createForUrl(
                        "https://stripe.com/connect-account/legal"
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Missing `rates` or `feeDescription` become empty strings. The chargeback disclaimer is set
     * only during setup, so other statuses keep it empty.
     */
    private fun requestStripePosPlanInfo() {
        resolve(
            request = getRequestEndpoint(PosPlanInfoRequest::class.java).get(
                cacheResolver.getBusinessId(),
                PosPlanType.STRIPE_TERMINAL
            ),
            onSuccess = { response: PosPlanInfoResponse ->
                rates = response.rates ?: ""
                ratesDescription = response.feeDescription ?: ""
                if (status == Status.SETUP) {
                    disclaimer = response.chargebackFeeDescription ?: ""
                }
            },
            onFail = { backPressed() }
        )
    }

    /**
     * The fast-payout rate is inserted into the localized format string through
     * `StringUtils.formatSafe`.
     */
    private fun requestFastPayoutsPosPlanInfo() {
        resolve(
            request = getRequestEndpoint(PosPlanInfoRequest::class.java).get(
                cacheResolver.getBusinessId(),
                PosPlanType.FAST_PAYOUT
            ),
            onSuccess = { response: PosPlanInfoResponse ->
                moneyDescription = StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.stripe_money_when_you_need_dsc),
                    response.rates
                )
            },
            onFail = { backPressed() }
        )
    }

    /**
     * When `hardware` is null, or has no entry of a given product type, that price stays empty.
     * When several entries share a type, only the first one is used.
     */
    private fun requestHardwarePricing() {
        resolve(
            request = getRequestEndpoint(StripeReadersPricingRequest::class.java).get(
                cacheResolver.getBusinessId()
            ),
            onSuccess = { response: StripeReadersPricingResponse ->
                response.hardware?.let { hardware ->
                    hardware.firstOrNull { it.productType == StripeProductType.WISE_POS }?.let {
                        wisePosPrice = currencyParseDouble(it.price)
                    }
                    hardware.firstOrNull { it.productType == StripeProductType.M2 }?.let {
                        m2Price = currencyParseDouble(it.price)
                    }
                }
            },
            onFail = { backPressed() }
        )
    }

    /**
     * Sends `StripePaymentSettings(true)` for the current business. No `onFail` is passed, so on
     * failure the screen stays open and nothing navigates.
     */
    private fun requestAcceptBCRFees() {
        resolve(
            request = getRequestEndpoint(AccountHolderSettingsRequest::class.java).put(
                cacheResolver.getBusinessId(),
                StripePaymentSettings(true)
            ),
            onSuccess = {
                onFeesAccepted()
            }
        )
    }

    /**
     * Only an account whose status is `TURNED_OFF` goes to the KYC intro. Every other status,
     * including a null account, goes to the dashboard, which then receives that possibly null
     * account. Both paths finish this screen with an OK result.
     */
    private fun onFeesAccepted() {
        navigateTo(
            if (stripeAccount?.status == StripeKycStatus.TURNED_OFF) {
                KycIntroNavigatorViewModel.EntryDataObject(
                    KYCIntroType.Stripe(
                        accountTokensEnabled
                    )
                )
            } else {
                StripeDashboardViewModel.EntryDataObject(
                    stripeAccount,
                )
            }
        )
        finishWithResult(ExitDataObject().applyResultOk())
    }

    /**
     * Returns an empty string when no currency is cached or when `parseDouble` yields null.
     */
    private fun currencyParseDouble(value: Double): String = cacheResolver.getCurrency()
        ?.parseDouble(value) ?: ""

    /**
     * The card-reader action is always reported. The business payment action is added only when an
     * account is present and the status is `SETUP`; for example, `backPressed` during setup with
     * an account sends two events.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportQuameraCardReaderAction(
            eventAction,
            "learn_more"
        )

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

    /**
     * Selects the description, the button and whether the footer and disclaimer are shown; see
     * `start` and `requestStripePosPlanInfo`.
     */
    enum class Status {
        SETUP, LEARN_MORE, VERIFICATION_DETAILS_UPDATE,
    }

    class ExitDataObject : BaseExitDataObject()

    /**
     * Only `status` is required; the account defaults to null, which sends `onFeesAccepted` to the
     * dashboard and skips the second analytics event.
     */
    class EntryDataObject(
        val status: Status,
        val stripeAccount: StripeAccountResponse? = null,
        val accountTokensEnabled: Boolean = false,
        val entrancePath: String = "payments_and_checkout"
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.STRIPE_ABOUT,
    )
}
