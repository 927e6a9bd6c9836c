package net.quamera.business

import android.Manifest
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import localserver.api.row
import net.quamera.business.activities.appointment.AppointmentDetailsActivity
import net.quamera.business.fcm.FcmMessagingService
import net.quamera.business.lib.connection.request.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A booking push for the logged-in owner, with the app in the background, shows a notification;
 * a tap on it opens the main screen on that booking, and marks the in-app notification read.
 */
class AppPushBookingTest : AppStart() {

    @Test
    fun aBookingPushOpensTheBooking() {
        run.startServer()
        run.logInToMain(compose)
        // The owner allowed notifications, then left the app.
        shadowOf(run.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        run.home()
        repeat(10) { run.step() }

        val push = RemoteMessage.Builder("1@fcm.googleapis.com").setData(mapOf(
            "alert" to "New booking: Anna Nowak", "title" to "Quamera", "type" to "booking", "args" to "[\"1\"]",
            "server" to Request.serverAddress, "notification_id" to "1", "task_type" to "booking_created", "task_id" to "1"
        )).build()
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onMessageReceived(push)

        val shown = shadowOf(run.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New booking: Anna Nowak", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals("new", run.server.row("notifications", 1)?.get("status")?.asString)
        run.open(shown.contentIntent)
        val booking = run.await(AppointmentDetailsActivity::class.java)
        run.until("the booking's customer") { run.texts(booking, "Anna Nowak").isNotEmpty() }
        run.screenshot(booking, "push-booking")
        run.until("the notification read") { run.server.row("notifications", 1)?.get("status")?.asString == "unread" }
    }
}
