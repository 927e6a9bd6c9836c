/*
 * Signs in and goes from the settings to personal settings, then to the sign-in methods screen. It
 * waits for the account's e-mail to show there. It then taps the first connect button and waits
 * for a toast that begins with the Google sign-in error's text.
 */
package net.quamera.business

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.personalsettings.PersonalSettingsActivity
import net.quamera.business.activities.personalsettings.SignInMethodsActivity
import org.junit.Test

/** Sign-in methods: the personal settings show the account's e-mail; connecting Google can't be had here and the app says so. */
class AppSignInMethodsTest : AppStart() {

    @Test
    fun theSignInMethodsShowTheEmail() {
        run.startServer()
        val main = run.logInToMain(compose)
        val settings = run.openSettings(compose, main)
        run.tap(settings, R.id.personalSettings)
        run.await(PersonalSettingsActivity::class.java)
        compose.onNodeWithTag(PersonalSettingsActivity.EspressoTestTags.SIGN_IN_METHODS).performClick()
        val methods = run.await(SignInMethodsActivity::class.java)
        run.until("the e-mail") { compose.onAllNodesWithText("owner@demo.example").fetchSemanticsNodes().isNotEmpty() }
        run.screenshot(methods, "sign-in-methods")

        compose.onAllNodesWithText(run.app.getString(R.string.sign_in_methods_connect))[0].performClick()
        // Only the template's text before its first % placeholder is compared. The check therefore
        // holds whatever detail the app formats into the message.
        val error = run.app.getString(R.string.google_sign_in_error_template).substringBefore("%")
        run.until("Google's refusal") { run.toastText().orEmpty().startsWith(error) }
    }
}
