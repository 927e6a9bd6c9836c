/*
 * Checks the URL the full-screen web page loads after Jalnolix.init: the activity is started with
 * zone name and source extras, and the test polls the WebView's last loaded URL for up to 5
 * seconds.
 */
package com.jalnolix.android.sdk.impl

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.jalnolix.android.sdk.Jalnolix
import com.jalnolix.mobile.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The referral SDK's full-screen page opens the zone's URL of the program set up by Jalnolix.init. */
@RunWith(RobolectricTestRunner::class)
class WebViewFullScreenActivityTest {

    @Test
    fun opensTheZoneOfTheInitialisedProgramWithTheExtrasAsData() {
        Jalnolix.init("refer.example.test", "Salon", "prod-test", ApplicationProvider.getApplicationContext(), setOf("staging"), mapOf("region" to "US"))
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewFullScreenActivity::class.java)
            .putExtra("jalnolix_zone_name", "invite_friends")
            .putExtra("source", "profile")

        val activity = Robolectric.buildActivity(WebViewFullScreenActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webview)
        var url: String? = null
        val deadline = System.currentTimeMillis() + 5_000
        // Each round idles the main looper so the load can run, then reads lastLoadedUrl, which
        // stays null until a URL is loaded.
        while (url == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            url = shadowOf(webView).lastLoadedUrl
            if (url == null) Thread.sleep(10)
        }

        assertNotNull(url)
        val uri = Uri.parse(url)
        // Scheme, host and path: the init host followed by /zones/ and the zone name extra.
        assertEquals("https://refer.example.test/zones/invite_friends", "${uri.scheme}://${uri.host}${uri.path}")
        // mode comes from the third init argument, region from the map, app_name from the second
        // argument and source from the intent extra.
        assertEquals("prod-test", uri.getQueryParameter("mode"))
        assertEquals("US", uri.getQueryParameter("region"))
        assertEquals("Salon", uri.getQueryParameter("app_name"))
        assertEquals("profile", uri.getQueryParameter("source"))
    }
}
