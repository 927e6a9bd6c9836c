package net.quamera.business

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import localserver.api.config
import localserver.api.rows
import localserver.api.verifyPaymentsAccount
import net.quamera.business.activities.payments.PaymentsAndCheckoutActivity
import net.quamera.business.activities.stripe.taptopay.PaymentsSplashActivity
import net.quamera.business.activities.stripe.taptopay.StripeTapToPayDashboardActivity
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The server asks the Profile tab to introduce Tap to Pay (offered behind a remote flag that Eppo's
 * service, outside, would turn on): the intro's "tell me more" opens the payments hub, which opens its
 * Tap to Pay tile by itself; the dashboard's terminal, which starts with the device's location
 * (Google Play services, not on this machine), can't start, so the app says so.
 */
class AppPaymentsTapToPayIntroTest : AppStart() {

    @Test
    fun theProfilesTapToPayIntroLeadsToItsDashboard() {
        run.startServer()
        run.server.setBusinessStatus(1, "P")
        run.server.verifyPaymentsAccount(1)
        run.server.config().addProperty("pos__tap_to_pay", true)
        run.server.rows("pos").first().addProperty("tap_to_pay_enabled", true)
        val business = run.server.rows("businesses").first()
        business["account_holder_settings"].asJsonObject["settings"].asJsonObject["stripe"].asJsonObject.addProperty("tap_to_pay_fees_accepted", true)
        business.addProperty("profile_splash", "SETTINGS_PROFILE_USE_TAP_TO_PAY")
        // The owner allowed the app the location earlier.
        shadowOf(run.app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        run.serveFlag(FeatureFlags.FEATURE_TAP_TO_PAY, "BOOLEAN", "true")
        run.logInToMain(compose)
        run.tapTab(compose, Tab.Profile)

        val intro = run.await(PaymentsSplashActivity::class.java)
        val more = intro.getString(R.string.tell_me_more_calmly)
        run.until("the intro") { compose.showsText(intro.getString(R.string.tap_to_pay_intro_splash_dialog_profile_badge)) && compose.showsText(more) }
        run.screenshot(intro, "tap-to-pay-intro")
        run.pause()
        compose.onNodeWithText(more).performScrollTo().performClick()

        run.await(PaymentsAndCheckoutActivity::class.java)
        val dashboard = run.await(StripeTapToPayDashboardActivity::class.java)
        run.until("the app's message") { compose.showsText(dashboard.getString(R.string.tap_to_pay_terminal_not_ready)) }
        run.screenshot(dashboard, "tap-to-pay-intro-dashboard")
    }
}
