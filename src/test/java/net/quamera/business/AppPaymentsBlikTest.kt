/*
 * Sets business 1 up as paid with a verified payments account and adds BLIK to its point of sale,
 * then sells through the Checkout tab. The flow runs through the checkout, method choice, code
 * entry and payment status screens in that order, and ends by reading the sale's payment rows in
 * the server's store.
 */
package net.quamera.business

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonObject
import localserver.api.rows
import localserver.api.verifyPaymentsAccount
import net.quamera.business.activities.pos.PosCheckoutSelectPaymentMethodActivity
import net.quamera.business.activities.pos.blik.BaseBlikCodeInputActivity
import net.quamera.business.activities.pos.blik.BlikCodeInputCheckoutActivity
import net.quamera.business.activities.pos.blik.BlikPaymentStatusActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutActivity
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A paid business with mobile payments set up, BLIK among its checkout's payment methods, sells a
 * shampoo paid by BLIK: the code is asked (an empty one meets the app's message), the sale is saved
 * with its BLIK payment waiting, and the app waits for the customer's bank, which can't be had here.
 */
class AppPaymentsBlikTest : AppStart() {

    @Test
    fun aSalePaidByBlikWaitsForTheBank() {
        run.startServer()
        run.server.setBusinessStatus(1, "P")
        run.server.verifyPaymentsAccount(1)
        // Appends BLIK, enabled and online, to the first point of sale's payment_types before
        // login, so the checkout the app loads lists it among the methods.
        run.server.rows("pos").first().getAsJsonArray("payment_types").add(JsonObject().apply {
            addProperty("id", 5); addProperty("code", "blik"); addProperty("label", "BLIK")
            addProperty("enabled", true); addProperty("is_offline", false); addProperty("editable", false)
        })
        run.logInToMain(compose)
        run.tapTab(compose, Tab.Checkout)
        val checkout = run.await(PosCheckoutActivity::class.java)
        // Waits for the checkout's posTransaction to be set before the shampoo is added to it.
        run.until("the empty sale") { checkout.posTransaction != null }
        run.addShampoo(checkout)
        run.tap(checkout.findViewById<android.view.View>(R.id.continueButton))
        run.await(PosCheckoutSelectPaymentMethodActivity::class.java)
        run.until("BLIK among the methods") { compose.showsText("BLIK") }
        compose.onNodeWithText("BLIK").performClick()
        run.pause()
        compose.onNodeWithTag(PosCheckoutSelectPaymentMethodActivity.EspressoTestTags.CHARGE).performClick()

        val code = run.await(BlikCodeInputCheckoutActivity::class.java)
        run.step()
        // The first charge goes through with the field empty, to bring up the app's empty-code
        // message.
        compose.onNodeWithTag(BaseBlikCodeInputActivity.EspressoTestTags.CHARGE).performClick()
        run.until("the app's message") { compose.showsText(code.getString(R.string.blik_code_empty_error)) }
        // A six-digit code then goes into the field before charging again.
        compose.onNodeWithTag(BaseBlikCodeInputActivity.EspressoTestTags.TEXT_FIELD).performTextInput("777123")
        run.pause()
        compose.onNodeWithTag(BaseBlikCodeInputActivity.EspressoTestTags.CHARGE).performClick()

        val status = run.await(BlikPaymentStatusActivity::class.java)
        run.until("the wait for the customer's confirmation") { compose.showsText(status.getString(R.string.blik_confirm)) }
        run.screenshot(status, "blik-status")
        // Takes the newest stored transaction and reduces each of its payment rows to its type
        // code and status.
        val sale = run.server.rows("transactions").last().getAsJsonArray("payment_rows").map { it.asJsonObject }
        // Comparing whole lists means a second payment row, or any status other than pending,
        // fails the test.
        assertEquals(listOf("blik" to "pending"), sale.map { it["payment_type_code"].asString to it["status"].asString })
    }
}
