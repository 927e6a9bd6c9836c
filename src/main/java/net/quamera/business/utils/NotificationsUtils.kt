package net.quamera.business.utils

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.Settings
import java.util.concurrent.atomic.AtomicInteger

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.common.base.utils.PendingIntentFlagsUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils

/** Methods used to display notifications in the user's system Notification Bar. */
object NotificationsUtils {

    // Used to compare timestamps in milliseconds, if time between two notifications is
    // too close to each other then make them visible in the same manner (quietly).
    private const val TIMESTAMP_THRESHOLD = 1000

    // Gives each notification's click intent its own request code.
    private val requestCodeCounter = AtomicInteger(System.currentTimeMillis().toInt())

    /** Constructs a new [NotificationCompat.Builder] instance with specified params. */
    @JvmStatic
    @JvmOverloads
    fun getNotificationBuilder(
        context: Context,
        customMessageTitle: String? = null,
        messageToShow: String?,
        onClickIntent: Intent?
    ): NotificationCompat.Builder {
        // On Android 8 and later the notification is shown only if a channel with this id exists.
        val builder = NotificationCompat.Builder(context, "channel_id_2")

        // Set ticker, content text, title and big text style with value "messageToShow".
        builder.setTicker(messageToShow)
        builder.setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.ic_launcher
            )
        )
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(messageToShow))
        builder.setContentText(messageToShow)
        // A null title falls back to the app name.
        builder.setContentTitle(customMessageTitle ?: context.getString(R.string.app_name))
        builder.setSmallIcon(R.drawable.icon_app_icon_notification)

        // Launch intent on notification click and make pending intent immutable with flags when needed.
        builder.setContentIntent(
            PendingIntent.getActivity(
                /* context = */ context,
                /* requestCode = */ requestCodeCounter.incrementAndGet(),
                /* intent = */ onClickIntent,
                /* flags = */ PendingIntentFlagsUtils.addImmutableFlagIfNeeded(PendingIntent.FLAG_CANCEL_CURRENT)
            )
        )

        // Make notification automatically removed when clicked.
        builder.setAutoCancel(true)

        // Set sound and vibration (only based on last received push notification)
        builder.setPriority(NotificationCompat.PRIORITY_MAX)

        val lastPushNotificationTimestamp = QuameraApplication.getLastPushNotificationTimestamp()
        // Sound and vibration are added only when more than 1000 ms have passed since the last
        // push. For a last push at 10000, a time of 10800 or 11000 stays silent and 11001 plays
        // sound.
        if (CalendarUtils.getCalendarInstance().timeInMillis > lastPushNotificationTimestamp + TIMESTAMP_THRESHOLD) {
            builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            // The pattern is a 0 ms delay, then 500 ms of vibration.
            builder.setVibrate(longArrayOf(0, 500))
        }

        // Show full content on the lock screen.
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // The LED blinks 500 ms on and 2000 ms off.
        builder.setLights(-0xff4149, 500, 2000)

        return builder
    }

    /**
     * Builds a new notification with optional title and custom text and shows it in system
     * notification bar.
     */
    @JvmStatic
    @JvmOverloads
    fun sendNotification(
        context: Context,
        notificationId: Int,
        customMessageTitle: String? = null,
        messageToShow: String?,
        onClickIntent: Intent
    ) {
        val builder =
            getNotificationBuilder(
                context,
                customMessageTitle,
                messageToShow,
                onClickIntent
            )
        sendNotification(context, builder.build(), notificationId)
    }

    /**
     * Shows given notification. Used, when notification is already created.
     */
    @JvmStatic
    @JvmOverloads
    fun sendNotification(context: Context, notification: Notification, notificationId: Int) {
        // Without notification permission nothing is posted and no error is raised.
        if (!PermissionUtils.isPermissionGranted(context, PermissionGroup.NOTIFICATIONS)) return

        // A null manager also drops the notification silently.
        val notificationManager =
            ContextCompat.getSystemService(context, NotificationManager::class.java) ?: return

        // Posting with an id that is already shown replaces that notification.
        notificationManager.notify(notificationId, notification)
    }
}
