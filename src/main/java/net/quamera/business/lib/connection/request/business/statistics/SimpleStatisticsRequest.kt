/*
 * Declares three GET calls under one business's simple statistics path. The first lists tile
 * information, the second loads a single tile chosen by a key, and the third loads commission
 * statistics; the last two need a time span.
 */
package net.quamera.business.lib.connection.request.business.statistics

import net.quamera.business.lib.connection.response.business.statistics.SimpleStatisticsCommissionStatsResponse
import net.quamera.business.lib.connection.response.business.statistics.SimpleStatisticsTileResponse
import net.quamera.business.lib.connection.response.business.statistics.SimpleStatisticsTilesInfoResponse
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SimpleStatisticsRequest {

    /**
     * This is the only call here that takes no time span, since it returns tile information rather
     * than figures for a period.
     */
    @GET("me/businesses/{id}/stats/simple_statistics/tiles/")
    fun getTilesInfo(@Path("id") businessId: Int): Call<SimpleStatisticsTilesInfoResponse>

    /**
     * Retrofit URL-encodes tileKey before inserting it into the path, so a slash in the key
     * becomes part of the segment and does not add a new one.
     */
    @GET("me/businesses/{id}/stats/simple_statistics/tiles/{tile_key}/")
    fun getTile(
        @Path("id") businessId: Int,
        @Path("tile_key") tileKey: String,
        @Query("time_span") type: StatisticsTimeSpan,
    ): Call<SimpleStatisticsTileResponse>

    /**
     * The time span here is sent as a query parameter, the same way as in getTile.
     */
    @GET("me/businesses/{id}/stats/simple_statistics/commission_stats/")
    fun getCommissionStats(
        @Path("id") businessId: Int,
        @Query("time_span") type: StatisticsTimeSpan,
    ): Call<SimpleStatisticsCommissionStatsResponse>

}
