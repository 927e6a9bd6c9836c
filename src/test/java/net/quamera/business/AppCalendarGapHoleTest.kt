package net.quamera.business

import net.quamera.business.activities.services.ServiceActivity
import net.quamera.business.activities.services.ServiceGapHoleActivity
import net.quamera.business.activities.services.ServiceSettingsActivity
import net.quamera.business.lib.data.Hour
import net.quamera.business.utils.TextUtils
import net.quamera.business.views.ProgressDialogView
import net.quamera.business.views.ValuePickerView
import localserver.api.rows
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A service's gap hole (the free time inside it, e.g. while a colour sets), from its edit screen's settings: one that
 * leaves no time after it is refused with the app's message; one that fits is saved with the service and read again.
 */
class AppCalendarGapHoleTest : AppStart() {

    private fun pick(screen: ServiceGapHoleActivity, id: Int, minutes: Int) = screen.findViewById<ValuePickerView>(id).let { wheel ->
        wheel.select(wheel.pickableValues.indexOfFirst { (it.value as Hour).durationInMinutes == minutes }, false)
    }

    /** The settings' gap hole row as the app words it: 30 minutes' gap after 20. */
    private fun shown() = run.app.getString(R.string.service_gap_options_gap_hole_dialog_template,
        TextUtils.translateDuration(run.app, Hour(0, 30)), TextUtils.translateDuration(run.app, Hour(0, 20)))

    private fun serviceSettings(service: ServiceActivity): ServiceSettingsActivity {
        run.tapView(service, R.id.settings)
        return run.await(ServiceSettingsActivity::class.java)
    }

    @Test
    fun aServiceGetsAGapHole() {
        run.startServer()
        val services = run.openServices(compose)
        run.tapText(services, "Colouring")
        val service = run.await(ServiceActivity::class.java)
        val settings = serviceSettings(service)
        run.viewWithText(settings, run.app.getString(R.string.not_set))
        run.tapView(settings, R.id.gapHole)
        val gap = run.await(ServiceGapHoleActivity::class.java)

        // 45 minutes' gap after 45 minutes leaves nothing of the 90-minute service after it.
        pick(gap, R.id.duration, 45)
        pick(gap, R.id.after, 45)
        run.tapView(gap, R.id.save)
        assertEquals(run.app.getString(R.string.service_gap_options_gap_hole_error), run.toastText())
        pick(gap, R.id.duration, 30)
        pick(gap, R.id.after, 20)
        run.screenshot(gap, "service-gap-hole")
        run.tapView(gap, R.id.save)
        run.viewWithText(settings, shown())
        run.tapView(settings, R.id.save)
        run.tapView(service, R.id.save)
        run.until("the services read again") { service.isDestroyed && run.views(services.window.decorView).none { it is ProgressDialogView && it.isShown } }

        val variant = run.server.rows("services").single { it.get("name").asString == "Colouring" }.getAsJsonArray("variants")[0].asJsonObject
        assertEquals(30, variant.get("gap_hole_duration").asInt)
        assertEquals(20, variant.get("gap_hole_start_after").asInt)
        run.tapText(services, "Colouring")
        val again = serviceSettings(run.await(ServiceActivity::class.java))
        run.viewWithText(again, shown())
        run.screenshot(again, "service-gap-hole-kept")
    }
}
