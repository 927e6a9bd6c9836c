package net.quamera.business

import localserver.api.row
import net.quamera.business.activities.addons.AddOnsListActivity
import net.quamera.business.activities.services.ServiceActivity
import net.quamera.business.utils.featuremanagement.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Test

/** An add-on attached to a service from the service's screen (where the business has add-ons linked to services): saved, kept by the add-on and counted again when the service is reopened. */
class AppServiceAddOnLinkTest : AppStart() {

    @Test
    fun addOnIsAttachedToService() {
        run.startServer()
        val services = run.openServices(compose)
        // Add-ons linked to services are behind a flag that only Eppo's service (outside) turns on.
        run.serveFlag(FeatureFlags.FEATURE_CONNECT_SERVICES_WITH_ADDONS, "BOOLEAN", "true")
        run.tapText(services, "Haircut")
        val service = run.await(ServiceActivity::class.java)
        run.viewWithText(service, "1 add-on linked")
        run.tapView(service, R.id.addOns)
        val addOns = run.await(AddOnsListActivity::class.java)
        run.tapText(addOns, "Nail art")
        run.viewWithText(addOns, "Confirm (2)")
        run.screenshot(addOns, "service-add-ons")
        run.tapView(addOns, R.id.confirm)
        run.viewWithText(service, "2 add-ons linked")
        run.tapView(service, R.id.save)
        run.until("the service saved") { service.isFinishing }
        assertEquals(listOf(3, 1), run.server.row("addons", 2)!!.getAsJsonArray("services").map { it.asInt })

        run.pause()
        run.tapText(services, "Haircut")
        val reopened = run.await(ServiceActivity::class.java)
        run.viewWithText(reopened, "2 add-ons linked")
    }
}
