/*
 * Supplies test doubles for the statistics and auth-token requests on a MockRequestsResolver.
 * mockTilesRequests passes two anonymous objects to mockRequest in one call: a
 * SimpleStatisticsRequest whose answers all come from MockedStatisticsHelper, and an
 * AuthTokenRequest that always posts back TOKEN. The same resolver is returned, so this setup can
 * be chained with other mock setups on it.
 */
package net.quamera.business.mvvm.base.mocks.statistics

import net.quamera.business.lib.connection.request.business.AuthTokenRequest
import net.quamera.business.lib.connection.request.business.statistics.SimpleStatisticsRequest
import net.quamera.business.lib.connection.response.business.AuthTokenResponse
import net.quamera.business.lib.connection.response.business.statistics.SimpleStatisticsTileResponse
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall

object StatsAndReportsMocked {

    /**
     * Fixed value that the mocked AuthTokenRequest wraps in its AuthTokenResponse on every post
     * call.
     */
    const val TOKEN = "TOKEN"

    fun MockRequestsResolver.mockTilesRequests(): MockRequestsResolver {
            mockRequest(
                object : SimpleStatisticsRequest {
                    // Every argument is ignored here and in getCommissionStats, so each call
                    // returns the same helper response whatever the business id or time span.
                    override fun getTilesInfo(businessId: Int) = SimpleCall(
                        MockedStatisticsHelper.getTilesInfoResponse()
                    )

                    override fun getTile(
                        businessId: Int,
                        tileKey: String,
                        type: StatisticsTimeSpan
                    ) = SimpleCall(
                        SimpleStatisticsTileResponse(
                            when (tileKey) {
                                "appointments_simple_stats" -> MockedStatisticsHelper.getAppointmentsTile()
                                "clients_simple_stats" -> MockedStatisticsHelper.getClientsTile()
                                "revenue_simple_stats" -> MockedStatisticsHelper.getRevenueTile()
                                else -> null
                            }
                        )
                    )

                    override fun getCommissionStats(businessId: Int, type: StatisticsTimeSpan) =
                        SimpleCall(
                            MockedStatisticsHelper.getCommissionStatsResponse()
                        )
                },
                object : AuthTokenRequest {
                    override fun post() = SimpleCall(AuthTokenResponse(TOKEN))
                },
            )
        // Returning the receiver lets several mock setups chain on one resolver.
        return this
    }
}
