package net.quamera.business

import android.view.View
import androidx.compose.ui.test.hasText
import com.google.gson.JsonObject
import localserver.api.row
import net.quamera.business.activities.schedulemanagement.StafferWorkScheduleActivity
import net.quamera.business.fragments.ProfileFragment
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * Access levels act: the seeded stylist, set to Reception with all calendars taken back (his card's
 * access level and overrides, as the owner keeps them), logged in sees his own calendar only (his
 * booking, not the owner's), his own work schedule on the profile (the next seven days from the store:
 * two days off), and his settings offer no staff, schedule or business management.
 */
class AppStaffStylistAccessTest : AppStart() {

    @Test
    fun theStylistSeesOnlyWhatHisLevelAllows() {
        run.startServer()
        run.server.row("resources", 2)!!.apply {
            addProperty("staff_access_level", "reception")
            add("permission_overrides", JsonObject().apply { addProperty("calendar", false) })
        }
        val main = run.logInToMain(compose, "sam@demo.example", "demo1234")
        run.until("his booking") { "Jan Kowalski" in run.calendarCustomers(main) }
        assertFalse("Anna Nowak" in run.calendarCustomers(main))
        run.screenshot(main, "staff-stylist-calendar")
        run.tapTab(compose, Tab.Profile)
        run.until("the profile") { main.supportFragmentManager.findFragmentById(R.id.frame_content) is ProfileFragment }
        run.until("his shift") { main.findViewById<View>(R.id.shiftPreviewLayout)?.let { run.showsSomething(it) } == true }
        run.screenshot(main, "staff-stylist-profile")
        run.tap(main.findViewById<View>(R.id.shiftPreviewLayout))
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
