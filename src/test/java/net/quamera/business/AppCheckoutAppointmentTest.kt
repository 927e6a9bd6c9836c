package net.quamera.business

import android.view.View
import net.quamera.business.lib.connection.request.business.GetAppointmentsDetailsRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.views.pos.PosCheckoutAppointmentItemView
import org.junit.Assert.assertEquals
import org.junit.Test

/** A booking checked out from its details: its service and its client in the sale, paid in cash. */
class AppCheckoutAppointmentTest : AppStart() {

    @Test
    fun aBookingIsCheckedOutFromItsDetails() {
        run.startServer()
        val main = run.logInToMain(compose)
        val checkout = run.checkOutAnnasBooking(main)
        run.until("her name on the checkout") { run.texts(checkout, "Anna Nowak").isNotEmpty() }
        // No gift card paid a part of her booking, so its row shows no second status.
        assertEquals(false, run.find(checkout, PosCheckoutAppointmentItemView::class.java).findViewById<View>(R.id.statusSecondary).isShown)
        val status = run.payInCash(compose, checkout)
        val sale = api(PosTransactionRequest::class.java).get(1, status.viewModel.transactionId).execute().body()!!.posTransaction!!
        assertEquals(listOf("Haircut"), sale.transactionRows!!.map { it.nameLine1 })
        assertEquals("Anna Nowak", sale.customerInfo?.fullName)
        assertEquals(listOf("cash" to 80.0), sale.paymentRows!!.map { it.paymentTypeCode to it.amount })
        run.tap(status.findViewById<View>(R.id.confirm))
        run.until("the status closed") { status.isDestroyed }
        assertEquals(false, api(GetAppointmentsDetailsRequest::class.java).get(1, 1).execute().body()!!.appointmentDetails.paymentInfo!!.isPayable)
    }
}
