package net.quamera.business

import net.quamera.business.activities.dialogs.GoToProductionDialogActivity
import net.quamera.business.activities.onboarding.WelcomeActivity
import net.quamera.business.lib.data.cache.AppCache
import net.quamera.business.lib.connection.ServerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * On a dev server (as the debug panel adds them), the login screen offers to go back to production;
 * its restart switches the app to production, which can't be reached here: after its tries the app
 * goes on with the config it kept, to the welcome screen.
 */
class AppDebugPanelGoToProductionTest : AppStart() {

    @Test
    fun theLoginOnADevServerRestartsTheAppOnProduction() {
        run.startServer(dev = true)
        run.openLogin(compose)
        val dialog = run.await(GoToProductionDialogActivity::class.java)
        run.until("its message") { run.texts(dialog, dialog.getString(R.string.go_to_production_message)).isNotEmpty() }
        run.screenshot(dialog, "debug-go-to-production")
        run.hardRestart(SplashActivity::class.java) { run.tapView(dialog, R.id.restart) }

        val selected = AppCache(run.app).getSelectedServer()
        assertEquals(ServerFactory.getProduction().address, selected.address)
        assertFalse(selected.isDev)
        run.await(WelcomeActivity::class.java, timeoutMs = 60_000)
    }
}
