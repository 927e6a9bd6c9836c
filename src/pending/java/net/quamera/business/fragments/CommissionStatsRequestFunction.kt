/*
 * Exposes the fragment's commission-stats request as a function of a statistics time span, passing
 * the span through unchanged.
 */
package net.quamera.business.fragments

import net.quamera.business.lib.data.business.statistics.StatisticsTimeSpan

internal class CommissionStatsRequestFunction(
    private val fragment: ProfileFragment,
) : (StatisticsTimeSpan) -> Unit {

    override fun invoke(timeSpan: StatisticsTimeSpan) {
        fragment.requestSimpleStatisticsCommissionStatsIfNeeded(timeSpan)
    }

}
