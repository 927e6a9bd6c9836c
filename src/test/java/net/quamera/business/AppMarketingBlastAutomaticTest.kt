/*
 * Turns on an automatic blast from the Invite back template and checks that the templates list
 * reads it as Active on return. The outcome of the save is not known in advance, so either a new
 * toast or a newly started activity counts as saved.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import net.quamera.business.activities.blast.BlastTemplateDetailsActivity
import net.quamera.business.activities.blast.BlastTemplatesActivity
import net.quamera.business.fragments.MarketingFragment.EspressoTestTags
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Message blasts: an automatic blast is turned on from its template, and the list shows it active. */
class AppMarketingBlastAutomaticTest : AppStart() {

    @Test
    fun anAutomaticBlastIsTurnedOn() {
        run.startServer()
        run.logInToMain(compose)
        run.tapTab(compose, Tab.Marketing)
        run.until("the blasts tile") { compose.showsTag(EspressoTestTags.BLASTS) }
        compose.onNodeWithTag(EspressoTestTags.BLASTS).performScrollTo().performClick()
        val templates = run.await(BlastTemplatesActivity::class.java)
        run.until("the templates") { compose.showsText("Invite back") }
        compose.onNodeWithText("Invite back").performClick()

        val details = run.await(BlastTemplateDetailsActivity::class.java)
        run.until("the template") { details.findViewById<View>(R.id.automatedLayout).visibility == View.VISIBLE }
        // The toast count is taken before the switch, so only a toast shown after the tap counts.
        val toasts = ShadowToast.shownToastCount()
        // The tap goes to the switchView nested inside the automatedSwitch view.
        run.tap(details.findViewById<View>(R.id.automatedSwitch).findViewById<View>(R.id.switchView))
        // Once saved, the screen tells of the activated blast (its SMS terms) or of a failure to read them.
        run.until("the blast saved") { ShadowToast.shownToastCount() > toasts || shadowOf(run.app).peekNextStartedActivity() != null }
        run.pause()
        details.onBackPressedDispatcher.onBackPressed()
        run.step()
        // Active is polled only after the back press, since it is the re-read list that must show
        // it.
        run.until("the list read again with the blast active") { compose.showsText("Active") }
        run.screenshot(templates, "marketing-blast-automatic")
    }
}
