/*
 * Edits the business name and description through the name-and-info screen, reached from the
 * Profile tab's settings button and the business details list. An empty name is tried first:
 * saving it must show the "No empty" message and keep the screen open. The fields are then filled
 * and saved, and the screen is reopened so that the values it loads show what was stored. Text
 * fields are found by their current text together with hasSetTextAction, which tells editable
 * fields apart from plain labels showing the same words.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import net.quamera.business.activities.details.BusinessDetailsActivity
import net.quamera.business.activities.details.BusinessNameAndInfoActivity
import net.quamera.business.activities.settings.SettingsActivity
import net.quamera.business.fragments.ProfileFragment
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Test

/** Business details: the name and description, saved from the profile's settings; an empty name is refused. */
class AppProfileDetailsTest : AppStart() {

    @Test
    fun nameAndDescriptionAreSaved() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Profile)
        run.until("the profile") { main.supportFragmentManager.findFragmentById(R.id.frame_content) is ProfileFragment }
        // The settings button shows up only after the profile is displayed, so the test waits for
        // it to be visible before tapping.
        run.until("the settings button") { main.findViewById<View>(R.id.settingsMain).visibility == View.VISIBLE }
        run.tap(main.findViewById<View>(R.id.settingsMain))
        val settings = run.await(SettingsActivity::class.java)
        run.screenshot(settings, "profile-settings")
        run.tap(settings.findViewById<View>(R.id.businessDetails))
        val details = run.await(BusinessDetailsActivity::class.java)
        run.screenshot(details, "profile-details")
        run.tap(details.findViewById<View>(R.id.name))
        val info = run.await(BusinessNameAndInfoActivity::class.java)
        // The field is filled from the business's data after the screen opens, so the test waits
        // until an editable node holds "Demo Salon".
        run.until("the name") { compose.onAllNodes(hasText("Demo Salon") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Demo Salon") and hasSetTextAction()).performTextClearance()
        compose.onNodeWithText("Save").performClick()
        run.step()
        compose.onNodeWithText("No empty").assertExists()
        run.screenshot(info, "profile-details-empty-name")
        // Once cleared, the name has no text to match by, so the first editable node is taken as
        // the name field.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Demo Studio")
        compose.onNode(hasText("A demo hair and nail salon.") and hasSetTextAction()).performTextClearance()
        compose.onNode(hasText("") and hasSetTextAction() and hasText("Company info buisness short description")).performTextInput("Cuts and colour.")
        compose.onNodeWithText("Save").performClick()
        run.until("the details saved") { info.isFinishing || info.isDestroyed }

        // Read back as the app reads it: the screen opened again shows what the store now holds.
        run.tap(details.findViewById<View>(R.id.name))
        val again = run.await(BusinessNameAndInfoActivity::class.java)
        run.until("the new name") { compose.onAllNodes(hasText("Demo Studio") and hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Cuts and colour.") and hasSetTextAction()).assertExists()
        run.screenshot(again, "profile-details-saved")
    }
}
