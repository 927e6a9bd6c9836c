/*
 * Callback that applies one fixed staff filter to the view model when invoked.
 */
package net.quamera.business.mvvm.calendar

internal class StaffFilterSelectAction(
    private val viewModel: CalendarFilterViewModel,
    private val staffFilter: CalendarFilterViewModel.StaffFilter
) : () -> Unit {
    override fun invoke() {
        viewModel.changeFilter(staffFilter)
    }
}
