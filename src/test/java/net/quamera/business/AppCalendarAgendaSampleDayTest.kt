package net.quamera.business

import android.view.View
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import localserver.api.rows
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The agenda's first showing when today has no bookings: until its hints are seen, today holds a sample booking, and
 * today shows once. (A class of its own: AppCalendarAgendaTest's first showing needs today's booking.)
 */
class AppCalendarAgendaSampleDayTest : AppStart() {

    private fun inAgenda(text: String, substring: Boolean) = hasText(text, substring) and hasAnyAncestor(hasTestTag("calendar_agenda_list"))

    @Test
    fun anEmptyTodayShowsOnceWithItsSampleBooking() {
        run.startServer()
        // The salon's bookings were all cancelled, so the agenda's first day (today, at any hour) has none.
        run.server.rows("appointments").forEach { it.addProperty("status", "C") }
        val main = run.logInToMain(compose)

        run.tap(main, R.id.modeSwitch)
        run.until("the sample booking in the agenda") {
            main.findViewById<View>(R.id.agenda).isShown &&
                compose.onAllNodes(inAgenda("Calendar agenda fake client name", true)).fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals("today's headers", 1, compose.onAllNodes(inAgenda("Today", false)).fetchSemanticsNodes().size)
    }
}
