package net.quamera.business

import android.view.View
import android.widget.TextView
import localserver.api.rows
import net.quamera.business.activities.appointment.SelectServiceActivity
import net.quamera.business.activities.combos.ComboServiceActivity
import net.quamera.business.activities.combos.ComboServiceEditSelectedVariantActivity
import net.quamera.business.activities.services.ServicesActivity
import net.quamera.business.views.DecimalInputView
import net.quamera.business.views.InputWithLabelView
import net.quamera.business.views.ServicesItemView
import net.quamera.business.views.combos.pricingtab.ComboPricingTabHeaderView
import net.quamera.business.views.combos.pricingtab.ComboPricingTabView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Combos: the services list's new combo (an empty name refused), made of two services with their price
 * taken together, one of them at its own price in the combo, saved and listed with their time and price.
 * A "create a combo" link opens the services list with the combo editor over it; that combo saved, the
 * list reloads and stays in front (the editor doesn't open once more).
 */
class AppServiceCombosTest : AppStart() {

    private fun addService(combo: ComboServiceActivity, name: String) {
        run.tapView(combo, R.id.addService)
        val select = run.await(SelectServiceActivity::class.java)
        run.step()
        // The user scrolls the list down: the nails category's rows lie below the fold.
        run.scrollToLastRow(select)
        run.tapText(select, name)
        run.until("$name in the combo") { select.isFinishing }
    }

    @Test
    fun comboIsMadeOfServices() {
        run.startServer()
        val services = run.openServices(compose)
        run.viewWithText(services, "Haircut")
        run.pause()
        run.tapOption(services.findViewById(R.id.add), services.findViewById(R.id.newComboService))
        val combo = run.await(ComboServiceActivity::class.java)
        run.tapView(combo, R.id.save)
        run.viewWithText(combo, "No empty")
        combo.findViewById<InputWithLabelView>(R.id.name)!!.setText("Nails and colour duo")

        run.tapText(combo, "Services")
        addService(combo, "Manicure")
        addService(combo, "Colouring")
        run.tapText(combo, "Service combos pricing type tab name")
        run.viewWithText(combo, "340,00 zł+")
        // Its own price for the manicure in this combo: 65 instead of 90.
        run.tap(run.find(combo, ComboPricingTabHeaderView::class.java).findViewById<View>(R.id.serviceCustom))
        val pricing = run.find(combo, ComboPricingTabView::class.java)
        run.until("the manicure's price in the combo") { run.texts(pricing, "Manicure").isNotEmpty() }
        run.tap(generateSequence<View>(run.texts(pricing, "Manicure").single()) { it.parent as? View }.first { it.isClickable })
        val manicure = run.await(ComboServiceEditSelectedVariantActivity::class.java)
        val price = manicure.findViewById<DecimalInputView>(R.id.price)
        run.until("the manicure's price") { price.isEnabled && price.price == 90.0 }
        price.setText("65")
        run.tap(manicure, R.id.ok)
        run.until("the custom price") { run.texts(combo, "315,00 zł+").isNotEmpty() }
        run.screenshot(combo, "combo-new")
        run.tapView(combo, R.id.save)
        run.until("the combo saved") { combo.isFinishing }
        run.viewWithText(services, "Nails and colour duo")

        val saved = run.server.rows("services").first { it["name"].asString == "Nails and colour duo" }
        assertEquals(2, saved["variants"].asJsonArray[0].asJsonObject["combo_children"].asJsonArray.size())
        // Listed with its services' time together (45 and 90 minutes) and its price.
        val listed = generateSequence<View>(run.texts(services, "Nails and colour duo").single()) { it.parent as? View }.first { it is ServicesItemView }
        assertEquals("Service combo • 2 h 15 min", listed.findViewById<TextView>(R.id.duration).text.toString())
        assertEquals("315,00 zł+", listed.findViewById<TextView>(R.id.price).text.toString())
        run.screenshot(services, "combos-after")

        val linked = run.openLinkTo("create_combo", ServicesActivity::class.java)
        val second = run.await(ComboServiceActivity::class.java)
        second.findViewById<InputWithLabelView>(R.id.name)!!.setText("Colour and nails duo")
        run.tapText(second, "Services")
        addService(second, "Manicure")
        addService(second, "Colouring")
        run.tapView(second, R.id.save)
        run.until("the second combo saved") { second.isFinishing }
        run.viewWithText(linked, "Colour and nails duo")
        run.pause()
        assertTrue("the combo editor opened once more", generateSequence { shadowOf(run.app).nextStartedActivity }.none { it.component?.className == ComboServiceActivity::class.java.name })
        run.screenshot(linked, "combos-after-link")
    }
}
