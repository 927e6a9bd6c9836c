/*
 * Runs the Boost suspension flow against the local server and checks the stored status at two
 * points. Rows are edited before login, then the flow goes Boost screen, suspend dialog, poll. The
 * boost row must read suspension_pending right after the dialog submits, and a boost_churn answer
 * must be stored after the poll. The BoostActivity held in `boost` is kept past the later screens,
 * so its strings and screenshot come after the poll closes.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import localserver.api.rows
import net.quamera.business.activities.boost.BoostActivity
import net.quamera.business.activities.boost.BoostSuspendDialogActivity
import net.quamera.business.activities.boost.BoostSuspendPollActivity
import net.quamera.business.fragments.MarketingFragment.EspressoTestTags
import net.quamera.business.views.CustomRadioWithDescriptionView
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Boost suspended: a paying business with Boost on asks to turn it off from the Boost screen,
 * says why in the poll, and the stand-in keeps the suspension pending, as the screen then shows.
 */
class AppMarketingBoostSuspendTest : AppStart() {

    @Test
    fun boostIsSuspended() {
        run.startServer()
        // The business pays and has Boost on: the test's own change to the stand-in's store.
        run.server.rows("businesses").first().addProperty("status", "P")
        run.server.rows("boost").first().addProperty("status", "active")
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Marketing)
        run.until("the boost tile") { compose.showsTag(EspressoTestTags.BOOST) }
        compose.onNodeWithTag(EspressoTestTags.BOOST).performScrollTo().performClick()

        val boost = run.await(BoostActivity::class.java)
        // The button text is read from the app's resources, so the match follows whatever the
        // string resource says.
        val request = boost.getString(R.string.request_deactivation)
        run.untilText(compose, request)
        compose.onNodeWithText(request).performClick()

        val suspend = run.await(BoostSuspendDialogActivity::class.java)
        // The button is tapped only once it is shown.
        run.until("the suspension's terms") { suspend.findViewById<View>(R.id.suspendButton).isShown }
        run.tap(suspend.findViewById<View>(R.id.suspendButton))
        run.until("the request submitted") { suspend.findViewById<View>(R.id.submittedLayout).isShown }
        // `single` requires the store to hold exactly one boost row; its status must already be
        // pending when the submitted layout shows.
        assertEquals("suspension_pending", run.server.rows("boost").single().get("status").asString)
        run.screenshot(suspend, "marketing-boost-suspend")
        run.tap(suspend.findViewById<View>(R.id.submittedButton))

        val poll = run.await(BoostSuspendPollActivity::class.java)
        // The answers are found by view type across the whole window, not by id.
        run.until("the poll's answers") { run.views(poll.window.decorView).any { it is CustomRadioWithDescriptionView } }
        // The first answer is picked.
        run.tap(run.views(poll.window.decorView).filterIsInstance<CustomRadioWithDescriptionView>().first())
        run.step()
        run.tap(poll.findViewById<View>(R.id.confirmButton))
        // The wait ends only when some stored answer belongs to the poll named boost_churn.
        run.until("the answer kept") { run.server.rows("poll_answers").any { it.get("poll_name").asString == "boost_churn" } }
        // Back on the Boost screen, the pending-suspension text must appear.
        run.untilText(compose, boost.getString(R.string.boost_suspension_pending))
        run.screenshot(boost, "marketing-boost-suspension-pending")
    }
}
