package net.quamera.business

import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app's start with no server listening: the splash gives way to the no-connection screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartedQuameraApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
class AppNoServerTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun withNoServerTheNoConnectionScreenShows() {
        run.selectServer(freePort())
        run.launchLauncher()

        val screen = run.await(NoConnectionActivity::class.java, timeoutMs = 60_000)
        assertEquals(run.app.getString(R.string.no_connection_title), screen.findViewById<TextView>(R.id.title).text.toString())
    }
}
