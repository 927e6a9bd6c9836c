package net.quamera.business

import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.config
import localserver.api.rows
import net.quamera.business.activities.giftcards.GiftCardBackgroundSelectionActivity
import net.quamera.business.activities.giftcards.GiftCardTemplateActivityOld
import net.quamera.business.activities.giftcards.GiftCardsMenuActivity
import net.quamera.business.activities.giftcards.GiftCardsTemplatesActivity
import net.quamera.business.views.DecimalInputView
import net.quamera.business.views.InputWithLabelView
import net.quamera.business.views.OptionWithLabelView
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Where the business's gift cards are sold online (the server's config says so; the test sets it by
 * its own call), a gift card for sale gets its design: the server's backgrounds are offered, one is
 * picked, and the gift card is kept with it.
 */
class AppGiftCardsBackgroundTest : AppStart() {

    @Test
    fun aGiftCardSoldOnlineGetsItsBackground() {
        run.startServer()
        run.server.config().addProperty("vouchers_online_sale", true)
        val main = run.logInToMain(compose)
        val settings = run.openSettings(compose, main)
        run.tap(settings.findViewById<View>(R.id.giftCards))
        // The pending orders are counted once the purchase methods are read: the menu is ready.
        val menu = run.untilShownOrReopened("the menu's orders", run.await(GiftCardsMenuActivity::class.java), {
            run.tapView(settings, R.id.giftCards)
            run.await(GiftCardsMenuActivity::class.java)
        }) { compose.showsText(it.getString(R.string.gift_cards_orders_with_count, 1)) }
        compose.onNodeWithText(menu.getString(R.string.gift_cards_available)).performClick()
        val templates = run.await(GiftCardsTemplatesActivity::class.java)
        run.until("the gift cards for sale") { run.texts(templates, "Spa day").isNotEmpty() }
        run.tap(templates, R.id.add)

        val made = run.await(GiftCardTemplateActivityOld::class.java)
        // The server's gift card settings (their validity periods and default background) are in.
        run.until("the gift card settings") { !made.findViewById<OptionWithLabelView>(R.id.expiration).text.isNullOrEmpty() }
        made.findViewById<InputWithLabelView>(R.id.name).setText("Online spa gift")
        made.findViewById<DecimalInputView>(R.id.price).setText("200")
        run.pause()
        compose.onNodeWithText(made.getString(R.string.gift_cards_edit_background)).performClick()

        // The pictures of the sheet's grid, once the server's backgrounds are in.
        val backgrounds = hasClickAction() and hasParent(hasScrollToIndexAction())
        val picker = run.untilShownOrReopened("the backgrounds offered", run.await(GiftCardBackgroundSelectionActivity::class.java), {
            compose.onNodeWithText(made.getString(R.string.gift_cards_edit_background)).performClick()
            run.await(GiftCardBackgroundSelectionActivity::class.java)
        }) { compose.onAllNodes(backgrounds, true).fetchSemanticsNodes().size == 3 }
        run.pause()
        run.screenshot(picker, "gift-card-backgrounds")
        compose.onAllNodes(backgrounds, true)[1].performClick()
        run.until("the background picked") { picker.isDestroyed }
        run.pause()
        run.screenshot(made, "gift-card-background-picked")
        run.tap(made, R.id.save)

        run.until("the new gift card in the list") { run.texts(templates, "Online spa gift").isNotEmpty() }
        val kept = run.server.rows("voucher_templates").single { it.get("name").asString == "Online spa gift" }
        assertEquals(2, kept.get("background_image").asInt)
        assertEquals(true, kept.get("online_purchase").asBoolean)
    }
}
