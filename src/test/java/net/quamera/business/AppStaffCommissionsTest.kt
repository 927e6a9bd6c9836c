package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import net.quamera.business.activities.commissions.StafferCommissionsActivity
import net.quamera.business.activities.profile.statistics.StatsAndReportsStafferActivity
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Test

/**
 * A staffer's commissions: the stylist (10% of his services) opens his own stats from the Profile
 * tab, and from its commission section his commissions by week: this week's services (today's
 * colouring, 250, and tomorrow's manicure, 90, when it falls in this week) and his share of them.
 */
class AppStaffCommissionsTest : AppStart() {

    @Test
    fun theStafferSeesHisCommissionsByWeek() {
        run.startServer()
        val main = run.logInToMain(compose, "sam@demo.example")
        run.tapTab(compose, Tab.Profile)
        val entry = main.getString(R.string.stats_and_reports_title)
        run.until("the profile's stats entry") { compose.showsText(entry) }
        compose.onNodeWithText(entry).performClick()
        val stats = run.await(StatsAndReportsStafferActivity::class.java)
        val week = stats.getString(R.string.current_week).uppercase()
        run.until("the commission section") { compose.showsText(week) }
        // The statistics tiles above the section load one by one and can push it out of view
        // after the scroll: the row is tapped again until the commissions screen starts. The
        // calendar's first answer has most often started the app's navigator by then, a start
        // that this walk leaves and that is no sign of the row's tap.
        var opened: StafferCommissionsActivity? = null
        run.until("the commission row's tap") {
            compose.onNodeWithText(week).performScrollTo().performClick()
            opened = runCatching { run.await(StafferCommissionsActivity::class.java, 2_000) }.getOrNull()
            opened != null
        }

        val commissions = opened!!
        val today = LocalDate.now()
        val sunday = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
        val services = 250 + if (today.plusDays(1) <= sunday) 90 else 0
        run.until("this week's services") { run.texts(commissions, "$services,00 zł").isNotEmpty() }
        run.until("this week's commission") { run.texts(commissions, "${services / 10},00 zł").isNotEmpty() }
        run.screenshot(commissions, "staff-commissions")
    }
}
