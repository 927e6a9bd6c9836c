package net.quamera.business

import android.view.View
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutActivity
import net.quamera.business.lib.connection.request.business.GetAppointmentsDetailsRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.data.business.appointment.Booking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A booking checked out from its details: its service in the sale, paid in cash. */
class AppCheckoutAppointmentTest : AppStart() {

    @Test
    fun aBookingIsCheckedOutFromItsDetails() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.until("Anna's booking") { "Anna Nowak" in run.calendarCustomers(main) }
        run.calendarEvent(main) { (it as? Booking)?.customer?.name == "Anna Nowak" }.performClick()
        val details = run.await(AppointmentDetailsActivity::class.java)
        run.until("the checkout button") { details.findViewById<View>(R.id.checkout)?.isShown == true }
        run.tap(details, R.id.checkout)

        val checkout = run.await(PosCheckoutActivity::class.java)
        run.until("the haircut in the sale") { checkout.posTransaction?.transactionRows?.any { it.nameLine1 == "Haircut" } == true }
        val status = run.payInCash(compose, checkout)
        val sale = api(PosTransactionRequest::class.java).get(1, status.viewModel.transactionId).execute().body()!!.posTransaction!!
        assertEquals(listOf("Haircut"), sale.transactionRows!!.map { it.nameLine1 })
        assertEquals(listOf("cash" to 80.0), sale.paymentRows!!.map { it.paymentTypeCode to it.amount })
        status.findViewById<View>(R.id.confirm).performClick()
        run.until("the status closed") { status.isDestroyed }
        assertEquals(false, api(GetAppointmentsDetailsRequest::class.java).get(1, 1).execute().body()!!.appointmentDetails.paymentInfo!!.isPayable)
    }
}
