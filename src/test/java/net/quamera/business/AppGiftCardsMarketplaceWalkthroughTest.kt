package net.quamera.business

import localserver.api.config
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.activities.booksygiftcards.QuameraGiftCardsWalkthroughDialogActivity
import net.quamera.business.activities.calendar.LoggedInUserNavigatorActivity
import net.quamera.business.utils.featuremanagement.FeatureFlags
import org.junit.Test

/**
 * The marketplace gift cards' walkthrough, where the market has them (the server's config) and
 * the walkthrough runs (a flag that only Eppo's service, outside, turns on; both set by the test's
 * own call): after the login its dialog, then its step on the calendar, which opens the
 * appointment the server picks (Anna's, the business's first from today on).
 */
class AppGiftCardsMarketplaceWalkthroughTest : AppStart() {

    @Test
    fun theWalkthroughLeadsFromTheCalendarToTheServersAppointment() {
        run.startServer()
        run.server.config().addProperty("quamera_gift_cards_enabled", true)
        val main = run.logInToMain(compose)
        run.serveFlag(FeatureFlags.FEATURE_WALKTHROUGH_BGC, "BOOLEAN", "true")
        run.await(LoggedInUserNavigatorActivity::class.java)
        val dialog = run.await(QuameraGiftCardsWalkthroughDialogActivity::class.java)
        run.until("the walkthrough's dialog") { compose.showsText(dialog.getString(R.string.quamera_gift_cards_walkthrough_title)) }
        run.screenshot(dialog, "marketplace-walkthrough-dialog")
        run.tapNewest(compose, dialog.getString(R.string.quamera_gift_cards_walkthrough_button))

        run.until("the calendar's step") { compose.showsText(main.getString(R.string.quamera_gift_cards_walkthrough_calendar_description)) }
        run.screenshot(main, "marketplace-walkthrough-calendar")
        run.tapNewest(compose, main.getString(R.string.continue_label))

        val appointment = run.await(AppointmentDetailsActivity::class.java)
        run.until("Anna's appointment, the walkthrough's") { run.texts(appointment, "Anna Nowak").isNotEmpty() }
        run.screenshot(appointment, "marketplace-walkthrough-appointment")
    }
}
