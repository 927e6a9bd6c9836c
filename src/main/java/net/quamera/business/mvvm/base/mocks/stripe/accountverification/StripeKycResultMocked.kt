/*
 * Registers two mocks for the KYC result flow: POS settings with tap to pay enabled, and Stripe
 * account details built by MockedStripeAccountVerificationHelper. isVerified picks VERIFIED or
 * VERIFICATION_PENDING, and isKycCustom picks a CUSTOM or EXPRESS account. Every other field keeps
 * the helper's defaults, and both mocks are registered on the same resolver in one call.
 */
package net.quamera.business.mvvm.base.mocks.stripe.accountverification

import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountDetailsRequest
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountType
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.PosSettingsParams
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object StripeKycResultMocked {

    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        isVerified: Boolean,
        isKycCustom: Boolean
    ) {
        requestsResolver.mockRequest(object : PosSettingsRequest {

            override fun get(businessId: Int) = SimpleCall(
                PosSettingsResponse(
                    pos = PosSettings(
                        tapToPayEnabled = true
                    )
                )
            )

            // Any attempt to update POS settings throws ShouldNotBeCalledException, so a scenario
            // that writes settings fails instead of passing unnoticed.
            override fun put(businessId: Int, posSettingsParams: PosSettingsParams) =
                throw ShouldNotBeCalledException()
        })
        requestsResolver.mockRequest(object : StripeAccountDetailsRequest {

            // Example: isVerified false with isKycCustom true gives a pending custom account.
            // Unlike StripeAccountDetailsMocked, no response code is passed here, so SimpleCall's
            // own default code applies.
            override fun get(businessId: Int) = SimpleCall(
                response = MockedStripeAccountVerificationHelper.createStripeAccountDetails(
                    kycStatus = if (isVerified)
                        StripeKycStatus.VERIFIED
                    else
                        StripeKycStatus.VERIFICATION_PENDING,
                    accountType = if (isKycCustom)
                        StripeAccountType.CUSTOM
                    else
                        StripeAccountType.EXPRESS
                )
            )
        })
    }
}
