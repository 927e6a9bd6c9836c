package net.quamera.business

import android.content.res.Configuration
import java.util.Calendar
import net.quamera.business.calendar.data.CalendarMode
import net.quamera.business.fragments.CalendarFragment
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The phone turned to landscape: the calendar shows the week; its button switches to the day and back. */
class AppCalendarWeekTest : AppStart() {

    @Test
    fun landscapeShowsTheWeekOrTheDay() {
        run.startServer()
        val main = run.logInToMain(compose)
        val calendar = (main.supportFragmentManager.findFragmentById(R.id.frame_content) as CalendarFragment).viewModel
        // The calendar's columns (a CalendarDay each, a staffer's day or week) all start on that day, in that mode.
        fun shows(mode: CalendarMode, day: Calendar): Boolean {
            val shown = Calendar.getInstance().apply { time = calendar.calendarDays.orEmpty().map { it.date }.distinct().singleOrNull() ?: return false }
            return calendar.calendarMode == mode && shown.get(Calendar.YEAR) == day.get(Calendar.YEAR) && shown.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)
        }
        val today = Calendar.getInstance()
        val weekStart = Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, firstDayOfWeek) }
        run.until("today's bookings") { shows(CalendarMode.DAY, today) && "Anna Nowak" in run.calendarCustomers(main) }

        // The main screen handles a turn itself (its manifest entry says so), as the system tells it.
        RuntimeEnvironment.setQualifiers("w760dp-h360dp-land")
        main.onConfigurationChanged(Configuration(main.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        run.until("the week's bookings") { shows(CalendarMode.WEEK, weekStart) && "Anna Nowak" in run.calendarCustomers(main) }
        run.screenshot(main, "calendar-week")

        run.until("the day/week button laid out") { run.showsSomething(main.findViewById(R.id.changeLandscapeMode)) }
        run.tap(main, R.id.changeLandscapeMode)
        run.until("the day's bookings") { shows(CalendarMode.DAY, today) && "Anna Nowak" in run.calendarCustomers(main) }
        run.tapView(main, R.id.changeLandscapeMode)
        run.until("the week again") { shows(CalendarMode.WEEK, weekStart) }
    }
}
