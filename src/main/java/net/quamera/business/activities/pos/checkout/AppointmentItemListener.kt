/*
 * Removes the attached appointment from checkout by clearing every booking link on the activity,
 * on its transaction params and on each booking row, then requests a new dry run.
 */
package net.quamera.business.activities.pos.checkout

import net.quamera.business.views.pos.PosCheckoutAppointmentItemView

class AppointmentItemListener(private val activity: PosCheckoutActivity) : PosCheckoutAppointmentItemView.Listener {

    override fun onRemoveClicked() {
        activity.appointmentDetails = null
        activity.booking = null
        activity.transactionId = null
        activity.lockedPaymentRows.clear()
        activity.transactionParams.apply {
            bookingId = null
            multiBookingId = null
        }
        activity.posBookingParams.forEach {
            it.bookingId = null
        }
        activity.requestTransactionDryRun()
    }

}
