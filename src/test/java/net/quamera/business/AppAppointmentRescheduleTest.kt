package net.quamera.business

import android.view.View
import localserver.api.lastMessageTo
import localserver.api.row
import net.quamera.business.activities.SelectEndDateActivity
import net.quamera.business.activities.SelectStartDateActivity
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.activities.appointment.AppointmentEditActivity
import net.quamera.business.activities.dialogs.AppointmentCancelOrUpdateDialogActivity
import net.quamera.business.lib.data.business.appointment.Booking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A booking edited from its details is moved an hour later, its end set by hand (it keeps that length); the customer is told. */
class AppAppointmentRescheduleTest : AppStart() {

    @Test
    fun aBookingIsMovedAnHourLater() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.until("Anna's booking") { "Anna Nowak" in run.calendarCustomers(main) }
        run.tap(run.calendarEvent(main) { (it as? Booking)?.customer?.name == "Anna Nowak" })
        val details = run.await(AppointmentDetailsActivity::class.java)
        run.until("its service") { run.texts(details, "Haircut").isNotEmpty() }

        run.tap(details, R.id.edit)
        val edit = run.await(AppointmentEditActivity::class.java)
        run.tapText(edit, "10:00 AM")
        val start = run.await(SelectStartDateActivity::class.java)
        run.tap(start.findViewById<View>(R.id.secondView).findViewById<View>(R.id.arrowBottom))
        run.tap(start, R.id.save)
        run.until("the new time on the form") { run.texts(edit, "11:00 AM").isNotEmpty() }
        // Five minutes longer than the haircut's own 30, set by hand.
        run.tapText(edit, "11:30 AM")
        val end = run.await(SelectEndDateActivity::class.java)
        run.tap(end.findViewById<View>(R.id.second).findViewById<View>(R.id.arrowBottom))
        run.tap(end, R.id.save)
        run.until("the new end on the form") { run.texts(edit, "11:35 AM").isNotEmpty() }
        run.screenshot(edit, "appointment-rescheduled")

        run.tap(edit, R.id.save)
        // The config has the server tell the customer of a new start by itself, so the dialog doesn't ask.
        run.tap(run.await(AppointmentCancelOrUpdateDialogActivity::class.java), R.id.confirm)
        run.until("the new time on its details") { edit.isDestroyed && run.texts(details, "11:00 AM").isNotEmpty() }
        val sub = run.server.row("appointments", 1)!!.getAsJsonArray("subbookings")[0].asJsonObject
        assertEquals("11:00", sub.get("booked_from").asString.substring(11))
        assertEquals("11:35", sub.get("booked_till").asString.substring(11))
        assertTrue(run.server.lastMessageTo("anna.nowak@mail.example").orEmpty().endsWith("11:00 is changed"))
    }
}
