package net.quamera.business

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app's start against the API stand-in: a wrong password is refused with the server's message. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartedQuameraApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class AppWrongPasswordTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val run = AppRun()

    @After
    fun stop() = run.stop()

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
}
