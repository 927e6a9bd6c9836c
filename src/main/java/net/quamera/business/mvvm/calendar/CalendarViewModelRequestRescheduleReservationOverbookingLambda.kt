/*
 * Confirms an overbooked reservation reschedule by setting overbooking on the existing builder and
 * sending the reschedule request again with the same period-reload callback.
 */
package net.quamera.business.mvvm.calendar

import net.quamera.business.lib.data.business.ReservationParams

private class CalendarViewModelRequestRescheduleReservationOverbookingLambda(
    private val viewModel: CalendarViewModel,
    private val reservationParamsBuilder: ReservationParams.Builder,
    private val getCalendarDataForCurrentPeriod: () -> Unit
) : () -> Unit {
    override fun invoke() {
        reservationParamsBuilder.overbooking(true)
        viewModel.requestRescheduleReservation(
            reservationParamsBuilder, getCalendarDataForCurrentPeriod
        )
    }
}
