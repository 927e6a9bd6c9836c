/*
 * Sets up a stamp-card loyalty programme from nothing. The flag is served, the settings' tile
 * opens the navigator, and the initial screen leads to the settings form. The first save has no
 * reward and must come back with the server's message. The second, with a reward, lands on the
 * programme screen, and only then is the loyalty_programs table read. The openLoyaltyProgram
 * extension at the end holds the path from the main screen to the navigator and is shared with the
 * settings test.
 */
package net.quamera.business

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.rows
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyCardsActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyProgramActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyProgramInitialActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyProgramNavigatorActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyProgramSettingsActivity
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.views.InputWithLabelView
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The loyalty programme set up from the settings (behind a flag that only Eppo's service, outside,
 * turns on: the test serves it): without a reward the server refuses it and the app says so under
 * the reward; with one, the stamp card programme runs, each client gets a card, and the cards list
 * shows them.
 */
class AppLoyaltyProgramSetUpTest : AppStart() {

    @Test
    fun aStampCardProgrammeIsSetUp() {
        run.startServer()
        val main = run.logInToMain(compose)
        // The flag is served after login and before the settings are opened. openLoyaltyProgram
        // polls for the tile rather than expecting it at once.
        run.serveFlag(FeatureFlags.FEATURE_LOYALTY_PROGRAM, "BOOLEAN", "true")
        run.openLoyaltyProgram(compose, main)

        val initial = run.await(LoyaltyProgramInitialActivity::class.java)
        run.pause()
        compose.onNodeWithText(initial.getString(R.string.loyalty_enable_label)).performClick()
        val setUp = run.await(LoyaltyProgramSettingsActivity::class.java)
        // Saving waits for a selected design URL, the sign that the default card design has
        // loaded. The later check that card_image_id is 1 relies on that default being saved.
        run.until("the card's default design") { setUp.viewModel.selectedDesignUrl.value != null }
        run.tapView(setUp, R.id.saveButton)
        run.await(ConfirmDialogActivity::class.java)
        // The confirm dialog's second button goes on with the save; the same tag confirms the
        // second save below.
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.SECOND_BUTTON).performClick()
        run.until("the server's message under the reward") { run.texts(setUp, "Enter the reward clients get").isNotEmpty() }

        setUp.findViewById<InputWithLabelView>(R.id.reward).setText("A free haircut")
        run.tapView(setUp, R.id.saveButton)
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.SECOND_BUTTON).performClick()

        val program = run.await(LoyaltyProgramActivity::class.java)
        // Once the programme screen opens, another dialog appears over it and is dismissed with
        // got_it before the screen is used.
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithText(program.getString(R.string.got_it)).performClick()
        val kept = run.server.rows("loyalty_programs").single()
        assertEquals("A free haircut", kept.get("reward_name").asString)
        assertEquals(10, kept.get("stamp_number").asInt)
        assertEquals("1", kept.get("card_image_id").asString)
        run.until("the programme's screen") { compose.showsText(program.getString(R.string.loyalty_cards)) }
        run.pause()
        compose.onNodeWithText(program.getString(R.string.loyalty_cards)).performClick()
        val cards = run.await(LoyaltyCardsActivity::class.java)
        run.until("the clients' cards") { run.texts(cards, "Anna Nowak").isNotEmpty() && run.texts(cards, "Jan Kowalski").isNotEmpty() }
        // Each of business 1's customers must get exactly one card: their count must equal the
        // size of the whole loyalty_cards table.
        assertEquals(run.server.rows("customers").count { it.get("business_id").asInt == 1 }, run.server.rows("loyalty_cards").size)
        run.screenshot(cards, "loyalty-cards")
    }
}

/** The business settings' loyalty programme tile, through the programme's navigator (the flag served by the test). */
fun AppRun.openLoyaltyProgram(compose: ComposeTestRule, main: MainActivity) {
    val settings = openSettings(compose, main)
    val tile = settings.getString(R.string.business_settings_loyalty_program)
    // The tile exists only once the flag is on, so its text is polled until it shows before it is
    // clicked.
    until("the loyalty programme's tile") { compose.showsText(tile) }
    compose.onNodeWithText(tile).performClick()
    await(LoyaltyProgramNavigatorActivity::class.java)
}
