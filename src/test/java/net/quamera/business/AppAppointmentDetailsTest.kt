package net.quamera.business

import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.lib.data.business.appointment.Booking
import org.junit.Test

/** A booking tapped on the calendar opens its details: its status in the header, customer, service, staffer, price and its actions. */
class AppAppointmentDetailsTest : AppStart() {

    @Test
    fun aBookingOpensItsDetails() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.until("Anna's booking") { "Anna Nowak" in run.calendarCustomers(main) }
        run.tap(run.calendarEvent(main) { (it as? Booking)?.customer?.name == "Anna Nowak" })
        val details = run.await(AppointmentDetailsActivity::class.java)
        run.until("its customer, service, staffer and price") {
            listOf("Anna Nowak", "Haircut", "Olivia Owner", "80,00").all { run.texts(details, it).isNotEmpty() }
        }
        run.until("its status in the header") { run.texts(details.findViewById(R.id.header), "Accepted").isNotEmpty() }
        run.screenshot(details, "appointment-details")
    }
}
