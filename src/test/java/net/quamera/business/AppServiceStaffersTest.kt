/*
 * Works on service 1, Haircut, through its staffers screen, where ticked reads each staffer row's
 * checkbox straight from the view tree. Each change is confirmed with ok, which ends the staffers
 * screen, and only after that is the service saved and its store row checked. The second pass
 * reopens the service and ticks Sam again while a search filters the list. That save must keep
 * staffers who are ticked but not shown.
 */
package net.quamera.business

import android.widget.CheckBox
import android.widget.EditText
import localserver.api.row
import net.quamera.business.activities.services.ServiceActivity
import net.quamera.business.activities.services.VariantsPerStafferActivity
import net.quamera.business.views.SelectableStafferItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A service's staffers: one of the two no longer does it; saved, kept in the store (the service's resources and each variant's staffers) and shown again when reopened. */
class AppServiceStaffersTest : AppStart() {

    @Test
    fun stafferIsTakenOffTheService() {
        run.startServer()
        val services = run.openServices(compose)
        run.tapText(services, "Haircut")
        val service = run.await(ServiceActivity::class.java)
        run.tapView(service, R.id.staffers)
        val staffers = run.await(VariantsPerStafferActivity::class.java)
        // Sam has to start out ticked, so that the untick that follows is a real change.
        run.until("Sam among the staffers, ticked") { ticked(staffers, "Sam Stylist") == true }
        run.pause()
        run.tapText(staffers, "Sam Stylist")
        run.until("Sam unticked") { ticked(staffers, "Sam Stylist") == false }
        assertEquals(true, ticked(staffers, "Olivia Owner"))
        run.screenshot(staffers, "service-staffers")
        run.tapView(staffers, R.id.ok)
        run.until("the staffers taken") { staffers.isFinishing }
        run.tapView(service, R.id.save)
        run.until("the service saved") { service.isFinishing }
        val saved = run.server.row("services", 1)!!
        // With Sam off, only id 1 is left in the service's resources and in every variant's
        // staffers, so Olivia is 1 here and Sam is 2.
        assertEquals(listOf(1), saved.getAsJsonArray("resources").map { it.asInt })
        saved.getAsJsonArray("variants").forEach { assertEquals(listOf(1), it.asJsonObject.getAsJsonArray("staffers").map { id -> id.asInt }) }

        run.pause()
        run.tapText(services, "Haircut")
        val reopened = run.await(ServiceActivity::class.java)
        run.tapView(reopened, R.id.staffers)
        val again = run.await(VariantsPerStafferActivity::class.java)
        run.until("the staffers shown again") { ticked(again, "Sam Stylist") != null }
        assertFalse(ticked(again, "Sam Stylist")!!)
        assertTrue(ticked(again, "Olivia Owner")!!)

        // Sam is put back while a search hides Olivia: she stays on the service.
        again.findViewById<EditText>(R.id.searchInput)!!.setText("Sam")
        // Olivia's row missing from the view makes ticked return null, which tells the search
        // hiding her apart from her being unticked.
        run.until("the search shows Sam alone") { ticked(again, "Olivia Owner") == null && ticked(again, "Sam Stylist") == false }
        run.pause()
        run.tapText(again, "Sam Stylist")
        run.until("Sam ticked") { ticked(again, "Sam Stylist") == true }
        run.tapView(again, R.id.ok)
        run.until("the staffers taken again") { again.isFinishing }
        run.tapView(reopened, R.id.save)
        run.until("the service saved again") { reopened.isFinishing }
        val both = run.server.row("services", 1)!!
        assertEquals(listOf(1, 2), both.getAsJsonArray("resources").map { it.asInt })
        // Both ids, in the resources and in each variant, show that Olivia was kept although the
        // search hid her.
        both.getAsJsonArray("variants").forEach { assertEquals(listOf(1, 2), it.asJsonObject.getAsJsonArray("staffers").map { id -> id.asInt }) }
    }

    /** Whether the staffer's row is ticked; null while it isn't shown. */
    private fun ticked(screen: VariantsPerStafferActivity, name: String): Boolean? =
        run.views(screen.window.decorView).filterIsInstance<SelectableStafferItemView>().firstOrNull { run.texts(it, name).isNotEmpty() }
            ?.let { run.views(it).filterIsInstance<CheckBox>().single().isChecked }
}
