/*
 * Handles the bookings returned by a reschedule. The first booking becomes the calendar's
 * highlighted event. Cached week data is cleared when that booking repeats. Its receipt
 * confirmation is then started as an edit.
 */
package net.quamera.business.mvvm.calendar

import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.utils.CalendarDataObservabilityUtils

private class CalendarViewModelRequestRescheduleAppointmentLambda(
    private val viewModel: CalendarViewModel
) : (List<Booking>) -> Unit {
    override fun invoke(bookings: List<Booking>) {
        // first() throws on an empty list, so callers must pass at least one booking.
        val subbooking = bookings.first()
        viewModel.eventToHighlightId = subbooking.appointmentUid
        viewModel.eventToHighlightDate = subbooking.bookedFromAsDate
        subbooking.takeIf { it.repeatingBooking != null }?.also {
            viewModel.calendarWeeksData?.clearAllCalendarWeekData()
        }
        CalendarDataObservabilityUtils.startBookingEventReceivalConfirmation(
            subbooking,
            CalendarDataObservabilityUtils.CalendarEventReceivalData.ActionType.EDIT,
            viewModel.externalToolsResolver
        )
    }
}
