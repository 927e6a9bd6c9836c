/*
 * Declares a Retrofit GET that fetches the Stripe account details for the business whose id fills
 * the path.
 */
package net.quamera.business.lib.connection.request.business.stripe

import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface StripeAccountDetailsRequest {

    @GET("me/businesses/{id}/payments/account_details/stripe/")
    fun get(@Path("id") businessId: Int): Call<StripeAccountDetailsResponse>

}
