package net.quamera.business

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import net.quamera.business.activities.PriledexActivity
import net.quamera.business.activities.settings.SettingsActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.helpcenter.HelpCenterCommonActivity
import net.quamera.business.activities.onboarding.WelcomeActivity
import net.quamera.business.activities.personalsettings.PersonalSettingsActivity
import net.quamera.business.activities.login.LoginOrSignUpActivity
import org.junit.Test

/**
 * Logout ends the support chat's session: after the owner's chat, the next account to log in on the
 * device gets a chat of its own, not the owner's conversation.
 */
class AppSupportChatLogoutTest : AppStart() {

    @Test
    fun theNextAccountGetsItsOwnChatAfterLogout() {
        run.startServer()
        val chat = run.startChat()
        val settings = run.openSettings(compose, run.logInToMain(compose))
        val (help, support) = openChat(settings)
        run.until("the owner's conversation") { chat.conversations().any { it.id == "support-business-1-account-1" && it.active } }

        support.finish()
        help.finish()
        run.step()
        run.tap(settings, R.id.personalSettings)
        run.await(PersonalSettingsActivity::class.java)
        compose.onNodeWithTag(PersonalSettingsActivity.EspressoTestTags.LOGOUT).performClick()
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithText(run.app.getString(R.string.business_setting_logout_yes)).performClick()
        run.await(SplashActivity::class.java)
        run.await(WelcomeActivity::class.java)

        compose.onNodeWithTag(WelcomeActivity.EspressoTestTags.BUSINESS_APP_BUTTON).performClick()
        run.await(LoginOrSignUpActivity::class.java)
        run.enterCredentials(compose, "sam@demo.example", "demo1234")
        run.logIn(compose)
        val main = run.await(MainActivity::class.java)
        run.until("the calendar") { main.isCalendarFragmentVisible() }
        run.pause()
        openChat(run.openSettings(compose, main))
        run.until("the stylist's own conversation") { chat.conversations().any { it.id == "support-business-1-account-4" && it.active } }
    }

    private fun openChat(settings: SettingsActivity): Pair<HelpCenterCommonActivity, PriledexActivity> {
        run.tap(run.views(settings.window.decorView).first { it is ExtendedFloatingActionButton && it.isShown })
        val help = run.await(HelpCenterCommonActivity::class.java)
        run.tapText(help, run.app.getString(R.string.help_center_chat))
        return help to run.await(PriledexActivity::class.java)
    }
}
