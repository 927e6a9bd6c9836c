/*
 * Gives business 1 an overdue status and owed amounts of 99.0 and 30.0, logs in, and waits for the
 * boost billing status screen to show both amounts.
 */
package net.quamera.business

import androidx.compose.ui.test.onAllNodesWithText
import net.quamera.business.activities.billing.BoostBillingStatusActivity
import net.quamera.business.activities.calendar.LoggedInUserNavigatorActivity
import org.junit.Test

/** A business overdue with its subscription and with Boost sees, after login, both amounts it owes. */
class AppBoostBillingStatusTest : AppStart() {

    @Test
    fun anOverdueBusinessSeesWhatItOwesForSubscriptionAndBoost() {
        run.startServer()
        run.server.setBusinessStatus(1, "O")
        run.server.setOverdue(1, 99.0, 30.0)
        run.logInToMain(compose)
        run.await(LoggedInUserNavigatorActivity::class.java)
        val status = run.await(BoostBillingStatusActivity::class.java)
        // The expected text is the app's own resource filled with both amounts as the screen
        // formats them (comma decimals and the zł suffix), so the match is exact.
        val owed = status.getString(R.string.subscription_billing_payment_overdue_boost_and_saas_description, "99,00 zł", "30,00 zł")
        run.until("the amounts owed") { compose.onAllNodesWithText(owed).fetchSemanticsNodes().isNotEmpty() }
        run.screenshot(status, "boost-billing-status")
    }
}
