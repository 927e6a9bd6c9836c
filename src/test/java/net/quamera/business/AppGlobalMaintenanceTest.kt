package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.MaintenanceModeActivity
import net.quamera.business.utils.featuremanagement.FeatureFlags
import org.junit.Test

/**
 * Maintenance mode: while the app is in use, the feature-flag service switches maintenance on; the
 * app's next check covers it with the maintenance screen, which a refresh leaves once it is off,
 * for a new start.
 */
class AppGlobalMaintenanceTest : AppStart() {

    @Test
    fun maintenanceCoversTheAppUntilItEnds() {
        run.startServer()
        run.logInToMain(compose)
        run.serveFlag(FeatureFlags.MAINTENANCE_MODE, "STRING", "\"incident\"")
        val maintenance = run.await(MaintenanceModeActivity::class.java, timeoutMs = 60_000)
        compose.onNodeWithText(run.app.getString(R.string.maintenance_mode_incident_title)).assertExists()
        run.screenshot(maintenance, "maintenance")

        run.serveFlag(FeatureFlags.MAINTENANCE_MODE, "STRING", "\"disabled\"")
        compose.onNodeWithText(run.app.getString(R.string.refresh)).performClick()
        run.await(SplashActivity::class.java)
        run.until("the maintenance screen closed") { maintenance.isFinishing }
    }
}
