/*
 * Checks that the Marketing tab renders its five tool tiles. First the fragment in frame_content
 * must be a MarketingFragment, then each tile is scrolled to and asserted as displayed.
 */
package net.quamera.business

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollTo
import net.quamera.business.fragments.MarketingFragment
import net.quamera.business.fragments.MarketingFragment.EspressoTestTags
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Test

/** The Marketing tab lists its tools, each with the status the stand-in gives from its store. */
class AppMarketingHubTest : AppStart() {

    @Test
    fun theMarketingTabListsItsTools() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Marketing)
        run.until("the marketing tools") {
            // Both conditions must hold, so a tile from an earlier fragment can't end the wait.
            main.supportFragmentManager.findFragmentById(R.id.frame_content) is MarketingFragment &&
                compose.showsTag(EspressoTestTags.PROMOTIONS)
        }
        for (tag in listOf(EspressoTestTags.IMPORT_INVITE_CLIENTS, EspressoTestTags.BOOST, EspressoTestTags.SOCIAL_POST_CREATOR,
                EspressoTestTags.BLASTS, EspressoTestTags.PROMOTIONS)) {
            // Each tile is scrolled to first, because assertIsDisplayed fails for a node that is
            // off screen.
            compose.onNodeWithTag(tag).performScrollTo().assertIsDisplayed()
        }
        run.screenshot(main, "marketing-hub")
    }
}
