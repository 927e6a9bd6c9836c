package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.giftcards.GiftCardActivity
import net.quamera.business.activities.giftcards.GiftCardsActivity
import net.quamera.business.activities.giftcards.GiftCardsMenuActivity
import net.quamera.business.views.VoucherItemView
import org.junit.Test

/** The gift cards sold, from the settings' gift cards menu: the list from the store, then one card's details. */
class AppGiftCardsListTest : AppStart() {

    @Test
    fun theSoldGiftCardsAreListed() {
        run.startServer()
        val main = run.logInToMain(compose)
        val settings = run.openSettings(compose, main)
        run.tap(settings.findViewById<View>(R.id.giftCards))
        run.await(GiftCardsMenuActivity::class.java)
        compose.onNodeWithText(run.app.getString(R.string.gift_cards_purchased)).performClick()

        val list = run.await(GiftCardsActivity::class.java)
        run.until("the sold gift cards") { run.texts(list, "Gift card 200").isNotEmpty() && run.texts(list, "Gift card 100").isNotEmpty() }
        run.until("the card") { run.texts(list, "Gift card 100").isNotEmpty() }
        // Its row, as a user taps it (the name stands in a read-only field of the row).
        run.tap(generateSequence<View>(run.texts(list, "Gift card 100").first()) { it.parent as? View }.first { it is VoucherItemView })
        val card = run.await(GiftCardActivity::class.java)
        run.until("the card's code") { run.texts(card, "DEMO-GC-0002").isNotEmpty() }
        run.screenshot(card, "gift-card-details")
    }
}
