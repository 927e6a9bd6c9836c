/*
 * Adds and removes venue photos. A phone photo is picked through the grid's add tile and cropped,
 * and the server then holds two biz_photo images, both shown in the grid. The seeded photo is then
 * opened, deleted and confirmed. Grid tiles are recognised by their ImagesGridAdapter item tags,
 * and the server's images table gives the new photo's id.
 */
package net.quamera.business

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.rows
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.venuephotos.VenuePhotoActivity
import net.quamera.business.activities.venuephotos.VenuePhotosActivity
import net.quamera.business.adapters.ImagesGridAdapter
import net.quamera.business.lib.data.business.images.Image
import org.junit.Assert.assertEquals
import org.junit.Test

/** Venue photos: details -> venue photos and logo -> venue photos; one picked on the phone, cropped, kept and shown beside the seeded one, then the seeded one removed. */
class AppProfileVenuePhotosTest : AppStart() {

    /**
     * Venue photos are the images rows whose category is biz_photo, which keeps portfolio images
     * out.
     */
    private fun venuePhotos() = run.server.rows("images").filter { it["category"].asString == "biz_photo" }

    @Test
    fun venuePhotoAddedAndRemoved() {
        val photo = run.phonePhoto(1001, Color.rgb(60, 160, 90))
        run.startServer()
        run.openVenuePhotosAndLogo(compose, "Venue photos")
        val screen = run.await(VenuePhotosActivity::class.java)
        // A tile is any shown view tagged with a grid Item, which covers both the add tile and the
        // image tiles.
        fun tiles() = run.views(screen.window.decorView).filter { it.isShown && it.tag is ImagesGridAdapter.Item }.toList()
        // Ids come in tile order, and the add tile has no image, so it drops out.
        fun photoIds() = tiles().mapNotNull { ((it.tag as? ImagesGridAdapter.ImageItem)?.image as? Image)?.id }
        run.until("the seeded photo and the add tile") { photoIds() == listOf(4) && tiles().any { it.tag is ImagesGridAdapter.AddItem } }
        run.pause()
        run.tap(tiles().first { it.tag is ImagesGridAdapter.AddItem })
        run.pickAndCrop(screen, photo)
        run.until("the photo kept") { venuePhotos().size == 2 }
        // The new id is the one that is not the seeded 4. single fails unless exactly one such id
        // exists.
        val added = venuePhotos().map { it["id"].asInt }.single { it != 4 }
        // The added photo must follow the seeded one in the grid, with the upload toast shown.
        run.until("the photo shown") { photoIds() == listOf(4, added) && run.toastText() == "Venue photo uploaded" }
        // Each image tile's first child is its ImageView. The screenshot waits until every one of
        // them has a drawable.
        run.until("the photos loaded") { tiles().filter { it.tag is ImagesGridAdapter.ImageItem }.all { ((it as ViewGroup).getChildAt(0) as ImageView).drawable != null } }
        run.screenshot(screen, "profile-venue-photos")

        // The seeded photo opened, deleted and confirmed: only the added one stays.
        run.pause()
        // The tiles are read again, since the grid may have rebuilt its views after the upload.
        run.tap(tiles().first { ((it.tag as? ImagesGridAdapter.ImageItem)?.image as? Image)?.id == 4 })
        val one = run.await(VenuePhotoActivity::class.java)
        run.until("the photo's delete button") { run.shows(one, "Venue photo delete") }
        run.tapView(one, R.id.deleteButton)
        run.await(ConfirmDialogActivity::class.java)
        run.until("the confirmation") { compose.showsText("Venue photo delete question") }
        run.pause()
        compose.onNodeWithText("Delete").performClick()
        // Only the added photo stays in the grid. The server check below confirms that the delete
        // reached the store.
        run.until("the photo removed") { photoIds() == listOf(added) }
        assertEquals(listOf(added), venuePhotos().map { it["id"].asInt })
    }
}
