package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import org.junit.Test

/** The Profile tab's transactions: the days with sales, one day's payments, and a sale's receipt with its status. */
class AppCheckoutTransactionsTest : AppStart() {

    @Test
    fun theTransactionsLeadToASaleReceipt() {
        run.startServer()
        val receipt = run.openReceipt(compose, run.logInToMain(compose), day = 0)
        run.until("the sold shampoo on the receipt") { runCatching { compose.onNodeWithText("1 x Shampoo").assertExists() }.isSuccess }
        run.until("the sale's status") { compose.showsText("Paid") }
        run.screenshot(receipt, "transactions-receipt")
    }
}
