/*
 * Retries an appointment reschedule without its service variant. It sets forceNoVariantService and
 * clears overbooking on the passed drag parameters, then resubmits the reschedule with the same
 * callbacks.
 */
package net.quamera.business.mvvm.calendar

import net.quamera.business.lib.data.business.appointment.DragSubbookingParams

private class CalendarViewModelRequestRescheduleAppointmentParsedRetryWithoutVariant(
    private val viewModel: CalendarViewModel,
    private val subbookingId: Int,
    private val subbookingParams: DragSubbookingParams,
    private val getCalendarDataForCurrentPeriod: () -> Unit,
    private val removeNewCreatedResizableView: () -> Unit,
    private val updateCalendar: () -> Unit
) : () -> Unit {
    override fun invoke() {
        subbookingParams.apply {
            forceNoVariantService = true
            // Clears any overbooking flag that an earlier confirmation may have set on these same
            // params.
            overbooking = false
        }
        viewModel.requestRescheduleAppointment(
            subbookingId, subbookingParams, getCalendarDataForCurrentPeriod,
            removeNewCreatedResizableView, updateCalendar
        )
    }
}
