/*
 * Turns registers on and opens the Checkout tab. Its screen brings up the open-register form,
 * where 200 is entered as the opening cash. Once the form closes and the checkout has a
 * transaction, shampoo is sold in cash. The selected register is then read from the server to
 * check its opening cash and cash totals.
 */
package net.quamera.business

import android.view.View
import android.widget.EditText
import net.quamera.business.activities.pos.checkout.PosCheckoutActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutOpenRegisterActivity
import net.quamera.business.lib.connection.request.business.pos.PosRegisterRequest
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/** With cash registers on, the first sale of the day opens one with the cash in the drawer; the sale's cash counts in it. */
class AppCheckoutRegisterTest : AppStart() {

    @Test
    fun aRegisterIsOpenedForTheSaleAndHoldsItsCash() {
        run.startServer()
        run.server.setRegistersEnabled(1, true)
        run.logInToMain(compose)
        run.tapTab(compose, Tab.Checkout)
        val checkout = run.await(PosCheckoutActivity::class.java)

        val open = run.await(PosCheckoutOpenRegisterActivity::class.java)
        run.step()
        open.findViewById<View>(R.id.opening).findViewById<EditText>(R.id.editText).setText("200")
        run.screenshot(open, "register-open")
        run.tapView(open, R.id.add)
        run.until("the register opened") { open.isDestroyed }
        // The sale needs a transaction on the checkout, which exists only after the register is
        // opened.
        run.until("the empty sale") { checkout.posTransaction != null }

        run.sellShampooInCash(compose, checkout)
        val register = api(PosRegisterRequest::class.java).get(1, QuameraApplication.getSelectedRegisterId()!!).execute().body()!!.register
        assertEquals(200.0 to 45.0, register.openingCash to register.cashSummary!!.cashPaymentsTotal)
        // Expected cash is the opening 200.0 plus the 45.0 taken in cash, giving 245.0.
        assertEquals(245.0, register.cashSummary!!.expected)
    }
}
