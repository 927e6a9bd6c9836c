package net.quamera.business

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.staffers.StafferAccessLevelActivity
import net.quamera.business.activities.staffers.StafferActivity
import net.quamera.business.activities.staffers.StafferPermissionsOverrideActivity
import org.junit.Test

/**
 * A staffer edited: his position, and his access level raised to Advanced with one of its
 * permissions (client info) taken back; read again, his card and his overrides show them.
 */
class AppStaffAccessLevelTest : AppStart() {

    private val clientInfo = hasAnyAncestor(hasTestTag(StafferPermissionsOverrideActivity.EspressoTestTags.CLIENT_INFO_TOGGLE)) and isToggleable()

    @Test
    fun aStafferGetsAnotherAccessLevel() {
        run.startServer()
        val staffers = run.openStaffers(compose)
        compose.onNodeWithText("Sam Stylist").performClick()
        val card = run.await(StafferActivity::class.java)
        run.untilText(compose, "Basic")
        typeInto(compose, StafferActivity.EspressoTestTags.POSITION, "Senior stylist")
        val overrides = chooseAdvanced()
        run.until("the client info permission") { compose.onAllNodes(clientInfo).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(clientInfo).performClick()
        run.screenshot(overrides, "staff-access-overrides")
        compose.onNodeWithTag(StafferPermissionsOverrideActivity.EspressoTestTags.APPLY).performClick()
        run.untilTag(compose, StafferActivity.EspressoTestTags.SAVE)
        run.untilText(compose, "Advanced")
        compose.onNodeWithTag(StafferActivity.EspressoTestTags.SAVE).performClick()
        run.until("the staffer saved") { card.isDestroyed }
        run.untilText(compose, "Senior stylist")
        run.screenshot(staffers, "staff-access-listed")

        compose.onNodeWithText("Sam Stylist").performClick()
        run.await(StafferActivity::class.java)
        run.untilText(compose, "Advanced")
        chooseAdvanced()
        run.until("the saved overrides") { compose.onAllNodes(clientInfo).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(clientInfo).assertIsOff()
    }

    /** The card's access level, the Advanced tab, continue (to its permissions). */
    private fun chooseAdvanced(): StafferPermissionsOverrideActivity {
        compose.onNodeWithTag(StafferActivity.EspressoTestTags.ACCESS_LEVEL).performClick()
        run.await(StafferAccessLevelActivity::class.java)
        compose.onNode(hasText("Advanced") and hasAnyAncestor(hasTestTag(StafferAccessLevelActivity.EspressoTestTags.TABS))).performClick()
        run.step()
        compose.onNodeWithTag(StafferAccessLevelActivity.EspressoTestTags.CONTINUE).performClick()
        return run.await(StafferPermissionsOverrideActivity::class.java)
    }
}
