/*
 * Turns the view model into a no-argument callback, so a revenue and commissions hint click is
 * passed on to it.
 */
package net.quamera.business.activities.profile.statistics

import net.quamera.business.mvvm.profile.statistics.StatsAndReportsStafferViewModel

private class RevenueAndCommissionsHintClickAction(
    private val viewModel: StatsAndReportsStafferViewModel
) : () -> Unit {
    override fun invoke() = viewModel.onRevenueAndCommissionsHintClicked()
}
