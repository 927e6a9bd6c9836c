package net.quamera.business

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.login.LoginOrSignUpActivity
import net.quamera.business.activities.onboarding.WelcomeActivity
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.views.InputWithLabelView
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The debug panel, opened by five taps on the login screen's title, changes the API country
 * (after a country the panel refuses); the app restarts with it, and the owner logs in there.
 */
class AppDebugPanelCountryTest : AppStart() {

    @Test
    fun aCountryChosenInTheDebugPanelIsUsedAfterTheRestart() {
        run.startServer()
        val login = run.openLogin(compose)
        val fiveTaps = { repeat(5) { compose.onNodeWithText(login.getString(R.string.login_or_sign_up_title_login)).performClick() } }
        fiveTaps()
        // Taps that the title doesn't count as five within its two seconds (now and then under load) are tapped once more, as a user would.
        val panel = run.awaitOrRepeated(DebugPanelActivity::class.java, fiveTaps)
        run.until("the panel's country") { panel.findViewById<InputWithLabelView>(R.id.apiCountry)?.isShown == true }
        val country = panel.findViewById<InputWithLabelView>(R.id.apiCountry)!!
        country.setText("usa")
        panel.onBackPressedAction()
        assertEquals(panel.getString(R.string.server_invalid_api_country), run.toastText())

        country.setText("us")
        run.hardRestart(SplashActivity::class.java) { panel.onBackPressedAction() }
        assertEquals("us", QuameraApplication.getApiCountry())
        run.await(WelcomeActivity::class.java)
        compose.onNodeWithTag(WelcomeActivity.EspressoTestTags.BUSINESS_APP_BUTTON).performClick()
        run.await(LoginOrSignUpActivity::class.java)
        run.enterCredentials(compose, "owner@demo.example", "demo1234")
        run.logIn(compose)
        val main = run.await(MainActivity::class.java)
        run.until("the calendar") { main.isCalendarFragmentVisible() }
        assertEquals("us", Request.apiCountry)
    }
}
