package net.quamera.business

import net.quamera.business.activities.personalsettings.PersonalSettingsActivity
import net.quamera.business.activities.staffers.StaffersActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A link gated by access level is refused to the seeded stylist (basic access): the staff link opens
 * nothing; a link open to every level (his personal settings) then lands on its target.
 */
class AppDeepLinkAccessTest : AppStart() {

    @Test
    fun aLinkAboveTheStylistsLevelOpensNothing() {
        run.startServer()
        run.logInToMain(compose, "sam@demo.example", "demo1234")

        run.openLink("staffers")
        // The stylist's navigator asks for nothing before the link (no billing, no walkthroughs).
        repeat(20) { run.step() }
        val started = generateSequence { shadowOf(run.app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse("$started", StaffersActivity::class.java.name in started)

        val personal = run.openLinkTo("personal_settings", PersonalSettingsActivity::class.java)
        run.step()
        run.screenshot(personal, "deeplink-stylist-personal-settings")
    }
}
