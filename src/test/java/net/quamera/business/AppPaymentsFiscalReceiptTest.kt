/*
 * Cancels a French sale's fiscal receipt with a reason and checks both the screen and the server.
 * After the cancel button, the receipt screen must show the cancellation's own number while the
 * sale's type turns "cancelled". Exactly one fiscal receipt of type "cancellation" must then
 * exist, holding the reason and pointing back at the sale.
 */
package net.quamera.business

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import localserver.api.rows
import net.quamera.business.activities.frenchcertification.FiscalReceiptCancelActivity
import net.quamera.business.activities.frenchcertification.FiscalReceiptMoreActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * In France sales get fiscal receipts: the owner opens the Profile tab's payments, a day's fiscal
 * receipts and a sale's receipt, and cancels it with a reason; the cancellation's own receipt shows.
 */
class AppPaymentsFiscalReceiptTest : AppStart() {

    @Test
    fun aSalesFiscalReceiptCancelled() {
        run.startServer()
        val (receipt, sale) = run.openNewestFiscalReceipt(compose, run.logInInFrance(compose))
        // A sale line on screen shows the receipt has loaded before it is screenshot.
        run.until("the sale's lines") { compose.showsText("Shampoo") }
        run.screenshot(receipt, "fiscal-receipt")
        run.pause()
        compose.onAllNodesWithTag("header_right_icon").onLast().performClick()
        run.await(FiscalReceiptMoreActivity::class.java)
        run.tapNewest(compose, receipt.getString(R.string.cancel))
        val cancel = run.await(FiscalReceiptCancelActivity::class.java)
        run.until("the reason's field") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The last text field is the cancel screen's reason, in case fields from earlier screens
        // also match.
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Wrong product rung up")
        run.pause()
        compose.onNodeWithText(cancel.getString(R.string.fiscal_receipt_cancel_button)).performClick()

        val title = receipt.getString(R.string.french_certification_receipt)
        // Both conditions are polled together: the server has marked the sale cancelled, and the
        // title reads "<title>: <cancellation number>".
        run.until("the cancellation's receipt") { sale["type"].asString == "cancelled" && compose.showsText("$title: ${sale["cancellation_number"].asString}") }
        run.screenshot(receipt, "fiscal-receipt-cancellation")
        // single throws if there is no cancellation row or more than one.
        val cancellation = run.server.rows("fiscal_receipts").single { it["type"].asString == "cancellation" }
        assertEquals("Wrong product rung up", cancellation["cancellation_reason"].asString)
        assertEquals(sale["id"].asString, cancellation["cancelled_sale"].asString)
    }
}
