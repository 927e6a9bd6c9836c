/*
 * Drives the forgot-password flow against the local server. The login screen's link opens the
 * reset form. An empty submit must show the no_empty message. A typed address must then reach the
 * status screen and leave a reset link in that address's last message on the server.
 */
package net.quamera.business

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import localserver.api.lastMessageTo
import net.quamera.business.activities.login.ForgotPasswordActivity
import net.quamera.business.activities.login.ForgotPasswordStatusActivity
import net.quamera.business.activities.login.LoginOrSignUpActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** Forgot password: from the login screen, an empty e-mail is refused, then the owner's gets the reset link. */
class AppForgotPasswordTest : AppStart() {

    @Test
    fun theResetLinkGoesToTheOwnersEmail() {
        run.startServer()
        run.openLogin(compose)
        compose.onNodeWithTag(LoginOrSignUpActivity.EspressoTestTags.FORGOT_PASSWORD_BUTTON).performClick()
        run.await(ForgotPasswordActivity::class.java)

        // The form is submitted before any e-mail is typed, so its own empty-field check has to
        // answer while the same screen stays open.
        compose.onNodeWithTag(ForgotPasswordActivity.EspressoTestTags.RESET_PASSWORD_BUTTON).performClick()
        run.until("the empty e-mail's message") { compose.onAllNodesWithText(run.app.getString(R.string.no_empty)).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithTag(ForgotPasswordActivity.EspressoTestTags.EMAIL).performTextInput("owner@demo.example")
        compose.onNodeWithTag(ForgotPasswordActivity.EspressoTestTags.RESET_PASSWORD_BUTTON).performClick()
        val status = run.await(ForgotPasswordStatusActivity::class.java)
        run.step()
        run.screenshot(status, "forgot-password-status")
        // orEmpty turns a missing message into a failed assertion rather than a null error, and
        // the text only has to hold a /reset/ path.
        assertTrue(run.server.lastMessageTo("owner@demo.example").orEmpty().contains("/reset/"))
    }
}
