/*
 * Refunds a sale from its receipt. It waits for the Refund label and opens the refund screen,
 * where it taps the refund payment button and confirms with the dialog's first button. It then
 * waits for the refund-started toast and for the receipt's refunded-by line naming Olivia Owner.
 * At the end it reads sale 2's payment rows from the server.
 */
package net.quamera.business

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.payments.PaymentRefundActivity
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import org.junit.Assert.assertEquals
import org.junit.Test

/** A sale paid through the app is refunded in full from its receipt. */
class AppCheckoutRefundTest : AppStart() {

    @Test
    fun aPaidSaleIsRefundedFromItsReceipt() {
        run.startServer()
        val receipt = run.openReceipt(compose, run.logInToMain(compose), day = 1)
        val refundText = receipt.getString(R.string.pos_transaction_refund)
        // The label is waited for before the click, because onNodeWithText finds nothing to click
        // until it exists.
        run.until("the refund on the payment") { runCatching { compose.onNodeWithText(refundText).assertExists() }.isSuccess }
        compose.onNodeWithText(refundText).performClick()

        val refund = run.await(PaymentRefundActivity::class.java)
        run.step()
        run.screenshot(refund, "refund")
        // hasClickAction selects the button, not a title that may carry the same string.
        compose.onNode(hasText(refund.getString(R.string.pos_refund_payment)) and hasClickAction()).performClick()
        run.await(ConfirmDialogActivity::class.java)
        run.step()
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()
        run.until("the refund started") { run.toastText() == receipt.getString(R.string.pos_transaction_refund_started) }

        // The template is filled with the staffer's name, and the match below needs that exact
        // text.
        val refundedBy = receipt.getString(R.string.pos_transaction_receipt_refunded_by, "Olivia Owner")
        run.until("the receipt showing the refund") { runCatching { compose.onNodeWithText(refundedBy).assertExists() }.isSuccess }
        run.screenshot(receipt, "refund-receipt")
        val rows = api(PosTransactionRequest::class.java).get(1, 2).execute().body()!!.posTransaction!!.paymentRows!!
        // The refund is expected as a second row of 35.0 beside the original successful 35.0, not
        // as a change to the first row.
        assertEquals(listOf(PosTransactionStatusType.SUCCESS to 35.0, PosTransactionStatusType.REFUNDED to 35.0), rows.map { it.status to it.amount })
    }
}
