/*
 * Asks which calendar dates changed for a business relative to a timestamp. The Long goes into the
 * path as plain decimal digits, with no formatting applied.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.CalendarChangedDatesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface CalendarChangedDatesRequest {

    @GET("me/businesses/{id}/calendar/changed_dates/{timestamp}/")
    fun get(@Path("id") businessId: Int, @Path("timestamp") timestamp: Long): Call<CalendarChangedDatesResponse>
}
