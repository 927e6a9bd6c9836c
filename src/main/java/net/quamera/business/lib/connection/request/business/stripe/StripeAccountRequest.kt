/*
 * Declares calls for a business's Stripe account. post sends a token to the payments path and
 * returns account details. get and reset read and delete the account under a separate stripe path,
 * and both return the same account response type.
 */
package net.quamera.business.lib.connection.request.business.stripe

import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountToken

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface StripeAccountRequest {

    @POST("me/businesses/{id}/payments/account/stripe/")
    fun post(@Path("id") businessId: Int, @Body stripeAccountToken: StripeAccountToken): Call<StripeAccountDetailsResponse>

    /**
     * This read uses a different path and response type from the details returned by post.
     */
    @GET("me/businesses/{id}/stripe/account/")
    fun get(@Path("id") businessId: Int): Call<StripeAccountResponse>

    /**
     * reset sends an HTTP DELETE but still expects an account body in the reply.
     */
    @DELETE("me/businesses/{id}/stripe/account/")
    fun reset(@Path("id") businessId: Int): Call<StripeAccountResponse>

}
