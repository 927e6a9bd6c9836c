/*
 * Supplies test doubles for the staffer statistics requests on a MockRequestsResolver.
 * mockTilesInfoRequest answers tile info and commission stats from MockedStatisticsHelper and
 * throws on any single-tile fetch. mockStatsAndReportsStafferRequest builds the staffer response
 * from its parameters, so a test can vary each section, drop all the data or switch to an error
 * status. Both return the resolver for chaining.
 */
package net.quamera.business.mvvm.base.mocks.statistics

import net.quamera.business.lib.connection.request.business.statistics.SimpleStatisticsRequest
import net.quamera.business.lib.connection.request.business.statistics.StatsAndReportsStafferRequest
import net.quamera.business.lib.connection.response.business.statistics.StatsAndReportsStafferResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferData
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferMetadata
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferPeriodType
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferRevenueAndCommissions
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferReviews
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferStats
import net.quamera.business.lib.data.business.statistics.StatsAndReportsStafferTips
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall
import net.quamera.common.base.exceptions.ShouldNotBeCalledException

object StatsAndReportsStafferMocked {

    fun MockRequestsResolver.mockTilesInfoRequest(): MockRequestsResolver {
        mockRequest(
            object : SimpleStatisticsRequest {
                override fun getTilesInfo(businessId: Int) = SimpleCall(
                    MockedStatisticsHelper.getTilesInfoResponse()
                )
                // Throwing ShouldNotBeCalledException makes any single-tile fetch during the test
                // raise an exception instead of quietly returning data.
                override fun getTile(businessId: Int, tileKey: String, type: StatisticsTimeSpan) =
                    throw ShouldNotBeCalledException()
                override fun getCommissionStats(businessId: Int, type: StatisticsTimeSpan) =
                    SimpleCall(MockedStatisticsHelper.getCommissionStatsResponse())
            },
        )
        return this
    }

    /**
     * The defaults describe a filled-in report: calendar occupancy of 84, helper-built revenue and
     * commissions, tips and reviews, no metadata and a non-error status. Passing null for one
     * nullable parameter models that missing section only.
     */
    fun MockRequestsResolver.mockStatsAndReportsStafferRequest(
        isError: Boolean = false,
        calendarOccupancy: Int? = 84,
        revenuesAndCommissions: StatsAndReportsStafferRevenueAndCommissions? =
            MockedStatsAndReportsStafferHelper.getRevenueAndCommissions(),
        tips: StatsAndReportsStafferTips? = MockedStatsAndReportsStafferHelper.getTips(),
        reviews: StatsAndReportsStafferReviews? = MockedStatsAndReportsStafferHelper.getReviews(),
        metadata: StatsAndReportsStafferMetadata? = null,
        returnEmptyData: Boolean = false
    ): MockRequestsResolver {

        mockRequest(
            object : StatsAndReportsStafferRequest {
                // Every request argument is ignored, so the same configured response comes back
                // for any staffer, period type or period.
                override fun get(
                    businessId: Int,
                    stafferId: Int,
                    periodType: StatsAndReportsStafferPeriodType,
                    period: String?
                ) = SimpleCall(
                    StatsAndReportsStafferResponse(
                        data = if (returnEmptyData) null else StatsAndReportsStafferData(
                            stats = StatsAndReportsStafferStats(
                                calendarOccupancy = calendarOccupancy,
                                revenueAndCommissions = revenuesAndCommissions,
                                tips = tips,
                                reviews = reviews
                            )
                        ),
                        metadata = metadata,
                    ),
                    responseCode = HttpStatusUtils.getStatus(isError)
                )
            }
        )
        return this
    }
}
