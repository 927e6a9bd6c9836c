/*
 * Goes from settings through schedule management to the business hours, where a closed day must
 * show. It opens Sunday, flips its switch, and saves the day. It then saves the week and confirms
 * the dialog with yes. The hours are reopened from the same schedule screen, and no closed label
 * may remain.
 */
package net.quamera.business

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.schedulemanagement.ScheduleManagementActivity
import net.quamera.business.activities.schedulemanagement.WorkingHoursActivity
import net.quamera.business.activities.schedulemanagement.WorkingHoursDayActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The business's opening hours, from the schedule management settings: Sunday, closed, is opened
 * with its default hours and saved, applied to the staff's hours as the app asks; read again, no
 * day is closed.
 */
class AppStaffBusinessHoursTest : AppStart() {

    @Test
    fun sundayIsOpened() {
        run.startServer()
        val settings = run.openSettings(compose, run.openProfile(compose))
        run.tap(settings.findViewById<View>(R.id.scheduleManagement))
        val schedule = run.await(ScheduleManagementActivity::class.java)
        run.tap(schedule.findViewById<View>(R.id.businessHours))
        val hours = run.await(WorkingHoursActivity::class.java)
        // A closed label must be present before Sunday is edited, so the later absence of one
        // shows a real change.
        run.untilText(compose, hours.getString(R.string.closed))
        compose.onNodeWithText(hours.getString(R.string.day_sunday)).performClick()

        val day = run.await(WorkingHoursDayActivity::class.java)
        // Tapping the day screen's switch opens Sunday with the hours the screen offers by
        // default.
        run.tap(run.viewOf(day, SwitchCompat::class.java))
        run.screenshot(day, "staff-business-hours-sunday")
        run.tap(day.findViewById<View>(R.id.save))
        run.until("the day edited") { day.isDestroyed }
        // The week's list must lose its last closed label after the day's edit, before the week
        // itself is saved.
        run.until("Sunday open") { compose.onAllNodes(hasText(hours.getString(R.string.closed))).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithTag(WorkingHoursActivity.EspressoTestTags.SAVE_BUTTON).performClick()

        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithText(hours.getString(R.string.yes)).performClick()
        run.until("the hours saved") { hours.isDestroyed }
        assertEquals(hours.getString(R.string.saved), run.toastText())

        // The schedule screen is still beneath, so its businessHours view can be tapped again once
        // the hours screen is gone.
        run.tap(schedule.findViewById<View>(R.id.businessHours))
        val again = run.await(WorkingHoursActivity::class.java)
        run.untilText(compose, again.getString(R.string.day_sunday))
        // Counted without waiting, once Sunday shows, so the reopened list must already carry no
        // closed label.
        assertEquals(0, compose.onAllNodes(hasText(again.getString(R.string.closed))).fetchSemanticsNodes().size)
        run.screenshot(again, "staff-business-hours")
    }
}
