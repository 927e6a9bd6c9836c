package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.config
import localserver.api.verifyPaymentsAccount
import net.quamera.business.activities.booksywallet.QuameraWalletActivity
import org.junit.Test

/**
 * A paid business whose payments account the provider has verified, in a country with the wallet:
 * the Profile tab's wallet shows the balance, the payments taken through the app and the payouts,
 * as the stand-in computed them from the stored sales.
 */
class AppPaymentsWalletTest : AppStart() {

    @Test
    fun theWalletShowsTheBalanceThePaymentsAndThePayouts() {
        run.startServer()
        run.server.config().addProperty("quamera_wallet_enabled", true)
        run.server.setBusinessStatus(1, "P")
        run.server.verifyPaymentsAccount(1)
        val main = run.openProfile(compose)
        val tile = main.getString(R.string.quamera_wallet)
        run.until("the wallet tile") { compose.showsText(tile) }
        compose.onNodeWithText(tile).performClick()

        val wallet = run.await(QuameraWalletActivity::class.java)
        // 35,00 zł paid by app two days ago, less 2,9% and 1,00 zł; the payment of eight days ago was paid out.
        run.until("the balance") { compose.showsText("32,98 zł") }
        run.until("the payments") { compose.showsText("35,00 zł") && compose.showsText("90,00 zł") }
        run.screenshot(wallet, "payments-wallet")
    }
}
