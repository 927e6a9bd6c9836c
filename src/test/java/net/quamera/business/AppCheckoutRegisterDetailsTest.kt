/*
 * Turns on cash registers for business 1 and opens one through the API with 150 and a note. The
 * test then walks from the Profile tab's payments header to the registers list and taps the single
 * register row. Its details must show both the note and the amount.
 */
package net.quamera.business

import android.view.View
import net.quamera.business.activities.payments.PaymentsActivity
import net.quamera.business.activities.pos.registers.PosRegisterDetailsActivity
import net.quamera.business.activities.pos.registers.PosRegistersActivity
import net.quamera.business.lib.connection.request.business.pos.PosRegisterRequest
import net.quamera.business.lib.data.business.pos.PosRegisterOpeningParams
import net.quamera.business.views.menus.TabBarView.Tab
import net.quamera.business.views.pos.PosRegisterItemView
import org.junit.Test

/** The Profile tab's payments: the cash registers, and an open one's details (its opening cash and note). */
class AppCheckoutRegisterDetailsTest : AppStart() {

    @Test
    fun anOpenRegisterIsListedWithItsDetails() {
        run.startServer()
        run.server.setRegistersEnabled(1, true)
        val main = run.logInToMain(compose)
        // The register is opened before any screen is visited, so the list has an entry to show.
        // The call's response is not checked.
        api(PosRegisterRequest::class.java).post(1, PosRegisterOpeningParams(150.0, "Morning float")).execute()
        run.tapTab(compose, Tab.Profile)
        run.until("the payments' more") { main.findViewById<View>(R.id.paymentsMore).isShown }
        run.pause()
        run.tap(main.findViewById<View>(R.id.paymentsHeader))
        val payments = run.await(PaymentsActivity::class.java)
        run.until("the registers row") { payments.findViewById<View>(R.id.registers).isShown }
        run.tap(payments, R.id.registers)

        val registers = run.await(PosRegistersActivity::class.java)
        // run.find throws while no register row exists, and runCatching turns that into false
        // until one appears.
        run.until("the open register") { runCatching { run.find(registers, PosRegisterItemView::class.java) }.isSuccess }
        run.screenshot(registers, "registers")
        run.tap(run.find(registers, PosRegisterItemView::class.java))
        val details = run.await(PosRegisterDetailsActivity::class.java)
        // Both texts must be on the details screen before the screenshot.
        run.until("its opening cash and note") { run.texts(details, "Morning float").isNotEmpty() && run.texts(details, "150").isNotEmpty() }
        run.screenshot(details, "register-details")
    }
}
