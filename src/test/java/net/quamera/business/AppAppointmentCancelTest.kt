/*
 * Cancels Anna Nowak's booking end to end. The test opens it from the calendar and waits for its
 * details to load. It then takes the first option of the more-actions dialog, flips the notify
 * switch and types a reason before confirming. It waits for both the details screen to close and
 * the booking to leave the calendar. Then it checks that the server stored status "C" and that the
 * customer's last message carries the reason.
 */
package net.quamera.business

import android.widget.EditText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import localserver.api.lastMessageTo
import localserver.api.row
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.activities.dialogs.AppointmentCancelOrUpdateDialogActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.views.CustomSwitchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A booking opened from the calendar is cancelled from its more actions: the cancel-or-update dialog
 * asks whether to tell the customer and why; it leaves the calendar and the customer gets the message.
 */
class AppAppointmentCancelTest : AppStart() {

    @Test
    fun aCancelledBookingLeavesTheCalendarAndTheCustomerIsTold() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.until("Anna's booking") { "Anna Nowak" in run.calendarCustomers(main) }
        // The event is chosen by the Booking in its data, not by its position on the calendar.
        run.tap(run.calendarEvent(main) { (it as? Booking)?.customer?.name == "Anna Nowak" })
        val details = run.await(AppointmentDetailsActivity::class.java)
        run.until("its service and staffer") { run.texts(details, "Haircut").isNotEmpty() && run.texts(details, "Olivia Owner").isNotEmpty() }

        run.tap(details, R.id.moreActions)
        run.await(ConfirmDialogActivity::class.java)
        // The first button leads to the cancel-or-update dialog; the no-show flow takes the
        // second.
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()
        val dialog = run.await(AppointmentCancelOrUpdateDialogActivity::class.java)
        run.tap(run.find(dialog, CustomSwitchView::class.java))
        // The reason field is a compound view, and its inner editText holds the typed text.
        dialog.findViewById<android.view.View>(R.id.reason).findViewById<EditText>(R.id.editText).setText("The salon is closed")
        run.step()
        run.screenshot(dialog, "appointment-cancel-dialog")
        run.tap(dialog, R.id.confirm)
        run.until("the booking off the calendar") { details.isDestroyed && "Anna Nowak" !in run.calendarCustomers(main) }
        run.screenshot(main, "appointment-cancelled")
        assertEquals("C", run.server.row("appointments", 1)!!.get("status").asString)
        // orEmpty turns a missing message into an empty string, so the check fails as an assertion
        // instead of a NullPointerException.
        assertTrue(run.server.lastMessageTo("+48 600 200 001").orEmpty().contains("is cancelled. The salon is closed"))
    }
}
