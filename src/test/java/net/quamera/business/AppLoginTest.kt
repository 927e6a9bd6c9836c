package net.quamera.business

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start from the launcher against the API stand-in: the seeded owner logs in and lands on
 * the calendar. (One test a class: each start of the app needs a JVM of its own.)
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
}
