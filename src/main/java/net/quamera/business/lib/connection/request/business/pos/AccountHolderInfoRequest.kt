/*
 * Retrofit interface for reading and replacing a business's payment account-holder details. The
 * Microservice annotation tags it with the UTILS type, and both calls return the same response
 * type, so callers can handle them the same way.
 */
package net.quamera.business.lib.connection.request.business.pos

import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.pos.AccountHolderInfoResponse
import net.quamera.business.lib.data.business.pos.StripePaymentProvider

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

@Microservice(microserviceType = MicroserviceType.UTILS)
interface AccountHolderInfoRequest {

    /**
     * Reads the current account-holder info for the business id given in the path.
     */
    @GET("payments/business/{id}/account_holder_info/")
    fun get(@Path("id") businessId: Int): Call<AccountHolderInfoResponse>

    /**
     * Sends a Stripe provider object to the Stripe sub-path and answers with the same response
     * type as get.
     */
    @PUT("payments/business/{id}/account_holder_info/provider/stripe/")
    fun put(
        @Path("id") businessId: Int,
        @Body stripePaymentProvider: StripePaymentProvider?
    ): Call<AccountHolderInfoResponse>

}
