/*
 * Adds a no-show protection rule for one service. It goes from no-show protection to its deposits
 * entry, then to a new rule. It picks Haircut on the services screen, confirms with the
 * one-service counter button and saves. Finally it checks that the rule is listed and that the
 * server's service 1 stores a type of CF at 100 percent.
 */
package net.quamera.business

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.pos.noshowprotection.NoShowProtectionRuleEditorActivity
import net.quamera.business.activities.pos.noshowprotection.NoShowProtectionRulesActivity
import net.quamera.business.activities.pos.noshowprotection.NoShowProtectionServicesActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** No-show protection: a cancellation fee of the whole price made a rule for the haircut, kept on the service. */
class AppCheckoutNoShowProtectionTest : AppStart() {

    @Test
    fun aCancellationFeeRuleIsAddedForAService() {
        run.startServer()
        val protection = run.openNoShowProtection(compose)
        run.tapNewest(compose, protection.getString(R.string.pos_transactions_title_deposits))
        val rules = run.await(NoShowProtectionRulesActivity::class.java)
        // The rule is only added once the app holds a non-empty service category list, so Haircut
        // can be found on the services screen.
        run.until("the services known") { QuameraApplication.getServiceCategories(false)?.isNotEmpty() == true }
        run.tapNewest(compose, rules.getString(R.string.no_show_protection_add_new_deposit_rule))
        val editor = run.await(NoShowProtectionRuleEditorActivity::class.java)
        run.tapNewest(compose, editor.getString(R.string.pos_no_show_protection_apply_to_services))
        val services = run.await(NoShowProtectionServicesActivity::class.java)
        run.tapNewest(compose, "Haircut")
        // The button text is the counter template filled with 1, matching the single service
        // picked. Any other count would find no node.
        run.tapNewest(compose, String.format(services.getString(R.string.selected_services_with_counter), 1))
        run.until("the haircut picked") { services.isDestroyed }
        run.screenshot(editor, "checkout-no-show-rule")
        run.pause()
        // The enabled, clickable Save node is chosen, not some other node that shows the same
        // word.
        compose.onNode(hasText(editor.getString(R.string.save)) and hasClickAction() and isEnabled()).performClick()

        val rule = rules.getString(R.string.cancellation_fee)
        run.until("the rule listed") { editor.isDestroyed && compose.onAllNodesWithText(rule, substring = true).fetchSemanticsNodes().isNotEmpty() }
        run.screenshot(rules, "checkout-no-show-rules")
        // The !! fails the test if service 1 is missing, and the next line fails if it has no
        // no_show_protection object.
        val kept = run.server.row("services", 1)!!.getAsJsonObject("no_show_protection")
        assertEquals("CF" to 100.0, kept["type"].asString to kept["percentage"].asDouble)
    }
}
