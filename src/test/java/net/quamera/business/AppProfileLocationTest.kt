/*
 * Sets a business to travel to its clients for a fixed fee, starting from the location entry of
 * the business details. The location type screen saves the new type, and agreeing to the
 * confirmation that follows opens the traveling fee screen. There the price type is picked in a
 * selector and the fee is entered. An empty fee is refused first. The saved fee is then read from
 * the server's businesses row and from the location screen's summary, and the fee screen is
 * reopened to check the unit of the distance.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.SelectorActivity
import net.quamera.business.activities.address.BusinessLocationActivityOld
import net.quamera.business.activities.address.BusinessLocationTypeActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.traveling.TravelingFeeActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Location type and traveling fee: business details -> location -> type; the business also travels to
 * its clients (confirmed), for a fixed fee (an empty fee refused), kept by the business and shown,
 * its distance in the country's unit.
 */
class AppProfileLocationTest : AppStart() {

    /**
     * Taps a button by its text. It pauses first so the screen can settle, and steps afterwards so
     * the tap's effect runs before the caller checks anything.
     */
    private fun tapButton(text: String) {
        run.pause()
        compose.onAllNodesWithText(text).onLast().performClick() // the newest screen's
        run.step()
    }

    @Test
    fun businessTravelsToClientsForAFee() {
        run.startServer()
        run.tap(run.openBusinessDetails(compose).findViewById<View>(R.id.location)!!)
        val location = run.await(BusinessLocationActivityOld::class.java)
        run.viewWithText(location, "Company info business location type my place")
        run.tapView(location, R.id.type)
        run.await(BusinessLocationTypeActivity::class.java)
        compose.onNodeWithText("Company info business location type traveling").performClick()
        compose.onNodeWithTag(BusinessLocationTypeActivity.EspressoTestTags.SAVE_BUTTON).performClick()
        run.await(ConfirmDialogActivity::class.java)
        run.pause()
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()

        val fee = run.await(TravelingFeeActivity::class.java)
        compose.onNodeWithText("Service price type").performClick()
        val selector = run.await(SelectorActivity::class.java)
        compose.onNodeWithText("Fixed price").performClick()
        // The selector's choice is given several steps to settle before OK is pressed.
        repeat(10) { run.step() }
        tapButton("OK")
        // The selector must be gone, leaving a single "Fixed price", which is the one the fee
        // screen now shows.
        run.until("the fixed price picked") { selector.isDestroyed && compose.onAllNodesWithText("Fixed price").fetchSemanticsNodes().size == 1 }
        tapButton("Save")
        run.until("the empty fee's message") { runCatching { compose.onNodeWithText("No empty").assertExists() }.isSuccess }
        compose.typeInto("Company info business travel fee", "20")
        run.screenshot(fee, "traveling-fee")
        tapButton("Save")
        run.until("the fee saved") { fee.isFinishing }

        // The location screen's summary must now name both the business's own place and traveling.
        run.viewWithText(location, "Company info business location type my place and traveling")
        val traveling = run.server.row("businesses", 1)!!["traveling"].asJsonObject
        assertEquals(20.0, traveling["price"].asDouble, 0.0)
        assertEquals("X", traveling["price_type"].asString)
        run.screenshot(location, "location-after")
        // Opened again, the fee's distance reads in the unit of the business's country.
        run.tapView(location, R.id.travelingFee)
        run.await(TravelingFeeActivity::class.java)
        run.until("the distance in km") { compose.showsText("5 km") }
    }
}
