/*
 * Deeplink callback that builds legacy entry data from the appointment id alone and hands it to
 * the view model's navigation; the appointment type it receives is not passed on.
 */
package net.quamera.business.utils

import net.quamera.business.lib.data.business.appointment.AppointmentType
import net.quamera.business.mvvm.appointment.AppointmentDetailsViewModel
import net.quamera.business.mvvm.base.BaseViewModel

/** Navigate to appointment details screen. */
internal class DeeplinkOpenAppointmentDetails(val viewModel: BaseViewModel<*>) :
    Function2<Int, AppointmentType, Unit> {
    override fun invoke(appointmentId: Int, appointmentType: AppointmentType) {
        viewModel.navigateTo(
            AppointmentDetailsViewModel.EntryDataObject.Legacy(appointmentId = appointmentId)
        )
    }
}
