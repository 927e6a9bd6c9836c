package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.profile.statistics.StatsAndReportsStafferActivity
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * A staffer's statistics: the seeded stylist (basic access) opens stats from his profile and gets
 * his own screen, with the revenue of his own appointments today only, computed by the stand-in.
 */
class AppStatsStafferTest : AppStart() {

    @Test
    fun theStylistSeesHisOwnFigures() {
        run.startServer()
        val main = run.logInToMain(compose, "sam@demo.example", "demo1234")
        run.tapTab(compose, Tab.Profile)
        val entry = main.getString(R.string.stats_and_reports_title)
        run.untilText(compose, entry)
        compose.onNodeWithText(entry).performClick()
        val stats = run.await(StatsAndReportsStafferActivity::class.java)
        run.untilText(compose, stats.getString(R.string.stats_and_reports_staff_statistics_staffer))

        // Of today's seeded appointments only the colouring (250) is his; the owner's haircut (80) is not.
        run.untilText(compose, "250,00 zł")
        assertFalse("the business's total stays hidden", compose.showsText("330,00 zł"))
        run.screenshot(stats, "stats-staffer")
    }
}
