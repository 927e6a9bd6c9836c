/*
 * Declares a Retrofit GET that reads a business's premium-services status.
 */
package net.quamera.business.lib.connection.request.business.premiumservices

import net.quamera.business.lib.connection.response.business.premiumservices.PremiumServicesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PremiumServicesRequest {
    @GET("me/businesses/{id}/premium_services/status/")
    fun get(@Path("id") businessId: Int): Call<PremiumServicesResponse>
}
