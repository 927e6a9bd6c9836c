package net.quamera.business

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import localserver.api.lastMessageTo
import net.quamera.business.activities.twofactorauth.TwoFactorAuthorizationActivity
import net.quamera.business.activities.twofactorauth.TwoFactorAuthorizationActivity.EspressoTestTags
import net.quamera.business.activities.twofactorauth.TwoFactorAuthorizationVerificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Two-factor sign-in: an account with it on is asked for the code sent to its phone; a wrong code
 * is refused on the code screen, the code sent lets it in to its business's calendar.
 */
class AppTwoFactorTest : AppStart() {

    @Test
    fun theCodeSentToThePhoneLetsTheStafferIn() {
        run.startServer()
        run.openLogin(compose)
        run.enterCredentials(compose, "lee@demo.example", "demo1234")
        run.logIn(compose)
        val codeScreen = run.await(TwoFactorAuthorizationActivity::class.java)
        run.step()
        run.screenshot(codeScreen, "two-factor-code")
        val code = Regex("\\d{6}").find(run.server.lastMessageTo("+48 500 100 003").orEmpty())!!.value

        // The wrong code always differs from the one sent: it is 111111 when the sent code is
        // 000000, and 000000 otherwise.
        compose.onNodeWithTag(EspressoTestTags.TEXT_FIELD).performTextInput(if (code == "000000") "111111" else "000000")
        compose.onNodeWithTag(EspressoTestTags.CONFIRM).performClick()
        run.await(TwoFactorAuthorizationVerificationActivity::class.java)
        run.until("the wrong code's message") { compose.onAllNodesWithText("The code is not the one we sent").fetchSemanticsNodes().isNotEmpty() }

        // This replaces the field's text rather than adding to it, so the wrong digits are cleared
        // first.
        compose.onNodeWithTag(EspressoTestTags.TEXT_FIELD).performTextReplacement(code)
        compose.onNodeWithTag(EspressoTestTags.CONFIRM).performClick()
        run.await(TwoFactorAuthorizationVerificationActivity::class.java)
        val main = run.await(MainActivity::class.java)
        run.until("the calendar") { main.isCalendarFragmentVisible() }
        assertTrue(QuameraApplication.isLoggedIn())
        assertEquals("Kim Nails", QuameraApplication.getBusinessDetailsWithoutCheck()?.name)
    }
}
