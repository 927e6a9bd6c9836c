/*
 * Confirms a combo event reschedule. It removes the newly created resizable view, then applies the
 * pending reschedule with the variant service kept and an email notification sent, passing its
 * callbacks through.
 */
package net.quamera.business.mvvm.calendar

private class CalendarViewModelRescheduleCalendarEventComboConfirm(
    private val removeNewCreatedResizableView: () -> Unit,
    private val viewModel: CalendarViewModel,
    private val getCalendarDataForCurrentPeriod: () -> Unit,
    private val updateCalendar: () -> Unit
) : () -> Unit {
    override fun invoke() {
        removeNewCreatedResizableView()
        viewModel.handlePendingReschedule(
            forceNoVariantService = false, sendEmailNotification = true,
            getCalendarDataForCurrentPeriod, removeNewCreatedResizableView, updateCalendar
        )
    }
}
