package net.quamera.business

import android.content.ComponentName
import android.content.pm.PackageManager
import android.webkit.WebView
import net.quamera.business.receivers.QuameraWidgetProvider
import net.quamera.business.tablet.TabletWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * On a 10-inch tablet the splash chooses the tablet mode: after the notifications permission is
 * declined, the whole app is the tablet web app in its web view (outside, not loaded here), and
 * the home-screen widget is turned off.
 */
@Config(qualifiers = "w800dp-h1280dp-mdpi")
class AppTabletLayoutTest : AppStart() {

    @Test
    fun aTabletStartsTheTabletWebApp() {
        run.startServer()
        val splash = run.launchLauncher()
        run.answerPermission(splash, granted = false)
        val tablet = run.await(TabletWebViewActivity::class.java)
        val url = shadowOf(tablet.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(url, url.startsWith("https://quamera.com/pro/start.html?isAndroid=1&appType=Tablet"))
        assertTrue(splash.isFinishing)
        val widget = ComponentName(run.app, QuameraWidgetProvider::class.java)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, run.app.packageManager.getComponentEnabledSetting(widget))
        run.screenshot(tablet, "tablet-web-view")
    }
}
