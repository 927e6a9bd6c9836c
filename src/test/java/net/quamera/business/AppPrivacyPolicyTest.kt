package net.quamera.business

import android.webkit.WebView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.privacy.PrivacyActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.tablet.webviewinterface.QuameraWebViewInterface
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Privacy and terms: from the settings' app page, the privacy policy opens in the app's web view, at the selected server's page. */
class AppPrivacyPolicyTest : AppStart() {

    @Test
    fun thePrivacyPolicyOpensInTheAppsWebView() {
        run.startServer()
        val main = run.logInToMain(compose)
        val settings = run.openSettings(compose, main)
        run.tap(settings, R.id.about)
        run.await(PrivacyActivity::class.java)
        compose.onNodeWithText(run.app.getString(R.string.privacy_policy_title)).performClick()
        val page = run.await(WebViewActivity::class.java)
        run.step()
        run.screenshot(page, "privacy-policy")
        val webView = page.findViewById<WebView>(R.id.webView)
        val url = shadowOf(webView).lastLoadedUrl.orEmpty()
        assertTrue(url, url.startsWith("http://localhost:${run.server.port}/pro/privacy/"))
        // The app's own page keeps the app's JavaScript bridge.
        assertNotNull(shadowOf(webView).getJavascriptInterface(QuameraWebViewInterface.NAME))
    }
}
