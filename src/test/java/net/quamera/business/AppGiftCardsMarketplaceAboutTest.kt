package net.quamera.business

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import localserver.api.config
import net.quamera.business.activities.booksygiftcards.QuameraGiftCardsAboutActivity
import net.quamera.business.activities.payments.PaymentsAndCheckoutActivity
import net.quamera.business.activities.subscription.SubscriptionActivity
import org.junit.Test

/**
 * The marketplace's gift cards, where the market has them (the server's config; the test sets it
 * by its own call): from the payments hub, their about page with the server's commission terms; a
 * business on trial is asked to subscribe first, and the button leads to the subscription.
 */
class AppGiftCardsMarketplaceAboutTest : AppStart() {

    @Test
    fun aTrialBusinessReadsAboutTheMarketplaceGiftCards() {
        run.startServer()
        run.server.config().addProperty("quamera_gift_cards_enabled", true)
        val settings = run.openSettings(compose, run.logInToMain(compose))
        run.openPaymentsHub(settings, "the gift cards tile") { compose.showsTag(PaymentsAndCheckoutActivity.EspressoTestTags.QUAMERA_GIFT_CARDS) }
        run.pause()
        compose.onNodeWithTag(PaymentsAndCheckoutActivity.EspressoTestTags.QUAMERA_GIFT_CARDS).performScrollTo().performClick()

        val about = run.await(QuameraGiftCardsAboutActivity::class.java)
        run.until("the server's commission terms") { compose.showsText("A 10% commission is taken from each gift card paid for at your business") }
        run.until("the subscribe button") { compose.showsText(about.getString(R.string.subscribe_to_quamera)) }
        run.screenshot(about, "marketplace-gift-cards-about")
        run.pause()
        compose.onNodeWithText(about.getString(R.string.subscribe_to_quamera)).performScrollTo().performClick()
        run.await(SubscriptionActivity::class.java)
    }
}
