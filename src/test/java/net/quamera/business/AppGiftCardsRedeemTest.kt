/*
 * Redeems part of a sold gift card from its own details screen. Legacy migration mode is set in
 * the server's config first. The card named Gift card 100 is opened from the sold list, and 30 is
 * typed into the redeem screen and submitted. The server's voucher 2 must gain a redeem history
 * and a balance of 70. The card's screen must show the history with a row for the redeemed amount.
 */
package net.quamera.business

import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.config
import localserver.api.rows
import net.quamera.business.activities.giftcards.GiftCardActivity
import net.quamera.business.activities.giftcards.GiftCardsActivity
import net.quamera.business.activities.giftcards.GiftCardsMenuActivity
import net.quamera.business.activities.giftcards.GiftCardsRedeemActivity
import net.quamera.business.views.DecimalInputView
import net.quamera.business.views.GiftCardRedeemItemView
import org.junit.Assert.assertEquals
import net.quamera.business.views.VoucherItemView
import org.junit.Test

/**
 * Part of a sold gift card redeemed from its details, where the server lets a card be redeemed
 * outside checkout (legacy migration mode, set by the test in the stand-in's config).
 */
class AppGiftCardsRedeemTest : AppStart() {

    @Test
    fun partOfAGiftCardIsRedeemed() {
        run.startServer()
        run.server.config().addProperty("voucher_migration_mode", "legacy")
        val main = run.logInToMain(compose)
        run.tap(run.openSettings(compose, main).findViewById<View>(R.id.giftCards))
        run.await(GiftCardsMenuActivity::class.java)
        compose.onNodeWithText(run.app.getString(R.string.gift_cards_purchased)).performClick()
        val list = run.await(GiftCardsActivity::class.java)
        run.until("the card") { run.texts(list, "Gift card 100").isNotEmpty() }
        // Its row, as a user taps it (the name stands in a read-only field of the row).
        run.tap(generateSequence<View>(run.texts(list, "Gift card 100").first()) { it.parent as? View }.first { it is VoucherItemView })

        val card = run.await(GiftCardActivity::class.java)
        // The redeem button is tapped only once it is shown on the card screen.
        run.until("the redeem button") { card.findViewById<View>(R.id.redeem).isShown }
        run.tap(card, R.id.redeem)
        val redeem = run.await(GiftCardsRedeemActivity::class.java)
        // DecimalInputView holds its input inside it, and the amount goes into the first EditText
        // found there.
        run.views(redeem.findViewById<DecimalInputView>(R.id.redeemValue)).filterIsInstance<EditText>().first().setText("30")
        run.pause()
        run.tap(redeem, R.id.redeem)

        // The wait on voucher 2 having redeem_history ensures the redeem reached the server before
        // the balance is read.
        run.until("the redeem in the store") { run.server.rows("vouchers").single { it.get("id").asInt == 2 }.has("redeem_history") }
        // 100 − 30 = 70: the typed amount is taken off the card's balance once.
        assertEquals(70.0, run.server.rows("vouchers").single { it.get("id").asInt == 2 }.get("current_balance").asDouble, 0.001)
        run.until("the card's redeem history") { !card.findViewById<View>(R.id.redeemHistoryZeroState).isShown }
        run.until("the redeem's row on the card") {
            // Only a shown row with real height counts, and it must hold the amount as the
            // formatted text 30,00 zł.
            run.views(card.window.decorView).filterIsInstance<GiftCardRedeemItemView>().any { it.isShown && it.height > 0 && run.texts(it, "30,00 zł").isNotEmpty() }
        }
        run.screenshot(card, "gift-card-redeemed")
    }
}
