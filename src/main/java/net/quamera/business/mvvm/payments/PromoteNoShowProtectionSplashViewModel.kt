/*
 * Shows a splash that promotes no-show protection using the lost-appointment count and
 * lost-revenue figures passed in, and routes the user toward enabling it. Its init, button
 * handlers and back press all report analytics through reportEvent. "Turn on prepayment" fetches
 * the Stripe account status and then opens the settings, the KYC flow or the KYC intro, which may
 * first need a POS settings fetch. When a KYC screen returns OK, beBackWithData opens the
 * settings. When the settings screen returns, the splash finishes, and any request error also
 * finishes it.
 */
package net.quamera.business.mvvm.payments

import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.stripe.StripeKycViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PromoteNoShowProtectionSplashViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<PromoteNoShowProtectionSplashViewModel.EntryDataObject>(resolvers) {

    /**
     * The count is turned into display text once at construction, so later changes to the entry
     * data are not reflected.
     */
    val lostAppointments: String = data.lostAppointmentsCount.toString()
    /**
     * The amount is negated before formatting, so -120.0 is formatted as 120.0. If no currency is
     * cached, the null is handed to orDash instead.
     */
    val lostRevenue: String = StringUtils.orDash(
        cacheResolver.getCurrency()?.parseDouble(-data.lostRevenueAmount)
    )

    init {
        // Reported at construction, before any button handler can run.
        reportEvent("view_opened")
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is StripeKycViewModel.ExitDataObject -> {
                // Settings open only after a successful KYC result; a non-OK return leaves the
                // splash on screen.
                if (data.isResultOk()) openNoShowProtectionSettings()
            }
            is KycIntroNavigatorViewModel.ExitDataObject -> {
                if (data.isResultOk()) openNoShowProtectionSettings()
            }
            is PaymentsAndCheckoutViewModel.ExitDataObject -> {
                // Any return from the settings screen closes the splash, whatever its result.
                finishWithResult(ExitDataObject())
            }
        }
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onLearnMoreClicked() {
        reportEvent("info_clicked")
        navigateTo(
            WebViewActivity.EntryDataObject.createForUrl(
                UrlHelper.getNoShowProtectionLink(cacheResolver.getApiCountry())
            )
        )
    }

    fun onTurnOnPrepaymentClicked() {
        reportEvent("proceed_clicked")
        // The screen only moves on once the account request resolves.
        requestStripeAccountAndNavigateFurther()
    }

    fun onFooterTagClicked() {
        reportEvent("terms_clicked")
        navigateTo(WebViewActivity.EntryDataObject.createForTerms(cacheResolver))
    }

    private fun openNoShowProtectionSettings() {
        navigateTo(
            PaymentsAndCheckoutViewModel.EntryDataObject(
                PaymentsAndCheckoutViewModel.TileToAutoClick.NoShowProtection,
                "nsp_splash_revenue_loss"
            )
        )
    }

    private fun requestStripeAccountAndNavigateFurther() {
        // The account is looked up for the current business ID.
        val request = getRequestEndpoint(StripeAccountRequest::class.java).get(getBusinessId())
        resolve(
            request = request,
            onSuccess = { response: StripeAccountResponse ->
                when (response.status) {
                    StripeKycStatus.VERIFIED -> {
                        openNoShowProtectionSettings()
                    }
                    StripeKycStatus.NOT_VERIFIED, StripeKycStatus.VERIFICATION_PENDING -> {
                        navigateTo(StripeKycViewModel.EntryDataObject())
                    }
                    StripeKycStatus.TURNED_OFF -> {
                        requestPosSettingsAndNavigateToKycIntro()
                    }
                    else -> {
                        finishWithResult(ExitDataObject())
                    }
                }
            },
            onError = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    private fun requestPosSettingsAndNavigateToKycIntro() {
        resolve(
            request = getRequestEndpoint(PosSettingsRequest::class.java).get(getBusinessId()),
            onSuccess = { response: PosSettingsResponse ->
                navigateTo(
                    KycIntroNavigatorViewModel.EntryDataObject(
                        response.pos?.stripeAccountTokensEnabled == true
                    )
                )
            },
            onError = {
                finishWithResult(ExitDataObject())
            }
        )
    }

    private fun reportEvent(eventAction: String) {
        // Every event carries the same screen name that openNoShowProtectionSettings passes as its
        // source. It also carries the entry data's count and the same negated revenue shown on
        // screen.
        analyticsResolver.reportNoShowProtectionAction(
            screenName = "nsp_splash_revenue_loss",
            eventAction = eventAction,
            canceledAppointments = data.lostAppointmentsCount,
            lostRevenue = -data.lostRevenueAmount,
        )
    }

    class EntryDataObject(
        val lostAppointmentsCount: Int,
        val lostRevenueAmount: Double
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PROMOTE_NO_SHOW_PROTECTION_SPLASH)

    class ExitDataObject : BaseExitDataObject()
}
