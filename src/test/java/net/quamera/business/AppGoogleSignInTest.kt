/*
 * Taps the Google button on the login screen and waits for a toast built from
 * google_sign_in_error_template. It then logs in with the seeded e-mail account, to show that the
 * refusal leaves the login usable.
 */
package net.quamera.business

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.login.LoginOrSignUpActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** Other sign-in methods: Google's sign-in can't be had here, the login screen says so, and the e-mail login goes on. */
class AppGoogleSignInTest : AppStart() {

    @Test
    fun googleRefusesAndTheEmailLoginGoesOn() {
        run.startServer()
        val login = run.openLogin(compose)
        compose.onNodeWithTag(LoginOrSignUpActivity.EspressoTestTags.GOOGLE_BUTTON).performClick()
        // Only the template's text before its first placeholder is compared, since the rest is
        // filled in at run time.
        val error = run.app.getString(R.string.google_sign_in_error_template).substringBefore("%")
        run.until("Google's refusal") { run.toastText().orEmpty().startsWith(error) }
        run.screenshot(login, "google-sign-in-refused")

        run.enterCredentials(compose, "owner@demo.example", "demo1234")
        run.logIn(compose)
        val main = run.await(MainActivity::class.java)
        run.until("the calendar") { main.isCalendarFragmentVisible() }
        assertTrue(QuameraApplication.isLoggedIn())
    }
}
