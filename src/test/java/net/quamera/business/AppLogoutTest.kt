/*
 * Logs out through the personal settings and their confirm dialog. It then checks that the app
 * passes through the splash screen to the welcome screen, and that QuameraApplication no longer
 * reports a login or holds an access token. Both settings screens are screenshotted on the way.
 */
package net.quamera.business

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.onboarding.WelcomeActivity
import net.quamera.business.activities.personalsettings.PersonalSettingsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** Logout from the personal settings, confirmed, clears the session and returns to the welcome screen. */
class AppLogoutTest : AppStart() {

    @Test
    fun loggingOutReturnsToTheWelcomeScreen() {
        run.startServer()
        val main = run.logInToMain(compose)
        val settings = run.openSettings(compose, main)
        run.screenshot(settings, "settings")
        run.tap(settings, R.id.personalSettings)
        val personal = run.await(PersonalSettingsActivity::class.java)
        run.screenshot(personal, "personal-settings")
        compose.onNodeWithTag(PersonalSettingsActivity.EspressoTestTags.LOGOUT).performClick()
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithText(run.app.getString(R.string.business_setting_logout_yes)).performClick()

        // Splash is awaited before welcome, following the order the app goes through after logging
        // out.
        run.await(SplashActivity::class.java)
        run.await(WelcomeActivity::class.java)
        assertFalse(QuameraApplication.isLoggedIn())
        assertNull(QuameraApplication.getAccessToken())
    }
}
