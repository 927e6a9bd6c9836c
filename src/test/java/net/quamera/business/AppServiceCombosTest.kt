package net.quamera.business

import localserver.api.rows
import net.quamera.business.activities.appointment.SelectServiceActivity
import net.quamera.business.activities.combos.ComboServiceActivity
import net.quamera.business.views.InputWithLabelView
import org.junit.Assert.assertEquals
import org.junit.Test

/** Combos: the services list's new combo (an empty name refused), made of two services with their price taken together, saved and listed. */
class AppServiceCombosTest : AppStart() {

    private fun addService(combo: ComboServiceActivity, name: String) {
        run.tapView(combo, R.id.addService)
        val select = run.await(SelectServiceActivity::class.java)
        run.step()
        run.tapText(select, name)
        run.until("$name in the combo") { select.isFinishing }
    }

    @Test
    fun comboIsMadeOfServices() {
        run.startServer()
        val services = run.openServices(compose)
        run.viewWithText(services, "Haircut")
        run.tapView(services, R.id.add)
        run.tapView(services, R.id.newComboService)
        val combo = run.await(ComboServiceActivity::class.java)
        run.tapView(combo, R.id.save)
        run.viewWithText(combo, "No empty")
        combo.findViewById<InputWithLabelView>(R.id.name)!!.setText("Cut and colour")

        run.tapText(combo, "Services")
        addService(combo, "Haircut")
        addService(combo, "Colouring")
        run.tapText(combo, "Service combos pricing type tab name")
        run.viewWithText(combo, "330,00 zł+")
        run.screenshot(combo, "combo-new")
        run.tapView(combo, R.id.save)
        run.until("the combo saved") { combo.isFinishing }
        run.viewWithText(services, "Cut and colour")

        val saved = run.server.rows("services").first { it["name"].asString == "Cut and colour" }
        assertEquals(2, saved["variants"].asJsonArray[0].asJsonObject["combo_children"].asJsonArray.size())
        run.screenshot(services, "combos-after")
    }
}
