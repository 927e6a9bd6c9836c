/*
 * Declares Retrofit calls to list a business's online booking integrations and to turn one on or
 * off; activate and deactivate both post OnlineBookingIntegrationPartnerParams and return an
 * OnlineBookingIntegration.
 */
package net.quamera.business.lib.connection.request.business.onlinebooking

import net.quamera.business.lib.connection.response.business.onlinebooking.OnlineBookingIntegrationsResponse
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegration
import net.quamera.business.lib.data.business.onlinebooking.OnlineBookingIntegrationPartnerParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface OnlineBookingIntegrationsRequest {

    @GET("me/businesses/{id}/online_booking_integrations/")
    fun get(@Path("id") businessId: Int): Call<OnlineBookingIntegrationsResponse>

    @POST("me/businesses/{id}/online_booking_integrations/activate/")
    fun postActivate(@Path("id") businessId: Int, @Body partnerParams: OnlineBookingIntegrationPartnerParams): Call<OnlineBookingIntegration>

    /**
     * Mirrors postActivate apart from the final action segment; the same body type goes to both.
     */
    @POST("me/businesses/{id}/online_booking_integrations/deactivate/")
    fun postDeactivate(@Path("id") businessId: Int, @Body partnerParams: OnlineBookingIntegrationPartnerParams): Call<OnlineBookingIntegration>
}
