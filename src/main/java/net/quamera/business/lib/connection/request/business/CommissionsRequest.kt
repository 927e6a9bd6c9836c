/*
 * Fetches commission statistics for one business over a time span.
 */
package net.quamera.business.lib.connection.request.business

import net.quamera.business.lib.connection.response.business.CommissionResponse
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CommissionsRequest {

    /**
     * The StatisticsTimeSpan enum becomes the time_span text through Retrofit's string conversion,
     * which by default is its constant name.
     */
    @GET("me/businesses/{id}/stats/commission_stats")
    fun get(@Path("id") id: Int, @Query("time_span") timeSpan: StatisticsTimeSpan): Call<CommissionResponse>

}
