/*
 * Switches the business offline and back online from the online booking screen, each time waiting
 * for the toggle's label to flip. Going offline needs a confirmation dialog; going online again
 * does not.
 */
package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import org.junit.Test

/** Online booking: Profile -> settings -> online booking; the business goes offline (confirmed) and online again, each read back from the business's details. */
class AppProfileOnlineBookingTest : AppStart() {

    /**
     * Returns true when a node with exactly this text exists. The failed assertion is caught, so
     * the helper can serve as a wait condition.
     */
    private fun shown(text: String) = runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess

    private fun tap(text: String) = run.tapCard(compose, text)

    @Test
    fun businessGoesOfflineAndOnline() {
        run.startServer()
        val booking = run.openOnlineBooking(compose)
        run.until("the business online") { shown("Online booking online bookings disable") }
        run.screenshot(booking, "online-booking-online")
        tap("Online booking online bookings disable")
        run.await(ConfirmDialogActivity::class.java)
        tap("Online booking go offline")
        run.until("the business offline") { shown("Online booking online bookings enable") }
        run.screenshot(booking, "online-booking-offline")

        tap("Online booking online bookings enable")
        run.until("the business online again") { shown("Online booking online bookings disable") }
    }
}
