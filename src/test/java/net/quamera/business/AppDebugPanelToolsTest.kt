package net.quamera.business

import android.app.Activity
import android.widget.TextView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.debugpanel.DebugAnalyticsEventsActivity
import net.quamera.business.activities.debugpanel.DebugExperimentsActivity
import net.quamera.business.activities.debugpanel.DebugFeatureFlagsActivity
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.ConnectionLogView
import org.junit.Test

/**
 * The debug panel's tools, from five taps on the login screen's title: the connection logs (the
 * requests the app sent to the stand-in, one opened), the feature flags, the experiments and the
 * analytics events, each listed.
 */
class AppDebugPanelToolsTest : AppStart() {

    @Test
    fun eachToolOfThePanelShowsItsContent() {
        run.startServer()
        val login = run.openLogin(compose)
        val fiveTaps = { repeat(5) { compose.onNodeWithText(login.getString(R.string.login_or_sign_up_title_login)).performClick() } }
        fiveTaps()
        // Taps that the title doesn't count as five within its two seconds (now and then under load) are tapped once more, as a user would.
        val panel = run.awaitOrRepeated(DebugPanelActivity::class.java, fiveTaps)
        run.until("the panel's tools") { panel.findViewById<TextView>(R.id.logShow)?.isShown == true }

        run.tap(panel, R.id.logShow)
        val logs = run.await(ConnectionLogsActivity::class.java)
        val address = "localhost:${run.server.port}"
        run.until("the logged requests") { run.views(logs.window.decorView).any { it is ConnectionLogView && it.isShown } }
        val request = run.views(logs.window.decorView).filterIsInstance<ConnectionLogView>().first { it.isShown }
        val uri = request.findViewById<TextView>(R.id.uri).text.toString()
        run.screenshot(logs, "debug-connection-logs")
        run.tap(request)
        val log = run.await(ConnectionLogActivity::class.java)
        run.until("the request's details") { log.findViewById<TextView>(R.id.uri)?.text?.toString() == uri && uri.contains(address) }
        run.until("its answer") { log.findViewById<TextView>(R.id.status).text.startsWith("200") }
        close(log, logs)

        open(panel, R.id.featureFlags, DebugFeatureFlagsActivity::class.java, FeatureFlags.entries.first().flagName)
        open(panel, R.id.experiments, DebugExperimentsActivity::class.java, Experiments.entries.first().experimentName)
        open(panel, R.id.analyticsEvents, DebugAnalyticsEventsActivity::class.java, AnalyticsConstants.Event.entries.minOf { it.eventName })
    }

    /** Opens a tool of the panel and waits for the text it lists first. */
    private fun open(panel: DebugPanelActivity, id: Int, type: Class<out Activity>, first: String) {
        run.tapView(panel, id)
        val tool = run.await(type)
        run.until("${type.simpleName}: $first") { compose.showsText(first) }
        run.screenshot(tool, type.simpleName)
        close(tool)
    }

    private fun close(vararg screens: Activity) = screens.forEach { it.finish(); run.until("${it.javaClass.simpleName} closed") { it.isDestroyed } }
}
