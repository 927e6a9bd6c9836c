/*
 * Opens the calendar settings from the header's more button and picks the pastel colour scheme. It
 * then waits for the account row to hold "pastel" and for the saved toast.
 */
package net.quamera.business

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.calendar.CalendarColorSchemeActivity
import net.quamera.business.activities.calendar.CalendarSettingsActivity
import org.junit.Test

/** The calendar's settings, from its header: the pastel colour scheme is chosen and kept for the user. */
class AppCalendarColorSchemeTest : AppStart() {

    @Test
    fun thePastelColourSchemeIsKept() {
        run.startServer()
        run.logInToMain(compose)
        compose.onNodeWithTag("calendar_header_more").performClick()
        run.await(CalendarSettingsActivity::class.java)
        compose.onNodeWithText(run.app.getString(R.string.business_settings_calendar)).performClick()
        val scheme = run.await(CalendarColorSchemeActivity::class.java)
        run.step()
        compose.onNodeWithText(run.app.getString(R.string.calendar_pastel_color_scheme)).performClick()
        // The ?. keeps the wait going while the account row has no service_color_palette yet,
        // instead of failing the test.
        run.until("the scheme kept") { run.server.row("accounts", 1)!!.get("service_color_palette")?.asString == "pastel" }
        // The toast is compared with the same saved string resource that the app reads, so the
        // check holds in any language.
        run.until("the app's saved message") { run.toastText() == run.app.getString(R.string.saved) }
        run.screenshot(scheme, "calendar-color-scheme")
    }
}
