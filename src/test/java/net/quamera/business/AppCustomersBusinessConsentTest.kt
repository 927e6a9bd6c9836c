/*
 * Seeds a consent in the local server before login. The consent has two required fields: a string
 * for the signatory and a boolean for acceptance. The test then works through the consent screen
 * that follows the main navigator. Agree must stay disabled, with the mandatory-field message
 * shown, until both fields are filled. Pressing it opens a dialog with the seeded success title.
 * At the end, the server's only consents row must hold the AGREE action and both field values in
 * its payload.
 */
package net.quamera.business

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import localserver.api.add
import localserver.api.rows
import net.quamera.business.activities.calendar.LoggedInUserNavigatorActivity
import net.quamera.business.activities.consents.ConsentActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A consent the server asks the business for (its data-processing terms, added by the test as the
 * server would) shows after login: agree stays off until its required fields are filled, then the
 * owner's answer is kept by the server.
 */
class AppCustomersBusinessConsentTest : AppStart() {

    @Test
    fun theOwnerAgreesToABusinessConsent() {
        run.startServer()
        // The row is added before logInToMain so that it is there when the app asks after login.
        // The field codes signatory and accepted are the payload keys checked at the end.
        run.server.add("consents", """{"business_id": 1, "consent_code": "client_data_terms", "title": "Client data terms",
            "info_text": "Your clients' data is processed under the new terms.", "allowed_actions": ["AGREE", "ASK_ME_LATER"],
            "fields": [{"code": "signatory", "text": "Full name of the signatory", "required": true, "type": "STRING"},
                       {"code": "accepted", "text": "I accept the client data terms", "required": true, "type": "BOOLEAN"}],
            "success_title": "Terms accepted", "success_text": "Thank you.", "success_icon": "success"}""")
        run.logInToMain(compose)
        run.await(LoggedInUserNavigatorActivity::class.java)
        val consent = run.await(ConsentActivity::class.java)
        run.until("the consent") { compose.onAllNodesWithText("Client data terms").fetchSemanticsNodes().isNotEmpty() }
        // One node handle serves both checks: disabled now, and enabled once the fields are
        // filled.
        val agree = compose.onNodeWithText(consent.getString(R.string.agree))
        agree.assertIsNotEnabled()
        compose.onNodeWithText(consent.getString(R.string.field_mandatory_message)).assertExists()

        // The STRING field is the screen's one text input. The BOOLEAN field is toggled by tapping
        // its text.
        compose.onNode(hasSetTextAction()).performTextInput("Anna Owner")
        compose.onNodeWithText("I accept the client data terms").performClick()
        agree.assertIsEnabled().performClick()
        val done = run.await(ConfirmDialogActivity::class.java)
        run.until("the success") { compose.onAllNodesWithText("Terms accepted").fetchSemanticsNodes().isNotEmpty() }
        run.screenshot(done, "business-consent-agreed")
        compose.onNodeWithText(done.getString(R.string.got_it)).performClick()
        run.until("the consent screen to close") { consent.isDestroyed }

        // The answer is expected on the seeded row itself. single() fails if no row is left or
        // another one was added.
        val kept = run.server.rows("consents").single()
        assertEquals("AGREE", kept.get("action").asString)
        assertEquals("Anna Owner", kept.getAsJsonObject("payload").get("signatory").asString)
        assertEquals(true, kept.getAsJsonObject("payload").get("accepted").asBoolean)
    }
}
