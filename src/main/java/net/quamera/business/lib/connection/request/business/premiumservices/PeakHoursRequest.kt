/*
 * Retrofit endpoints to read and to save a business's premium-service peak hours.
 */
package net.quamera.business.lib.connection.request.business.premiumservices

import net.quamera.business.lib.connection.response.business.premiumservices.GetPeakHoursResponse
import net.quamera.business.lib.data.business.premiumservices.PeakHoursParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PeakHoursRequest {
    @GET("me/businesses/{id}/premium_services/peak_hours/")
    fun get(@Path("id") businessId: Int): Call<GetPeakHoursResponse>

    /**
     * Shares the GET's path and response type; PeakHoursParams is serialized as the request body,
     * and the same response shape comes back.
     */
    @POST("me/businesses/{id}/premium_services/peak_hours/")
    fun post(
        @Path("id") businessId: Int,
        @Body peakHoursParams: PeakHoursParams
    ): Call<GetPeakHoursResponse>
}
