package net.quamera.business

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import net.quamera.business.activities.payments.PaymentsAndCheckoutActivity
import net.quamera.business.activities.pos.PosSettingsReceiptFooterActivity
import net.quamera.business.activities.pos.checkout.CheckoutSettingsActivity
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import org.junit.Assert.assertEquals
import org.junit.Test

/** Checkout settings from the business settings: the receipt footer changed and kept. */
class AppCheckoutSettingsTest : AppStart() {

    @Test
    fun theReceiptFooterIsChangedAndKept() {
        run.startServer()
        val settings = run.openSettings(compose, run.logInToMain(compose))
        settings.findViewById<android.view.View>(R.id.paymentsAndCheckout).performClick()
        run.await(PaymentsAndCheckoutActivity::class.java)
        val tag = PaymentsAndCheckoutActivity.EspressoTestTags.CHECKOUT_SETTINGS
        run.until("the checkout settings tile") { runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasTestTag(tag)) }.isSuccess }
        compose.onNodeWithTag(tag).performClick()

        val checkout = run.await(CheckoutSettingsActivity::class.java)
        run.step()
        run.screenshot(checkout, "checkout-settings")
        compose.onNodeWithText(checkout.getString(R.string.pos_receipt_footer)).performClick()
        val footer = run.await(PosSettingsReceiptFooterActivity::class.java)
        run.until("the saved footer") { runCatching { compose.onNodeWithText("Thank you for your visit!").assertExists() }.isSuccess }
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("See you soon!")
        run.screenshot(footer, "checkout-receipt-footer")
        compose.onNodeWithText(footer.getString(R.string.save)).performClick()
        run.until("the footer saved") { footer.isDestroyed }
        assertEquals("See you soon!", api(PosSettingsRequest::class.java).get(1).execute().body()!!.pos!!.receiptFooterLine1)
    }
}
