package net.quamera.business

import localserver.api.add
import localserver.api.config
import localserver.api.row
import java.time.LocalDate
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.activities.booksygiftcards.QuameraGiftCardsWalkthroughDialogActivity
import net.quamera.business.activities.calendar.LoggedInUserNavigatorActivity
import net.quamera.business.utils.featuremanagement.FeatureFlags
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The marketplace gift cards' walkthrough, where the market has them (the server's config) and
 * the walkthrough runs (a flag that only Eppo's service, outside, turns on; both set by the test's
 * own call): after the login its dialog, then its step on the calendar, which opens the
 * appointment the server picks (Anna's, the business's first from today on), then its step on the
 * appointment's prepayment (a client's online payment, which the server records: by the test's own
 * call), whose button ends the walkthrough for the user and leads back to the calendar.
 */
class AppGiftCardsMarketplaceWalkthroughTest : AppStart() {

    @Test
    fun theWalkthroughLeadsFromTheCalendarToTheServersAppointmentsPrepaymentAndEnds() {
        run.startServer()
        run.server.config().addProperty("quamera_gift_cards_enabled", true)
        run.server.add("transactions", """{"business_id": 1, "transaction_type": "P", "created": "${LocalDate.now()}T08:00:00",
            "bookings": [{"booking_id": 1}], "payment_rows": [{"id": 1, "payment_type_code": "prepayment", "label": "Prepayment",
            "amount": 20.0, "status": "success", "created": "${LocalDate.now()}T08:00:00"}]}""")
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
        run.until("its prepayment") { run.texts(appointment, appointment.getString(R.string.pos_no_show_protection_prepayment)).isNotEmpty() }
        run.until("the appointment's step") { compose.showsText(appointment.getString(R.string.quamera_gift_cards_walkthrough_appointment_description)) }
        run.screenshot(appointment, "marketplace-walkthrough-appointment")
        run.tapNewest(compose, appointment.getString(R.string.quamera_gift_cards_walkthrough_appointment_button))

        val calendar = run.await(MainActivity::class.java)
        run.until("the calendar again") { "Anna Nowak" in run.calendarCustomers(calendar) }
        run.screenshot(calendar, "marketplace-walkthrough-done")
        val done = run.server.row("businesses", 1)!!.getAsJsonArray("bgc_walkthrough_completed")
        assertTrue(done.any { it.asInt == QuameraApplication.getLoggedInAccount().id })
    }
}
