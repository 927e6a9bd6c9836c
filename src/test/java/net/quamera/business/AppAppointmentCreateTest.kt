package net.quamera.business

import net.quamera.business.activities.appointment.AppointmentEditActivity
import net.quamera.business.activities.appointment.SelectServiceActivity
import net.quamera.business.activities.customers.SelectCustomerActivity
import org.junit.Test

/**
 * A booking made from the calendar's add button: a customer from the list, a service (its staffer and
 * time come with it), then save; the saved booking shows on the calendar.
 */
class AppAppointmentCreateTest : AppStart() {

    @Test
    fun aBookingMadeFromTheCalendarShowsOnIt() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tap(main, R.id.add)
        run.tap(main, R.id.addAppointment)
        val edit = run.await(AppointmentEditActivity::class.java)
        run.until("the new booking's form") { run.texts(edit, "Select a customer").isNotEmpty() }
        run.tapText(edit, "Select a customer")
        val customers = run.await(SelectCustomerActivity::class.java)
        run.until("the customers") { run.texts(customers, "Peter Brown").isNotEmpty() }
        run.tapText(customers, "Peter Brown")
        run.until("the customer on the booking") { run.texts(edit, "Peter Brown").isNotEmpty() }

        run.tapText(edit, "Booking add service")
        val services = run.await(SelectServiceActivity::class.java)
        run.step()
        run.tapText(services, "Haircut")
        // The staffer is the first one free at the form's time (Olivia has her lunch at noon).
        run.until("the service, its staffer and price") {
            (run.texts(edit, "Olivia Owner") + run.texts(edit, "Sam Stylist")).isNotEmpty() && run.texts(edit, "80,00").isNotEmpty()
        }
        run.screenshot(edit, "appointment-filled")

        run.tap(edit, R.id.save)
        run.until("the booking on the calendar") { "Peter Brown" in run.calendarCustomers(main) }
        run.screenshot(main, "appointment-on-calendar")
    }
}
