/*
 * Sets up the mocked responses for a no-show protection splash screen on one request resolver: POS
 * settings carrying the account-token switch, and a payment account with the given KYC status.
 */
package net.quamera.business.mvvm.base.mocks.payments

import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

object PromoteNoShowProtectionSplashMocked {

    const val LOST_APPOINTMENTS_COUNT = 12
    const val LOST_REVENUE_AMOUNT = 1000.0

    fun MockRequestsResolver.mockPromoteNoShowProtectionSplash(
        kycStatus: StripeKycStatus,
        accountTokensEnabled: Boolean,
    ): MockRequestsResolver {
        with(MockedPaymentsHelper) {
            mockPosSettings(
                posSettings = PosSettings(stripeAccountTokensEnabled = accountTokensEnabled),
            )
            mockStripeAccount(
                status = kycStatus,
            )
        }
        // Returning the same resolver lets a test chain more mock calls onto it.
        return this
    }
}
