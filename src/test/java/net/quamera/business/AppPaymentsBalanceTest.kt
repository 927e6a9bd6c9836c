package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import localserver.api.verifyPaymentsAccount
import net.quamera.business.activities.fastpayouts.FastPayoutsPayoutDetailsActivity
import net.quamera.business.activities.payments.PaymentsBalanceActivity
import net.quamera.business.views.BookingStatusView
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A paid business whose payments account the provider has verified opens its balance from the
 * payments hub: what the stand-in computed from the stored sales paid through the app, less the
 * fees, and the payouts made; a payout opens with the payments it holds.
 */
class AppPaymentsBalanceTest : AppStart() {

    @Test
    fun theBalanceAndAPayoutShowTheSalesPaidThroughTheApp() {
        run.startServer()
        run.server.setBusinessStatus(1, "P")
        run.server.verifyPaymentsAccount(1)
        val hub = run.openPaymentsTile(compose, R.string.payments_and_checkout_payment_balance)

        // The sale paid by app two days ago (35,00 zł less 2,9% and 1,00 zł) waits; the one of eight days ago (90,00 zł) was paid out.
        val balance = run.untilShownOrReopened("the balance and the payout", run.await(PaymentsBalanceActivity::class.java), {
            compose.onNodeWithText(hub.getString(R.string.payments_and_checkout_payment_balance)).performScrollTo().performClick()
            run.await(PaymentsBalanceActivity::class.java)
        }) { compose.showsText("32,98 zł") && compose.showsText("86,39 zł") }
        run.screenshot(balance, "payments-balance")
        run.pause()
        compose.onNodeWithText("86,39 zł").performClick()

        val payout = run.await(FastPayoutsPayoutDetailsActivity::class.java)
        run.until("the payout's sale") { run.texts(payout, "90,00 zł").isNotEmpty() }
        // A payout's sale has no status of its own: its row shows no status chip, not an empty one.
        assertTrue(run.views(payout.window.decorView).none { it is BookingStatusView && it.isShown })
        run.screenshot(payout, "payments-payout")
    }
}
