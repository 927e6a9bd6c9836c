package net.quamera.business

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.staffers.StafferActivity
import net.quamera.business.activities.staffers.StafferAppointmentsReassignmentActivity
import org.junit.Test

/**
 * Removing the stylist, who has appointments to come: the server refuses, and the app asks to
 * reassign them first, listing his upcoming bookings from the store (the manicure tomorrow
 * among them); reassigning each goes through its appointment's edit screen.
 */
class AppStaffRemoveWithAppointmentsTest : AppStart() {

    @Test
    fun theStylistsAppointmentsAreToBeReassigned() {
        run.startServer()
        run.openStaffers(compose)
        compose.onNodeWithText("Sam Stylist").performClick()
        val card = run.await(StafferActivity::class.java)
        run.untilTag(compose, StafferActivity.EspressoTestTags.DELETE)
        compose.onNodeWithTag(StafferActivity.EspressoTestTags.DELETE).performClick()
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.SECOND_BUTTON).performClick()

        val ask = run.await(ConfirmDialogActivity::class.java)
        run.untilText(compose, card.getString(R.string.staffer_reassign_appointments_header))
        run.screenshot(ask, "staff-remove-reassign-ask")
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.SECOND_BUTTON).performClick()
        val reassign = run.await(StafferAppointmentsReassignmentActivity::class.java)
        run.until("his upcoming manicure") { compose.onAllNodes(hasText("Manicure", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        run.screenshot(reassign, "staff-remove-reassign-list")
    }
}
