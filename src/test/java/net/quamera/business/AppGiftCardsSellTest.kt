/*
 * Drives one gift-card sale end to end against the local server. It goes from the settings' gift
 * cards menu to the orders list, into the seeded Haircut gift order for Maria Lis, through the
 * payment confirmation, and back to the menu's purchased list. The UI is checked first: the toast,
 * and the orders list's zero state. Only after the order screen has closed and the zero state
 * shows is the server's vouchers table read. That is why the row checks come after the waits and
 * not beside the tap.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.rows
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.giftcards.GiftCardActivity
import net.quamera.business.activities.giftcards.GiftCardsActivity
import net.quamera.business.activities.giftcards.GiftCardsMenuActivity
import net.quamera.business.activities.giftcards.GiftCardsOrdersActivity
import net.quamera.business.views.VoucherItemView
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A gift card sold: a client's order waits in the orders, its payment is received, and the gift
 * card is issued to her (kept by the server with its own code) and listed with the sold ones.
 */
class AppGiftCardsSellTest : AppStart() {

    @Test
    fun anOrderedGiftCardIsPaidAndIssued() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tap(run.openSettings(compose, main).findViewById<View>(R.id.giftCards))
        val menu = run.await(GiftCardsMenuActivity::class.java)
        compose.onNodeWithText(menu.getString(R.string.gift_cards_orders)).performClick()
        val orders = run.await(GiftCardsOrdersActivity::class.java)
        run.until("the client's order") { run.texts(orders, "Haircut gift").isNotEmpty() && run.texts(orders, "Maria Lis").isNotEmpty() }
        run.screenshot(orders, "gift-card-orders")
        // The text view is not the clickable row. Walking up its parents finds the enclosing
        // VoucherItemView, and that is what gets tapped; first throws if no ancestor is one.
        run.tap(generateSequence<View>(run.texts(orders, "Haircut gift").first()) { it.parent as? View }.first { it is VoucherItemView })

        val order = run.await(GiftCardActivity::class.java)
        run.until("the payment button") { order.findViewById<View>(R.id.paymentReceived).isShown }
        run.tap(order, R.id.paymentReceived)
        val confirm = run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithText(confirm.getString(R.string.confirm)).performClick()
        run.until("the order closed") { order.isDestroyed }
        assertEquals(order.getString(R.string.gift_cards_sent_to_client), run.toastText())
        run.until("no order left") { orders.findViewById<View>(R.id.zeroState).isShown }

        // single fails if the server holds zero or more than one voucher named Haircut gift, so a
        // second issue of the same order fails here. Customer 3 and a balance of 90 are the values
        // the seeded order must carry over.
        val issued = run.server.rows("vouchers").single { it.get("name").asString == "Haircut gift" }
        assertEquals(3, issued.get("customer_id").asInt)
        assertEquals(90.0, issued.get("current_balance").asDouble, 0.001)
        // Closing the orders screen returns to the menu. Waiting for isDestroyed makes the next
        // click follow the menu's return.
        orders.onBackPressedDispatcher.onBackPressed()
        run.until("the orders closed") { orders.isDestroyed }
        run.pause()
        compose.onNodeWithText(menu.getString(R.string.gift_cards_purchased)).performClick()
        val sold = run.await(GiftCardsActivity::class.java)
        run.until("the issued gift card") { run.texts(sold, "Haircut gift").isNotEmpty() }
        run.screenshot(sold, "gift-card-sold")
    }
}
