/*
 * Edits the seeded stylist's card: a new position, then the access level pager. It checks that
 * scrolling the Basic page does not carry over to the Advanced page. It then turns client info
 * off, applies, and saves. The card is opened a second time, and chooseAdvanced walks back to the
 * overrides to assert the toggle stayed off. Pages are located by semantics: page builds a matcher
 * and scroll reads a page's vertical scroll range.
 */
package net.quamera.business

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import net.quamera.business.activities.staffers.StafferAccessLevelActivity
import net.quamera.business.activities.staffers.StafferActivity
import net.quamera.business.activities.staffers.StafferPermissionsOverrideActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A staffer edited: his position, and his access level raised to Advanced with one of its
 * permissions (client info) taken back; read again, his card and his overrides show them.
 */
class AppStaffAccessLevelTest : AppStart() {

    /**
     * The CLIENT_INFO_TOGGLE tag sits on an ancestor, so isToggleable picks the switch node itself
     * inside it.
     */
    private val clientInfo = hasAnyAncestor(hasTestTag(StafferPermissionsOverrideActivity.EspressoTestTags.CLIENT_INFO_TOGGLE)) and isToggleable()

    @Test
    fun aStafferGetsAnotherAccessLevel() {
        run.startServer()
        val staffers = run.openStaffers(compose)
        compose.onNodeWithText("Sam Stylist").performClick()
        val card = run.await(StafferActivity::class.java)
        run.untilText(compose, "Basic")
        typeInto(compose, StafferActivity.EspressoTestTags.POSITION, "Senior stylist")
        // The Basic page scrolled down with its details open, then the Advanced tab: the Advanced page opens at its top.
        compose.onNodeWithTag(StafferActivity.EspressoTestTags.ACCESS_LEVEL).performClick()
        run.await(StafferAccessLevelActivity::class.java)
        run.until("the Basic page") { scroll("Basic") != null }
        // The details expander is matched only within the Basic page, since other pages may carry
        // the same tagged details. It is clicked through its semantics action.
        compose.onNode(hasClickAction() and hasAnyAncestor(hasTestTag(StafferAccessLevelActivity.EspressoTestTags.DETAILS)) and hasAnyAncestor(page("Basic")))
            .performSemanticsAction(SemanticsActions.OnClick)
        // A maxValue above 0 means the opened details made the page taller than its viewport, so
        // it can now be scrolled.
        run.until("the Basic page's details open") { scroll("Basic")!!.maxValue() > 0f }
        // The scroll amount far exceeds the content and simply stops at the end. The next wait
        // needs only a value above 0.
        compose.onNode(page("Basic")).performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10_000f) }
        run.until("the Basic page scrolled down") { scroll("Basic")!!.value() > 0f }
        compose.onNode(hasText("Advanced") and hasAnyAncestor(hasTestTag(StafferAccessLevelActivity.EspressoTestTags.TABS))).performClick()
        run.until("the Advanced page") { scroll("Advanced") != null }
        repeat(5) { run.step() }
        // Five steps after the tab switch, the Advanced page must still sit at 0. Any other value
        // means the Basic page's position carried over.
        assertEquals(0f, scroll("Advanced")!!.value(), 0f)
        compose.onNodeWithTag(StafferAccessLevelActivity.EspressoTestTags.CONTINUE).performClick()
        val overrides = run.await(StafferPermissionsOverrideActivity::class.java)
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

    /**
     * The matcher requires all three conditions, so it matches the scrollable page itself rather
     * than the tab with the same text.
     */
    private fun page(level: String) = hasAnyAncestor(hasTestTag(StafferAccessLevelActivity.EspressoTestTags.PAGER)) and
        SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange) and hasAnyDescendant(hasText(level))

    private fun scroll(level: String) =
        runCatching { compose.onNode(page(level)).fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange] }.getOrNull()

    /** The card's access level, the Advanced tab, continue (to its permissions). */
    private fun chooseAdvanced(): StafferPermissionsOverrideActivity {
        compose.onNodeWithTag(StafferActivity.EspressoTestTags.ACCESS_LEVEL).performClick()
        run.await(StafferAccessLevelActivity::class.java)
        compose.onNode(hasText("Advanced") and hasAnyAncestor(hasTestTag(StafferAccessLevelActivity.EspressoTestTags.TABS))).performClick()
        // One step lets the tab switch take effect before continue is clicked.
        run.step()
        compose.onNodeWithTag(StafferAccessLevelActivity.EspressoTestTags.CONTINUE).performClick()
        return run.await(StafferPermissionsOverrideActivity::class.java)
    }
}
