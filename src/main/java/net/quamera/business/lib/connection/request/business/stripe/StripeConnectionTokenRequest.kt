/*
 * Declares a Retrofit GET that fetches a Stripe connection token for the business whose id fills
 * the path.
 */
package net.quamera.business.lib.connection.request.business.stripe

import net.quamera.business.lib.connection.response.business.stripe.StripeConnectionTokenResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface StripeConnectionTokenRequest {

    @GET("me/businesses/{id}/stripe/connection_token/")
    fun get (@Path("id") businessId: Int): Call<StripeConnectionTokenResponse>

}
