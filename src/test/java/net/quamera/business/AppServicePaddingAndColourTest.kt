/*
 * Goes from the services screen to the Colouring service, through its settings to the padding-time
 * picker, then to the colour list, and saves the service before checking the store's row 2. The
 * padding picker is saved into the settings screen, and the settings screen is saved and finished
 * before the service itself is saved. Reopening Colouring then reads both values back from the
 * screens alone: the swatch at index 5 marked selected, and the settings field showing the same
 * text as before.
 */
package net.quamera.business

import android.view.View
import localserver.api.row
import net.quamera.business.activities.services.ServiceActivity
import net.quamera.business.activities.services.ServiceColorActivity
import net.quamera.business.activities.services.ServicePaddingTimeActivity
import net.quamera.business.activities.services.ServiceSettingsActivity
import net.quamera.business.lib.data.business.PaddingType
import net.quamera.business.views.InputWithLabelView
import net.quamera.business.views.ServiceColorPickerView
import net.quamera.business.views.ValuePickerView
import org.junit.Assert.assertEquals
import org.junit.Test

/** A service's padding time (in its settings) and its colour: chosen, saved, kept in the store and shown again when the service is reopened. */
class AppServicePaddingAndColourTest : AppStart() {

    @Test
    fun paddingTimeAndColourAreKept() {
        run.startServer()
        val services = run.openServices(compose)
        run.tapText(services, "Colouring")
        val service = run.await(ServiceActivity::class.java)
        run.tapView(service, R.id.settings)
        val settings = run.await(ServiceSettingsActivity::class.java)
        run.tapView(settings, R.id.paddingTime)
        val padding = run.await(ServicePaddingTimeActivity::class.java)
        val time = padding.findViewById<ValuePickerView>(R.id.time)!!
        // Values are picked by their label or their value rather than by position, so the test
        // doesn't rest on the order of the picker's lists.
        time.select(time.pickableValues.indexOfFirst { it.label == "15 min" }, false)
        val type = padding.findViewById<ValuePickerView>(R.id.type)!!
        type.select(type.pickableValues.indexOfFirst { it.value == PaddingType.AFTER }, false)
        run.screenshot(padding, "padding-time")
        run.tapView(padding, R.id.save)
        // Built from the app's own string, so the check matches whatever text the resources give
        // for the after type.
        val shown = "15 min " + run.app.getString(R.string.paddingtype_after)
        run.until("the padding time chosen") { settings.findViewById<InputWithLabelView>(R.id.paddingTime)!!.text == shown }
        run.tapView(settings, R.id.save)
        run.until("the settings taken") { settings.isFinishing }

        run.tapView(service, R.id.colorLayout)
        val colours = run.await(ServiceColorActivity::class.java)
        // At least six swatches must be laid out, since the one tapped next is at index 5.
        run.until("the colours") { run.views(colours.findViewById(R.id.recyclerView)!!).filterIsInstance<ServiceColorPickerView>().count() >= 6 }
        run.tap(run.views(colours.findViewById(R.id.recyclerView)!!).filterIsInstance<ServiceColorPickerView>().elementAt(5))
        run.until("the colour chosen") { colours.isFinishing }
        run.tapView(service, R.id.save)
        run.until("the service saved") { service.isFinishing }
        val saved = run.server.row("services", 2)!!
        assertEquals(15, saved.get("padding_time").asInt)
        assertEquals("A", saved.get("padding_type").asString)
        assertEquals(6, saved.get("color").asInt)

        run.pause()
        run.tapText(services, "Colouring")
        val reopened = run.await(ServiceActivity::class.java)
        run.tapView(reopened, R.id.colorLayout)
        val coloursAgain = run.await(ServiceColorActivity::class.java)
        // elementAtOrNull keeps the check false instead of failing while fewer than six swatches
        // are laid out.
        run.until("the colour kept") {
            run.views(coloursAgain.findViewById(R.id.recyclerView)!!).filterIsInstance<ServiceColorPickerView>().elementAtOrNull(5)?.findViewById<View>(R.id.selected)?.isShown == true
        }
        // Back leaves the colour list without choosing, so the kept colour isn't changed before
        // the settings are looked at.
        coloursAgain.onBackPressedDispatcher.onBackPressed()
        run.until("the colours left") { coloursAgain.isFinishing }
        run.tapView(reopened, R.id.settings)
        val again = run.await(ServiceSettingsActivity::class.java)
        run.until("the padding time kept") { again.findViewById<InputWithLabelView>(R.id.paddingTime)!!.text == shown }
        run.screenshot(again, "padding-time-kept")
    }
}
