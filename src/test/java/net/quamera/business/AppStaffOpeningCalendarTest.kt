/*
 * Opens the opening calendar from schedule management and checks that the grid's days outside the
 * shown month are gray. It records whether today reads closed, then flips today's switch on the
 * day screen and saves. It waits for the saved toast and for today's state to change. It then
 * finishes the calendar and opens a new one to assert today kept the flipped state. isClosed reads
 * today's state each time.
 */
package net.quamera.business

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import java.util.Calendar
import net.quamera.business.activities.schedulemanagement.OpeningCalendarActivity
import net.quamera.business.activities.schedulemanagement.ScheduleManagementActivity
import net.quamera.business.activities.schedulemanagement.WorkingHoursDayActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The opening calendar, from schedule management: today's hours are switched (closed if open,
 * open if closed) for this one day and saved as the day's shift; opened again, today shows the
 * change.
 */
class AppStaffOpeningCalendarTest : AppStart() {

    @Test
    fun todaysHoursAreChanged() {
        run.startServer()
        val settings = run.openSettings(compose, run.openProfile(compose))
        run.tap(settings.findViewById<View>(R.id.scheduleManagement))
        val schedule = run.await(ScheduleManagementActivity::class.java)
        run.tap(schedule.findViewById<View>(R.id.openingCalendar))
        val calendar = run.await(OpeningCalendarActivity::class.java)
        run.until("today's hours") { calendar.findViewById<View>(R.id.selectedDay).isShown }
        // The grid's days of the months before and after are greyed out, closed days given or not.
        val days = run.views(calendar.findViewById(R.id.calendar)).filter { it.tag is Calendar && it.isShown }.toList()
        // The cell at index 14 is taken as lying in the shown month. At most six days of the
        // previous month lead the grid, so with six of them, index 14 is the 9th of the month.
        val month = (days[14].tag as Calendar).get(Calendar.MONTH)
        days.filter { (it.tag as Calendar).get(Calendar.MONTH) != month }.forEach {
            // A cell's second child holds its day number, and that number's text colour must equal
            // the gray colour resource.
            assertEquals(calendar.getColor(R.color.gray), ((it as ViewGroup).getChildAt(1) as TextView).currentTextColor)
        }
        val closedBefore = isClosed(calendar)

        run.tap(calendar.findViewById<View>(R.id.selectedDay))
        val day = run.await(WorkingHoursDayActivity::class.java)
        run.tap(run.viewOf(day, SwitchCompat::class.java))
        run.tap(day.findViewById<View>(R.id.save))
        run.until("the day saved") { day.isDestroyed && run.toastText() == calendar.getString(R.string.saved) }
        run.until("today changed") { isClosed(calendar) != closedBefore }
        // Finishing this calendar and opening a new one makes the final check read today's state
        // as loaded again.
        calendar.finish()
        run.until("back to schedule management") { calendar.isDestroyed }

        run.tap(schedule.findViewById<View>(R.id.openingCalendar))
        val again = run.await(OpeningCalendarActivity::class.java)
        run.until("today's hours again") { again.findViewById<View>(R.id.selectedDay).isShown }
        run.step()
        assertEquals(!closedBefore, isClosed(again))
        run.screenshot(again, "staff-opening-calendar")
    }

    /** Whether today's entry says the business is closed. */
    private fun isClosed(calendar: OpeningCalendarActivity): Boolean {
        // Walks the view tree depth first and matches only a shown TextView whose text equals the
        // closed string exactly.
        fun has(view: View): Boolean = when (view) {
            is TextView -> view.text.toString() == calendar.getString(R.string.closed) && view.isShown
            is ViewGroup -> (0 until view.childCount).any { has(view.getChildAt(it)) }
            else -> false
        }
        return has(calendar.findViewById(R.id.selectedDay))
    }
}
