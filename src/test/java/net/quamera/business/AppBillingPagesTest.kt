package net.quamera.business

import android.view.View
import net.quamera.business.activities.subscription.SubscriptionActivity
import net.quamera.business.activities.webview.WebViewActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A business billed on the web billing keeps its invoices and billing information there: the
 * settings' subscription entry opens the web billing's page, signed in with a one-time token (the
 * page itself, outside this machine, doesn't load).
 */
class AppBillingPagesTest : AppStart() {

    @Test
    fun theWebBillingPagesOpenSignedIn() {
        run.startServer()
        run.server.setBusinessStatus(1, "P")
        run.server.setPaymentSource(1, "R")
        val settings = run.openSettings(compose, run.logInToMain(compose))
        run.tap(settings.findViewById<View>(R.id.subscriptionAndBilling))
        run.await(SubscriptionActivity::class.java)
        val page = run.await(WebViewActivity::class.java)
        val url = (page.intent.getSerializableExtra("entry_data_object") as WebViewActivity.EntryDataObject).url.orEmpty()
        assertTrue(url, url.startsWith("https://billing.demo.example/businesses/1/main/?isAndroid=1&appType=mobile&auth_token="))
        run.step()
        run.screenshot(page, "billing-pages")
    }
}
