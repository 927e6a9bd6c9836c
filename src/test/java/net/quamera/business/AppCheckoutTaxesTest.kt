/*
 * Drives the checkout settings screens against a local server that the test starts. It logs in,
 * opens the tax rates, adds an 8% rate, and makes it the services' default through a selector and
 * a confirm dialog, then saves. Each screen is awaited as an activity before its nodes are tapped,
 * and each wait is a condition that run.until polls. The result is checked twice: once through the
 * app's own settings request, and once directly in the server's services rows.
 */
package net.quamera.business

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import localserver.api.rows
import net.quamera.business.activities.SelectorActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.pos.checkout.PosSettingsEditRatesActivity
import net.quamera.business.activities.pos.checkout.PosSettingsTaxRatesActivity
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import org.junit.Assert.assertEquals
import org.junit.Test

/** Checkout settings: an 8% tax rate added and made the services' default, given to each service. */
class AppCheckoutTaxesTest : AppStart() {

    @Test
    fun aTaxRateIsAddedAndMadeTheServicesDefault() {
        run.startServer()
        val checkout = run.openCheckoutSettings(compose, run.logInToMain(compose))
        run.tapNewest(compose, checkout.getString(R.string.pos_tax_settings_rates))
        val taxes = run.await(PosSettingsTaxRatesActivity::class.java)
        run.tapNewest(compose, taxes.getString(R.string.pos_tax_settings_add_title))
        val rate = run.await(PosSettingsEditRatesActivity::class.java)
        run.step()
        compose.onNode(hasSetTextAction()).performTextInput("8")
        // Matching isEnabled as well makes this lookup fail unless the typed 8 has enabled the Add
        // button, so a refused rate fails here rather than later.
        compose.onNode(hasText(rate.getString(R.string.add)) and hasClickAction() and isEnabled()).performClick()
        // The rate screen has to close and the rates list has to show 8%; either alone would not
        // prove that the new rate was taken.
        run.until("the 8% rate listed") { rate.isDestroyed && compose.showsText("8%") }

        run.tapNewest(compose, taxes.getString(R.string.pos_default_service_tax))
        val selector = run.await(SelectorActivity::class.java)
        run.tapNewest(compose, "8%")
        run.tapNewest(compose, taxes.getString(R.string.pos_tax_settings_default_for_services_hint))
        val confirm = run.await(ConfirmDialogActivity::class.java)
        run.pause()
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()
        // Both the selector and the confirm dialog must be gone, which means the first button
        // confirmed applying the default.
        run.until("the default picked and applied") { selector.isDestroyed && confirm.isDestroyed }
        run.screenshot(taxes, "checkout-taxes")
        run.tapNewest(compose, taxes.getString(R.string.save))
        run.until("the taxes saved") { taxes.isDestroyed }

        val saved = api(PosSettingsRequest::class.java).get(1).execute().body()!!.pos!!.taxRateList!!
        // Pairs are sorted by rate so the server's order doesn't matter. For example,
        // [(23,false),(8,true)] becomes [(8,true),(23,false)]: the new 8 is the default and the 23
        // already there is not.
        assertEquals(listOf(8.0 to true, 23.0 to false), saved.map { it.rate to it.defaultForService }.sortedBy { it.first })
        // toSet collapses every service of business 1 to its distinct rates, so {8.0} alone means
        // each of them was given the default.
        assertEquals(setOf(8.0), run.server.rows("services").filter { it["business_id"].asInt == 1 }.map { it["tax_rate"].asDouble }.toSet())
    }
}
