package net.quamera.business

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.schedulemanagement.ResourceTimeOffDetailsActivity
import net.quamera.business.activities.schedulemanagement.ResourceTimeOffsReasonsAndApprovingActivity
import net.quamera.business.activities.staffers.StaffersActivity
import net.quamera.business.calendar.view.CalendarResourceView
import org.junit.Test

/**
 * A staffer's time off, from the calendar's add button: the stylist is given today off; the
 * calendar, read again, heads his column (he keeps today's booking) with his time off instead of
 * his hours.
 */
class AppStaffCalendarTimeOffTest : AppStart() {

    /** What the calendar's column header of the staffer says under his name. */
    private fun header(main: MainActivity, name: String): String? =
        run.views(main.window.decorView).filterIsInstance<CalendarResourceView>().firstOrNull { it.isShown && run.texts(it, name).isNotEmpty() }
            ?.findViewById<TextView>(R.id.description)?.text?.toString()

    @Test
    fun aTimeOffShowsOnTheCalendar() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.until("the stylist on the calendar") { header(main, "Sam Stylist") != null }
        run.tapOption(main.findViewById(R.id.add), main.findViewById(R.id.addTimeOff))

        val details = run.await(ResourceTimeOffDetailsActivity::class.java)
        run.tap(details.findViewById<View>(R.id.staffer))
        run.await(StaffersActivity::class.java)
        run.untilText(compose, "Sam Stylist")
        compose.onNodeWithText("Sam Stylist").performClick()
        run.until("the staffer picked") { run.texts(details, "Sam Stylist").isNotEmpty() }
        run.tap(details.findViewById<View>(R.id.reason))
        val reasons = run.await(ResourceTimeOffsReasonsAndApprovingActivity::class.java)
        run.step()
        run.tap(reasons.findViewById<View>(R.id.ok))
        run.until("the reason chosen") { reasons.isDestroyed }
        run.tap(details.findViewById<View>(R.id.save))
        run.until("the time off saved") { details.isDestroyed }

        run.until("the stylist's time off on the calendar") { header(main, "Sam Stylist") == main.getString(R.string.time_off) }
        run.screenshot(main, "staff-calendar-time-off")
    }
}
