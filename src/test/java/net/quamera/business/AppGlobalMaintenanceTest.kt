package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cloud.eppo.BaseEppoClient
import cloud.eppo.ConfigurationStore
import cloud.eppo.api.Configuration
import net.quamera.business.activities.MaintenanceModeActivity
import net.quamera.business.utils.featuremanagement.EppoUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.utils.featuremanagement.EppoCommonUtils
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
        maintenanceMode("incident")
        val maintenance = run.await(MaintenanceModeActivity::class.java, timeoutMs = 60_000)
        compose.onNodeWithText(run.app.getString(R.string.maintenance_mode_incident_title)).assertExists()
        run.screenshot(maintenance, "maintenance")

        maintenanceMode("disabled")
        compose.onNodeWithText(run.app.getString(R.string.refresh)).performClick()
        run.await(SplashActivity::class.java)
        run.until("the maintenance screen closed") { maintenance.isFinishing }
    }

    /**
     * What the flag service answers for the maintenance flag, for everyone (its servers can't be
     * reached here): the configuration that the app's Eppo client keeps, in the service's format.
     */
    private fun maintenanceMode(mode: String) {
        val key = FeatureFlags.MAINTENANCE_MODE.flagName
        val flags = """{"format":"SERVER","flags":{"$key":{"key":"$key","enabled":true,"variationType":"STRING",
            "variations":{"$mode":{"key":"$mode","value":"$mode"}},
            "allocations":[{"key":"all","rules":[],"splits":[{"variationKey":"$mode","shards":[]}],"doLog":false}],
            "totalShards":10000}}}"""
        run.until("the flag client") { EppoUtils.isInitialized() }
        val client = EppoCommonUtils::class.java.getDeclaredField("client").apply { isAccessible = true }.get(EppoUtils)
        val store = BaseEppoClient::class.java.getDeclaredField("configurationStore").apply { isAccessible = true }.get(client) as ConfigurationStore
        store.saveConfiguration(Configuration.builder(flags.toByteArray(), false).build()).get()
    }
}
