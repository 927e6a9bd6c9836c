/*
 * Builds a BoostDashboardResponse from fixed constants, and any field that takes a parameter can
 * be overridden or set to null. The future appointments count and the first booking date cannot be
 * overridden. The default conditions come from the all-met helper.
 */
package net.quamera.business.mvvm.base.mocks.boost

import net.quamera.business.lib.connection.response.business.boost.BoostDashboardResponse
import net.quamera.business.lib.data.business.boost.BoostGetNoticedConditions

object MockedBoostDashboardResponseHelper {


    const val REVENUE = 16729.5
    const val FIRST_BOOKING_DATE = "2024-01-17"
    const val FUTURE_APPOINTMENTS_COUNT = 480
    const val APPOINTMENTS_COUNT = 456
    const val CLIENTS_COUNT = 273
    const val CURRENT_MONTH_REVENUE = 1224.0
    const val REVIEWS_RANK = 5.0
    const val REVIEWS_COUNT = 25

    /**
     * The arguments go to the constructor by position, so their order has to follow the
     * constructor's parameter order; swapping two Int or Double fields would still compile.
     */
    fun get(
        revenue: Double? = REVENUE,
        getNoticedConditions: BoostGetNoticedConditions = MockedBoostGetNoticedConditionsHelper.getAllMet(),
        clientsCount: Int? = CLIENTS_COUNT,
        appointmentsCount: Int? = APPOINTMENTS_COUNT,
        currentMonthRevenue: Double? = CURRENT_MONTH_REVENUE,
        reviewsCount: Int? = REVIEWS_COUNT,
        reviewsRank: Double? = REVIEWS_RANK
    ) = BoostDashboardResponse(
        revenue,
        clientsCount,
        appointmentsCount,
        FUTURE_APPOINTMENTS_COUNT,
        getNoticedConditions,
        FIRST_BOOKING_DATE,
        currentMonthRevenue,
        reviewsCount,
        reviewsRank
    )
}
