/*
 * Takes a French sale's fiscal receipt through two exports, first sending it by e-mail and then
 * printing it. The sale row returned by openNewestFiscalReceipt is read again after each screen
 * closes, so the assertions check what the server recorded: the address, the message, the export
 * count and the duplicate reason. The print is checked through the request the app queued with
 * DownloadManager. The order matters, because the earlier send is what turns the print into a
 * duplicate that needs a reason.
 */
package net.quamera.business

import android.app.DownloadManager
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import localserver.api.lastMessageTo
import net.quamera.business.activities.frenchcertification.FiscalReceiptMoreActivity
import net.quamera.business.activities.frenchcertification.FiscalReceiptSendOrPrintActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A sale's fiscal receipt sent to the customer (send stays off until the e-mail is given), then
 * printed: being exported once, the print is a duplicate that asks for its reason.
 */
class AppPaymentsFiscalReceiptSendTest : AppStart() {

    @Test
    fun aFiscalReceiptSentThenPrinted() {
        run.startServer()
        val (receipt, sale) = run.openNewestFiscalReceipt(compose, run.logInInFrance(compose))
        run.pause()
        // onLast takes the last matching header icon, in case more than one node in the semantics
        // tree carries this tag.
        compose.onAllNodesWithTag("header_extra_right_icon").onLast().performClick()
        val send = run.await(FiscalReceiptSendOrPrintActivity::class.java)
        val sendText = send.getString(R.string.french_certification_send_receipt_original_button)
        run.until("the send button") { compose.showsText(sendText) }
        // The check comes before any text is typed, so it shows that the send button waits for an
        // address.
        compose.onNodeWithText(sendText).assertIsNotEnabled()
        compose.onNode(hasSetTextAction()).performTextInput("anna.nowak@example.com")
        run.pause()
        compose.onNodeWithText(sendText).assertIsEnabled().performClick()
        // The screen closing is the sign the send went through, so the toast, stored address and
        // message checks only run after it.
        run.until("the send screen to close") { send.isDestroyed }
        assertEquals(send.getString(R.string.pos_transaction_receipt_sent), run.toastText())
        assertEquals("anna.nowak@example.com", sale["customer_email"].asString)
        // The !! fails the test if no message reached the address; the message body must contain
        // the sale's number.
        assertTrue(run.server.lastMessageTo("anna.nowak@example.com")!!.contains(sale["number"].asString))

        run.pause()
        compose.onAllNodesWithTag("header_right_icon").onLast().performClick()
        run.await(FiscalReceiptMoreActivity::class.java)
        run.tapNewest(compose, receipt.getString(R.string.french_certification_print_receipt_button))
        val print = run.await(FiscalReceiptSendOrPrintActivity::class.java)
        // The duplicate label is expected rather than the original's, because the receipt was
        // already exported once by the send.
        val printText = print.getString(R.string.french_certification_print_receipt_duplicate_button)
        run.until("the print button") { compose.showsText(printText) }
        compose.onNode(hasSetTextAction()).performTextInput("Customer lost it")
        run.pause()
        run.screenshot(print, "fiscal-receipt-print")
        compose.onNodeWithText(printText).assertIsEnabled().performClick()
        run.until("the print screen to close") { print.isDestroyed }
        // The count of 2 is one export for the send and one for the print.
        assertEquals(2, sale["exports"].asInt)
        assertEquals("Customer lost it", sale["duplicate_reason"].asString)
        val downloads = shadowOf(run.app.getSystemService(DownloadManager::class.java))
        // Scans request ids from 0 through requestCount inclusive and takes the first id that has
        // a request; firstNotNullOf throws if there is none.
        val printout = (0L..downloads.requestCount).firstNotNullOf { downloads.getRequest(it) }
        assertTrue(shadowOf(printout).uri.toString().endsWith("nf525/fiscal_receipts/${sale["id"].asString}/printout/"))
    }
}
