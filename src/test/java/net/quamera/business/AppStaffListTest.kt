package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithText
import net.quamera.business.activities.staffers.StaffersActivity
import org.junit.Test

/** The staff list, from the profile's settings: the seeded staffers from the store. */
class AppStaffListTest : AppStart() {

    @Test
    fun staffListShowsTheStaffers() {
        run.startServer()
        val main = run.openProfile(compose)
        val settings = run.openSettings(compose, main)
        run.screenshot(settings, "staff-settings")
        settings.findViewById<View>(R.id.staffManagement).performClick()
        val staffers = run.await(StaffersActivity::class.java)
        run.until("the staffers") { runCatching { compose.onNodeWithText("Sam Stylist").assertExists() }.isSuccess }
        run.screenshot(staffers, "staff-list")
    }
}
