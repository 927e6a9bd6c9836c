/*
 * Supplies mock data for the financial center screen: an entry object built from POS settings, and
 * an extension that registers a canned overview request on a MockRequestsResolver. The request's
 * body comes from MockedFinancialCenterHelper using the same flags. The error flag changes only
 * the status code. The resolver is returned so that registrations can be chained.
 */
package net.quamera.business.mvvm.base.mocks.financialcenter

import net.quamera.business.lib.connection.request.business.financialcenter.FinancialCenterOverviewRequest
import net.quamera.business.lib.connection.response.business.financialcenter.FinancialCenterOverviewResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.financialcenter.FinancialCenterKycStatus
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.financialcenter.FinancialCenterViewModel

object FinancialCenterMocked {

    /**
     * Only the stripe account tokens flag is set on the PosSettings passed in.
     */
    fun createEntryDataObject(
        stripeAccountTokensEnabled: Boolean = true
    ) = FinancialCenterViewModel.EntryDataObject(
        PosSettings(
            stripeAccountTokensEnabled = stripeAccountTokensEnabled
        )
    )

    /**
     * Every flag except withOverviewRequestError goes straight to getOverviewResponse. That one
     * flag only picks the response code through HttpStatusUtils.getStatus.
     */
    fun MockRequestsResolver.mockOverviewRequest(
        kycStatus: FinancialCenterKycStatus = FinancialCenterKycStatus.ACTIVE,
        withBalanceSummary: Boolean = true,
        withActionButtons: Boolean = true,
        withCardPayoutMethod: Boolean = true,
        withBankPayoutMethod: Boolean = true,
        withNextPayoutDate: Boolean = true,
        payoutsActive: Boolean = true,
        withOverviewRequestError: Boolean = false,
    ): MockRequestsResolver {
        object : FinancialCenterOverviewRequest {
            /**
             * businessId is ignored, so every business gets the same response, and a new response
             * is built on each call.
             */
            override fun get(businessId: Int): MockRequestsResolver.SimpleCall<FinancialCenterOverviewResponse> =
                MockRequestsResolver.SimpleCall(
                    response = MockedFinancialCenterHelper.getOverviewResponse(
                        kycStatus = kycStatus,
                        withBalanceSummary = withBalanceSummary,
                        withActionButtons = withActionButtons,
                        withCardPayoutMethod = withCardPayoutMethod,
                        withBankPayoutMethod = withBankPayoutMethod,
                        withNextPayoutDate = withNextPayoutDate,
                        payoutsActive = payoutsActive,
                    ),
                    responseCode = HttpStatusUtils.getStatus(withOverviewRequestError),
                )

        }.apply {
            // Here this is the anonymous request, and registering it with the resolver is what
            // makes the mock take effect.
            mockRequest(this)
        }
        // Returns the resolver, not the request, so further mock calls can be chained.
        return this
    }

    /**
     * The helper reads this constant too, so tests can compare the shown date against it.
     */
    const val NEXT_PAYOUT_DATE = "January 30, 2025"
}
