/*
 * Shares a portfolio photo through the digital flyer flow. The flyer screen uses the photo as its
 * background, the hashtag screen filters the business's tags, and the share screen hands an image
 * to the system chooser. Each screen is awaited and its data waited on before its Next button is
 * tapped.
 */
package net.quamera.business

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import net.quamera.business.activities.digitalflyers.DigitalFlyerActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerHashTagsActivity
import net.quamera.business.activities.digitalflyers.DigitalFlyerShareActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** A portfolio photo shared from its own screen: the photo becomes a post's background, then goes to the share sheet. */
class AppProfilePortfolioPhotoShareTest : AppStart() {

    @Test
    fun portfolioPhotoShared() {
        run.startServer()
        val photo = run.openPortfolioPhoto(compose)
        run.tapView(photo, R.id.sharePhoto)

        val flyer = run.await(DigitalFlyerActivity::class.java)
        // A non-null headersData marks the flyer's data as loaded, so the screenshot below shows
        // the finished post.
        run.until("the photo as the post's background") { flyer.viewModel.headersData.value != null }
        run.screenshot(flyer, "profile-portfolio-photo-share")
        run.tapView(flyer, R.id.nextButton)
        val hashtags = run.await(DigitalFlyerHashTagsActivity::class.java)
        // Both seeded hashtags must show first, so that the filter check below has a tag to hide.
        run.until("the business's hashtags") { run.texts(hashtags, "#demosalon").isNotEmpty() && run.texts(hashtags, "#warsaw").isNotEmpty() }
        // Typing narrows the shown hashtags to the matching one; cleared, all of them show again.
        val tagInput = run.find(hashtags, EditText::class.java)
        tagInput.setText("#demo")
        // "#demo" matches "#demosalon" but not "#warsaw", so only "#warsaw" must disappear.
        run.until("only the matching hashtag") { run.texts(hashtags, "#warsaw").isEmpty() }
        run.viewWithText(hashtags, "#demosalon")
        tagInput.setText("")
        run.until("all the hashtags again") { run.texts(hashtags, "#warsaw").isNotEmpty() }
        run.tapView(hashtags, R.id.nextButton)

        val share = run.await(DigitalFlyerShareActivity::class.java)
        // Waits for the rendered post image before the share button is tapped.
        run.until("the post to share") { share.findViewById<ImageView>(R.id.digitalFlyerImage).drawable != null }
        run.tapView(share, R.id.shareOnOtherButton)
        @Suppress("DEPRECATION")
        val sent = run.startedOutside(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("image/*", sent.type)
    }
}
