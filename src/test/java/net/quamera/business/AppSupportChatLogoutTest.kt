/*
 * Runs two accounts through one app session, using the chat server from run.startChat, which the
 * test reads through conversations() and feeds through addConsultantMessage. The owner opens the
 * chat, sends a message and waits for it to land in conversation support-business-1-account-1.
 * Logout through personal settings then passes through the splash to the welcome screen, and the
 * stylist logs in. His chat must bind to support-business-1-account-4. The support message placed
 * there before he opens the chat must show, and none of the owner's text may appear.
 */
package net.quamera.business

import android.view.View
import android.widget.EditText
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
import org.junit.Assert.assertTrue
import org.junit.Test
import ai.priledex.R as ChatR

/**
 * Logout ends the support chat's session: after the owner's chat, the next account to log in on the
 * device gets a chat of its own, not the owner's conversation, and its chat screen shows none of the
 * owner's messages.
 */
class AppSupportChatLogoutTest : AppStart() {

    @Test
    fun theNextAccountGetsItsOwnChatAfterLogout() {
        run.startServer()
        val chat = run.startChat()
        val settings = run.openSettings(compose, run.logInToMain(compose))
        val (help, support) = openChat(settings)
        // Waiting for the owner's conversation to be active before typing ensures the message is
        // sent into it and can be found there by id.
        run.until("the owner's conversation") { chat.conversations().any { it.id == "support-business-1-account-1" && it.active } }
        support.findViewById<EditText>(ChatR.id.textInputEditText).setText("Olivia here: is the Christmas voucher batch ready?")
        run.step()
        run.tap(support.findViewById<View>(ChatR.id.sendTextButton))
        run.until("the owner's message reaches support") {
            chat.conversations().single { it.id == "support-business-1-account-1" }.messages.any { it.payload["value"] == "Olivia here: is the Christmas voucher batch ready?" }
        }

        // Both chat screens are finished and a step is run so that settings is on top again before
        // its personal settings entry is tapped.
        support.finish()
        help.finish()
        run.step()
        run.tap(settings, R.id.personalSettings)
        run.await(PersonalSettingsActivity::class.java)
        compose.onNodeWithTag(PersonalSettingsActivity.EspressoTestTags.LOGOUT).performClick()
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithText(run.app.getString(R.string.business_setting_logout_yes)).performClick()
        // Logout leads through the splash to the welcome screen; awaiting both in order checks
        // that path.
        run.await(SplashActivity::class.java)
        run.await(WelcomeActivity::class.java)

        compose.onNodeWithTag(WelcomeActivity.EspressoTestTags.BUSINESS_APP_BUTTON).performClick()
        run.await(LoginOrSignUpActivity::class.java)
        run.enterCredentials(compose, "sam@demo.example", "demo1234")
        run.logIn(compose)
        val main = run.await(MainActivity::class.java)
        run.until("the calendar") { main.isCalendarFragmentVisible() }
        run.pause()
        // The consultant's message is placed in the stylist's conversation before he opens the
        // chat, so it can only show on his screen as part of his own conversation.
        chat.addConsultantMessage("support-business-1-account-4", "Hi Sam, how can we help with your bookings?", "Ann")
        val (_, stylistSupport) = openChat(run.openSettings(compose, main))
        run.until("the stylist's own conversation") { chat.conversations().any { it.id == "support-business-1-account-4" && it.active } }
        run.until("support's message shows") { run.texts(stylistSupport, "Hi Sam, how can we help with your bookings?").isNotEmpty() }
        assertTrue("the owner's message doesn't show", run.texts(stylistSupport, "Olivia here").isEmpty())
        run.screenshot(stylistSupport, "support-chat-after-logout")
    }

    /**
     * Opens the help centre from the extended floating button that is shown in settings, then its
     * chat entry. It returns both screens so the caller can finish them or read the chat. The
     * isShown filter skips any such button in the view tree that is not visible.
     */
    private fun openChat(settings: SettingsActivity): Pair<HelpCenterCommonActivity, PriledexActivity> {
        run.tap(run.views(settings.window.decorView).first { it is ExtendedFloatingActionButton && it.isShown })
        val help = run.await(HelpCenterCommonActivity::class.java)
        run.tapText(help, run.app.getString(R.string.help_center_chat))
        return help to run.await(PriledexActivity::class.java)
    }
}
