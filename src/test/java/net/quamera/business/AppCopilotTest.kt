package net.quamera.business

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import localserver.api.row
import net.quamera.business.activities.copilot.CopilotActivity
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The AI copilot from the customers tab (its entry point is an experiment, forced here as the
 * debug panel's experiments screen saves it): a too-short question can't be sent; a question is
 * kept by the stand-in, and the app's answer shows under it.
 */
class AppCopilotTest : AppStart() {

    @Test
    fun aQuestionToTheCopilotIsSentAndAnswered() {
        QuameraApplication.getAppPreferences().commitObjectAsJson(
            "experiments_variants_forced_for_debug", mapOf("Experiment_CopilotEntryPointV1" to "variant_A"))
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Customers)
        run.until("the copilot button") { main.findViewById<android.view.View>(R.id.copilot)?.isShown == true }
        run.tap(main.findViewById<android.view.View>(R.id.copilot))
        val copilot = run.await(CopilotActivity::class.java)
        compose.waitForIdle()

        val field = compose.onAllNodes(hasSetTextAction()).onFirst()
        val fieldTop = field.fetchSemanticsNode().boundsInRoot.top
        // The send button: the one tappable thing on the field's row (the list and the header are above it).
        val send = compose.onAllNodes(hasClickAction() and !hasSetTextAction() and SemanticsMatcher("on the field's row") { it.boundsInRoot.top >= fieldTop }).onFirst()
        field.performTextInput("Prices?")
        send.assertIsNotEnabled()
        field.performTextReplacement("Can you raise the price of a haircut?")
        send.performClick()
        run.until("the question reaches the stand-in") { run.server.row("copilot_messages", 1) != null }
        assertEquals("Can you raise the price of a haircut?", run.server.row("copilot_messages", 1)!!.get("message").asString)
        val answer = copilot.getString(R.string.copilot_entry_point_conversation_response)
        run.until("the copilot's answer", 10_000) { compose.showsText(answer) }
        run.screenshot(copilot, "copilot")
    }
}
