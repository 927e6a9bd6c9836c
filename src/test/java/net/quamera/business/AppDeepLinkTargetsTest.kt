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

        run.openLink("show-booking/1/single")
        val booking = run.await(AppointmentDetailsActivity::class.java)
        run.until("Anna's booking") { listOf("Anna Nowak", "Haircut").all { run.texts(booking, it).isNotEmpty() } }

        run.openLink("customers")
        val customers = run.await(MainActivity::class.java)
        run.until("the clients") { run.texts(customers, "Jan Kowalski").any { it.id == R.id.name } }

        run.openLink("settings")
        val settings = run.await(SettingsActivity::class.java)
        run.until("the settings") { settings.findViewById<View>(R.id.personalSettings)?.isShown == true }

        run.openLink("staffers")
        val staffers = run.await(StaffersActivity::class.java)
        run.untilText(compose, "Me (Olivia Owner)")
        run.screenshot(staffers, "deeplink-staffers")
    }
}
