/*
 * Retrofit interface that fetches one repeating booking. Both ids go into the path, with the
 * booking id nested under the business id, and the reply is parsed as RepeatingBookingResponse.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.RepeatingBookingResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface RepeatingBookingDetailsRequest {

    @GET("me/businesses/{id}/repeating_bookings/{repeating_booking_id}/")
    fun get(@Path("id") businessId: Int,
            @Path("repeating_booking_id") repeatingBookingId: Int
    ): Call<RepeatingBookingResponse>
}
