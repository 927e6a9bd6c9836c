/*
 * Runs when the user confirms an overbooking reschedule. It reports the confirmation and removes
 * the newly created resizable view. It then sets overbooking on the drag parameters and resubmits
 * the reschedule request with the same callbacks.
 */
package net.quamera.business.mvvm.calendar

import net.quamera.business.lib.data.business.appointment.DragSubbookingParams

private class CalendarViewModelRequestRescheduleAppointmentParsedOverbookingConfirmed(
    private val viewModel: CalendarViewModel,
    private val removeNewCreatedResizableView: () -> Unit,
    private val subbookingId: Int,
    private val subbookingParams: DragSubbookingParams,
    private val getCalendarDataForCurrentPeriod: () -> Unit,
    private val updateCalendar: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.reportCalendarSettingsAction("appt_overbooking_confirmed")
        removeNewCreatedResizableView()
        // This mutates the passed params in place, so the resubmitted request is sent with
        // overbooking set.
        subbookingParams.apply {
            overbooking = true
        }
        viewModel.requestRescheduleAppointment(
            subbookingId, subbookingParams, getCalendarDataForCurrentPeriod,
            removeNewCreatedResizableView, updateCalendar
        )
    }
}
