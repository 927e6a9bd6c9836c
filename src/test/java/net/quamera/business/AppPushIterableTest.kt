package net.quamera.business

import android.Manifest
import android.app.NotificationManager
import android.webkit.WebView
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.fcm.FcmMessagingService
import net.quamera.business.tablet.webviewinterface.QuameraWebViewInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A marketing push that Iterable sends with an "open this page" action, with the app in the
 * background: it shows a notification with its text, and a tap opens the page in the app's web view.
 */
class AppPushIterableTest : AppStart() {

    @Test
    fun anIterablePushOpensItsPage() {
        run.startServer()
        run.logInToMain(compose)
        shadowOf(run.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        run.home()
        repeat(10) { run.step() }

        val page = "https://www.example.com/spring-offer"
        val push = RemoteMessage.Builder("1@fcm.googleapis.com").setData(mapOf(
            "body" to "Spring offer: 20% off SMS packs", "uri" to page,
            "itbl" to """{"campaignId":101,"templateId":202,"messageId":"m-1","isGhostPush":false,"defaultAction":{"type":"openUrl","data":"$page"}}"""
        )).build()
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onMessageReceived(push)

        val shown = shadowOf(run.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Spring offer: 20% off SMS packs", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        val web = run.open(shown.contentIntent) as WebViewActivity
        run.step()
        run.screenshot(web, "push-iterable")
        val webView = web.findViewById<WebView>(R.id.webView)
        val url = shadowOf(webView).lastLoadedUrl.orEmpty()
        assertTrue(url, url.startsWith(page))
        // A page outside the app's own origins gets neither the app's JavaScript bridge nor file access.
        assertNull(shadowOf(webView).getJavascriptInterface(QuameraWebViewInterface.NAME))
        assertFalse(webView.settings.allowFileAccess)
    }
}
