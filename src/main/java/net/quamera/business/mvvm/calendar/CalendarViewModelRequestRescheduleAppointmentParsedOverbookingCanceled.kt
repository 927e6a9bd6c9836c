/*
 * Runs when the user cancels an overbooking reschedule: it reports both cancel actions, removes
 * the newly created resizable view, then refreshes the calendar.
 */
package net.quamera.business.mvvm.calendar

private class CalendarViewModelRequestRescheduleAppointmentParsedOverbookingCanceled(
    private val viewModel: CalendarViewModel,
    private val removeNewCreatedResizableView: () -> Unit,
    private val updateCalendar: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.reportCalendarSettingsAction("appt_overbooking_canceled")
        viewModel.reportCalendarSettingsAction("cal_event_card_change_canceled")
        removeNewCreatedResizableView()
        updateCalendar()
    }
}
