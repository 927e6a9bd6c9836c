/*
 * Walks the privacy settings flow against the local server: log in, open settings, reach the
 * privacy page through the about entry, then open the agreements screen. The test ticks an
 * optional agreement, saves it and waits for the server's agreements table to show the change. It
 * then reopens the screen from the privacy page to check that the list loads again. Each step
 * waits on an activity or on Compose nodes before acting, because the screens load asynchronously.
 */
package net.quamera.business

import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.privacy.PrivacyActivity
import net.quamera.business.activities.privacy.PrivacySettingsActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** Privacy settings: from the settings' app page, the business's agreements; an optional one given is saved and shows again. */
class AppPrivacySettingsTest : AppStart() {

    @Test
    fun anOptionalAgreementGivenIsSaved() {
        run.startServer()
        val main = run.logInToMain(compose)
        val settings = run.openSettings(compose, main)
        run.tap(settings, R.id.about)
        val privacy = run.await(PrivacyActivity::class.java)
        run.step()
        run.screenshot(privacy, "privacy")
        compose.onNodeWithText(run.app.getString(R.string.privacy_settings_registration_title)).performClick()
        val agreements = run.await(PrivacySettingsActivity::class.java)
        // The agreements come from the server, so the test waits for their label before taking the
        // screenshot and tapping.
        run.until("the agreements") { compose.onAllNodes(hasText("News and offers")).fetchSemanticsNodes().isNotEmpty() }
        run.screenshot(agreements, "privacy-settings")
        compose.onNodeWithText("News and offers").performClick()
        compose.onNodeWithText(run.app.getString(R.string.save)).performClick()
        run.until("the agreement saved") { run.server.row("agreements", 4)?.get("value")?.asBoolean == true }

        // Saving closes the agreements screen, and the next tap reaches the privacy page only once
        // that screen is finishing or gone.
        run.until("the privacy page again") { agreements.isFinishing || agreements.isDestroyed }
        compose.onNodeWithText(run.app.getString(R.string.privacy_settings_registration_title)).performClick()
        run.await(PrivacySettingsActivity::class.java)
        run.until("the agreements again") { compose.onAllNodes(hasText("News and offers")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(run.server.row("agreements", 3)?.get("value")?.asBoolean == true)
    }
}
