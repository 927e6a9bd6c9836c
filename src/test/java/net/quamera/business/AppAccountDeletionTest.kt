/*
 * Drives the account-deletion flow through the app, from the settings' about entry to the privacy
 * page and then its deletion page. There it presses the deletion button and confirms the warning
 * dialog. It then checks the server's accounts row 1 for deletion_requested and the app for the
 * requested title. Because the deletion page can show without its button, the test reopens it from
 * the privacy page until the button appears.
 */
package net.quamera.business

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.privacy.PrivacyAccountDeletionActivity
import net.quamera.business.activities.privacy.PrivacyActivity
import org.junit.Test

/** Account deletion: from the settings' app page, the owner asks for it past its warning, and the request is kept. */
class AppAccountDeletionTest : AppStart() {

    @Test
    fun theOwnerAsksForTheAccountsDeletion() {
        run.startServer()
        val main = run.logInToMain(compose)
        val settings = run.openSettings(compose, main)
        run.tap(settings, R.id.about)
        run.await(PrivacyActivity::class.java)
        compose.onNodeWithText(run.app.getString(R.string.account_deletion_title)).performClick()
        // The second lambda reopens the page by tapping its title again and awaiting a fresh
        // activity; the last lambda is the check for the deletion button being shown.
        val deletion = run.untilShownOrReopened("the deletion's button", run.await(PrivacyAccountDeletionActivity::class.java), {
            compose.onNodeWithText(run.app.getString(R.string.account_deletion_title)).performClick()
            run.await(PrivacyAccountDeletionActivity::class.java)
        }) { compose.onAllNodesWithText(run.app.getString(R.string.account_deletion_button)).fetchSemanticsNodes().isNotEmpty() }
        // Matching text and a click action together picks the button's node rather than any other
        // node with the same text.
        compose.onNode(hasText(run.app.getString(R.string.account_deletion_button)) and hasClickAction()).performClick()

        val warning = run.await(ConfirmDialogActivity::class.java)
        run.step()
        run.screenshot(warning, "account-deletion-warning")
        // The first button goes ahead past the warning.
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()
        // The safe calls keep polling while the row or its field is missing, rather than throwing.
        run.until("the request kept") { run.server.row("accounts", 1)?.get("deletion_requested")?.asBoolean == true }
        run.until("the request shown") {
            compose.onAllNodesWithText(run.app.getString(R.string.account_deletion_requested_title)).fetchSemanticsNodes().isNotEmpty()
        }
        run.screenshot(deletion, "account-deletion-requested")
    }
}
