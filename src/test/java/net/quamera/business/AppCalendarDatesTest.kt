package net.quamera.business

import java.util.Calendar
import net.quamera.business.fragments.CalendarFragment
import org.junit.Test

/** The calendar goes to another day picked on its day strip (tomorrow, with its request), then back to today. */
class AppCalendarDatesTest : AppStart() {

    @Test
    fun theCalendarShowsTheDayPickedAndToday() {
        run.startServer()
        val main = run.logInToMain(compose)
        val calendar = (main.supportFragmentManager.findFragmentById(R.id.frame_content) as CalendarFragment).viewModel
        fun shows(daysFromToday: Int): Boolean {
            // A day's calendar has a column (a CalendarDay) for each staffer and resource, all of that date.
            val shown = Calendar.getInstance().apply { time = calendar.calendarDays.orEmpty().map { it.date }.distinct().singleOrNull() ?: return false }
            val wanted = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysFromToday) }
            return shown.get(Calendar.YEAR) == wanted.get(Calendar.YEAR) && shown.get(Calendar.DAY_OF_YEAR) == wanted.get(Calendar.DAY_OF_YEAR)
        }
        run.until("today's bookings") { shows(0) && "Anna Nowak" in run.calendarCustomers(main) }

        // The strip shows this week: tomorrow, or yesterday where tomorrow starts the next week.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val day = if (tomorrow.get(Calendar.DAY_OF_WEEK) == tomorrow.firstDayOfWeek) -1 else 1
        fun selected() = calendar.calendarSelectedDate?.get(Calendar.DAY_OF_YEAR)
        val before = selected()
        with(run) { touch(main, stripDay(main, day)) }
        // A touch the strip doesn't take (now and then under load) is done once more, as a user would.
        run.untilDoneOrRepeated("the day picked", { if (selected() == before) with(run) { touch(main, stripDay(main, day)) } }) {
            shows(day) && "Anna Nowak" !in run.calendarCustomers(main)
        }
        if (day == 1) run.until("tomorrow's request") { "Maria Lis" in run.calendarCustomers(main) }
        run.screenshot(main, "calendar-other-day")

        run.tap(main, R.id.currentDate)
        run.until("today again") { shows(0) && "Anna Nowak" in run.calendarCustomers(main) }
    }
}
