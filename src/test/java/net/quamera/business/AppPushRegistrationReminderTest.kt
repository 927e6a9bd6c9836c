package net.quamera.business

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import java.util.concurrent.TimeUnit
import localserver.api.config
import net.quamera.business.activities.login.LoginOrSignUpActivity
import net.quamera.business.activities.onboarding.WelcomeActivity
import net.quamera.business.receivers.LocalAlarmsReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * A first start in the US that ends on the welcome screen sets a reminder for the next day; when
 * it fires, with no one logged in, it shows its notification, whose tap opens the login screen.
 */
class AppPushRegistrationReminderTest : AppStart() {

    @Test
    fun theIncompleteRegistrationReminderLeadsToTheLogin() {
        run.startServer()
        // The server places this device in the US.
        run.server.config().getAsJsonObject("country").addProperty("code", "us")
        shadowOf(run.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val splash = run.launchLauncher()
        run.await(WelcomeActivity::class.java)
        run.home()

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
