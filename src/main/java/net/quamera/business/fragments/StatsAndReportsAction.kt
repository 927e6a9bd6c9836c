/*
 * Callback object that, when invoked, opens stats and reports through the view model, passing
 * true.
 */
package net.quamera.business.fragments

private class StatsAndReportsAction(
    private val fragment: ProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.navigateToStatsAndReports(true)
    }
}
