/*
 * Switches the app's language to Polish from the personal settings. It then checks both the new
 * main screen's locale and the language the server stored on account 1.
 */
package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.personalsettings.LanguageActivity
import net.quamera.business.activities.personalsettings.PersonalSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** Language: picked in the personal settings, saved on the account, and the app restarts its main screen in it. */
class AppLanguageTest : AppStart() {

    @Test
    fun thePickedLanguageIsSavedAndShown() {
        run.startServer()
        val main = run.logInToMain(compose)
        val settings = run.openSettings(compose, main)
        run.tap(settings, R.id.personalSettings)
        run.await(PersonalSettingsActivity::class.java)
        compose.onNodeWithText(run.app.getString(R.string.select_language)).performClick()
        val language = run.await(LanguageActivity::class.java)
        run.step()
        run.screenshot(language, "language")
        compose.onNodeWithText(run.app.getString(R.string.select_language_polish)).performClick()

        // Choosing the language replaces the main screen. The new MainActivity is awaited, and its
        // configuration's first locale is read, not the old screen's.
        val restarted = run.await(MainActivity::class.java)
        run.until("the calendar") { restarted.isCalendarFragmentVisible() }
        assertEquals("pl", restarted.resources.configuration.locales[0].language)
        // With the safe calls, a missing account row fails as a mismatch with pl rather than as a
        // crash.
        assertEquals("pl", run.server.row("accounts", 1)?.get("language")?.asString)
    }
}
