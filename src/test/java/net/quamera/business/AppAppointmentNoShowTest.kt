/*
 * Marks Jan Kowalski's booking a no-show, then undoes it. The test picks the second option of the
 * more-actions dialog and confirms the no-show dialog. It checks that the server's appointment 2
 * moves to status "N" and the undo button appears. Tapping that button hides it and brings the
 * status back to "A".
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.activities.dialogs.AppointmentNoShowConfirmDialogActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.lib.data.business.appointment.Booking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A booking's customer didn't come: marked a no-show from its details' more actions, then the mark undone. */
class AppAppointmentNoShowTest : AppStart() {

    /**
     * Reads the stored status of appointment 2 straight from the server's store on each call.
     */
    private fun status() = run.server.row("appointments", 2)!!.get("status").asString

    @Test
    fun aNoShowIsMarkedAndUndone() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.until("Jan's booking") { "Jan Kowalski" in run.calendarCustomers(main) }
        run.tap(run.calendarEvent(main) { (it as? Booking)?.customer?.name == "Jan Kowalski" })
        val details = run.await(AppointmentDetailsActivity::class.java)
        run.until("its more actions") { details.findViewById<View>(R.id.moreActions).isShown }

        run.tap(details, R.id.moreActions)
        run.await(ConfirmDialogActivity::class.java)
        // The second button of the more-actions dialog leads to the no-show confirmation.
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.SECOND_BUTTON).performClick()
        val dialog = run.await(AppointmentNoShowConfirmDialogActivity::class.java)
        run.screenshot(dialog, "appointment-no-show-dialog")
        run.tap(dialog, R.id.confirm)
        // The undo button showing is the sign the mark was saved.
        run.until("the no-show mark and its undo") { details.findViewById<View>(R.id.cancelNoShow).isShown }
        run.screenshot(details, "appointment-no-show")
        assertEquals("N", status())

        run.tapView(details, R.id.cancelNoShow)
        run.until("the mark undone") { !details.findViewById<View>(R.id.cancelNoShow).isShown }
        // Undoing the mark puts the booking back to "A".
        assertEquals("A", status())
    }
}
