/*
 * Cancels a combo event reschedule by removing the newly created resizable view and then
 * refreshing the calendar.
 */
package net.quamera.business.mvvm.calendar

private class CalendarViewModelRescheduleCalendarEventComboCancel(
    private val removeNewCreatedResizableView: () -> Unit,
    private val updateCalendar: () -> Unit
) : () -> Unit {
    override fun invoke() {
        removeNewCreatedResizableView()
        updateCalendar()
    }
}
