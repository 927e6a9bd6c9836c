/*
 * Fetches a business's service hints with one Retrofit GET, with popular_sorting=true fixed in the
 * URL.
 */
package net.quamera.business.lib.connection.request.business.services

import net.quamera.business.lib.connection.response.business.services.ServicesHintsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ServicesHintsRequest {
    @GET("me/businesses/{id}/services/hints/?popular_sorting=true")
    fun get(
            @Path("id") businessId: Int): Call<ServicesHintsResponse>
}
