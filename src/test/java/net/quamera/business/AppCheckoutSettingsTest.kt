/*
 * Changes the receipt footer from the checkout settings. The test waits for the saved footer text
 * to appear. It clears the one editable field, types the new line and saves. Once the screen
 * closes, the server's first footer line must equal the new text.
 */
package net.quamera.business

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import net.quamera.business.activities.pos.PosSettingsReceiptFooterActivity
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import org.junit.Assert.assertEquals
import org.junit.Test

/** Checkout settings from the business settings: the receipt footer changed and kept. */
class AppCheckoutSettingsTest : AppStart() {

    @Test
    fun theReceiptFooterIsChangedAndKept() {
        run.startServer()
        val checkout = run.openCheckoutSettings(compose, run.logInToMain(compose))
        run.screenshot(checkout, "checkout-settings")
        compose.onNodeWithText(checkout.getString(R.string.pos_receipt_footer)).performClick()
        val footer = run.await(PosSettingsReceiptFooterActivity::class.java)
        run.until("the saved footer") { runCatching { compose.onNodeWithText("Thank you for your visit!").assertExists() }.isSuccess }
        // Clearing first makes the typed text replace the old footer rather than add to it. onNode
        // fails if more than one editable node exists.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("See you soon!")
        run.screenshot(footer, "checkout-receipt-footer")
        compose.onNodeWithText(footer.getString(R.string.save)).performClick()
        run.until("the footer saved") { footer.isDestroyed }
        assertEquals("See you soon!", api(PosSettingsRequest::class.java).get(1).execute().body()!!.pos!!.receiptFooterLine1)
    }
}
