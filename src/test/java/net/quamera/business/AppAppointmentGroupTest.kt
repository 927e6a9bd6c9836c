package net.quamera.business

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.rows
import net.quamera.business.activities.appointment.AppointmentEditActivity
import net.quamera.business.activities.appointment.AppointmentGroupBookingActivity
import net.quamera.business.activities.appointment.SelectServiceActivity
import net.quamera.business.activities.customers.SelectCustomerActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A group booking made from the calendar: the service's places at one time, each a booking of its own. */
class AppAppointmentGroupTest : AppStart() {

    @Test
    fun aGroupBookingMakesOneBookingAPlace() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapOption(main.findViewById(R.id.add), main.findViewById(R.id.addAppointment))
        val edit = run.await(AppointmentEditActivity::class.java)
        run.tapText(edit, "Select a customer")
        val customers = run.await(SelectCustomerActivity::class.java)
        run.tapText(customers, "Peter Brown")
        run.tapText(edit, "Booking add service")
        val services = run.await(SelectServiceActivity::class.java)
        run.step()
        run.tapText(services, "Haircut")
        // The staffer is the first one free at the form's time (Olivia has her lunch at noon).
        run.until("the service's staffer") { (run.texts(edit, "Olivia Owner") + run.texts(edit, "Sam Stylist")).isNotEmpty() }

        // The user scrolls the form down to its last rows.
        run.scrollToLastRow(edit)
        run.step()
        compose.onNodeWithTag("appointment_add_multibooking_or_repeating_group_booking_button").performClick()
        // A total that never shows (the screen's state set as it is first drawn): the user opens the screen again.
        val group = run.untilShownOrReopened("its total for two places", run.await(AppointmentGroupBookingActivity::class.java), {
            compose.onNodeWithTag("appointment_add_multibooking_or_repeating_group_booking_button").performClick()
            run.await(AppointmentGroupBookingActivity::class.java)
        }) { runCatching { compose.onNodeWithText("160,00", substring = true).assertExists() }.isSuccess }
        run.screenshot(group, "appointment-group")
        compose.onNodeWithText(run.app.getString(R.string.apply)).performClick()
        run.tapView(edit, R.id.save)
        // Over Olivia's lunch (at noon) the time is taken: the app asks, and the user books it all the same.
        run.until("the booking on the calendar or the conflict") {
            "Peter Brown" in run.calendarCustomers(main) || shadowOf(run.app).peekNextStartedActivity()?.component?.className == ConfirmDialogActivity::class.java.name
        }
        if ("Peter Brown" !in run.calendarCustomers(main)) {
            run.await(ConfirmDialogActivity::class.java)
            compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()
        }
        run.until("the booking on the calendar") { "Peter Brown" in run.calendarCustomers(main) }
        val places = run.server.rows("appointments").filter { it.getAsJsonObject("customer").get("id")?.asInt == 4 }
        assertEquals(2, places.size)
        assertEquals(1, places.map { it.getAsJsonArray("subbookings")[0].asJsonObject.get("booked_from").asString to it.get("repeating_id").asInt }.distinct().size)
    }
}
