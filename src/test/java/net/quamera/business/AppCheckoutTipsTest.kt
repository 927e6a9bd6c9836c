/*
 * Opens the staff tips settings, changes the listed 15% tip to 20% on the rate edit screen, and
 * saves both that screen and the tips list. Wrapping assertExists in runCatching turns a missing
 * node into false instead of an exception, so run.until can keep polling. The kept list is read
 * back through the settings request.
 */
package net.quamera.business

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import net.quamera.business.activities.pos.checkout.PosSettingsEditRatesActivity
import net.quamera.business.activities.pos.checkout.PosSettingsTipsActivity
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import org.junit.Assert.assertEquals
import org.junit.Test

/** Checkout settings: a tip rate the client can pick changed from 15% to 20%, and kept. */
class AppCheckoutTipsTest : AppStart() {

    @Test
    fun aTipRateIsChangedAndKept() {
        run.startServer()
        val checkout = run.openCheckoutSettings(compose, run.logInToMain(compose))
        compose.onNodeWithText(checkout.getString(R.string.pos_settings_staff_tips_settings)).performClick()
        val tips = run.await(PosSettingsTipsActivity::class.java)
        run.until("the 15% tip") { runCatching { compose.onNodeWithText("15%").assertExists() }.isSuccess }
        compose.onNodeWithText("15%").performClick()

        val rate = run.await(PosSettingsEditRatesActivity::class.java)
        run.step()
        // The field is cleared first so that the typed 20 replaces 15 rather than being appended
        // to it.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("20")
        run.screenshot(rate, "checkout-tip-rate")
        compose.onNode(hasText(rate.getString(R.string.save)) and hasClickAction() and isEnabled()).performClick()
        // The edit screen must close and the list must show 20%, so the new rate is known to have
        // reached the tips screen.
        run.until("the 20% tip") { rate.isDestroyed && runCatching { compose.onNodeWithText("20%").assertExists() }.isSuccess }
        run.screenshot(tips, "checkout-tips")
        compose.onNodeWithText(tips.getString(R.string.save)).performClick()
        run.until("the tips saved") { tips.isDestroyed }
        // Expects exactly 0, 10 and 20, in the order the server returns them. The 15 has become
        // 20, and the other two are unchanged.
        assertEquals(listOf(0, 10, 20), api(PosSettingsRequest::class.java).get(1).execute().body()!!.pos!!.tipList!!.map { it.rate })
    }
}
