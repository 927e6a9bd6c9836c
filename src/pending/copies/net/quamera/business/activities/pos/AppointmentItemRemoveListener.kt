/*
 * Detaches the attached appointment from the checkout when its item view reports a remove click.
 * It clears every booking and transaction link the activity holds, then asks for a fresh dry run.
 */
package net.quamera.business.activities.pos

import net.quamera.business.views.pos.PosCheckoutAppointmentItemView

class AppointmentItemRemoveListener(private val activity: PosCheckoutActivity) : PosCheckoutAppointmentItemView.Listener {

    override fun onRemoveClicked() {
        activity.appointmentDetails = null
        activity.booking = null
        activity.transactionId = null
        activity.lockedPaymentRows.clear()
        with(activity.transactionParams) {
            bookingId = null
            multiBookingId = null
        }
        activity.posBookingParams.forEach { bookingParams ->
            bookingParams.bookingId = null
        }
        // Requested last, so the dry run is built from the already cleared booking ids.
        activity.requestTransactionDryRun()
    }

}
