package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import localserver.api.config
import localserver.api.rows
import net.quamera.business.activities.copilot.CopilotActivity
import net.quamera.business.activities.services.ImportOrSuggestServicesActivity
import net.quamera.business.activities.services.ServiceActivity
import net.quamera.business.activities.services.ServicesAndAddOnsActivity
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Suggested services, from the AI copilot (its entry point is an experiment, forced here as the debug
 * panel's experiments screen saves it) while the business has fewer services than the server asks for: more
 * suggested, listed in their category after Continue, one taken through the service's screen and saved.
 */
class AppServiceSuggestionsTest : AppStart() {

    @Test
    fun suggestedServiceIsAdded() {
        QuameraApplication.getAppPreferences().commitObjectAsJson(
            "experiments_variants_forced_for_debug", mapOf("Experiment_CopilotEntryPointV1" to "variant_A"))
        run.startServer()
        // The server asks a business for at least five services.
        run.server.config().addProperty("suggested_min_services", 5)
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Customers)
        run.until("the copilot button") { main.findViewById<View>(R.id.copilot)?.isShown == true }
        run.tap(main.findViewById<View>(R.id.copilot))
        val copilot = run.await(CopilotActivity::class.java)
        val see = copilot.getString(R.string.copilot_entry_point_service_suggestion_button_see)
        run.until("the services suggestion") { compose.showsText(see) }
        compose.onNodeWithText(see).performClick()

        run.await(ServicesAndAddOnsActivity::class.java)
        val more = copilot.getString(R.string.services_import_services_button_suggest_more)
        run.until("the services and the suggest option") { compose.showsText("Haircut") && compose.showsText(more) }
        compose.onNodeWithText(more).performScrollTo().performClick()
        val suggesting = run.await(ImportOrSuggestServicesActivity::class.java)
        val continueText = copilot.getString(R.string.common_button_continue)
        run.until("the suggestions ready", 60_000) { compose.showsText(continueText) }
        run.screenshot(suggesting, "services-suggested")
        compose.onNodeWithText(continueText).performClick()
        // The catalogue's services the business lacks, under its category named like their type's group.
        run.until("the suggestions listed") { compose.showsText("Blow dry") && compose.showsText("Balayage") }
        compose.onNodeWithText("Blow dry").performScrollTo().performClick()
        val service = run.await(ServiceActivity::class.java)
        run.viewWithText(service, "Blow dry")
        run.tapView(service, R.id.save)
        run.until("the service saved") { service.isFinishing }
        val saved = run.server.rows("services").single { it.get("name").asString == "Blow dry" }
        assertEquals(1, saved.get("service_category_id").asInt)
        assertEquals(45, saved.getAsJsonArray("variants")[0].asJsonObject.get("duration").asInt)
        // Read again, the list holds it once, as a service: it opens with its delete button.
        run.pause()
        run.until("the list read again") { compose.onAllNodesWithText("Blow dry").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("Blow dry").performScrollTo().performClick()
        val reopened = run.await(ServiceActivity::class.java)
        run.until("the saved service opened") { reopened.findViewById<View>(R.id.delete)?.isShown == true }
        run.screenshot(reopened, "services-suggestion-saved")
    }
}
