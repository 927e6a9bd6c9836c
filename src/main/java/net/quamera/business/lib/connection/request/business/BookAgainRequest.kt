/*
 * Fetches book-again data for one appointment, taking the business id and the appointment uid.
 * Both ints go into the path as decimal text, e.g. business 7 and uid 42 give
 * me/businesses/7/appointments/42/book_again/.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.BookAgainResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface BookAgainRequest {

    @GET("me/businesses/{id}/appointments/{appointment_uid}/book_again/")
    fun get(@Path("id") businessId: Int, @Path("appointment_uid") appointmentUid: Int): Call<BookAgainResponse>
}
