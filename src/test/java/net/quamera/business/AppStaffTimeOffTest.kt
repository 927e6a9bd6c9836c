/*
 * Drives the time-off flow as the logged-in owner through a fixed chain of screens. Schedule
 * management opens the staff list, and picking Sam Stylist opens his time-off list. Its add button
 * opens a details screen, and tapping a saved row reopens that screen with a remove button. Each
 * step awaits the next activity before touching its views. The list must start and end in its
 * empty state, with exactly one row in between.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.schedulemanagement.ResourceTimeOffDetailsActivity
import net.quamera.business.activities.schedulemanagement.ResourceTimeOffsListActivity
import net.quamera.business.activities.schedulemanagement.ResourceTimeOffsReasonsAndApprovingActivity
import net.quamera.business.activities.schedulemanagement.ScheduleManagementActivity
import net.quamera.business.activities.staffers.StaffersActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A staffer's time off, from the schedule management's staff time off: added for today with a
 * reason, listed as his upcoming time off, then removed.
 */
class AppStaffTimeOffTest : AppStart() {

    @Test
    fun aTimeOffIsAddedAndRemoved() {
        run.startServer()
        val settings = run.openSettings(compose, run.openProfile(compose))
        run.tap(settings.findViewById<View>(R.id.scheduleManagement))
        run.tap(run.await(ScheduleManagementActivity::class.java).findViewById<View>(R.id.staffTimeOff))
        run.await(StaffersActivity::class.java)
        run.untilText(compose, "Sam Stylist")
        compose.onNodeWithText("Sam Stylist").performClick()
        val list = run.await(ResourceTimeOffsListActivity::class.java)
        val timeOffs = list.findViewById<RecyclerView>(R.id.timeOffs)
        // The empty state must show before anything is added, so the later count of one row counts
        // only the time off made here.
        run.until("no time off") { list.findViewById<View>(R.id.emptyState).isShown }

        run.tap(list.findViewById<View>(R.id.add))
        val details = run.await(ResourceTimeOffDetailsActivity::class.java)
        run.tap(details.findViewById<View>(R.id.reason))
        val reasons = run.await(ResourceTimeOffsReasonsAndApprovingActivity::class.java)
        // OK is pressed without touching any reason, so the reason saved is whichever one the
        // reasons screen holds when it opens; the extra step lets that screen settle first.
        run.step()
        run.tap(reasons.findViewById<View>(R.id.ok))
        run.until("the reason chosen") { reasons.isDestroyed }
        run.screenshot(details, "staff-time-off-details")
        run.tap(details.findViewById<View>(R.id.save))
        run.until("the time off saved") { details.isDestroyed }
        assertEquals(details.getString(R.string.saved), run.toastText())
        // The RecyclerView was looked up before adding, so the saved row must appear in that same
        // list instance, whose first child is tapped next.
        run.until("the time off listed") { timeOffs.isShown && timeOffs.childCount == 1 }
        run.screenshot(list, "staff-time-off-list")

        run.tap(timeOffs.getChildAt(0))
        val saved = run.await(ResourceTimeOffDetailsActivity::class.java)
        run.until("the remove button") { saved.findViewById<View>(R.id.remove).isShown }
        run.tap(saved.findViewById<View>(R.id.remove))
        run.await(ConfirmDialogActivity::class.java)
        // The confirm dialog is found through Compose by its delete label, and the toast read
        // afterwards must then say deleted.
        compose.onNodeWithText(saved.getString(R.string.delete)).performClick()
        run.until("the time off removed") { saved.isDestroyed }
        assertEquals(saved.getString(R.string.deleted), run.toastText())
        run.until("no time off again") { list.findViewById<View>(R.id.emptyState).isShown }
    }
}
