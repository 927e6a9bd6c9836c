/*
 * Declares a Retrofit POST that asks the server to email a statistics report for one business; all
 * arguments except the id travel as query parameters, and no request body is sent.
 */
package net.quamera.business.lib.connection.request.business.statistics

import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ReportSendByEmailRequest {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null dateFrom or dateTill
     * drops that parameter from the URL. The time span is converted to a string by Retrofit.
     */
    @POST("me/businesses/{id}/stats/report/send_by_email/")
    fun post(
        @Path("id") businessId: Int,
        @Query("date_from") dateFrom: String?,
        @Query("date_till") dateTill: String?,
        @Query("time_span") type: StatisticsTimeSpan,
        @Query("email") email: String,
        @Query("report_key") reportKey: String,
    ): Call<EmptyResponse>

}
