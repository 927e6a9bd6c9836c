package net.quamera.business

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app's start with no server listening: the splash gives way to the no-connection screen. */
class AppNoServerTest : AppStart() {

    @Test
    fun withNoServerTheNoConnectionScreenShows() {
        run.selectServer(freePort())
        run.launchLauncher()

        val screen = run.await(NoConnectionActivity::class.java, timeoutMs = 60_000)
        assertEquals(run.app.getString(R.string.no_connection_title), screen.findViewById<TextView>(R.id.title).text.toString())
        // Retry says so; with no calendar kept from an earlier start there is nothing to show offline.
        assertTrue(run.showsSomething(screen.findViewById(R.id.retry)) && !screen.findViewById<android.view.View>(R.id.offline).isShown)
    }
}
