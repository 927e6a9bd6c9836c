/*
 * Runs sign-up from the login screen's sign-up segment. A seeded e-mail is refused; a new one
 * leads to the password screen, the category pick, and the about-you form, whose continue button
 * creates the account. The result is checked on both sides: the server's accounts rows and the
 * business record, and the app's access token. The test then answers the permission prompt and
 * awaits the location screen.
 */
package net.quamera.business

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import localserver.api.rows
import net.quamera.business.activities.login.LoginOrSignUpActivity.EspressoTestTags
import net.quamera.business.activities.address.BusinessLocationTypeActivity
import net.quamera.business.activities.onboarding.CreateAccountAndBusinessActivity
import net.quamera.business.activities.onboarding.CreatePasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Sign-up: the sign-up tab refuses an e-mail that has an account, then a new e-mail, a password,
 * the business's category and the about-you form (the SMS check is off by its feature flag) create
 * the account, signed in, and its business in the stand-in; the app goes on to the business's location.
 */
class AppSignUpTest : AppStart() {

    @Test
    fun signingUpCreatesAnAccountThatLogsIn() {
        run.startServer()
        run.openLogin(compose)
        compose.onNodeWithText(run.app.getString(R.string.login_or_sign_up_segment_control_sign_up)).performClick()
        compose.onNodeWithTag(EspressoTestTags.EMAIL).performTextInput("owner@demo.example")
        run.logIn(compose)
        run.until("the taken e-mail's message") {
            compose.onAllNodesWithText(run.app.getString(R.string.login_or_sign_up_email_exists_error)).fetchSemanticsNodes().isNotEmpty()
        }

        // performTextReplacement swaps out the refused e-mail, where performTextInput would add to
        // the text already in the field.
        compose.onNodeWithTag(EspressoTestTags.EMAIL).performTextReplacement("nina@example.com")
        run.logIn(compose)
        run.await(CreatePasswordActivity::class.java)
        val about = run.pickCategory(compose, "Hair salons")
        repeat(10) { run.step() } // the form fills what it knows (the phone's prefix) first
        compose.onNodeWithTag(CreateAccountAndBusinessActivity.EspressoTestTags.BUSINESS_NAME).performTextInput("New Nails")
        compose.onNodeWithTag(CreateAccountAndBusinessActivity.EspressoTestTags.NAME).performTextInput("Nina New")
        compose.typeInto("Your phone number", "500100009")
        run.until("the country's phone prefix") { compose.onAllNodesWithText("+48").fetchSemanticsNodes().isNotEmpty() }
        // The scroll is retried inside until because the agreement text may not be composed yet,
        // and a failed scroll throws.
        run.until("the agreements") { runCatching { compose.onNode(hasScrollAction()).performScrollToNode(hasText("Privacy settings agree all")) }.isSuccess }
        // The first toggleable node is taken as the agreement to tick. The list is scrolled back
        // to the top so the screenshot shows the form's start.
        compose.onAllNodes(isToggleable())[0].performClick()
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        run.screenshot(about, "sign-up-about-you")
        compose.onNodeWithTag(CreateAccountAndBusinessActivity.EspressoTestTags.CONTINUE).performClick()
        run.until("the account created") { run.server.rows("accounts").any { it["email"].asString == "nina@example.com" } }
        // The full name "Nina New" typed into the form must reach the server with "Nina" as
        // first_name.
        assertEquals("Nina", run.server.rows("accounts").first { it["email"].asString == "nina@example.com" }["first_name"]?.asString)
        run.until("the new account signed in") { QuameraApplication.getAccessToken() != null }
        run.answerPermission(about, granted = true)
        val next = run.await(BusinessLocationTypeActivity::class.java)
        run.screenshot(next, "sign-up-next")
        val business = run.businessOf("nina@example.com", "salon2024")
        assertEquals("New Nails", business["name"].asString)
        // The number typed as 500100009, with the +48 prefix filled in, must be stored formatted
        // as "+48 500 100 009".
        assertEquals("+48 500 100 009", business["phone"].asString)
    }
}
