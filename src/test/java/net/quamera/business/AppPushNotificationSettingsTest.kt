/*
 * Checks that the notifications entry in the personal settings leads to the system settings of an
 * existing notification channel of this app. The intents the app started are drained until one
 * with the channel-settings action turns up. Its package and channel extras are then checked
 * against the app and its NotificationManager.
 */
package net.quamera.business

import android.app.NotificationManager
import android.provider.Settings
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.personalsettings.PersonalSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Push-notification preferences: the personal settings open the system's settings of the app's notification channel. */
class AppPushNotificationSettingsTest : AppStart() {

    @Test
    fun thePushPreferencesOpenTheChannelsSystemSettings() {
        run.startServer()
        val main = run.logInToMain(compose)
        val settings = run.openSettings(compose, main)
        run.tap(settings, R.id.personalSettings)
        run.await(PersonalSettingsActivity::class.java)
        // The entry is found by its test tag in the Compose tree, not by its text.
        compose.onNodeWithTag(PersonalSettingsActivity.EspressoTestTags.NOTIFICATIONS).performClick()
        run.step()

        // nextStartedActivity takes the started intents one at a time, and the sequence ends at
        // null. first skips earlier intents, such as the settings screens, and throws if no
        // matching intent is found.
        val opened = generateSequence { shadowOf(run.app).nextStartedActivity }.first { it.action == Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS }
        assertEquals(run.app.packageName, opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        val channel = opened.getStringExtra(Settings.EXTRA_CHANNEL_ID)!!
        // getNotificationChannel returns null for a channel id that was never created.
        assertNotNull("the app's channel exists", run.app.getSystemService(NotificationManager::class.java).getNotificationChannel(channel))
    }
}
