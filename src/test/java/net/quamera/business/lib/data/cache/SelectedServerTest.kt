/*
 * Checks how AppCache picks the server every request goes to. With nothing saved it returns
 * BuildConfig.SERVER_SPECIFICATION. A ServerSpecification saved through one AppCache is read back
 * by a new AppCache over the same preferences. An unreadable saved value falls back to the build
 * default. Each read uses a fresh AppCache, so values come from the stored preferences and not
 * from an instance's memory.
 */
package net.quamera.business.lib.data.cache

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import net.quamera.business.lib.BuildConfig
import net.quamera.business.lib.connection.ServerFactory
import net.quamera.business.lib.connection.ServerSpecification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The server every request goes to: the saved selected server, else the build's default.
 */
@RunWith(RobolectricTestRunner::class)
class SelectedServerTest {

    /**
     * Robolectric gives each test a fresh application, so anything saved in one test is not seen
     * by the next.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun withoutSavedServerTheBuildDefaultIsProduction() {
        val server = AppCache(context).getSelectedServer()

        // In this build the default specification is the production one, with neither the dev nor
        // the local flag set.
        assertEquals(BuildConfig.SERVER_SPECIFICATION, server)
        assertEquals(ServerFactory.getProduction().address, server.address)
        assertFalse(server.isDev)
        assertFalse(server.isLocal)
    }

    @Test
    fun savedServerIsSelectedAfterRestartWithItsLocalFlag() {
        val local = ServerSpecification.Builder()
            .name("Local")
            .address("http://localhost:8000")
            .apiKey("local-key")
            .isDev(true)
            .isLocal(true)
            .build()
        // Saved through one instance; the read below uses another.
        AppCache(context).setSelectedServer(local)

        // A new cache reads the preferences again, as after the app's restart.
        val server = AppCache(context).getSelectedServer()

        // The whole specification is compared, including its dev and local flags.
        assertEquals(local, server)
        assertEquals("http://localhost:8000", server.address)
        assertTrue(server.isLocal)
    }

    @Test
    fun unreadableSavedServerFallsBackToTheBuildDefault() {
        // Stores a raw string under the selected-server key in place of a serialized
        // specification.
        AppCache(context).commitString(CacheKeys.SELECTED_SERVER, "not a server")

        assertEquals(BuildConfig.SERVER_SPECIFICATION, AppCache(context).getSelectedServer())
    }
}
