/*
 * Declares a Retrofit POST to a business's Stripe account link path that returns a KYC URL
 * response.
 */
package net.quamera.business.lib.connection.request.business.stripe

import net.quamera.business.lib.connection.response.business.stripe.StripeKycUrlResponse
import net.quamera.business.lib.data.stripe.StripeKycUrlParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface StripeGetKycUrlRequest {

    /**
     * Callers may leave out params. Kotlin then builds a new StripeKycUrlParams with its
     * no-argument constructor, and that object is serialized as the body.
     */
    @POST("me/businesses/{id}/stripe/account_link/")
    fun post(
        @Path("id") businessId: Int,
        @Body params: StripeKycUrlParams = StripeKycUrlParams()
    ): Call<StripeKycUrlResponse>

}
