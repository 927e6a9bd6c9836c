/*
 * Logs in the seeded owner with a wrong password and checks that the app stays logged out on the
 * open login form.
 */
package net.quamera.business

import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The app's start against the API stand-in: a wrong password is refused with the server's message. */
class AppWrongPasswordTest : AppStart() {

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessageOnTheForm() {
        run.startServer()
        val login = run.openLogin(compose)
        run.enterCredentials(compose, "owner@demo.example", "not-the-password")
        run.logIn(compose)

        run.until("the refusal") { compose.onAllNodesWithText("Invalid email or password").fetchSemanticsNodes().isNotEmpty() }
        assertFalse(QuameraApplication.isLoggedIn())
        assertFalse(login.isFinishing)
        // This drains every activity start Robolectric has recorded, until it returns null. It
        // then checks that none of them targeted MainActivity.
        assertTrue(generateSequence { shadowOf(run.app).nextStartedActivity }.none { it.component?.className == MainActivity::class.java.name })
    }
}
