package net.quamera.business

import android.view.View
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import localserver.api.rows
import net.quamera.business.activities.boost.BoostEnableDialogActivity
import net.quamera.business.fragments.MarketingFragment.EspressoTestTags
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Boost: a paying business turns Boost on after reading its commission; the stand-in keeps it
 * active and the Marketing tab, read again, shows it so. (A business on trial meets the app's
 * "not during the trial" screen instead.)
 */
class AppMarketingBoostTest : AppStart() {

    @Test
    fun boostIsTurnedOn() {
        run.startServer()
        // The business has paid for its subscription: the test's own change to the stand-in's store.
        run.server.rows("businesses").first().addProperty("status", "P")
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Marketing)
        run.until("the boost tile") { compose.showsTag(EspressoTestTags.BOOST) }
        compose.onNodeWithTag(EspressoTestTags.BOOST).performScrollTo().performClick()

        val enable = run.await(BoostEnableDialogActivity::class.java)
        run.until("Boost's conditions") { compose.showsTag(BoostEnableDialogActivity.EspressoTestTags.GET_STARTED_BUTTON) }
        run.screenshot(enable, "marketing-boost-enable")
        compose.onNodeWithTag(BoostEnableDialogActivity.EspressoTestTags.GET_STARTED_BUTTON).performClick()
        run.until("Boost turned on") { enable.findViewById<View>(R.id.enabledLayout).isShown }
        assertEquals("active", run.server.rows("boost").single().get("status").asString)
        // Only the enabled part shows: the conditions, their commission and the enable button are hidden.
        assertTrue(listOf(R.id.enableRecyclerView, R.id.enableCommissionView, R.id.enableBottomLayout).none { enable.findViewById<View>(it).isShown })
        run.screenshot(enable, "marketing-boost-enabled")

        run.tap(enable.findViewById<View>(R.id.enabledFirstButton))
        val active = hasText("Active") and (hasTestTag(EspressoTestTags.BOOST) or hasAnyAncestor(hasTestTag(EspressoTestTags.BOOST)))
        run.until("the hub read again") { compose.onAllNodes(active, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        run.screenshot(main, "marketing-boost-active")
    }
}
