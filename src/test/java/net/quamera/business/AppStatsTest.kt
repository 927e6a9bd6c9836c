package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.github.mikephil.charting.charts.LineChart
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import net.quamera.business.activities.profile.statistics.StatsAndReportsActivity
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Stats and reports, from the Profile tab: the business's revenue computed from its stored
 * appointments and checkout sales, today and then this week, with its chart.
 */
class AppStatsTest : AppStart() {

    @Test
    fun theBusinessFiguresShowForTheSpanPicked() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Profile)
        val entry = main.getString(R.string.stats_and_reports_title)
        run.until("the profile's stats entry") { compose.showsText(entry) }
        compose.onNodeWithText(entry).performClick()
        val stats = run.await(StatsAndReportsActivity::class.java)

        // The seed's appointments today: a haircut (80) and a colouring (250).
        run.until("today's revenue") { compose.showsText("330,00 zł") }
        val chart = run.views(stats.window.decorView).filterIsInstance<LineChart>().first()
        assertTrue("the chart draws today's figures", chart.data!!.entryCount > 0)

        // This week adds, when they fall in it, tomorrow's manicure (90) and the checkout sales of yesterday (45) and the day before (35).
        val today = LocalDate.now()
        val monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val week = 330 + (if (today.plusDays(1) < monday.plusDays(7)) 90 else 0) + (if (today.minusDays(1) >= monday) 45 else 0) + (if (today.minusDays(2) >= monday) 35 else 0)
        compose.onNodeWithText("This week").performClick()
        run.until("the week's revenue") { compose.showsText("$week,00 zł") }
        run.screenshot(stats, "stats-week")
    }
}
