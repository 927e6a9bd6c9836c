/*
 * Drives the services screen against the started server: it checks the seeded list, adds a service
 * through ServiceActivity, renames it, then deletes it through the confirm dialog. Each
 * ServiceActivity is awaited as a new instance, and the test waits for it to be finishing before
 * it checks the list. This way each list check reads what the list shows after that save or
 * delete.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.services.ServiceActivity
import net.quamera.business.views.InputWithLabelView
import org.junit.Assert.assertFalse
import org.junit.Test

/** Services: the list by category; a service added (an empty name refused) from the names offered as it is typed, renamed and removed, each seen in the list read again. */
class AppServicesTest : AppStart() {

    @Test
    fun serviceIsAddedEditedAndRemoved() {
        run.startServer()
        val services = run.openServices(compose)
        run.viewWithText(services, "Haircut")
        run.viewWithText(services, "80,00 zł+")
        run.screenshot(services, "services")

        run.pause()
        // The add button opens a choice of options, and the newService entry is the one picked.
        run.tapOption(services.findViewById(R.id.add), services.findViewById(R.id.newService))
        val added = run.await(ServiceActivity::class.java)
        // Saving before any name is typed must show the "No empty" message and keep the screen
        // open.
        run.tapView(added, R.id.save)
        run.viewWithText(added, "No empty")
        added.findViewById<InputWithLabelView>(R.id.name)!!.setText("Bea")
        // After "Bea" is typed, "Beard trim" is offered. Tapping it fills in that name and its
        // price, which the list later shows as 45,00 zł.
        run.tapText(added, "Beard trim") // the catalogue's service, with its price
        run.screenshot(added, "service-new")
        run.tapView(added, R.id.save)
        run.until("the service saved") { added.isFinishing }
        run.viewWithText(services, "45,00 zł")

        run.tapText(services, "Beard trim")
        val edited = run.await(ServiceActivity::class.java)
        edited.findViewById<InputWithLabelView>(R.id.name)!!.setText("Beard and moustache trim")
        run.tapView(edited, R.id.save)
        run.until("the service renamed") { edited.isFinishing }

        run.tapText(services, "Beard and moustache trim")
        val removed = run.await(ServiceActivity::class.java)
        run.tapView(removed, R.id.delete)
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithText("Delete").performClick()
        run.until("the service removed") { removed.isFinishing }
        run.until("the list read again") { services.findViewById<View>(R.id.recyclerView)!!.isShown }
        // The extra steps after the list reappears give the reloaded rows time to drop the removed
        // service before its absence is asserted.
        repeat(5) { run.step() }
        assertFalse(run.shows(services, "Beard and moustache trim"))
        run.screenshot(services, "services-after")
    }
}
