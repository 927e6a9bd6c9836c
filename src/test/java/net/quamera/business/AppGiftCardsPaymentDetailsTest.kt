/*
 * Sets the payment details given to gift card buyers and checks that they persist. The details
 * screen opens from the gift cards menu's purchase methods with save disabled. Typed text is
 * saved, and the screen closes with a saved toast. The server's business row 1 must hold the text,
 * and reopening the screen must show it again.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.giftcards.GiftCardsMenuActivity
import net.quamera.business.activities.giftcards.GiftCardsPaymentDetailsActivity
import net.quamera.business.views.InputWithLabelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * The gift cards' purchase methods from the gift cards menu, where they are not sold online: the
 * payment details buyers are given (can't be saved empty), kept by the server and shown again.
 */
class AppGiftCardsPaymentDetailsTest : AppStart() {

    @Test
    fun thePaymentDetailsForGiftCardBuyersAreKept() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tap(run.openSettings(compose, main).findViewById<View>(R.id.giftCards))
        val menu = run.await(GiftCardsMenuActivity::class.java)
        val methods = menu.getString(R.string.gift_cards_purchase_methods)
        run.until("the menu") { compose.showsText(methods) }
        run.pause()
        compose.onNodeWithText(methods).performClick()

        val details = run.await(GiftCardsPaymentDetailsActivity::class.java)
        // Save starts disabled while the field is empty, so empty details can't be sent.
        assertFalse(details.findViewById<View>(R.id.save).isEnabled)
        val text = "Bank transfer to PL61 1090 1014 0000 0712 1981 2874, title: gift card and your name"
        details.findViewById<InputWithLabelView>(R.id.details).setText(text)
        run.tapView(details, R.id.save)
        // The screen finishing is the sign that the save came back, so the toast and the server
        // row are checked only after it.
        run.until("the details saved") { details.isDestroyed }
        assertEquals(menu.getString(R.string.saved), run.toastText())
        assertEquals(text, run.server.row("businesses", 1)!!.get("voucher_payment_details").asString)

        run.pause()
        compose.onNodeWithText(methods).performClick()
        val again = run.await(GiftCardsPaymentDetailsActivity::class.java)
        // This is a new screen instance, so the text has to come back from what was kept, not from
        // the first screen.
        run.until("the details kept") { again.findViewById<InputWithLabelView>(R.id.details).text == text }
        run.screenshot(again, "gift-cards-payment-details")
    }
}
