/*
 * Declares a Retrofit call that fetches a business's calendar, optionally narrowed by a date range
 * and a resource.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.data.calendar.CalendarResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GetCalendarInformationRequest {
    /**
     * The fixed query string is sent on every call, and Retrofit appends only the non-null
     * parameters, so get(5, null, null, 3) ends in version=3&resource_id=3.
     */
    @GET("me/businesses/{id}/calendar/?include_unconfirmed=true&trim_date=true&version=3")
    fun get(@Path("id") businessId: Int,
            @Query("start_date") startDate: String?,
            @Query("end_date") endDate: String?,
            @Query("resource_id") resourceId: Int?
    ): Call<CalendarResponse>
}
