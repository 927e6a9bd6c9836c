/*
 * Makes business 1 paid, opens the mobile payments tile and follows get started through the
 * verification intro to the provider's web page. The intro's go button is tapped again only after
 * the server's business row holds the payments account, and the provider screen is reopened until
 * its WebView has loaded a page. The test then checks that page's address and asks the server's
 * account endpoint for the status.
 */
package net.quamera.business

import android.webkit.WebView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import localserver.api.row
import net.quamera.business.activities.payments.KycIntroActivity
import net.quamera.business.activities.payments.KycIntroNavigatorActivity
import net.quamera.business.activities.payments.PaymentFeatureStatusActivity
import net.quamera.business.activities.stripe.StripeKycActivity
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.data.stripe.StripeKycStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A paid business sets up mobile payments: the fees accepted, its account with the provider opened,
 * up to the provider's own verification pages, which the web view can't reach here (the app's loader stays).
 */
class AppPaymentsAccountSetupTest : AppStart() {

    @Test
    fun aPaidBusinessOpensItsPaymentsAccountUpToTheProvidersPages() {
        run.startServer()
        run.server.setBusinessStatus(1, "P")
        run.openPaymentsTile(compose, R.string.pos_settings_mobile_payments)

        val status = run.await(PaymentFeatureStatusActivity::class.java)
        val start = status.getString(R.string.get_started)
        // assertExists throws while the button is missing, so runCatching turns it into the polled
        // condition.
        run.until("the get started button") { runCatching { compose.onNodeWithText(start).assertExists() }.isSuccess }
        run.screenshot(status, "payments-setup-status")
        compose.onNodeWithText(start).performScrollTo().performClick()

        run.await(KycIntroNavigatorActivity::class.java)
        val intro = run.await(KycIntroActivity::class.java)
        run.step()
        run.screenshot(intro, "payments-setup-intro")
        val go = intro.getString(R.string.stripe_verification_go)
        compose.onNodeWithText(go).performClick()
        // The last lambda is the condition: the screen counts once its WebView has a last loaded
        // URL, and runCatching turns a missing WebView into null rather than a failure.
        val kyc = run.untilShownOrReopened("the provider's page asked for", run.await(StripeKycActivity::class.java), {
            // Opened again only once the account is open, so that it isn't opened twice.
            run.until("the payments account opened") { run.server.row("businesses", 1)!!.has("stripe_account") }
            compose.onNodeWithText(go).performClick()
            run.await(StripeKycActivity::class.java)
        }) { kyc -> runCatching { shadowOf(run.find(kyc, WebView::class.java)).lastLoadedUrl }.getOrNull() != null }
        run.screenshot(kyc, "payments-setup-provider")
        assertTrue(shadowOf(run.find(kyc, WebView::class.java)).lastLoadedUrl.startsWith("https://connect.stripe.com/setup/e/acct_local_1"))
        // Queries the account of business 1 directly through the app's API client; no verification
        // has happened, so it is expected to be NOT_VERIFIED.
        assertEquals(StripeKycStatus.NOT_VERIFIED, api(StripeAccountRequest::class.java).get(1).execute().body()!!.status)
    }
}
