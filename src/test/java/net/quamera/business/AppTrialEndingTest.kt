package net.quamera.business

import androidx.compose.ui.test.onAllNodesWithText
import net.quamera.business.activities.businessblockingstatus.BusinessBlockingStatusTrialActivity
import net.quamera.business.activities.calendar.LoggedInUserNavigatorActivity
import org.junit.Test

/**
 * A trial that ends in three days: after login the app shows the trial's status with the days left,
 * as it does from four days before the end (the seeded trial, four weeks long, shows none).
 */
class AppTrialEndingTest : AppStart() {

    @Test
    fun aTrialEndingSoonShowsItsDaysLeftAfterLogin() {
        run.startServer()
        run.server.setTrialEnd(1, 3)
        run.logInToMain(compose)
        run.await(LoggedInUserNavigatorActivity::class.java)
        val trial = run.await(BusinessBlockingStatusTrialActivity::class.java)
        run.until("the trial's days left") { compose.onAllNodesWithText("3 days", substring = true).fetchSemanticsNodes().isNotEmpty() }
        run.screenshot(trial, "trial-ending")
    }
}
