package net.quamera.business

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app's start from the launcher against the API stand-in: the seeded owner logs in and lands on
 * the calendar.
 */
class AppLoginTest : AppStart() {

    @Test
    fun loggingInWithTheSeededAccountLandsOnTheCalendar() {
        run.startServer()
        run.logInToMain(compose)
        assertTrue(QuameraApplication.isLoggedIn())
        assertEquals("Demo Salon", QuameraApplication.getBusinessDetailsWithoutCheck()?.name)
    }
}
