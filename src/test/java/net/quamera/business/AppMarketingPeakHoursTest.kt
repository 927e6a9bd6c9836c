/*
 * Sets peak hours for one day and then turns them all off, checking the screens and the local
 * server. The feature flag is served after login and before the Marketing tab opens. Tapping goes
 * through the private `tap`, which pauses, clicks the innermost tappable node holding the text,
 * and steps. After saving, exactly one day must be stored with its rate. After the remove confirm,
 * the days screen must close and the stored array must be empty.
 */
package net.quamera.business

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import localserver.api.rows
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.premiumservices.PeakHoursDaysActivity
import net.quamera.business.activities.promotions.PromotionsActivity
import net.quamera.business.fragments.MarketingFragment.EspressoTestTags
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/** Peak hours: Marketing -> promotions -> peak hours; the days listed, Monday's set on (kept, shown), then all turned off. */
class AppMarketingPeakHoursTest : AppStart() {

    /**
     * The text may be part of a longer string, because substring matching is on.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /** Taps the innermost tappable element that holds the text, a moment after the last tap. */
    private fun tap(text: String) {
        run.pause()
        // Clicked through the OnClick semantics action, which invokes it directly instead of
        // sending a touch.
        compose.onAllNodes(hasClickAction() and (hasText(text) or hasAnyDescendant(hasText(text)))).onLast()
            .performSemanticsAction(SemanticsActions.OnClick)
        run.step()
    }

    @Test
    fun peakHoursSetAndTurnedOff() {
        run.startServer()
        run.logInToMain(compose)
        // Peak hours are behind a flag that only Eppo's service (outside) turns on.
        run.serveFlag(FeatureFlags.FEATURE_PEAK_HOURS, "BOOLEAN", "true")
        run.tapTab(compose, Tab.Marketing)
        run.until("the promotions tile") { compose.showsTag(EspressoTestTags.PROMOTIONS) }
        compose.onNodeWithTag(EspressoTestTags.PROMOTIONS).performScrollTo().performClick()
        val promotions = run.await(PromotionsActivity::class.java)
        run.until("the peak hours") { shown("Peak hours description") }
        tap("Peak hours description")

        val days = run.await(PeakHoursDaysActivity::class.java)
        run.until("the days of the week") { shown("Monday") && shown("Tuesday") }
        tap("Monday")
        // The day's activity class is looked up by name. asSubclass throws if that class is not an
        // Activity.
        val day = run.await(Class.forName("net.quamera.business.activities.premiumservices.PeakHoursActivity").asSubclass(android.app.Activity::class.java))
        run.screenshot(day, "marketing-peak-hours-day")
        // Saving opens a confirm dialog, and its first button must be pressed for the change to go
        // through.
        tap("Save changes")
        run.await(ConfirmDialogActivity::class.java)
        run.pause()
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()
        // The rate shown on the days list confirms the save came back.
        run.until("Monday's peak hours shown") { shown("10%") }
        run.screenshot(days, "marketing-peak-hours")
        // `single` fails unless there is exactly one peak_hours row holding exactly one day.
        val monday = run.server.rows("peak_hours").single().getAsJsonArray("peak_hours").single().asJsonObject
        // Both values are read with asString, so a stored number or a stored string with the same
        // digits pass alike.
        assertEquals("1", monday["day_of_week"].asString)
        assertEquals("10", monday.getAsJsonArray("service_variants")[0].asJsonObject["elevation_rate"].asString)

        // The last scrollable container is scrolled until the remove text enters the tree, so
        // `tap` can find it.
        compose.onAllNodes(hasScrollAction()).onLast().performScrollToNode(hasText("Peak hours remove confirm"))
        tap("Peak hours remove confirm")
        run.await(ConfirmDialogActivity::class.java)
        run.pause()
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()
        // The days activity is destroyed once everything is turned off.
        run.until("the days closed") { days.isDestroyed }
        // The row itself stays; only its array of days is emptied.
        assertEquals(0, run.server.rows("peak_hours").single().getAsJsonArray("peak_hours").size())
        run.screenshot(promotions, "marketing-peak-hours-off")
    }
}
