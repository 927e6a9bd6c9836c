/*
 * Retrofit interface that updates a reservation with PUT. Here the path id is the reservation id
 * under me/reservations rather than a business id, and the reply is a ReservationResponse.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.ReservationResponse
import net.quamera.business.lib.data.business.ReservationParams

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface UpdateReservationRequest {

    @PUT("me/reservations/{id}/")
    fun put(@Path("id") reservationId: Int,
            @Body reservationParams: ReservationParams): Call<ReservationResponse>
}
