/*
 * Registers a mock StripeAccountRequest with the given MockRequestsResolver. Every account lookup
 * then answers with a VERIFIED KYC status and code 200, whatever the business id, while reset and
 * post throw ShouldNotBeCalledException.
 */
package net.quamera.business.mvvm.base.mocks.stripe.taptopay

import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountToken
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object StripeTapToPayIntroSplashMocked {

    /**
     * A single shared response instance, handed back by each get call.
     */
    val STRIPE_ACCOUNT_KYC_STATUS_VERIFIED = StripeAccountResponse(
        status = StripeKycStatus.VERIFIED,
    )

    fun mockRequests(
        requestsResolver: MockRequestsResolver,
    ) {
        requestsResolver.mockRequest(
            object : StripeAccountRequest {
                override fun get(businessId: Int): MockRequestsResolver.SimpleCall<StripeAccountResponse> {
                    return MockRequestsResolver.SimpleCall(
                        STRIPE_ACCOUNT_KYC_STATUS_VERIFIED,
                        200,
                    )
                }

                // Both reset and post are declared to return Nothing, so any flow that reaches
                // them stops with an exception.
                override fun reset(businessId: Int): Nothing {
                    throw ShouldNotBeCalledException()
                }

                override fun post(businessId: Int, stripeAccountToken: StripeAccountToken): Nothing {
                    throw ShouldNotBeCalledException()
                }

            }
        )
    }
}
