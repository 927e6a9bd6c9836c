/*
 * Edits the stylist's weekly hours as the owner, then reads them back to check what was stored.
 * Days off are counted by how many nodes carry the not_working text. There are two at the start,
 * one after Monday's switch is flipped, and one again after the week screen is saved, closed and
 * reopened from the staff list still underneath. The week screen is saved before it is reopened,
 * so the final count checks the saved hours rather than an unsaved edit.
 */
package net.quamera.business

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.schedulemanagement.ScheduleManagementActivity
import net.quamera.business.activities.schedulemanagement.WorkingHoursActivity
import net.quamera.business.activities.schedulemanagement.WorkingHoursDayActivity
import net.quamera.business.activities.staffers.StaffersActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A staffer's working hours, from the schedule management's staff hours: the stylist, off on
 * Sundays and Mondays, now works Mondays; read again, only Sunday is off.
 */
class AppStaffWorkingHoursTest : AppStart() {

    @Test
    fun theStylistWorksMondays() {
        run.startServer()
        val settings = run.openSettings(compose, run.openProfile(compose))
        run.tap(settings.findViewById<View>(R.id.scheduleManagement))
        val schedule = run.await(ScheduleManagementActivity::class.java)
        // The label is read once from the schedule activity's resources and reused on every later
        // screen to count days off.
        val notWorking = schedule.getString(R.string.not_working)
        run.tap(schedule.findViewById<View>(R.id.staffHours))
        run.await(StaffersActivity::class.java)
        run.untilText(compose, "Sam Stylist")
        compose.onNodeWithText("Sam Stylist").performClick()
        val hours = run.await(WorkingHoursActivity::class.java)
        run.untilText(compose, notWorking)
        assertEquals(2, compose.onAllNodes(hasText(notWorking)).fetchSemanticsNodes().size)

        compose.onNodeWithText(hours.getString(R.string.day_monday)).performClick()
        val day = run.await(WorkingHoursDayActivity::class.java)
        // The day screen's switch is found by type rather than by id, and one tap turns Monday
        // from off to working.
        run.tap(run.viewOf(day, SwitchCompat::class.java))
        run.tap(day.findViewById<View>(R.id.save))
        run.until("the day edited") { day.isDestroyed }
        // Once the day screen closes, only Sunday's not_working label should remain on the week
        // list.
        run.until("Monday worked") { compose.onAllNodes(hasText(notWorking)).fetchSemanticsNodes().size == 1 }
        compose.onNodeWithTag(WorkingHoursActivity.EspressoTestTags.SAVE_BUTTON).performClick()
        run.until("the hours saved") { hours.isDestroyed }
        assertEquals(hours.getString(R.string.saved), run.toastText())

        // After the hours screen closes, the staff list is on top again, so tapping the same name
        // reopens the hours for the final count.
        compose.onNodeWithText("Sam Stylist").performClick()
        val again = run.await(WorkingHoursActivity::class.java)
        run.untilText(compose, notWorking)
        assertEquals(1, compose.onAllNodes(hasText(notWorking)).fetchSemanticsNodes().size)
        run.screenshot(again, "staff-working-hours")
    }
}
