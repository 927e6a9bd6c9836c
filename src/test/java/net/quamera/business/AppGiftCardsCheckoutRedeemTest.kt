/*
 * Pays a checkout sale with a gift card, then checks the card from the settings side. The sale is
 * built from the Checkout tab with one shampoo, and Gift card is chosen as the payment. The card
 * list is narrowed by a typed code, and the matching card redeems the total. The server's vouchers
 * row 1 must then show the new balance and a single history entry. The same entry must appear
 * under the card's redeem-history tab, reached through the sold gift cards.
 */
package net.quamera.business

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.giftcards.GiftCardActivity
import net.quamera.business.activities.giftcards.GiftCardRedeemMenuActivity
import net.quamera.business.activities.giftcards.GiftCardsActivity
import net.quamera.business.activities.giftcards.GiftCardsMenuActivity
import net.quamera.business.activities.giftcards.GiftCardsRedeemActivity
import net.quamera.business.activities.pos.PosCheckoutSelectPaymentMethodActivity
import net.quamera.business.activities.pos.PosTransactionStatusActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutAddCommodityActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutAddItemActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutCommoditiesActivity
import net.quamera.business.views.ProgressDialogView
import net.quamera.business.views.VoucherItemView
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A sale paid at the checkout with a client's gift card found by its typed code: the card's
 * balance goes down by the sale's total, and the payment shows in the card's redeem history.
 */
class AppGiftCardsCheckoutRedeemTest : AppStart() {

    @Test
    fun aSaleIsPaidWithAGiftCardFoundByItsCode() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Checkout)
        val checkout = run.await(PosCheckoutActivity::class.java)
        // Items are added only once the checkout holds a transaction, even an empty one.
        run.until("the empty sale") { checkout.posTransaction != null }
        run.tap(checkout.findViewById<View>(R.id.addItem))
        run.tap(run.await(PosCheckoutAddItemActivity::class.java).findViewById<View>(R.id.products))
        run.tapText(run.await(PosCheckoutAddCommodityActivity::class.java), "Hair care")
        run.tapText(run.await(PosCheckoutCommoditiesActivity::class.java), "Shampoo")
        // Continuing before the shampoo row lands in the transaction would send an empty sale on
        // to the payment screen.
        run.until("the shampoo in the sale") { checkout.posTransaction?.transactionRows?.any { it.nameLine1 == "Shampoo" } == true }
        run.tap(checkout.findViewById<View>(R.id.continueButton))

        run.await(PosCheckoutSelectPaymentMethodActivity::class.java)
        // One step lets the payment methods render before the Gift card option is looked up by its
        // text.
        run.step()
        compose.onNodeWithText("Gift card").performClick()
        compose.onNodeWithTag(PosCheckoutSelectPaymentMethodActivity.EspressoTestTags.CHARGE).performClick()
        val redeemMenu = run.await(GiftCardRedeemMenuActivity::class.java)
        run.tap(redeemMenu, R.id.search)
        val cards = run.await(GiftCardsActivity::class.java)
        run.until("the client's cards") { run.texts(cards, "Gift card 200").isNotEmpty() }
        cards.findViewById<EditText>(R.id.searchInput).setText("DEMO-GC-0001")
        // Both halves are needed: the 200 card showing alone could mean the list hasn't filtered
        // yet, so the 100 card must also be gone.
        run.until("only the card with that code") { run.texts(cards, "Gift card 100").isEmpty() && run.texts(cards, "Gift card 200").isNotEmpty() }
        // The match is a text view inside the row, so walking up its parents to the
        // VoucherItemView taps the row itself; first throws if no ancestor is one.
        run.tap(generateSequence<View>(run.texts(cards, "Gift card 200").first()) { it.parent as? View }.first { it is VoucherItemView })

        val redeem = run.await(GiftCardsRedeemActivity::class.java)
        // Waiting for both an enabled button and no visible ProgressDialogView keeps the redeem
        // tap from landing while the card is still being checked against the sale.
        run.until("the card checked for the sale (its dry run done)") {
            redeem.findViewById<View>(R.id.redeem).isEnabled && run.views(redeem.window.decorView).none { it is ProgressDialogView && it.isShown }
        }
        run.tapView(redeem, R.id.redeem)
        val status = run.await(PosTransactionStatusActivity::class.java)
        val completed = status.getString(R.string.pos_transaction_checkout_completed)
        // The title is compared with the completed string, so any other status text keeps the wait
        // going.
        run.until("the sale paid") { status.findViewById<TextView>(R.id.title).text.toString() == completed }
        run.screenshot(status, "gift-card-checkout-paid")
        val card = run.server.row("vouchers", 1)!!
        // One history entry of 45 and a balance of 105 mean the card held 150 before: 150 − 45 =
        // 105, the sale's total taken off once.
        assertEquals(105.0, card.get("current_balance").asDouble, 0.001)
        assertEquals(45.0, card.getAsJsonArray("redeem_history").single().asJsonObject.get("amount").asDouble, 0.001)

        // The card's redeem history, from the sold gift cards.
        run.tap(status.findViewById<View>(R.id.confirm))
        // The settings are opened from main only after the checkout has closed.
        run.until("the checkout closed") { checkout.isDestroyed }
        run.tap(run.openSettings(compose, main).findViewById<View>(R.id.giftCards))
        run.await(GiftCardsMenuActivity::class.java)
        compose.onNodeWithText(run.app.getString(R.string.gift_cards_purchased)).performClick()
        val sold = run.await(GiftCardsActivity::class.java)
        run.until("the card") { run.texts(sold, "Gift card 200").isNotEmpty() }
        run.tap(generateSequence<View>(run.texts(sold, "Gift card 200").first()) { it.parent as? View }.first { it is VoucherItemView })
        val details = run.await(GiftCardActivity::class.java)
        run.until("the history tab") { details.findViewById<View>(R.id.redeemHistoryTab).isShown }
        run.tap(details, R.id.redeemHistoryTab)
        // The zero state hidden together with a 45 shown means the history loaded with the redeem
        // in it, not as an empty list.
        run.until("the redeem in its history") { !details.findViewById<View>(R.id.redeemHistoryZeroState).isShown && run.texts(details, "45").isNotEmpty() }
        run.screenshot(details, "gift-card-redeem-history")
    }
}
