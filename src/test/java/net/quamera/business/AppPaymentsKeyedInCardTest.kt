package net.quamera.business

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import com.stripe.android.view.CardInputWidget
import localserver.api.config
import localserver.api.rows
import localserver.api.verifyPaymentsAccount
import net.quamera.business.activities.pos.PosCheckoutSelectPaymentMethodActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutActivity
import net.quamera.business.activities.pos.keyedinpayment.KeyedInPaymentActivity
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Test

/**
 * A paid, verified business with card entry among its checkout's payment methods (behind a remote
 * flag that Eppo's service, outside, would turn on) sells a shampoo paid by a card keyed in by hand:
 * no card meets the app's message; a card typed in goes to Stripe's servers (outside), so the app
 * says the payment can't be made.
 */
class AppPaymentsKeyedInCardTest : AppStart() {

    @Test
    fun aCardKeyedInAtTheCheckoutReachesStripe() {
        run.startServer()
        run.server.setBusinessStatus(1, "P")
        run.server.verifyPaymentsAccount(1)
        // The server hands the app the provider's publishable key.
        run.server.config().addProperty("stripe_public_key", "pk_test_local")
        run.server.rows("pos").first().getAsJsonArray("payment_types").add(JsonObject().apply {
            addProperty("id", 6); addProperty("code", "keyed_in_payment"); addProperty("label", "Card entry")
            addProperty("enabled", true); addProperty("is_offline", false); addProperty("editable", false)
        })
        run.logInToMain(compose)
        // RootBeer looks for su on the machine under Robolectric (the host's /bin/su); the owner's phone isn't rooted.
        net.quamera.business.utils.RootUtils::class.java.getDeclaredField("isRooted").apply { isAccessible = true }.setBoolean(null, false)
        run.serveFlag(FeatureFlags.FEATURE_KEYED_IN_PAYMENT_ON_CHECKOUT, "BOOLEAN", "true")
        run.tapTab(compose, Tab.Checkout)
        val checkout = run.await(PosCheckoutActivity::class.java)
        run.until("the empty sale") { checkout.posTransaction != null }
        run.addShampoo(checkout)
        run.tap(checkout.findViewById<android.view.View>(R.id.continueButton))
        run.await(PosCheckoutSelectPaymentMethodActivity::class.java)
        run.until("card entry among the methods") { compose.showsText("Card entry") }
        compose.onNodeWithText("Card entry").performClick()
        run.pause()
        compose.onNodeWithTag(PosCheckoutSelectPaymentMethodActivity.EspressoTestTags.CHARGE).performClick()

        val entry = run.await(KeyedInPaymentActivity::class.java)
        run.until("the charge button") { compose.showsTag(KeyedInPaymentActivity.EspressoTestTags.CHARGE) }
        run.pause()
        compose.onNodeWithTag(KeyedInPaymentActivity.EspressoTestTags.CHARGE).performClick()
        val noCard = entry.getString(R.string.account_verification_payout_method_verification_failed_dsc)
        run.until("the app's message") { compose.showsText(noCard) }

        val card = run.find(entry, CardInputWidget::class.java)
        card.setCardNumber("4242424242424242")
        card.setExpiryDate(12, 2030)
        card.setCvcCode("123")
        run.until("the message gone with a valid card") { !compose.showsText(noCard) }
        run.pause()
        compose.onNodeWithTag(KeyedInPaymentActivity.EspressoTestTags.CHARGE).performClick()
        run.until("Stripe's servers out of reach") { run.toastText() == entry.getString(R.string.stripe_technical_error) }
        run.screenshot(entry, "keyed-in-card")
    }
}
