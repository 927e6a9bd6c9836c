/*
 * Declares a Retrofit GET that fetches the tap to pay celebration data from the payments path of
 * the business whose id fills the path.
 */
package net.quamera.business.lib.connection.request.business.stripe

import net.quamera.business.lib.connection.response.business.stripe.StripeTapToPayCelebrationResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface StripeTapToPayCelebrationRequest {

    @GET("me/businesses/{id}/payments/ttp_celebration/")
    fun get(@Path("id") businessId: Int): Call<StripeTapToPayCelebrationResponse>

}
