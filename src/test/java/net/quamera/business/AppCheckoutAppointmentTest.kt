package net.quamera.business

import android.view.View
import net.quamera.business.lib.connection.request.business.GetAppointmentsDetailsRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import org.junit.Assert.assertEquals
import org.junit.Test

/** A booking checked out from its details: its service in the sale, paid in cash. */
class AppCheckoutAppointmentTest : AppStart() {

    @Test
    fun aBookingIsCheckedOutFromItsDetails() {
        run.startServer()
        val main = run.logInToMain(compose)
        val checkout = run.checkOutAnnasBooking(main)
        val status = run.payInCash(compose, checkout)
        val sale = api(PosTransactionRequest::class.java).get(1, status.viewModel.transactionId).execute().body()!!.posTransaction!!
        assertEquals(listOf("Haircut"), sale.transactionRows!!.map { it.nameLine1 })
        assertEquals(listOf("cash" to 80.0), sale.paymentRows!!.map { it.paymentTypeCode to it.amount })
        status.findViewById<View>(R.id.confirm).performClick()
        run.until("the status closed") { status.isDestroyed }
        assertEquals(false, api(GetAppointmentsDetailsRequest::class.java).get(1, 1).execute().body()!!.appointmentDetails.paymentInfo!!.isPayable)
    }
}
