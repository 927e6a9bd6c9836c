/*
 * Opens no-show protection's trusted clients screen and reads its number view. It raises the value
 * by one with the increase button and saves. It then checks the saved toast, the waive amount the
 * settings request returns, and the value a newly opened screen shows.
 */
package net.quamera.business

import net.quamera.business.activities.pos.noshowprotection.PosTrustedClientsSettingsActivity
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.views.NumberChangeWithDescriptionView
import org.junit.Assert.assertEquals
import org.junit.Test

/** No-show protection's trusted clients: their waive amount raised from 3 to 4, kept and shown again. */
class AppCheckoutTrustedClientsTest : AppStart() {

    @Test
    fun theTrustedClientsWaiveAmountIsRaisedAndKept() {
        run.startServer()
        val protection = run.openNoShowProtection(compose)
        val option = protection.getString(R.string.pos_no_show_protection_trusted_client_hint_title)
        run.tapNewest(compose, option)
        val trusted = run.await(PosTrustedClientsSettingsActivity::class.java)
        val amount = trusted.findViewById<NumberChangeWithDescriptionView>(R.id.numberChange)
        // Waiting for the stored 3 before tapping increase makes the later 4 a step up from the
        // kept value.
        run.until("the kept 3") { amount.number == 3.0 }
        run.tap(trusted, R.id.numberChangeIncrease)
        run.until("4") { amount.number == 4.0 }
        run.screenshot(trusted, "checkout-trusted-clients")
        run.tapView(trusted, R.id.save)
        run.until("the amount saved") { trusted.isDestroyed }
        assertEquals(protection.getString(R.string.saved), run.toastText())
        // The API gives the amount as an integer, while the view holds 4.0.
        assertEquals(4, api(PosSettingsRequest::class.java).get(1).execute().body()!!.pos!!.waiveAmount)

        run.tapNewest(compose, option)
        // This is a new activity instance, so the 4 it shows comes from its own load and not from
        // the closed screen.
        val again = run.await(PosTrustedClientsSettingsActivity::class.java)
        run.until("the 4 shown again") { again.findViewById<NumberChangeWithDescriptionView>(R.id.numberChange).number == 4.0 }
    }
}
