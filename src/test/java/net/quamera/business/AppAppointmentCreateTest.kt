package net.quamera.business

import android.view.View
import localserver.api.row
import net.quamera.business.activities.SelectResourceActivity
import net.quamera.business.activities.appointment.AppointmentEditActivity
import net.quamera.business.activities.appointment.SelectServiceActivity
import net.quamera.business.activities.customers.SelectCustomerActivity
import net.quamera.business.calendar.data.calendarevents.CalendarEvent
import net.quamera.business.lib.data.business.appointment.Booking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.time.Duration
import java.time.LocalDateTime

/**
 * A booking made from tomorrow's calendar with its add button: a customer from the list, a service (its time comes
 * with it: the colouring's 90 minutes) and its staffer, then save; the saved booking shows on the calendar at that length.
 */
class AppAppointmentCreateTest : AppStart() {

    @Test
    fun aBookingMadeFromTheCalendarShowsOnIt() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.until("today's bookings") { "Anna Nowak" in run.calendarCustomers(main) }
        // Tomorrow Olivia has nothing booked, so the colouring's 90 minutes from the form's time are free for her at any
        // hour (today at 9:00 they meet Anna's 10:00 booking).
        with(run) { selectDay(main, 1) }
        run.until("tomorrow's request") { "Maria Lis" in run.calendarCustomers(main) }
        run.tapOption(main.findViewById(R.id.add), main.findViewById(R.id.addAppointment))
        val edit = run.await(AppointmentEditActivity::class.java)
        // Save does nothing until the form's first answer has come.
        assertFalse(edit.findViewById<View>(R.id.save).isEnabled)
        run.until("the new booking's form") { run.texts(edit, "Select a customer").isNotEmpty() }
        run.tapText(edit, "Select a customer")
        val customers = run.await(SelectCustomerActivity::class.java)
        run.until("the customers") { run.texts(customers, "Peter Brown").isNotEmpty() }
        run.tapText(customers, "Peter Brown")
        run.until("the customer on the booking") { run.texts(edit, "Peter Brown").isNotEmpty() }

        run.tapText(edit, "Booking add service")
        val services = run.await(SelectServiceActivity::class.java)
        run.step()
        run.tapText(services, "Colouring")
        // Olivia is picked: the form may give another staffer (Sam, when the salon is closed tomorrow).
        run.tapText(edit, "Staff member")
        val staff = run.await(SelectResourceActivity::class.java)
        run.step()
        run.tapText(staff, "Olivia Owner")
        run.until("the service, its staffer and price") { run.texts(edit, "Olivia Owner").isNotEmpty() && run.texts(edit, "250,00").isNotEmpty() }
        run.until("its length on the form") {
            edit.viewModel.appointmentDetails?.subbookings?.firstOrNull()
                ?.let { Duration.between(it.bookedFromAsDate!!.toInstant(), it.bookedTillAsDate!!.toInstant()).toMinutes() } == 90L
        }
        run.screenshot(edit, "appointment-filled")

        run.tap(edit, R.id.save)
        run.until("the booking on the calendar") { "Peter Brown" in run.calendarCustomers(main) }
        val drawn = run.calendarEvent(main) { (it as? Booking)?.customer?.name == "Peter Brown" }.getTag(R.id.tag_event) as CalendarEvent
        assertEquals(90L, Duration.between(drawn.startDate!!.toInstant(), drawn.endDate!!.toInstant()).toMinutes())
        val sub = run.server.row("appointments", (drawn.tag as Booking).appointmentUid)!!.getAsJsonArray("subbookings")[0].asJsonObject
        assertEquals(90L, Duration.between(LocalDateTime.parse(sub.get("booked_from").asString), LocalDateTime.parse(sub.get("booked_till").asString)).toMinutes())
        run.screenshot(main, "appointment-on-calendar")
    }
}
