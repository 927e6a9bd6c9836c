package net.quamera.business

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import net.quamera.business.activities.businessblockingstatus.BusinessBlockingStatusTrialActivity
import net.quamera.business.activities.businessblockingstatus.TrialExtensionSurveyActivity
import net.quamera.business.activities.calendar.LoggedInUserNavigatorActivity
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.utils.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/**
 * A trial that has ended blocks the app after login; its screen offers one extension, which the
 * survey's answers lead to: the business is on trial again for two more weeks.
 */
class AppTrialExtensionTest : AppStart() {

    @Test
    fun anEndedTrialIsExtendedThroughTheSurvey() {
        run.startServer()
        run.server.setBusinessStatus(1, "F")
        run.server.setTrialEnd(1, -1)
        run.logInToMain(compose)
        run.await(LoggedInUserNavigatorActivity::class.java)
        val ended = run.await(BusinessBlockingStatusTrialActivity::class.java)
        val extend = ended.getString(R.string.subscription_extend_trial, ended.resources.getQuantityString(R.plurals.plural_day, 14, 14))
        fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        run.until("the extension's button") { shows(extend) }
        run.screenshot(ended, "trial-ended")
        compose.onNodeWithText(extend).performClick()

        // The lambda taps the extend button again and awaits a new survey activity, for when the
        // first question does not show.
        val survey = run.untilShownOrReopened("the first question", run.await(TrialExtensionSurveyActivity::class.java), {
            compose.onNodeWithText(extend).performClick()
            run.await(TrialExtensionSurveyActivity::class.java)
        }) { shows("What kept you from trying the app?") }
        val next = survey.getString(R.string.continue_label)
        compose.onNodeWithText("I didn't use it yet").performClick()
        compose.onNodeWithText("Something else").performClick()
        compose.onNode(hasSetTextAction() and hasText("Tell us more", substring = true)).performTextInput("ab")
        run.step()
        // With "Something else" picked, two typed letters leave Continue disabled, and the third
        // letter below enables it.
        compose.onNodeWithText(next).assertIsNotEnabled()
        compose.onNode(hasSetTextAction() and hasText("Tell us more", substring = true)).performTextInput("c")
        run.step()
        compose.onNodeWithText(next).assertIsEnabled().performClick()
        run.until("the second question") { shows("What would help you start?") }
        compose.onNodeWithText("More time").performClick()
        run.step()
        run.screenshot(survey, "trial-extension-survey")
        compose.onNodeWithText(next).performClick()

        val main = run.await(MainActivity::class.java)
        run.until("the calendar") { main.isCalendarFragmentVisible() }
        val business = QuameraApplication.getBusinessDetailsWithoutCheck()!!
        assertEquals(BusinessStatus.TRIAL, business.status)
        // The number of days from now to the new trial end must be 14, the same count used in the
        // button's label.
        assertEquals(14, DateUtils.daysBetween(Date(), business.trialTillAsDate))
    }
}
