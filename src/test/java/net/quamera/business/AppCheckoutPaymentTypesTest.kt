/*
 * Turns on checks as a payment type from the checkout settings and saves them. It then expects the
 * saved toast and asks the server which types are enabled. Reopening the list must show five
 * toggles on.
 */
package net.quamera.business

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.pos.PaymentMethodsActivity
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import org.junit.Assert.assertEquals
import org.junit.Test

/** Checkout settings: checks taken as a payment type, kept, and offered again when the list is reopened. */
class AppCheckoutPaymentTypesTest : AppStart() {

    @Test
    fun aPaymentTypeIsTurnedOnAndKept() {
        run.startServer()
        val checkout = run.openCheckoutSettings(compose, run.logInToMain(compose))
        run.tapNewest(compose, checkout.getString(R.string.pos_payment_methods))
        val methods = run.await(PaymentMethodsActivity::class.java)
        run.tapNewest(compose, "Check")
        run.screenshot(methods, "checkout-payment-types")
        compose.onNode(hasText(methods.getString(R.string.save)) and hasClickAction() and isEnabled()).performClick()
        run.until("the payment types saved") { methods.isDestroyed }
        assertEquals(methods.getString(R.string.saved), run.toastText())
        val types = api(PosSettingsRequest::class.java).get(1).execute().body()!!.pos!!.paymentTypes!!
        // The comparison is ordered: the enabled types must come back from the server in exactly
        // this sequence, with check third.
        assertEquals(listOf("cash", "credit_card", "check", "pay_by_app", "egift_card"), types.filter { it.enabled }.map { it.code })

        run.tapNewest(compose, checkout.getString(R.string.pos_payment_methods))
        val again = run.await(PaymentMethodsActivity::class.java)
        // Only nodes in the on state are counted. Exactly five means the four types on before plus
        // check, and nothing else.
        run.until("five types ticked, checks with them") { compose.onAllNodes(isOn()).fetchSemanticsNodes().size == 5 }
        run.screenshot(again, "checkout-payment-types-kept")
    }
}
