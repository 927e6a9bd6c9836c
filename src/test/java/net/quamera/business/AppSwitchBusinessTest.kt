/*
 * Logs in as an owner of two businesses and switches between them through personal settings. The
 * current business is read from QuameraApplication both before and after the switch. The switch
 * counts only when the MainActivity awaited after the pick shows its calendar with business id 3.
 */
package net.quamera.business

import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.personalsettings.PersonalSettingsActivity
import net.quamera.business.activities.personalsettings.SelectBusinessActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** The business switcher: an owner of two businesses picks the other one in the personal settings and lands on its calendar. */
class AppSwitchBusinessTest : AppStart() {

    @Test
    fun anOwnerOfTwoBusinessesSwitchesToTheOther() {
        run.startServer()
        val main = run.logInToMain(compose, "kim@demo.example")
        assertEquals("Kim Nails", QuameraApplication.getBusinessDetailsWithoutCheck()?.name)
        val settings = run.openSettings(compose, main)
        run.tap(settings, R.id.personalSettings)
        run.await(PersonalSettingsActivity::class.java)
        compose.onNodeWithTag(PersonalSettingsActivity.EspressoTestTags.SELECT_BUSINESS).performClick()
        val select = run.await(SelectBusinessActivity::class.java)
        // The entries are told apart by the shared Kim prefix among shown TextViews; exactly two
        // must show before one is tapped.
        run.until("both businesses") { run.views(select.window.decorView).filterIsInstance<android.widget.TextView>().count { it.isShown && it.text.startsWith("Kim ") } == 2 }
        run.screenshot(select, "select-business")

        // The MainActivity awaited after the pick is checked, not main; its calendar and business
        // id 3 mark the switch as done.
        run.tapText(select, "Kim Beauty Studio")
        val other = run.await(MainActivity::class.java)
        run.until("the other business's calendar") { other.isCalendarFragmentVisible() && QuameraApplication.getBusinessId() == 3 }
        assertEquals("Kim Beauty Studio", QuameraApplication.getBusinessDetailsWithoutCheck()?.name)
    }
}
