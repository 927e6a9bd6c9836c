package net.quamera.business

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import java.time.LocalDateTime
import localserver.api.rows
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.activities.appointment.AppointmentEditActivity
import net.quamera.business.activities.appointment.AppointmentRepeatingSettingsActivity
import net.quamera.business.activities.appointment.SelectServiceActivity
import net.quamera.business.activities.customers.SelectCustomerActivity
import net.quamera.business.activities.dialogs.AppointmentCancelOrUpdateDialogActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.lib.data.business.appointment.Booking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A haircut for Peter Brown on the next open day (its end is ahead at any time of day), from the calendar's add button,
 * its form scrolled down to its last rows and its repeating row tapped: the form and its repeating settings, once they
 * show the dates it repeats on.
 */
fun AppRun.repeatNewHaircut(compose: ComposeTestRule, main: MainActivity): Pair<AppointmentEditActivity, AppointmentRepeatingSettingsActivity> {
    selectDay(main, daysToNextOpenDay())
    tapOption(main.findViewById(R.id.add), main.findViewById(R.id.addAppointment))
    val edit = await(AppointmentEditActivity::class.java)
    tapText(edit, "Select a customer")
    tapText(await(SelectCustomerActivity::class.java), "Peter Brown")
    tapText(edit, "Booking add service")
    val services = await(SelectServiceActivity::class.java)
    step()
    tapText(services, "Haircut")
    until("the service's staffer") { texts(edit, "Olivia Owner").isNotEmpty() }
    scrollToLastRow(edit)
    step()
    compose.onNodeWithTag("appointment_add_multibooking_or_repeating_recurring_button").performClick()
    val settings = await(AppointmentRepeatingSettingsActivity::class.java)
    until("the dates it repeats on") { find(settings, RecyclerView::class.java).childCount >= 2 }
    return edit to settings
}

/** A booking made to repeat weekly from the calendar; cancelling it with its future ones cancels them all. */
class AppAppointmentRepeatingTest : AppStart() {

    private fun series() = run.server.rows("appointments").filter { it.getAsJsonObject("customer").get("id")?.asInt == 4 }

    @Test
    fun aWeeklyBookingIsMadeAndCancelledWithItsFutureOnes() {
        run.startServer()
        val main = run.logInToMain(compose)
        // A booking on the next open day: its end is ahead at any time of day, so cancelling asks about the future ones.
        val (edit, settings) = run.repeatNewHaircut(compose, main)
        run.screenshot(settings, "appointment-repeating")
        run.tap(settings, R.id.save)
        run.tapView(edit, R.id.save)
        run.until("the booking on the calendar") { "Peter Brown" in run.calendarCustomers(main) }
        val starts = series().map { LocalDateTime.parse(it.getAsJsonArray("subbookings")[0].asJsonObject.get("booked_from").asString) }.sorted()
        assertEquals(listOf(7L), starts.zipWithNext { a, b -> Duration.between(a, b).toDays() })
        assertEquals(1, series().map { it.get("repeating_id").asInt }.distinct().size)

        run.tap(run.calendarEvent(main) { (it as? Booking)?.customer?.name == "Peter Brown" })
        val details = run.await(AppointmentDetailsActivity::class.java)
        run.until("its more actions") { details.findViewById<android.view.View>(R.id.moreActions).isShown }
        run.tap(details, R.id.moreActions)
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithText(run.app.getString(R.string.booking_repeating_cancel_future_appointments)).performClick()
        val dialog = run.await(AppointmentCancelOrUpdateDialogActivity::class.java)
        run.tap(dialog, R.id.confirm)
        run.until("the booking off the calendar") { "Peter Brown" !in run.calendarCustomers(main) }
        assertEquals(listOf("C", "C"), series().map { it.get("status").asString })
    }
}
