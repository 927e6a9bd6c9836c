/*
 * Sets a last-minute discount for a business whose row asks for a booking lead time. The first
 * save must raise the lead-time warning, and accepting it must store a new lead time in minutes on
 * that same business row. A second save then starts the discount, which the local server stores as
 * active. Reopening the running discount must show the all-services label.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.google.gson.JsonObject
import localserver.api.rows
import net.quamera.business.activities.promotions.LastMinuteActivity
import net.quamera.business.activities.promotions.LeadTimeWarningDialogActivity
import net.quamera.business.activities.promotions.PromotionsActivity
import net.quamera.business.fragments.MarketingFragment.EspressoTestTags
import net.quamera.business.views.OptionWithLabelView
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/**
 * Promotions: a last-minute discount for a business whose clients must book three hours ahead
 * warns of that lead time; taking the suggested one saves it, and the discount then starts and,
 * reopened after the list loads again, still applies to all services.
 */
class AppMarketingLastMinuteTest : AppStart() {

    @Test
    fun aLastMinuteDiscountWarnsOfTheLeadTime() {
        run.startServer()
        // The row is kept so its lead time can be read again after the app changes it. The
        // assertion relies on the server updating this same object in place.
        val business = run.server.rows("businesses").first()
        // Set before login, so the app already reads the lead time when the discount form opens.
        business.add("booking_min_lead_time", JsonObject().apply { addProperty("hours", 3) })
        run.logInToMain(compose)
        run.tapTab(compose, Tab.Marketing)
        run.until("the promotions tile") { compose.showsTag(EspressoTestTags.PROMOTIONS) }
        compose.onNodeWithTag(EspressoTestTags.PROMOTIONS).performScrollTo().performClick()
        run.await(PromotionsActivity::class.java)
        run.until("the last-minute discount") { compose.showsTag(PromotionsActivity.EspressoTestTags.LAST_MINUTE) }
        compose.onNodeWithTag(PromotionsActivity.EspressoTestTags.LAST_MINUTE).performClick()

        val discount = run.await(LastMinuteActivity::class.java)
        run.until("the new discount's form") { discount.findViewById<View>(R.id.save).isEnabled }
        run.tap(discount.findViewById<View>(R.id.save))
        val warning = run.await(LeadTimeWarningDialogActivity::class.java)
        run.screenshot(warning, "marketing-lead-time-warning")
        // The toast count is taken before the tap. The wait compares against it, so a toast shown
        // earlier can't end the wait.
        val toasts = ShadowToast.shownToastCount()
        run.tap(warning.findViewById<View>(R.id.change))
        run.until("the lead time saved") { ShadowToast.shownToastCount() > toasts }
        // `?.asInt` gives null when the minutes key is missing, so assertEquals fails instead of
        // throwing.
        assertEquals(15, business.getAsJsonObject("booking_min_lead_time").get("minutes")?.asInt)

        run.pause()
        // The same form is saved again, now after the lead time changed.
        run.tap(discount.findViewById<View>(R.id.save))
        run.until("the discount running") { compose.showsText("Active") }
        // `first` with a predicate throws if no stored promotion has type last_minute.
        assertEquals("active", run.server.rows("promotions").first { it.get("type").asString == "last_minute" }.get("status").asString)

        // Reopened after the list loads again, it still applies to all services.
        run.pause()
        compose.onNodeWithTag(PromotionsActivity.EspressoTestTags.LAST_MINUTE).performClick()
        val running = run.await(LastMinuteActivity::class.java)
        val services = running.findViewById<OptionWithLabelView>(R.id.services)
        // The services field fills in after the running discount loads, so it is read only once
        // non-empty.
        run.until("the running discount's services") { !services.text.isNullOrEmpty() }
        // The field's text must equal the all-services resource string.
        assertEquals(running.getString(R.string.discount_applied_for_all), services.text)
    }
}
