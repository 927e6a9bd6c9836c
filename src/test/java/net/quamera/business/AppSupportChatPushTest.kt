/*
 * Sets up the owner's conversation, sends the app to the background, then delivers a chat push
 * straight into an FcmMessagingService built by Robolectric. The owner's chat is opened and closed
 * at once only so the conversation exists for the consultant's message. The test checks the one
 * notification posted, then fires its content intent to land in the chat.
 */
package net.quamera.business

import android.Manifest
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.messaging.RemoteMessage
import net.quamera.business.activities.PriledexActivity
import net.quamera.business.activities.helpcenter.HelpCenterCommonActivity
import net.quamera.business.fcm.FcmMessagingService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Support answers while the owner, who wrote to it earlier, has left the app: the chat push shows its
 * notification, and a tap opens the chat with the answer.
 */
class AppSupportChatPushTest : AppStart() {

    @Test
    fun aChatPushOpensTheChat() {
        run.startServer()
        val chat = run.startChat()
        val settings = run.openSettings(compose, run.logInToMain(compose))
        run.tap(run.views(settings.window.decorView).first { it is ExtendedFloatingActionButton && it.isShown })
        val help = run.await(HelpCenterCommonActivity::class.java)
        run.tapText(help, run.app.getString(R.string.help_center_chat))
        run.await(PriledexActivity::class.java).finish()
        run.until("the owner's conversation") { chat.conversations().any { it.id == "support-business-1-account-1" } }
        help.finish()
        // Notifications are permitted before the push so the service can post one; single() below
        // fails if none or several are shown.
        shadowOf(run.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Home leaves the app in the background, the state in which the push is handled here.
        run.home()

        chat.addConsultantMessage("support-business-1-account-1", "Your booking is moved to Friday.", "Ann")
        // The push carries only a data map, whose body is the same text expected in both the
        // notification and the chat.
        val push = RemoteMessage.Builder("1@fcm.googleapis.com")
            .setData(mapOf("is_priledex_push" to "true", "title" to "Ann", "body" to "Your booking is moved to Friday.")).build()
        Robolectric.buildService(FcmMessagingService::class.java).create().get().onMessageReceived(push)

        val shown = shadowOf(run.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your booking is moved to Friday.", shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // The notification's content intent is fired and must start PriledexActivity, or the cast
        // fails.
        val support = run.open(shown.contentIntent) as PriledexActivity
        run.until("the answer in the chat") { run.texts(support, "Your booking is moved to Friday.").isNotEmpty() }
        run.screenshot(support, "support-chat-push")
    }
}
