/*
 * Stores this segment's index as the selected mode, then reports a view-opened analytics event.
 */
package net.quamera.business.mvvm.calendar

class SegmentedControlSelectAction(
    private val viewModel: CalendarFilterViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.selectedModeIndex.value = index
        viewModel.reportEvent("view_opened")
    }
}
