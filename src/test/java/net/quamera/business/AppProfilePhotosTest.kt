package net.quamera.business

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.io.ByteArrayOutputStream
import localserver.api.rows
import localserver.api.row
import net.quamera.business.activities.dialogs.ChooseOptionDialogActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.images.ImageCropActivity
import net.quamera.business.activities.venuephotos.CoverPhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Business photos: details -> venue photos and logo -> cover photo; one picked on the phone, cropped, kept and shown, then removed. */
class AppProfilePhotosTest : AppStart() {

    private fun cover() = run.server.rows("images").singleOrNull { it["category"].asString == "cover" }

    @Test
    fun coverPhotoAddedAndRemoved() {
        // The phone's photo, as the system's photo picker hands it on.
        val photo = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1000")
        val png = ByteArrayOutputStream().also { out ->
            Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 60)) }.compress(Bitmap.CompressFormat.PNG, 100, out)
        }.toByteArray()
        shadowOf(run.app.contentResolver).registerInputStreamSupplier(photo) { png.inputStream() }
        run.startServer()
        run.openBusinessDetails(compose).findViewById<View>(R.id.venuePhotosAndLogo)!!.performClick()
        run.await(Class.forName("net.quamera.business.activities.venuephotos.VenuePhotosAndLogoActivity").asSubclass(Activity::class.java))
        run.until("the cover photo entry") { compose.showsText("Cover photo") }
        compose.onNodeWithText("Cover photo").performSemanticsAction(SemanticsActions.OnClick)
        val screen = run.await(CoverPhotoActivity::class.java)
        run.until("the add button") { compose.showsText("My work add photo") }
        run.pause()
        compose.onNodeWithText("My work add photo").performClick()
        run.tapText(run.await(ChooseOptionDialogActivity::class.java), "Account photo library")
        var picker: Intent? = null
        run.until("the photo picker") {
            picker = shadowOf(run.app).nextStartedActivity?.takeIf { it.action == MediaStore.ACTION_PICK_IMAGES } ?: picker
            picker != null
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(photo))

        val crop = run.await(ImageCropActivity::class.java)
        run.until("the photo to crop") { crop.findViewById<View>(R.id.confirmButton)?.isShown == true }
        run.screenshot(crop, "profile-cover-crop")
        run.tapView(crop, R.id.confirmButton)
        run.until("the cover kept") { cover() != null }
        run.until("the cover shown") { !compose.showsText("My work add photo") && run.toastText() == "Cover photo uploaded" }
        assertEquals(true, run.server.row("businesses", 1)!!["cover_photo"].asString.endsWith("/media/images/${cover()!!["id"].asInt}"))
        run.screenshot(screen, "profile-cover")

        run.pause()
        compose.onAllNodes(hasTestTag("action_button")).onLast().performClick()
        run.await(ConfirmDialogActivity::class.java)
        run.pause()
        compose.onNodeWithText("Cover photo delete").performClick()
        run.await(ConfirmDialogActivity::class.java)
        run.pause()
        compose.onNodeWithText("Clear").performClick()
        run.until("the cover removed") { compose.showsText("My work add photo") }
        assertNull(cover())
        assertNull(run.server.row("businesses", 1)!!["cover_photo"])
    }
}
