package net.quamera.business

import android.view.View
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import org.junit.Test

/** The calendar switched to its agenda: the bookings of the days to come in a list; one opens its details; then the calendar again. */
class AppCalendarAgendaTest : AppStart() {

    private fun inAgenda(text: String) = hasText(text, substring = true) and hasAnyAncestor(hasTestTag("calendar_agenda_view_calendar_agenda"))

    @Test
    fun theAgendaListsTheComingBookings() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.until("today's bookings") { "Anna Nowak" in run.calendarCustomers(main) }

        run.tap(main, R.id.modeSwitch)
        run.until("today's booking in the agenda") {
            main.findViewById<View>(R.id.agenda).isShown && !main.findViewById<View>(R.id.calendarPager).isShown &&
                compose.onAllNodes(inAgenda("Anna Nowak")).fetchSemanticsNodes().isNotEmpty()
        }
        // The agenda's first showing brings its hints; while one is up, a tap on a booking only closes it. A user closes
        // the hint first, and taps the booking once more when the tap met another hint.
        run.until("the agenda's first-time hint") { compose.showsTag("hint") }
        closeHint()
        val tapAnna = { compose.onAllNodes(inAgenda("Anna Nowak"))[0].performClick() }
        tapAnna()
        val details = run.awaitOrRepeated(AppointmentDetailsActivity::class.java) {
            if (compose.showsTag("hint")) closeHint()
            tapAnna()
        }
        run.until("the booking's details") { run.texts(details, "Anna Nowak").isNotEmpty() && run.texts(details, "Haircut").isNotEmpty() }
        details.onBackPressedDispatcher.onBackPressed()
        run.step()

        run.tap(main, R.id.modeSwitch)
        run.until("the day's calendar") { main.findViewById<View>(R.id.calendarPager).isShown && !main.findViewById<View>(R.id.agenda).isShown }
    }

    private fun closeHint() {
        compose.onNodeWithTag("hint_close").performClick()
        run.until("the hint closed") { !compose.showsTag("hint") }
    }
}
