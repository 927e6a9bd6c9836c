package net.quamera.business

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import net.quamera.business.calendar.data.calendarevents.BookingEvent
import net.quamera.business.activities.login.LoginOrSignUpActivity
import net.quamera.business.activities.onboarding.WelcomeActivity
import net.quamera.business.activities.pos.checkout.PosCheckoutActivity
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The README's walk through the first screens (`mvn test -Dtest=AppWalkthrough`): starts the API
 * stand-in, launches the launcher activity and goes as a user would from the splash to the welcome
 * screen, logs in with the seeded owner and waits for the calendar of the day with the seeded
 * appointments, then taps the tab bar's five tabs, saving a screenshot of each screen under target/screenshots.
 */
class AppWalkthrough : AppStart() {

    @Test
    fun splashWelcomeLoginTheCalendarOfTheDayThenEachTab() {
        run.startServer()
        val splash = run.launchLauncher()
        run.step()
        println("Screenshot: " + run.screenshot(splash, "1-splash"))

        val welcome = run.await(WelcomeActivity::class.java)
        compose.waitForIdle()
        println("Screenshot: " + run.screenshot(welcome, "2-welcome"))

        compose.onNodeWithTag(WelcomeActivity.EspressoTestTags.BUSINESS_APP_BUTTON).performClick()
        val login = run.await(LoginOrSignUpActivity::class.java)
        run.enterCredentials(compose, "owner@demo.example", "demo1234")
        compose.waitForIdle()
        println("Screenshot: " + run.screenshot(login, "3-login"))
        run.logIn(compose)

        val main = run.await(MainActivity::class.java)
        // The owner's appointment of the day; the stylist's shows too on the days the stylist works.
        run.until("the seeded appointments on the calendar") { "Anna Nowak" in run.calendarCustomers(main) }
        run.step()
        // The calendar opens at the current hour; scroll up to the day's first appointment, as a user would.
        val bookings = main.findViewById<ViewGroup>(R.id.main).children.filter { it.getTag(R.id.tag_event) is BookingEvent }
        main.findViewById<View>(R.id.agendaScheduleScroll).scrollTo(0, bookings.minOf { it.top })
        run.step()
        compose.waitForIdle()
        println("Screenshot: " + run.screenshot(main, "4-calendar"))
        assertTrue(main.isCalendarFragmentVisible())

        listOf(Tab.Customers, Tab.Marketing, Tab.Profile).forEachIndexed { i, tab ->
            run.tapTab(compose, tab)
            run.step()
            compose.waitForIdle()
            println("Screenshot: " + run.screenshot(main, "${5 + i}-${tab.name.lowercase()}"))
        }
        run.tapTab(compose, Tab.Checkout)
        val checkout = run.await(PosCheckoutActivity::class.java)
        run.until("the empty sale") { checkout.posTransaction != null }
        println("Screenshot: " + run.screenshot(checkout, "8-checkout"))
    }
}
