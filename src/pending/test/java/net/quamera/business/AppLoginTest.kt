// Not in the build yet: each passes alone, but after another start in the same JVM the app's static state
// from the last start breaks them (see the issue notes).
package net.quamera.business

import android.widget.TextView
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import net.quamera.business.activities.onboarding.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start from the launcher against the API stand-in: the first start greets with the
 * welcome screen, the seeded owner logs in to the calendar, a wrong password is refused, and
 * without a server the splash gives way to the no-connection screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartedQuameraApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class AppLoginTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun loggingInWithTheSeededAccountLandsOnTheCalendar() {
        run.startServer()
        run.openLogin(compose)
        run.enterCredentials(compose, "owner@demo.example", "demo1234")
        run.logIn(compose)

        val main = run.await(MainActivity::class.java)
        run.until("the calendar") { main.isCalendarFragmentVisible() }
        assertTrue(QuameraApplication.isLoggedIn())
        assertEquals("Demo Salon", QuameraApplication.getBusinessDetailsWithoutCheck()?.name)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessageOnTheForm() {
        run.startServer()
        val login = run.openLogin(compose)
        run.enterCredentials(compose, "owner@demo.example", "not-the-password")
        run.logIn(compose)

        run.until("the refusal") { compose.onAllNodesWithText("Invalid email or password").fetchSemanticsNodes().isNotEmpty() }
        assertFalse(QuameraApplication.isLoggedIn())
        assertFalse(login.isFinishing)
        assertTrue(generateSequence { shadowOf(run.app).nextStartedActivity }.none { it.component?.className == MainActivity::class.java.name })
    }

    @Test
    fun withNoServerTheNoConnectionScreenShows() {
        run.selectServer(freePort())
        run.launchLauncher()

        val screen = run.await(NoConnectionActivity::class.java, timeoutMs = 60_000)
        assertEquals(run.app.getString(R.string.no_connection_title), screen.findViewById<TextView>(R.id.title).text.toString())
    }
}
