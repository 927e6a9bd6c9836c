/*
 * Creates the notification channels, builds and posts notifications on the main channel, and opens
 * the system settings for that channel. initChannels must run before posting, because
 * getNotificationBuilder always targets MAIN_CHANNEL_ID. Both sendNotification overloads and
 * sendTabletNotification go through a single posting path, which checks the notifications
 * permission. The builder gives each click intent a fresh request code from a shared atomic
 * counter. It adds sound and vibration only when a stored timestamp is old enough.
 */
package net.quamera.business.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmStatic
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.common.base.utils.PendingIntentFlagsUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils

object PushNotificationsUtils {
    private const val MAIN_CHANNEL_NAME = "Quamera"

    private const val NOTIFICATION_CHANNEL_ID_LEGACY = "channel_id_1"

    const val MAIN_CHANNEL_ID = "channel_id_2"

    const val STRIPE_CHANNEL_ID = "Quamera Card Reader"

    private const val TIMESTAMP_THRESHOLD = 1000

    // Gives each notification's click intent its own request code, so a later notification does
    // not replace the extras of an earlier one still shown.
    private val requestCodeCounter = AtomicInteger(System.currentTimeMillis().toInt())

    @JvmStatic
    fun initChannels(context: Context) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.let {
            // The legacy channel is deleted every time, so users are left with only the current
            // channels. Deleting a channel that does not exist does not fail.
            it.deleteNotificationChannel(NOTIFICATION_CHANNEL_ID_LEGACY)
            val mainChannel = NotificationChannel(
                MAIN_CHANNEL_ID,
                MAIN_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableLights(true)
                enableVibration(true)
                setShowBadge(true)
            }
            it.createNotificationChannel(mainChannel)
            // The second channel uses the same constant for its id and its user-visible name.
            // IMPORTANCE_LOW keeps its notifications silent.
            it.createNotificationChannel(
                NotificationChannel(
                    STRIPE_CHANNEL_ID,
                    STRIPE_CHANNEL_ID,
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
    }

    /**
     * Returns false when there is no notification manager, when the main channel has not been
     * created (null importance), or when the user set its importance to NONE.
     */
    fun isMainChannelEnabled(context: Context): Boolean {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        return notificationManager
            ?.let {
                listOf(
                    null,
                    NotificationManager.IMPORTANCE_NONE
                ).contains(it.getNotificationChannel(MAIN_CHANNEL_ID)?.importance)
                    .not()
            }
            ?: false
    }

    /**
     * intentFlag defaults to FLAG_ACTIVITY_NEW_TASK; passing another value replaces that flag
     * rather than adding to it.
     */
    @JvmStatic
    @JvmOverloads
    fun getNotificationBuilder(
        context: Context,
        customMessageTitle: String? = null,
        messageToShow: String?,
        onClickIntent: Intent?,
        intentFlag: Int = Intent.FLAG_ACTIVITY_NEW_TASK
    ): NotificationCompat.Builder {
        return NotificationCompat.Builder(
            context,
            MAIN_CHANNEL_ID
        ).apply {
            setTicker(messageToShow)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    messageToShow
                )
            )
            setContentText(messageToShow)
            setContentTitle(
                if (customMessageTitle.isNullOrEmpty()) {
                    context.getString(R.string.app_name)
                } else {
                    customMessageTitle
                }
            )
            setSmallIcon(R.drawable.icon_app_icon_notification)
            onClickIntent?.let {
                // Intent(it) copies the caller's intent, so adding the flag does not change the
                // intent the caller still holds.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    requestCodeCounter.incrementAndGet(),
                    Intent(it).addFlags(intentFlag),
                    PendingIntentFlagsUtils.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
                )
                setContentIntent(pendingIntent)
            }
            setAutoCancel(true)
            priority = NotificationCompat.PRIORITY_MAX
            // This method only reads this key and never writes it. With the default of 0, sound
            // and vibration are always enabled.
            val lastPushNotificationTimestamp = QuameraApplication.getLong(
                "last_push_notification_timestamp",
                0L
            )
            // Sound and vibration are added only more than 1000 ms after the stored time. For
            // example, with a stored value of 10,000, a notification at 10,800 is silent and one
            // at 11,001 plays sound.
            if (CalendarUtils.getCalendarInstance().timeInMillis > lastPushNotificationTimestamp + TIMESTAMP_THRESHOLD) {
                setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                setVibrate(longArrayOf(0, 500))
            }
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setLights(0xFF00BEB7.toInt(), 500, 2000)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun sendNotification(
        context: Context,
        notificationId: Int,
        customMessageTitle: String? = null,
        messageToShow: String?,
        onClickIntent: Intent
    ) {
        // Builds with the default NEW_TASK flag and then delegates to the overload that checks the
        // permission.
        sendNotification(
            context,
            getNotificationBuilder(
                context,
                customMessageTitle,
                messageToShow,
                onClickIntent
            ).build(),
            notificationId
        )
    }

    @JvmStatic
    fun sendNotification(
        context: Context,
        notification: Notification,
        notificationId: Int
    ) {
        // Without the notifications permission, the notification is dropped silently and no error
        // is raised.
        if (
            PermissionUtils.isPermissionGranted(
                context,
                PermissionGroup.NOTIFICATIONS
            )
        ) {
            ContextCompat.getSystemService(context, NotificationManager::class.java)
                ?.notify(notificationId, notification)
        }
    }

    @JvmStatic
    fun sendTabletNotification(
        context: Context,
        intent: Intent,
        alert: String?,
        notificationId: Int
    ) {
        // FLAG_ACTIVITY_NO_HISTORY replaces the NEW_TASK flag for this intent. The title falls
        // back to the app name because no custom title is passed.
        val not = getNotificationBuilder(
            context,
            messageToShow = alert,
            onClickIntent = intent,
            intentFlag = Intent.FLAG_ACTIVITY_NO_HISTORY
        ).build()

        sendNotification(context, not, notificationId)
    }

    fun openSystemSettings(context: Context) {
        // Opens the settings page for the main channel only, not for the app's other channel.
        context.startActivity(
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, MAIN_CHANNEL_ID)
        )
    }

    @JvmStatic
    fun cancelNotification(context: Context, notificationId: Int) {
        ContextCompat.getSystemService(context, NotificationManager::class.java)
            ?.cancel(notificationId)
    }

    @JvmStatic
    @JvmOverloads
    fun reportPushNotification(taskType: String? = null, taskId: String? = null, customNotificationType: String? = null) {
        // Every call is reported with the fixed action "received", and the three optional fields
        // are passed through as given, null or not.
        RealAnalyticsResolver.reportBusinessNotificationAction(
            eventAction = "received",
            taskType = taskType,
            taskId = taskId,
            customNotificationType = customNotificationType
        )
    }

    enum class CustomTaskType(val value: String) {
        ITERABLE("iterable"),
        ITERABLE_OPEN_URL("iterable_open_url"),
        PRILEDEX("priledex")
    }
}
