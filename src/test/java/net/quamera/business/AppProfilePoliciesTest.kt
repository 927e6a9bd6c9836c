/*
 * Saves booking policies from the business details screen, with the rules-and-policies feature
 * flag served on. The details entry must then read as policies and safety rules. On that screen
 * one rule is ticked and the business's own text is typed, and saving passes through a
 * confirmation answered with Not now. The server's businesses row must then hold the rule's id and
 * the text. The reopened screen must show the text and have exactly one toggle on.
 */
package net.quamera.business

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import localserver.api.row
import net.quamera.business.activities.details.BusinessDetailsActivity
import net.quamera.business.activities.details.PoliciesAndSafetyActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.utils.featuremanagement.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Test

/** Business details: the booking policies (a rule picked and the business's own text) saved, kept by the store and shown again. */
class AppProfilePoliciesTest : AppStart() {

    @Test
    fun bookingPoliciesAreSaved() {
        run.startServer()
        val main = run.logInToMain(compose)
        // The flag is served before the details screen opens, and the entry label checked next is
        // the policies one.
        run.serveFlag(FeatureFlags.FEATURE_RULES_POLICIES_MULTI_CATEGORIES, "BOOLEAN", "true")
        run.tap(run.openSettings(compose, main).findViewById<View>(R.id.businessDetails)!!)
        val details = run.await(BusinessDetailsActivity::class.java)
        val entry = details.findViewById<TextView>(R.id.safetyRules)!!
        assertEquals(details.getString(R.string.policies_and_safety_rules), entry.text.toString())

        run.tap(entry)
        val policies = run.await(PoliciesAndSafetyActivity::class.java)
        run.until("the booking policies") { compose.showsText("Cancel at least 24 hours ahead") }
        compose.onNodeWithText("Cancel at least 24 hours ahead").performClick()
        compose.onNode(hasText("Your booking policies") and hasSetTextAction()).performTextInput("A deposit is kept for a no-show.")
        run.step()
        run.screenshot(policies, "profile-policies")
        compose.onNodeWithText(details.getString(R.string.save)).performClick()
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithText(details.getString(R.string.not_now)).performClick()
        run.until("the policies saved") { policies.isFinishing || policies.isDestroyed }
        val business = run.server.row("businesses", 1)!!
        // The picked rule is stored as a JSON array of ids, so its text form is compared; "[1]"
        // means exactly one id.
        assertEquals("[1]", business.get("assigned_rule_ids").toString())
        assertEquals("A deposit is kept for a no-show.", business.getAsJsonObject("policy_texts").get("custom_booking_policies").asString)

        run.tap(entry)
        val again = run.await(PoliciesAndSafetyActivity::class.java)
        run.until("the kept policy text") { compose.onAllNodes(hasText("A deposit is kept for a no-show.") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The first toggle is the picked rule, and no other toggle may be on, so the saved state
        // holds that one rule only.
        compose.onAllNodes(isToggleable())[0].assertIsOn()
        assertEquals(1, compose.onAllNodes(isOn()).fetchSemanticsNodes().size)
        run.screenshot(again, "profile-policies-saved")
    }
}
