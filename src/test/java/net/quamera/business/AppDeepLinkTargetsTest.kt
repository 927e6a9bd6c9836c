package net.quamera.business

import android.view.View
import net.quamera.business.activities.settings.SettingsActivity
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.activities.staffers.StaffersActivity
import org.junit.Test

/**
 * Links of different kinds, opened one after another while the owner is logged in, each land on
 * their target: a booking, the customers, the settings, and the staff (a link gated by access level).
 */
class AppDeepLinkTargetsTest : AppStart() {

    @Test
    fun eachLinkLandsOnItsTarget() {
        run.startServer()
        run.logInToMain(compose)

        val booking = run.openLinkTo("show-booking/1/single", AppointmentDetailsActivity::class.java)
        run.until("Anna's booking") { listOf("Anna Nowak", "Haircut").all { run.texts(booking, it).isNotEmpty() } }

        val customers = run.openLinkTo("customers", MainActivity::class.java)
        run.until("the clients") { run.texts(customers, "Jan Kowalski").any { it.id == R.id.name } }

        val settings = run.openLinkTo("settings", SettingsActivity::class.java)
        run.until("the settings") { settings.findViewById<View>(R.id.personalSettings)?.isShown == true }

        val staffers = run.openLinkTo("staffers", StaffersActivity::class.java)
        run.untilText(compose, "Me (Olivia Owner)")
        run.screenshot(staffers, "deeplink-staffers")
    }
}
