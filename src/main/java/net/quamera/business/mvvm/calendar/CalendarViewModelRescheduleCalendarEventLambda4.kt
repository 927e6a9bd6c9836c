package net.quamera.business.mvvm.calendar

private class CalendarViewModelRescheduleCalendarEventLambda4(
    private val removeNewCreatedResizableView: () -> Unit,
    private val updateCalendar: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // No reschedule request: only discards the temporary view and redraws the calendar.
        removeNewCreatedResizableView()
        updateCalendar()
    }
}
