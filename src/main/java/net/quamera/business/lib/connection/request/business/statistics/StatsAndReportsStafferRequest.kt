/*
 * Declares a Retrofit GET that fetches statistics for one staffer of one business, over a period
 * described by a period type and an optional period value.
 */
package net.quamera.business.lib.connection.request.business.statistics

import net.quamera.business.lib.connection.response.business.statistics.StatsAndReportsStafferResponse
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferPeriodType

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StatsAndReportsStafferRequest {

    /**
     * Both ids fill path segments. A null period removes the period query parameter entirely,
     * while periodType is always sent.
     */
    @GET("me/businesses/{id}/staffers/{stafferId}/reports/staffer_stats/")
    fun get(
        @Path("id") businessId: Int,
        @Path("stafferId") stafferId: Int,
        @Query("period_type") periodType: StatsAndReportsStafferPeriodType,
        @Query("period") period: String?
    ): Call<StatsAndReportsStafferResponse>
}
