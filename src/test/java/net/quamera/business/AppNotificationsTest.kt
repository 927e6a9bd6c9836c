/*
 * Drives the notification screens against the local server that run starts: the calendar header's
 * bell opens the list, the list's header icon opens the filter, and leaving the list is checked
 * against the server's stored rows. Each wait polls a labelled condition through run.until, since
 * the screens fill in after they open.
 */
package net.quamera.business

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.row
import net.quamera.business.activities.notifications.NotificationsActivity
import net.quamera.business.activities.notifications.NotificationsFilterActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * In-app notifications: the calendar's bell lists the new bookings, changes and cancellations; the
 * filter narrows them to cancellations; leaving the list marks the new one seen.
 */
class AppNotificationsTest : AppStart() {

    @Test
    fun theNotificationsListFiltersAndMarksTheNewOneSeen() {
        run.startServer()
        run.logInToMain(compose)
        compose.onNodeWithTag("calendar_header_notification").performClick()
        val list = run.await(NotificationsActivity::class.java)
        // Searches all nodes by substring, so a longer line that contains the text still matches,
        // and several matches don't fail as they would with onNodeWithText.
        fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
        run.until("the notifications") { shown("New booking: Anna Nowak") && shown("Cancelled: Peter Brown") && shown("Booking changed: Jan Kowalski") }
        run.screenshot(list, "notifications")

        compose.onNodeWithTag("header_right_icon").performClick()
        val filter = run.await(NotificationsFilterActivity::class.java)
        run.step()
        run.screenshot(filter, "notifications-filter")
        compose.onNodeWithText(run.app.getString(R.string.select_all)).performClick()
        // After these two taps and apply, the wait below expects the cancellation alone to remain.
        compose.onNodeWithText(run.app.getString(R.string.notifications_filter_type_cancellations)).performClick()
        compose.onNodeWithTag(NotificationsFilterActivity.EspressoTestTags.APPLY_BUTTON).performClick()
        run.step()
        run.until("only the cancellation") { shown("Cancelled: Peter Brown") && !shown("New booking: Anna Nowak") }

        list.onBackPressedDispatcher.onBackPressed()
        // Reads the server's own rows for notifications 1 and 3, so the check sees what the app
        // sent back rather than what it shows.
        run.until("the new one marked seen") { run.server.row("notifications", 1)?.get("status")?.asString == "unread" }
        assertEquals("active", run.server.row("notifications", 3)?.get("status")?.asString)
    }
}
