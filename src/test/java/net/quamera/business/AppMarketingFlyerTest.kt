/*
 * Makes a digital flyer from the Marketing tab and shares it, then checks that the local server
 * recorded the share. The flow goes: flyer kinds, backgrounds grid, flyer editor, hashtags, share
 * screen. Each screen waits for its content before the next tap. The share sheet is driven by
 * hand: the test checks the chooser intent the app started, then sends the app's own pending
 * broadcast, as the system would once an app is picked. The test then waits for the confirm dialog
 * and a row in flyer_shares.
 */
package net.quamera.business

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.recyclerview.widget.RecyclerView
import localserver.api.rows
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerBackgroundsActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerHashTagsActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerShareActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyersActivity
import net.quamera.business.fragments.MarketingFragment.EspressoTestTags
import net.quamera.business.utils.ShareUtils
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Digital flyers: Marketing -> social post creator; a special offer on a background served by the stand-in, with hashtags, shared through the share sheet and counted. */
class AppMarketingFlyerTest : AppStart() {

    @Test
    fun aFlyerIsMadeAndShared() {
        run.startServer()
        run.logInToMain(compose)
        run.tapTab(compose, Tab.Marketing)
        run.until("the social post creator") { compose.showsTag(EspressoTestTags.SOCIAL_POST_CREATOR) }
        compose.onNodeWithTag(EspressoTestTags.SOCIAL_POST_CREATOR).performScrollTo().performClick()
        // It is given the first DigitalFlyersActivity, a lambda that taps the tile again and
        // awaits a new one, and the condition that the kinds are shown.
        run.untilShownOrReopened("the kinds of flyer", run.await(DigitalFlyersActivity::class.java), {
            compose.onNodeWithTag(EspressoTestTags.SOCIAL_POST_CREATOR).performScrollTo().performClick()
            run.await(DigitalFlyersActivity::class.java)
        }) { compose.showsText("Special offer") }
        run.pause()
        // A clickable holder and clickable nodes inside it can both match. The last match is
        // clicked through its OnClick semantics action, which invokes the action directly instead
        // of sending a touch.
        compose.onAllNodes(hasClickAction() and (hasText("Special offer") or hasAnyDescendant(hasText("Special offer")))).onLast()
            .performSemanticsAction(SemanticsActions.OnClick)

        val backgrounds = run.await(DigitalFlyerBackgroundsActivity::class.java)
        val grid = backgrounds.findViewById<RecyclerView>(R.id.recyclerView)
        // Position 2 is the cell tapped below, so the wait requires its view holder to exist and
        // show something, not only the adapter's count.
        run.until("the offer's two backgrounds loaded") { grid.adapter?.itemCount == 4 && grid.findViewHolderForAdapterPosition(2)?.itemView?.let(run::showsSomething) == true }
        run.screenshot(backgrounds, "marketing-flyer-backgrounds")
        run.pause()
        // The holder was found non-null by the wait, but `!!` still fails if it has since been
        // recycled.
        run.tap(grid.findViewHolderForAdapterPosition(2)!!.itemView)

        val flyer = run.await(DigitalFlyerActivity::class.java)
        // The flyer is ready when its button text is non-empty.
        run.until("the flyer on its background") { flyer.findViewById<TextView>(R.id.textButtonTextView).text.isNotEmpty() }
        run.screenshot(flyer, "marketing-flyer")
        run.tapView(flyer, R.id.nextButton)
        val hashtags = run.await(DigitalFlyerHashTagsActivity::class.java)
        // The hashtags screen must show the business's tag before moving on.
        run.until("the business's hashtags") { run.texts(hashtags, "#demosalon").isNotEmpty() }
        run.tapView(hashtags, R.id.nextButton)

        val share = run.await(DigitalFlyerShareActivity::class.java)
        // The share screen is ready once the flyer image has a drawable.
        run.until("the flyer to share") { share.findViewById<ImageView>(R.id.digitalFlyerImage).drawable != null }
        run.tapView(share, R.id.shareOnOtherButton)
        // The deprecated getParcelableExtra is used, so the warning is suppressed. The intent
        // wrapped in the chooser must carry an image MIME type.
        @Suppress("DEPRECATION")
        assertEquals("image/*", run.startedOutside(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        // An app picked in the share sheet: the system sends the app's pending result with it (the recorded start
        // doesn't keep its sender, so the app's pending intent is looked up), and the app comes back after sharing.
        run.coverBriefly(share) {
            // FLAG_NO_CREATE returns only a pending intent the app already made with this request
            // code and intent, otherwise null, which `!!` turns into a failure.
            PendingIntent.getBroadcast(run.app, 106, Intent(run.app, ShareUtils.ChooserBroadcastReceiver::class.java),
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE)!!
                .send(run.app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.social", "com.example.social.Post")))
            // Idling the main looper delivers the broadcast before coverBriefly ends.
            shadowOf(Looper.getMainLooper()).idle()
        }
        val done = run.await(ConfirmDialogActivity::class.java)
        run.until("the share counted") { run.server.rows("flyer_shares").isNotEmpty() }
        // Exactly one share must be stored, and its shared field must be non-empty.
        assertTrue(run.server.rows("flyer_shares").single()["shared"].asString.isNotEmpty())
        run.screenshot(done, "marketing-flyer-shared")
    }
}
