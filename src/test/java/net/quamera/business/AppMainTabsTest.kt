/*
 * Opens each tab of the main screen's bar in turn and screenshots it. Customers, Marketing and
 * Profile swap the fragment in frame_content of the same MainActivity, checked through a local
 * content() lookup. Checkout instead opens PosCheckoutActivity as a screen of its own.
 */
package net.quamera.business

import androidx.fragment.app.Fragment
import net.quamera.business.activities.pos.checkout.PosCheckoutActivity
import net.quamera.business.fragments.CustomersFragment
import net.quamera.business.fragments.MarketingFragment
import net.quamera.business.fragments.ProfileFragment
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertTrue
import org.junit.Test

/** The main screen: the tab bar shows below the calendar, and each tab opens its screen with the seeded data. */
class AppMainTabsTest : AppStart() {

    @Test
    fun eachTabOfTheBarOpensItsScreen() {
        run.startServer()
        val main = run.logInToMain(compose)
        val bar = main.findViewById<android.view.View>(R.id.menu)
        // The bar counts as shown only with a non-zero height and its bottom within the window's
        // decor view, so a bar pushed below the window fails.
        assertTrue("the tab bar shows", bar.height > 0 && bar.bottom <= main.window.decorView.height)
        run.screenshot(main, "tab-appointments")

        // A local function, so each poll reads the fragment manager afresh rather than a fragment
        // captured once.
        fun content(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.frame_content)
        run.tapTab(compose, Tab.Customers)
        run.until("the customers") { content() is CustomersFragment }
        run.screenshot(main, "tab-customers")

        run.tapTab(compose, Tab.Marketing)
        run.until("the marketing hub") { content() is MarketingFragment }
        run.screenshot(main, "tab-marketing")

        run.tapTab(compose, Tab.Profile)
        run.until("the profile") { content() is ProfileFragment }
        run.screenshot(main, "tab-profile")

        run.tapTab(compose, Tab.Checkout)
        val checkout = run.await(PosCheckoutActivity::class.java)
        run.step()
        run.screenshot(checkout, "tab-checkout")
    }
}
