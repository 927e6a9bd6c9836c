/*
 * Turns on the server's service_type_feature setting before the services screen opens, then picks
 * a type for service 2, Colouring, from the list reached through its type field. The chosen type
 * comes back into the service screen's type field, and the service is saved before the store's
 * treatment value and the reopened screen are checked.
 */
package net.quamera.business

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import localserver.api.config
import localserver.api.row
import net.quamera.business.activities.services.ServiceActivity
import net.quamera.business.activities.services.ServiceTypesActivity
import net.quamera.business.views.InputWithLabelView
import org.junit.Assert.assertEquals
import org.junit.Test

/** A service's type (where the server offers service types): the one suggested by its name picked, saved, kept in the store and shown again when reopened. */
class AppServiceTypeTest : AppStart() {

    @Test
    fun suggestedTypeIsPicked() {
        run.startServer()
        run.server.config().addProperty("service_type_feature", true)
        val services = run.openServices(compose)
        run.tapText(services, "Colouring")
        val service = run.await(ServiceActivity::class.java)
        run.tapView(service, R.id.type)
        // The block given second taps the type field again and awaits a new type list, so a fresh
        // list screen can take over when the first one doesn't show both names.
        run.untilShownOrReopened("the suggested type", run.await(ServiceTypesActivity::class.java), {
            run.tapView(service, R.id.type)
            run.await(ServiceTypesActivity::class.java)
        }) { compose.showsText("Hair colouring") && compose.showsText("Balayage") }
        compose.onAllNodesWithText("Hair colouring").onFirst().performClick() // the suggestion, above the whole list
        run.until("the type picked") { service.findViewById<InputWithLabelView>(R.id.type)!!.text == "Hair colouring" }
        run.screenshot(service, "service-type")
        run.tapView(service, R.id.save)
        run.until("the service saved") { service.isFinishing }
        assertEquals(14, run.server.row("services", 2)!!.get("treatment").asInt)

        run.pause()
        run.tapText(services, "Colouring")
        val reopened = run.await(ServiceActivity::class.java)
        run.until("the type shown again") { reopened.findViewById<InputWithLabelView>(R.id.type)!!.text == "Hair colouring" }
    }
}
