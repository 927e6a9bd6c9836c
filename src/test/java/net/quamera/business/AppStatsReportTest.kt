/*
 * Walks the report flow from the Profile tab through stats and the key-reports button to the
 * time-span picker, then to the send screen. The send screen's address field starts with the
 * owner's address. On the span screen, each mode (Between's date range, Year, Month) is checked
 * for an OK button that lies fully inside the window, and then Month is confirmed. Sending is
 * tried first with an empty address, which the send screen refuses in place, then with a real one.
 * After that, the send and span screens close and the server holds exactly one sent_reports row.
 */
package net.quamera.business

import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.time.LocalDate
import localserver.api.rows
import net.quamera.business.activities.profile.statistics.StatsAndReportsActivity
import net.quamera.business.activities.stats.SelectReportTimeSpanActivity
import net.quamera.business.activities.stats.SendReportActivity
import net.quamera.business.views.ValuePickerView
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Stats and reports: the report of the current month is sent by e-mail; an empty address is
 * met with the app's own message, and the report sent is kept in the stand-in's store.
 */
class AppStatsReportTest : AppStart() {

    @Test
    fun aReportIsSentByEmail() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Profile)
        val entry = main.getString(R.string.stats_and_reports_title)
        run.until("the profile's stats entry") { compose.showsText(entry) }
        compose.onNodeWithText(entry).performClick()
        val stats = run.await(StatsAndReportsActivity::class.java)
        val reports = stats.getString(R.string.stats_and_reports_get_key_reports)
        run.until("the reports button") { compose.showsText(reports) }
        compose.onNodeWithText(reports).performClick()

        val span = run.await(SelectReportTimeSpanActivity::class.java)
        val ok = span.findViewById<View>(R.id.okButton)
        // OK counts as on screen when it is shown, laid out with a height, and its bottom edge
        // (window y plus height) is within the decor view. For example, y 1700 with height 96 fits
        // a decor view 1800 high but not one 1780 high.
        val okOnScreen = { ok.isShown && ok.height > 0 && IntArray(2).also { ok.getLocationInWindow(it) }[1] + ok.height <= span.window.decorView.height }
        run.until("the default span's dates and the OK button on screen") { span.findViewById<View>(R.id.fromToLayout).isShown && okOnScreen() }
        // The year span: its picker shows the current year (the last of the five), and OK stays on screen; then Between again.
        run.tapText(span, span.getString(R.string.year))
        val year = span.findViewById<ValuePickerView>(R.id.yearPicker)
        run.until("the year picker and the OK button on screen") { year.isShown && year.currentLabel == LocalDate.now().year.toString() && run.texts(year, year.currentLabel).isNotEmpty() && okOnScreen() }
        run.tapText(span, span.getString(R.string.report_time_span_between))
        run.until("the dates and the OK button on screen") { span.findViewById<View>(R.id.fromToLayout).isShown && !year.isShown && okOnScreen() }
        // The month span: its picker shows the current month (the last of the twelve), and OK stays on screen.
        run.tapText(span, span.getString(R.string.month))
        val month = span.findViewById<ValuePickerView>(R.id.monthPicker)
        run.until("the month picker") { month.isShown && month.currentLabel != null && run.texts(month, month.currentLabel).isNotEmpty() }
        run.until("the OK button on screen") { okOnScreen() }
        run.screenshot(span, "stats-report-month")
        run.tap(ok)
        val send = run.await(SendReportActivity::class.java)
        // The address field is taken as the first EditText in the send screen's view tree, found
        // by type rather than by id.
        val email = run.views(send.window.decorView).filterIsInstance<EditText>().first()
        run.until("the owner's address filled in") { email.text.toString() == "owner@demo.example" }
        // The prefilled address is cleared and a step is run before sending, so the empty-address
        // check meets an empty field.
        email.setText("")
        run.step()
        run.tap(send.findViewById<View>(R.id.send))
        run.until("the app's message") { run.texts(send, send.getString(R.string.no_empty)).isNotEmpty() }
        run.screenshot(send, "stats-report-empty-email")

        email.setText("reports@demo.example")
        run.pause()
        run.tap(send.findViewById<View>(R.id.send))
        // Success is judged by the server's row, which must appear before the closing of both
        // screens is checked.
        run.until("the report sent") { run.server.rows("sent_reports").isNotEmpty() }
        run.until("its screens closed") { send.isDestroyed && span.isDestroyed }
        // single() fails if the empty-address attempt also stored a row, so this also shows that
        // attempt sent nothing.
        val report = run.server.rows("sent_reports").single()
        assertEquals("reports@demo.example", report.get("email").asString)
        assertEquals("month", report.get("time_span").asString)
        // A month span starts on the first day of the current month; on the 17th of a month, for
        // example, date_from is that month's day 01 in ISO form.
        assertEquals(LocalDate.now().withDayOfMonth(1).toString(), report.get("date_from").asString)
        run.screenshot(stats, "stats-report-sent")
    }
}
