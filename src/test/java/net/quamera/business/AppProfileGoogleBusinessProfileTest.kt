package net.quamera.business

import localserver.api.config
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.googlebusinessprofile.GoogleBusinessProfileStartActivity
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/**
 * Google Business Profile linking, offered on the Marketing tab where the server enables it: its start
 * asks Google for the owner's consent, which can't be had here (the link goes no further), and the
 * owner then cancels the process, confirmed, back on the Marketing tab.
 */
class AppProfileGoogleBusinessProfileTest : AppStart() {

    @Test
    fun linkingStopsAtGooglesConsent() {
        run.startServer()
        run.server.config().addProperty("google_business_profile_enabled", true)
        val main = run.logInToMain(compose)
        val banner = run.app.getString(R.string.google_business_profile_banner_button)
        run.tapTab(compose, Tab.Marketing)
        run.until("the Google Business Profile banner") { compose.showsText(banner) }
        run.tapCard(compose, banner)
        val start = run.await(GoogleBusinessProfileStartActivity::class.java)
        run.tapCard(compose, run.app.getString(R.string.google_business_profile_start_button))
        run.until("Google's consent refused") { ShadowLog.getLogsForTag("GoogleAuthBusinessProfileUtils").any { it.msg == "Failed to authorize" } }
        run.screenshot(start, "google-business-profile-start")

        run.tapCard(compose, run.app.getString(R.string.cancel))
        run.await(ConfirmDialogActivity::class.java)
        run.tapCard(compose, run.app.getString(R.string.google_business_profile_cancel_confirm))
        run.until("back on the Marketing tab") { start.isDestroyed && compose.showsText(banner) }
        run.screenshot(main, "google-business-profile-cancelled")
    }
}
