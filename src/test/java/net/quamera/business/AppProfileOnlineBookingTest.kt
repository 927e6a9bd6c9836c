package net.quamera.business

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.onlinebooking.OnlineBookingActivity
import net.quamera.business.activities.settings.SettingsActivity
import org.junit.Test

/** Online booking: Profile -> settings -> online booking; the business goes offline (confirmed) and online again, each read back from the business's details. */
class AppProfileOnlineBookingTest : AppStart() {

    private fun shown(text: String) = runCatching { compose.onNodeWithText(text).assertExists() }.isSuccess

    /** Taps the innermost tappable element that holds the text (a card or a button), wherever it is scrolled. */
    private fun tap(text: String) {
        run.pause()
        compose.onAllNodes(hasClickAction() and (hasText(text) or hasAnyDescendant(hasText(text)))).onLast()
            .performSemanticsAction(SemanticsActions.OnClick)
        run.step()
    }

    @Test
    fun businessGoesOfflineAndOnline() {
        run.startServer()
        run.openProfile(compose).findViewById<View>(R.id.settingsMain)!!.performClick()
        run.await(SettingsActivity::class.java).findViewById<View>(R.id.onlineBooking)!!.performClick()
        val booking = run.await(OnlineBookingActivity::class.java)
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
