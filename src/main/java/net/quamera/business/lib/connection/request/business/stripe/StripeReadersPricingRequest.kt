/*
 * Declares a Retrofit GET that fetches Stripe terminal hardware pricing for the business whose id
 * fills the path.
 */
package net.quamera.business.lib.connection.request.business.stripe

import net.quamera.business.lib.connection.response.business.stripe.StripeReadersPricingResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface StripeReadersPricingRequest {

    @GET("me/businesses/{id}/stripe/terminal/hardware/")
    fun get(@Path("id") businessId: Int): Call<StripeReadersPricingResponse>

}
