package net.quamera.business

import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import localserver.api.row
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.personalsettings.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The debug panel, opened by five taps on the calendar header's free space, changes the language:
 * saved on the account, then the panel's restart dialog restarts the main screen in it.
 */
class AppDebugPanelLanguageTest : AppStart() {

    @Test
    fun aLanguagePickedInTheDebugPanelRestartsTheMainScreenInIt() {
        run.startServer()
        val main = run.logInToMain(compose)
        // The free space right of the header's schedule holds the panel's trigger.
        val fiveTaps = { repeat(5) { compose.onNodeWithTag("calendar_header_schedule").performTouchInput { click(Offset(width - 4f, height / 2f)) } } }
        fiveTaps()
        // Taps that the header doesn't count as five within its two seconds (now and then under load) are tapped once more, as a user would.
        val panel = run.awaitOrRepeated(DebugPanelActivity::class.java, fiveTaps)
        run.until("the panel's language") { panel.findViewById<TextView>(R.id.languageSelection)?.isShown == true }
        run.tapView(panel, R.id.languageSelection)

        val language = run.await(LanguageActivity::class.java)
        run.step()
        compose.onNodeWithText(language.getString(R.string.select_language_polish)).performClick()
        val dialog = run.await(ConfirmDialogActivity::class.java)
        run.until("the restart dialog") { compose.showsText(dialog.getString(R.string.language_change_title)) }
        run.screenshot(dialog, "debug-language-restart")
        assertEquals("pl", run.server.row("accounts", 1)?.get("language")?.asString)
        compose.onNodeWithText(dialog.getString(R.string.language_change_restart)).performClick()

        val restarted = run.await(MainActivity::class.java)
        run.until("the calendar") { restarted.isCalendarFragmentVisible() }
        assertEquals("pl", restarted.resources.configuration.locales[0].language)
        run.until("the panel closed") { panel.isDestroyed && main.isDestroyed }
    }
}
