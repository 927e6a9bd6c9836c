package net.quamera.business

import android.widget.TextView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import net.quamera.business.data.OfflineMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app opened again while its server is down: the no-connection screen offers today's calendar
 * kept from the last start, the main screen shows it with the tab bar's offline notice, and its
 * retry goes back online once the server answers again.
 */
class AppOfflineModeTest : AppStart() {

    @Test
    fun withTheServerDownTodaysCalendarShowsOfflineUntilRetry() {
        run.startServer()
        val online = run.logInToMain(compose)
        run.until("today's calendar") { run.calendarCustomers(online).isNotEmpty() }
        val customers = run.calendarCustomers(online)
        val port = run.server.port
        run.server.stop()

        run.launchLauncher()
        val noConnection = run.await(NoConnectionActivity::class.java, timeoutMs = 60_000)
        assertEquals(run.app.getString(R.string.no_connection_title), noConnection.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(noConnection.findViewById<android.view.View>(R.id.offline).isShown)
        run.tap(noConnection, R.id.offline)

        val offline = run.await(MainActivity::class.java)
        val notice = run.app.getString(R.string.offline_mode_server_error)
        run.until("the offline notice") { compose.showsText(notice) }
        assertEquals(OfflineMode.SERVER_ERROR, QuameraApplication.getOfflineMode())
        run.until("the kept calendar") { run.calendarCustomers(offline).isNotEmpty() }
        assertEquals(customers, run.calendarCustomers(offline))
        run.screenshot(offline, "offline_mode")

        run.server.start(port)
        // A user's pause before tapping retry.
        run.pause()
        compose.onNodeWithText(run.app.getString(R.string.retry)).performSemanticsAction(SemanticsActions.OnClick)
        run.until("the app to be back online") { !compose.showsText(notice) }
        assertFalse(QuameraApplication.isInOfflineMode())
        assertTrue(offline.isCalendarFragmentVisible())
    }
}
