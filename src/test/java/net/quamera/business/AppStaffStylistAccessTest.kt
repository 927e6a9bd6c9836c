package net.quamera.business

import android.view.View
import androidx.compose.ui.test.hasText
import net.quamera.business.activities.schedulemanagement.StafferWorkScheduleActivity
import net.quamera.business.fragments.ProfileFragment
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * Access levels act: the seeded stylist (basic access) logged in sees his own work schedule on the
 * profile (the next seven days from the store: two days off), and his settings offer no staff,
 * schedule or business management.
 */
class AppStaffStylistAccessTest : AppStart() {

    @Test
    fun theStylistSeesOnlyWhatHisLevelAllows() {
        run.startServer()
        val main = run.logInToMain(compose, "sam@demo.example", "demo1234")
        run.tapTab(compose, Tab.Profile)
        run.until("the profile") { main.supportFragmentManager.findFragmentById(R.id.frame_content) is ProfileFragment }
        run.until("his shift") { main.findViewById<View>(R.id.shiftPreviewLayout)?.isShown == true }
        run.screenshot(main, "staff-stylist-profile")
        main.findViewById<View>(R.id.shiftPreviewLayout).performClick()
        val schedule = run.await(StafferWorkScheduleActivity::class.java)
        run.untilText(compose, schedule.getString(R.string.day_off))
        assertEquals(2, compose.onAllNodes(hasText(schedule.getString(R.string.day_off))).fetchSemanticsNodes().size)
        run.screenshot(schedule, "staff-stylist-schedule")
        schedule.finish()
        run.until("back on the profile") { schedule.isDestroyed }

        val settings = run.openSettings(compose, main)
        run.step()
        for (id in listOf(R.id.staffManagement, R.id.scheduleManagement, R.id.businessDetails, R.id.subscriptionAndBilling)) {
            assertFalse(settings.resources.getResourceEntryName(id), settings.findViewById<View>(id).isShown)
        }
        run.screenshot(settings, "staff-stylist-settings")
    }
}
