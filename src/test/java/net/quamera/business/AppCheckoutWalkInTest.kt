package net.quamera.business

import android.view.View
import android.widget.TextView
import net.quamera.business.activities.pos.checkout.PosCheckoutActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutDiscountActivity
import net.quamera.business.activities.dialogs.InputDialogActivity
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.views.DecimalInputView
import net.quamera.business.views.InputWithLabelView
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A walk-in sale from the Checkout tab: a product from the shelf, paid in cash; the status screen and the receipt. */
class AppCheckoutWalkInTest : AppStart() {

    @Test
    fun aWalkInBuysAProductAndPaysInCash() {
        run.startServer()
        run.logInToMain(compose)
        run.tapTab(compose, Tab.Checkout)
        val checkout = run.await(PosCheckoutActivity::class.java)
        run.until("the empty sale") { checkout.posTransaction != null }
        run.screenshot(checkout, "checkout-empty")

        run.addShampoo(checkout)
        // The cart discount is a percentage: 150 typed in is refused, the field keeps at most 100; left by back.
        run.tap(checkout.findViewById<View>(R.id.discountButton))
        val discount = run.await(PosCheckoutDiscountActivity::class.java)
        val rate = discount.findViewById<DecimalInputView>(R.id.discount)
        run.until("the sale's discount") { rate.price == 0.0 }
        rate.setText("150")
        run.step()
        assertTrue("the discount field holds ${rate.text} %", (rate.price ?: 0.0) <= 100.0)
        run.screenshot(discount, "checkout-discount")
        run.tap(discount, R.id.back)
        run.until("the discount closed") { discount.isDestroyed }

        val status = run.payInCash(compose, checkout)
        val sale = api(PosTransactionRequest::class.java).get(1, status.viewModel.transactionId).execute().body()!!.posTransaction!!
        assertEquals(listOf("Shampoo"), sale.transactionRows!!.map { it.nameLine1 })
        assertEquals(listOf("cash" to 45.0), sale.paymentRows!!.map { it.paymentTypeCode to it.amount })

        // The receipt by e-mail: an empty address is refused by the dialog itself, a real one is sent.
        run.tap(status.findViewById<View>(R.id.extraButton))
        val email = run.await(InputDialogActivity::class.java)
        run.tap(email.findViewById<View>(R.id.confirm))
        assertEquals("the empty address is refused", email.getString(R.string.no_empty), email.findViewById<TextView>(R.id.error).text.toString())
        email.findViewById<InputWithLabelView>(R.id.input).setText("walk.in@example.com")
        Thread.sleep(400) // the app's buttons take one tap at a time
        run.tap(email.findViewById<View>(R.id.confirm))
        run.until("the receipt sent") { run.toastText() == status.getString(R.string.pos_transaction_receipt_sent) }

        run.tap(status.findViewById<View>(R.id.confirm))
        run.until("the status closed") { status.isDestroyed }
    }
}
