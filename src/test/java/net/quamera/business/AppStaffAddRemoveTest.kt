/*
 * Adds a staffer from the staff list. A first save without an access level must show the error;
 * she is then saved as Manager, which must toast the invite-sent text. Her card is then opened to
 * find the invited text and the role. She is deleted through the confirm dialog, which must toast
 * the deleted text. Finally the list is polled until her name is gone.
 */
package net.quamera.business

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.staffers.StafferAccessLevelActivity
import net.quamera.business.activities.staffers.StafferActivity
import net.quamera.business.activities.staffers.StaffersActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A staff member added with an e-mail invitation: saved first with no role (the app asks for one),
 * then as a manager; the list shows her, and her card the invitation the server recorded; then
 * removed (no appointments or services of her own stop it), and the list no longer shows her.
 */
class AppStaffAddRemoveTest : AppStart() {

    @Test
    fun aStafferIsAddedInvitedAndRemoved() {
        run.startServer()
        val staffers = run.openStaffers(compose)
        compose.onNodeWithTag(StaffersActivity.EspressoTestTags.ADD).performClick()
        val add = run.await(StafferActivity::class.java)
        typeInto(compose, StafferActivity.EspressoTestTags.NAME, "Nina New")
        typeInto(compose, StafferActivity.EspressoTestTags.EMAIL, "nina@demo.example")
        compose.onNodeWithTag(StafferActivity.EspressoTestTags.SAVE).performClick()
        // With a name and e-mail filled in but no access level chosen, saving must show the access
        // level error and leave the screen open.
        run.untilText(compose, add.getString(R.string.staffer_access_level_error))
        run.screenshot(add, "staff-add-no-role")

        compose.onNodeWithTag(StafferActivity.EspressoTestTags.ACCESS_LEVEL).performClick()
        val level = run.await(StafferAccessLevelActivity::class.java)
        compose.onNode(hasText("Manager") and hasAnyAncestor(hasTestTag(StafferAccessLevelActivity.EspressoTestTags.TABS))).performClick()
        // One step lets the Manager tab take effect before continue.
        run.step()
        compose.onNodeWithTag(StafferAccessLevelActivity.EspressoTestTags.CONTINUE).performClick()
        run.until("the role chosen") { level.isDestroyed }
        run.untilText(compose, "Manager")
        compose.onNodeWithTag(StafferActivity.EspressoTestTags.SAVE).performClick()
        run.until("the staffer saved") { add.isDestroyed }
        // The toast is read only after the add screen is destroyed, so it is the one from the
        // save.
        assertEquals(add.getString(R.string.staffer_invite_sent), run.toastText())
        run.untilText(compose, "Nina New")
        run.screenshot(staffers, "staff-add-listed")

        compose.onNodeWithText("Nina New").performClick()
        val card = run.await(StafferActivity::class.java)
        run.until("the invitation on the card") {
            // Only the trimmed text before the % of staffer_invited is searched for, as a
            // substring. Whatever the app formats in after it does not affect the match.
            compose.onAllNodes(hasText(card.getString(R.string.staffer_invited).substringBefore("%").trim(), substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        run.untilText(compose, "Manager")
        run.screenshot(card, "staff-add-card")

        compose.onNodeWithTag(StafferActivity.EspressoTestTags.DELETE).performClick()
        run.await(ConfirmDialogActivity::class.java)
        // The dialog's second button is the one that confirms the removal.
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.SECOND_BUTTON).performClick()
        run.until("the staffer removed") { card.isDestroyed }
        assertEquals(card.getString(R.string.deleted), run.toastText())
        run.until("the list without him") { compose.onAllNodes(hasText("Nina New")).fetchSemanticsNodes().isEmpty() }
    }
}
