/*
 * Registers a StripeAccountDetailsRequest mock on the given resolver. It answers any businessId
 * with the supplied response and a status code that HttpStatusUtils picks from isError.
 */
package net.quamera.business.mvvm.base.mocks.stripe.accountverification

import net.quamera.business.lib.connection.request.business.stripe.StripeAccountDetailsRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall

object StripeAccountDetailsMocked {

    fun mockRequests(
        requestsResolver: MockRequestsResolver,
        stripeAccountDetailsResponse: StripeAccountDetailsResponse? = null,
        isError: Boolean = false
    ) {
        requestsResolver.mockRequest(object : StripeAccountDetailsRequest {

            // The response is captured when mockRequests runs. With the defaults the call carries
            // a null response, so callers pass one unless a missing body is the case under test.
            override fun get(businessId: Int) = SimpleCall(
                response = stripeAccountDetailsResponse,
                responseCode = HttpStatusUtils.getStatus(withError = isError)
            )
        })
    }
}
