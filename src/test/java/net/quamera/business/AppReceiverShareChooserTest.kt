package net.quamera.business

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.shareprofile.ShareProfileActivity
import net.quamera.business.utils.ShareUtils
import net.quamera.business.utils.analytics.EventHelper
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The profile link shared through the system's chooser: the app the owner picks there comes back
 * to the app (the chooser's result broadcast), which reports the share with that app.
 */
class AppReceiverShareChooserTest : AppStart() {

    @Test
    fun theChosenAppOfAShareComesBack() {
        run.startServer()
        val main = run.logInToMain(compose)
        // The app's own hook for tests: the events it is asked to keep.
        QuameraApplication.commitSerializedObject("analytics_events_to_track_in_espresso", EventHelper.EventsSetContainer(setOf("Social_Post_Creator_Action")))
        run.tapTab(compose, Tab.Profile)
        run.until("the share button") { runCatching { compose.onNodeWithText(main.getString(R.string.share_profile)).assertExists() }.isSuccess }
        compose.onNodeWithText(main.getString(R.string.share_profile)).performClick()
        val share = run.await(ShareProfileActivity::class.java)
        run.until("the profile's link") { runCatching { compose.onNodeWithText(main.getString(R.string.share_profile_share)).assertExists() }.isSuccess }
        run.screenshot(share, "share-profile")
        compose.onNodeWithText(main.getString(R.string.share_profile_share)).performClick()

        val shared = run.startedOutside(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", shared.type)
        // The owner picks an app: the chooser sends the app's pending result with it (the recorded
        // start doesn't keep its sender, so the app's pending intent is looked up).
        val picked = ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")
        val result = Intent(run.app, ShareUtils.ChooserBroadcastReceiver::class.java)
        PendingIntent.getBroadcast(run.app, 106, result, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE)!!
            .send(run.app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, picked))
        run.until("the share reported") { sentEvents().any { it.properties?.get("event_action") == "shared" } }
        assertEquals("com.whatsapp", sentEvents().first { it.properties?.get("event_action") == "shared" }.properties?.get("channel_package_name"))
    }

    private fun sentEvents(): List<EventHelper.EventData> =
        QuameraApplication.getAppCache().getSerializedObject("analytics_events_sent_in_espresso", Array<EventHelper.EventData>::class.java)?.toList().orEmpty()
}
