/*
 * Turns on happy hours for one day from the promotions list and checks both the screen and the
 * local server. The days list opens a day's form, saving returns to the list, and the list must
 * then show the running label. The server must hold exactly one happy-hours promotion, active,
 * with one entry in its happy_hours array.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.recyclerview.widget.RecyclerView
import localserver.api.rows
import net.quamera.business.activities.promotions.HappyHoursActivity
import net.quamera.business.activities.promotions.HappyHoursDaysActivity
import net.quamera.business.activities.promotions.PromotionsActivity
import net.quamera.business.fragments.MarketingFragment.EspressoTestTags
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/** Promotions: happy hours start on the week's first day for all services; the days list, read again, shows that day running. */
class AppMarketingHappyHoursTest : AppStart() {

    @Test
    fun happyHoursStartOnADay() {
        run.startServer()
        run.logInToMain(compose)
        run.tapTab(compose, Tab.Marketing)
        run.until("the promotions tile") { compose.showsTag(EspressoTestTags.PROMOTIONS) }
        compose.onNodeWithTag(EspressoTestTags.PROMOTIONS).performScrollTo().performClick()
        run.await(PromotionsActivity::class.java)
        run.until("the happy hours") { compose.showsTag(PromotionsActivity.EspressoTestTags.HAPPY_HOURS) }
        compose.onNodeWithTag(PromotionsActivity.EspressoTestTags.HAPPY_HOURS).performClick()

        val days = run.await(HappyHoursDaysActivity::class.java)
        val list = days.findViewById<RecyclerView>(R.id.daysRecycler)
        // The wait requires the view holder at position 1, the row tapped next, to exist.
        run.until("the days") { list.findViewHolderForAdapterPosition(1) != null }
        // The second row of the days list is tapped.
        run.tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        val day = run.await(HappyHoursActivity::class.java)
        // An enabled save button is the sign the day's form has loaded.
        run.until("the day's form") { day.findViewById<View>(R.id.save).isEnabled }
        run.screenshot(day, "marketing-happy-hours-day")
        run.tap(day.findViewById<View>(R.id.save))

        // The label is read from the days activity's resources and searched for in that activity's
        // views.
        run.until("the day running") { run.texts(days, days.getString(R.string.running)).isNotEmpty() }
        // `single` with a predicate throws unless exactly one stored promotion has type
        // happy_hours.
        val happyHours = run.server.rows("promotions").single { it.get("type").asString == "happy_hours" }
        assertEquals("active", happyHours.get("status").asString)
        // Only the tapped day is stored, so the array holds one entry.
        assertEquals(1, happyHours.getAsJsonArray("happy_hours").size())
        run.screenshot(days, "marketing-happy-hours")
    }
}
