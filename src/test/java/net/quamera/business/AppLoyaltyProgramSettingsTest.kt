/*
 * Starts with a running stamp programme added straight to the server. It changes the stamps'
 * deadline from never to the card-issue option, saves, and checks both the stored fields and the
 * reopened settings. openProgrammeSettings is called twice, once to edit and once after saving.
 * Each time it waits for the design URL before returning, so the caller always gets a form that
 * has loaded.
 */
package net.quamera.business

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.add
import localserver.api.rows
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyCardDeadlineActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyProgramActivity
import net.quamera.business.activities.loyaltyprogram.LoyaltyProgramSettingsActivity
import net.quamera.business.utils.featuremanagement.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The running stamp programme's settings (its set-up is AppLoyaltyProgramSetUpTest's walk; here the
 * server keeps it, by the test's own call): the stamps' deadline changed from never to six months
 * from the card's issue, saved keeping the cards, and shown again when the settings reopen.
 */
class AppLoyaltyProgramSettingsTest : AppStart() {

    @Test
    fun theStampsDeadlineIsChangedAndKept() {
        run.startServer()
        // Business 1's programme starts with card and reward expiration both NEVER, which is the
        // deadline the settings screen must show first.
        run.server.add("loyalty_programs", """{"business_id":1,"reward_name":"A free haircut","type":"STAMP","status":"ENABLED","card_image_id":"1",
            "stamp_number":10,"welcome_stamp":0,"automatically_new_and_existing_client":false,"card_expiration_mode":"NEVER","reward_expiration_mode":"NEVER",
            "score_calculation":"APPOINTMENT_FINISHED"}""")
        val main = run.logInToMain(compose)
        run.serveFlag(FeatureFlags.FEATURE_LOYALTY_PROGRAM, "BOOLEAN", "true")
        run.openLoyaltyProgram(compose, main)
        val program = run.await(LoyaltyProgramActivity::class.java)
        // The short card-issue label is read once and used to check both the changed settings and
        // the reopened ones.
        val fromIssue = program.getString(R.string.loyalty_settings_deadline_from_card_issue_short)

        val setUp = openProgrammeSettings(program)
        run.until("the stamps' deadline") { run.texts(setUp, program.getString(R.string.never)).isNotEmpty() }
        run.tap(setUp, R.id.stampDeadline)
        val deadline = run.await(LoyaltyCardDeadlineActivity::class.java)
        // The never radio must be checked first, showing that the dialog reflects the stored NEVER
        // before the choice is changed.
        run.until("the deadline's choices") { deadline.findViewById<android.widget.RadioButton>(R.id.radioNever).isChecked }
        run.tap(deadline, R.id.radioFromCardIssue)
        run.tapView(deadline, R.id.okButton)
        // The wait needs both conditions: the deadline screen gone and the new label on the
        // settings, so the save is not tapped while the dialog is still closing.
        run.until("the new deadline on the settings") { deadline.isDestroyed && run.texts(setUp, fromIssue).isNotEmpty() }
        run.tapView(setUp, R.id.saveButton)
        // Two dialogs follow the save: the first's second button confirms it, then the got_it
        // dialog is dismissed.
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.SECOND_BUTTON).performClick()
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithText(program.getString(R.string.got_it)).performClick()
        val kept = run.server.rows("loyalty_programs").single()
        // FOR_CARD_ISSUE with a SIX_MONTH period is what the card-issue choice must store, though
        // no period was picked in the dialog.
        assertEquals("FOR_CARD_ISSUE", kept.get("card_expiration_mode").asString)
        assertEquals("SIX_MONTH", kept.get("card_expiration_period").asString)

        val reopened = openProgrammeSettings(program)
        run.until("the kept deadline") { run.texts(reopened, fromIssue).isNotEmpty() }
        run.screenshot(reopened, "loyalty-program-settings")
    }

    private fun openProgrammeSettings(program: LoyaltyProgramActivity): LoyaltyProgramSettingsActivity {
        val entry = program.getString(R.string.menu_settings)
        run.until("the programme's settings entry") { compose.showsText(entry) }
        run.pause()
        compose.onNodeWithText(entry).performClick()
        // also runs the wait on the new screen before returning it, so the caller never gets the
        // form before its design URL is set.
        return run.await(LoyaltyProgramSettingsActivity::class.java).also { setUp ->
            run.until("the card's design") { setUp.viewModel.selectedDesignUrl.value != null }
        }
    }
}
