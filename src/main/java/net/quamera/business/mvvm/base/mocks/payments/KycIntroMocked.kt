/*
 * Registers a fake StripeAccountRequest on a MockRequestsResolver so that only post answers. Post
 * returns a StripeAccountDetailsResponse whose provider-specific account type is the one passed
 * in. Get and reset throw ShouldNotBeCalledException.
 */
package net.quamera.business.mvvm.base.mocks.payments

import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountToken
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountType
import net.quamera.business.lib.connection.response.business.stripe.StripeProviderSpecific
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object KycIntroMocked {

    /**
     * The accountType is captured by the anonymous request, so every post on this mock returns
     * that same type, whatever businessId or token is passed.
     */
    fun mockRequests(mockRequestsResolver: MockRequestsResolver, accountType: StripeAccountType) {
        mockRequestsResolver.mockRequest(object : StripeAccountRequest {
            override fun get(businessId: Int) = throw ShouldNotBeCalledException()
            override fun reset(businessId: Int) = throw ShouldNotBeCalledException()
            override fun post(businessId: Int, stripeAccountToken: StripeAccountToken): MockRequestsResolver.SimpleCall<StripeAccountDetailsResponse> {
                return MockRequestsResolver.SimpleCall(
                    StripeAccountDetailsResponse(providerSpecific = StripeProviderSpecific(accountType = accountType))
                )
            }
        })
    }
}
