/*
 * Makes a venue photo the business's cover. The venue photos grid opens the photo screen, and its
 * set-as-cover button updates the server's business row and then the grid's image. Grid photos are
 * found through the Image that each shown view carries in its ImageItem tag.
 */
package net.quamera.business

import android.view.View
import localserver.api.row
import net.quamera.business.activities.venuephotos.VenuePhotoActivity
import net.quamera.business.activities.venuephotos.VenuePhotosActivity
import net.quamera.business.adapters.ImagesGridAdapter
import net.quamera.business.lib.data.business.images.Image
import org.junit.Assert.assertEquals
import org.junit.Test

/** A venue photo made the cover: opened from the venue photos, set as the cover; the photo screen, the grid and the stand-in's store have it as the cover. */
class AppProfileVenuePhotoCoverTest : AppStart() {

    @Test
    fun venuePhotoSetAsCover() {
        run.startServer()
        run.openVenuePhotosAndLogo(compose, "Venue photos")
        val screen = run.await(VenuePhotosActivity::class.java)
        // Only shown views count, and only tags that are ImageItems holding an Image, so the add
        // tile and other views drop out.
        fun photos() = run.views(screen.window.decorView).filter { it.isShown }.mapNotNull { (it.tag as? ImagesGridAdapter.ImageItem)?.image as? Image }.toList()
        // The test starts from one seeded photo, id 4, that is not yet the cover, so the later
        // isCoverPhoto check proves the change.
        run.until("the seeded photo") { photos().map { it.id } == listOf(4) && !photos().single().isCoverPhoto }
        run.pause()
        run.tap(run.views(screen.window.decorView).first { it.isShown && ((it.tag as? ImagesGridAdapter.ImageItem)?.image as? Image)?.id == 4 })

        val one = run.await(VenuePhotoActivity::class.java)
        run.until("the set-as-cover button") { one.findViewById<View>(R.id.setAsCoverButton)!!.isShown }
        run.tapView(one, R.id.setAsCoverButton)
        // The button's disappearance marks the photo as the cover on this screen.
        run.until("the button gone once it is the cover") { !one.findViewById<View>(R.id.setAsCoverButton)!!.isShown }
        // Business row 1 stores the cover as a URL that ends in the image's media path.
        assertEquals(true, run.server.row("businesses", 1)!!["cover_photo"].asString.endsWith("/media/images/4"))

        one.onBackPressedDispatcher.onBackPressed()
        // After going back, the grid's one photo must show as the cover.
        run.until("the grid's photo marked as the cover") { photos().singleOrNull()?.isCoverPhoto == true }
    }
}
