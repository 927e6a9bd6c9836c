package net.quamera.business

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import java.io.ByteArrayOutputStream
import localserver.api.rows
import net.quamera.business.activities.images.ImageCropActivity
import net.quamera.business.activities.venuephotos.VenuePhotosActivity
import net.quamera.business.adapters.ImagesGridAdapter
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Venue photos: details -> venue photos and logo -> venue photos; one picked on the phone, cropped, kept and shown beside the seeded one. */
class AppProfileVenuePhotosTest : AppStart() {

    private fun venuePhotos() = run.server.rows("images").filter { it["category"].asString == "biz_photo" }

    @Test
    fun venuePhotoAdded() {
        val photo = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1001")
        val png = ByteArrayOutputStream().also { out ->
            Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(60, 160, 90)) }.compress(Bitmap.CompressFormat.PNG, 100, out)
        }.toByteArray()
        shadowOf(run.app.contentResolver).registerInputStreamSupplier(photo) { png.inputStream() }
        run.startServer()
        run.openBusinessDetails(compose).findViewById<View>(R.id.venuePhotosAndLogo)!!.performClick()
        run.await(Class.forName("net.quamera.business.activities.venuephotos.VenuePhotosAndLogoActivity").asSubclass(Activity::class.java))
        run.until("the venue photos entry") { compose.showsText("Venue photos") }
        compose.onNodeWithText("Venue photos").performSemanticsAction(SemanticsActions.OnClick)
        val screen = run.await(VenuePhotosActivity::class.java)
        fun tiles() = run.views(screen.window.decorView).filter { it.isShown && it.tag is ImagesGridAdapter.Item }.toList()
        run.until("the seeded photo and the add tile") { tiles().count { it.tag is ImagesGridAdapter.ImageItem } == 1 && tiles().any { it.tag is ImagesGridAdapter.AddItem } }
        run.pause()
        tiles().first { it.tag is ImagesGridAdapter.AddItem }.performClick()
        var picker: Intent? = null
        run.until("the photo picker") {
            picker = shadowOf(run.app).nextStartedActivity?.takeIf { it.action == MediaStore.ACTION_PICK_IMAGES } ?: picker
            picker != null
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photo))

        val crop = run.await(ImageCropActivity::class.java)
        run.until("the photo to crop") { crop.findViewById<View>(R.id.confirmButton)?.isShown == true }
        run.tapView(crop, R.id.confirmButton)
        run.until("the photo kept") { venuePhotos().size == 2 }
        run.until("the photo shown") { tiles().count { it.tag is ImagesGridAdapter.ImageItem } == 2 && run.toastText() == "Venue photo uploaded" }
        run.screenshot(screen, "profile-venue-photos")
    }
}
