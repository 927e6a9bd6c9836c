/*
 * Adapts the view model's download-tip-report click handler into a no-argument function usable as
 * a callback.
 */
package net.quamera.business.activities.profile.statistics

import net.quamera.business.mvvm.profile.statistics.StatsAndReportsViewModel

class DownloadTipReportAction(
    private val viewModel: StatsAndReportsViewModel,
) : () -> Unit {
    override fun invoke() {
        return viewModel.onDownloadTipReportClicked()
    }
}
