/*
 * Wraps the view model as a no-argument callback; each call passes one commission click on to it.
 */
package net.quamera.business.activities.profile.statistics

import net.quamera.business.mvvm.profile.statistics.StatsAndReportsStafferViewModel

private class CommissionClickAction(private val viewModel: StatsAndReportsStafferViewModel) :
    () -> Unit {
    override fun invoke() = viewModel.onCommissionClicked()
}
