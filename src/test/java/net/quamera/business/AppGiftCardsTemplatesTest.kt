/*
 * Checks that the templates list shows the seeded Spa day and Haircut gift and then their prices,
 * 250 and 80. The list is reached through the settings' gift cards menu and its available entry.
 * Names and prices are polled separately, so a failure's label tells which of the two never
 * showed.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.giftcards.GiftCardsMenuActivity
import net.quamera.business.activities.giftcards.GiftCardsTemplatesActivity
import org.junit.Test

/** The gift cards the business sells (its templates), from the settings' gift cards menu, with their prices, from the store. */
class AppGiftCardsTemplatesTest : AppStart() {

    @Test
    fun theGiftCardsForSaleAreListed() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tap(run.openSettings(compose, main).findViewById<View>(R.id.giftCards))
        run.await(GiftCardsMenuActivity::class.java)
        compose.onNodeWithText(run.app.getString(R.string.gift_cards_available)).performClick()

        val templates = run.await(GiftCardsTemplatesActivity::class.java)
        run.until("the gift cards for sale") { run.texts(templates, "Spa day").isNotEmpty() && run.texts(templates, "Haircut gift").isNotEmpty() }
        run.until("their prices") { run.texts(templates, "250").isNotEmpty() && run.texts(templates, "80").isNotEmpty() }
        run.screenshot(templates, "gift-card-templates")
    }
}
