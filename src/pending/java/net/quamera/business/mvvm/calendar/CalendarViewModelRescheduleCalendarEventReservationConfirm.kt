/*
 * Confirms a reservation reschedule. It removes the newly created resizable view, then applies the
 * pending reschedule with the variant service kept and no email notification, passing its
 * callbacks through.
 */
package net.quamera.business.mvvm.calendar

private class CalendarViewModelRescheduleCalendarEventReservationConfirm(
    private val removeNewCreatedResizableView: () -> Unit,
    private val viewModel: CalendarViewModel,
    private val getCalendarDataForCurrentPeriod: () -> Unit,
    private val updateCalendar: () -> Unit
) : () -> Unit {
    override fun invoke() {
        removeNewCreatedResizableView()
        viewModel.handlePendingReschedule(
            forceNoVariantService = false, sendEmailNotification = false,
            getCalendarDataForCurrentPeriod, removeNewCreatedResizableView, updateCalendar
        )
    }
}
