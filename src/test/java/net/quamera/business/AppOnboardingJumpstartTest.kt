package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.jumpstart.JumpstartChallengeActivity
import net.quamera.business.activities.jumpstart.JumpstartMoreDetailsActivity
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Test

/**
 * The new business's bookings challenge: the Customers tab's banner opens it with the business's own figures
 * (no bookings of five yet, 28 days left, as the stand-in keeps them), and its details.
 */
class AppOnboardingJumpstartTest : AppStart() {

    @Test
    fun theChallengeShowsTheBusinessProgress() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Customers)
        val title = main.getString(R.string.jumpstart_challenge_title)
        run.until("the challenge's banner") { compose.showsText(title) }
        compose.onNodeWithText(title).performClick()

        val challenge = run.await(JumpstartChallengeActivity::class.java)
        run.until("the challenge's figures") { compose.showsText("28 days left") }
        run.until("the bookings so far") { compose.showsText("Jumpstart challenge bookings: 0, 5") }
        run.screenshot(challenge, "onboarding-jumpstart")
        compose.onNodeWithText(challenge.getString(R.string.more_details)).performClick()
        val details = run.await(JumpstartMoreDetailsActivity::class.java)
        run.screenshot(details, "onboarding-jumpstart-details")
    }
}
