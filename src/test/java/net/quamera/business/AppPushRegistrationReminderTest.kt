package net.quamera.business

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.TimeUnit
import localserver.api.config
import net.quamera.business.activities.login.LoginOrSignUpActivity
import net.quamera.business.activities.onboarding.WelcomeActivity
import net.quamera.business.receivers.LocalAlarmsReceiver
import net.quamera.business.receivers.PendingNotificationReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A first start in the US that ends on the welcome screen sets a reminder for the next day; when
 * it fires, with no one logged in, it shows its notification, whose tap opens the login screen.
 * Going to the background also sets the pending-notifications alarm a few seconds ahead.
 */
class AppPushRegistrationReminderTest : AppStart() {

    @Test
    fun theIncompleteRegistrationReminderLeadsToTheLogin() {
        run.startServer()
        // The server places this device in the US.
        run.server.config().getAsJsonObject("country").addProperty("code", "us")
        shadowOf(run.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // What lifecycle-process's startup provider does at a device's start (Robolectric starts no providers): the app learns it went to the background.
        ProcessLifecycleOwner::class.java.getMethod("init\$lifecycle_process_release", Context::class.java).invoke(null, run.app)
        val splash = run.launchLauncher()
        run.await(WelcomeActivity::class.java)
        val left = System.currentTimeMillis()
        run.home()

        // In the background the app sets the alarm that shows its pending notifications five seconds later.
        val appAlarms = shadowOf(run.app.getSystemService(AlarmManager::class.java))
        fun pending() = appAlarms.scheduledAlarms.singleOrNull { shadowOf(it.operation).savedIntent.component?.className == PendingNotificationReceiver::class.java.name }
        run.until("the app to go to the background") { pending() != null }
        val at = pending()!!.triggerAtTime
        assertTrue("the alarm at $at, the app left at $left", at in left + 5000..System.currentTimeMillis() + 5000)

        // The alarms that the splash screen set (Robolectric keeps them for each context's alarm manager).
        val alarms = shadowOf(splash.getSystemService(AlarmManager::class.java))
        val reminder = alarms.scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == LocalAlarmsReceiver::class.java.name }
        val inADay = reminder.triggerAtTime - System.currentTimeMillis()
        assertTrue("$inADay", inADay in TimeUnit.HOURS.toMillis(23)..TimeUnit.HOURS.toMillis(25))
        alarms.fireAlarm(reminder)
        run.step()

        val shown = shadowOf(run.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(run.app.getString(R.string.registration_notification_message), shown.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        run.open(shown.contentIntent)
        val login = run.await(LoginOrSignUpActivity::class.java)
        run.step()
        run.screenshot(login, "registration-reminder")
    }
}
