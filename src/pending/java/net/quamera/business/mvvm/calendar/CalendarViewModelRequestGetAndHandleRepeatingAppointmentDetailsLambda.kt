/*
 * Runs once repeating appointment details are loaded. It decides whether to offer a reschedule
 * notification by passing the multimode customer id and the original and new drag-and-drop start
 * dates to the view model's check. It then posts an event that opens the cancel-or-update dialog.
 * The dialog gets that decision as its email-notification option and is told whether the booking
 * is a customer booking.
 */
package net.quamera.business.mvvm.calendar

import net.quamera.business.lib.data.BookingType
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.mvvm.base.data.AppointmentCancelOrUpdateParams
import net.quamera.common.base.utils.mvvm.postEvent

private class CalendarViewModelRequestGetAndHandleRepeatingAppointmentDetailsLambda(
    private val viewModel: CalendarViewModel
) : (CalendarViewModel.RescheduleData.BookingRescheduleData, AppointmentDetails) -> Unit {
    override fun invoke(
        rescheduleData: CalendarViewModel.RescheduleData.BookingRescheduleData,
        appointmentDetails: AppointmentDetails
    ) {
        // The result is stored on the view model before posting, so the dialog params below read
        // this same value.
        viewModel.showNotifyAboutReschedule = viewModel.shouldShowNotifyAboutReschedule(
            multimodeCustomerId = appointmentDetails.customerMultiMode?.id,
            oldStartDate = appointmentDetails.getBookedFromAsDate(),
            newStartDate = rescheduleData.startDate,
            isDragAndDrop = true
        )
        viewModel.goToAppointmentCancelOrUpdateDialogEvent.postEvent(
            AppointmentCancelOrUpdateParams(
                showSendEmailNotification = viewModel.showNotifyAboutReschedule,
                isCustomer = appointmentDetails.type == BookingType.CUSTOMER
            )
        )
    }
}
