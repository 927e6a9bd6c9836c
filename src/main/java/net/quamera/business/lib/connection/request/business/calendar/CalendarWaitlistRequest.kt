/*
 * Declares a Retrofit GET for a business's wait list with optional date bounds. Retrofit leaves
 * out either nullable date query when it is null, so a caller can send one bound, both or neither.
 */
package net.quamera.business.lib.connection.request.business.calendar

import net.quamera.business.lib.connection.response.business.calendar.CalendarWaitlistResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CalendarWaitlistRequest  {

    @GET("me/businesses/{id}/wait_list/")
    fun get(
        @Path("id") businessId: Int,
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?
    ): Call<CalendarWaitlistResponse>

}
