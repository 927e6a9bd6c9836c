/*
 * Adds and removes a business cover photo through the cover photo screen, opened from venue photos
 * and logo. A photo placed on the phone is picked from the photo library and cropped. The server
 * must then hold one cover image, and the business row must point at its media address. Removal
 * goes through two confirmations, after which the images table has no cover and the business row
 * has no cover_photo. Leaving the screen must return RESULT_OK to its caller.
 */
package net.quamera.business

import android.app.Activity
import android.graphics.Color
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import coil.Coil
import localserver.api.rows
import localserver.api.row
import net.quamera.business.activities.dialogs.ChooseOptionDialogActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.venuephotos.CoverPhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Business photos: details -> venue photos and logo -> cover photo; one picked on the phone, cropped, kept and shown, then removed. */
class AppProfilePhotosTest : AppStart() {

    /**
     * Returns the single image stored with category "cover", or null when there is none;
     * singleOrNull also yields null when there is more than one.
     */
    private fun cover() = run.server.rows("images").singleOrNull { it["category"].asString == "cover" }

    @Test
    fun coverPhotoAddedAndRemoved() {
        val photo = run.phonePhoto(1000, Color.rgb(200, 120, 60))
        run.startServer()
        run.openVenuePhotosAndLogo(compose, "Cover photo")
        val screen = run.await(CoverPhotoActivity::class.java)
        run.until("the add button") { compose.showsText("My work add photo") }
        run.pause()
        compose.onNodeWithText("My work add photo").performClick()
        run.tapText(run.await(ChooseOptionDialogActivity::class.java), "Account photo library")
        run.pickAndCrop(screen, photo)
        run.until("the cover kept") { cover() != null }
        run.until("the cover shown") { !compose.showsText("My work add photo") && run.toastText() == "Cover photo uploaded" }
        assertEquals(true, run.server.row("businesses", 1)!!["cover_photo"].asString.endsWith("/media/images/${cover()!!["id"].asInt}"))
        // The test waits until Coil's memory cache holds the screen's cover address, so the
        // screenshot shows the loaded picture.
        run.until("the cover loaded") { Coil.imageLoader(screen).memoryCache!!.keys.any { it.key == screen.viewModel.coverImageUrl.value } }
        compose.waitForIdle()
        run.pause()
        run.screenshot(screen, "profile-cover")

        run.pause()
        // Taps the last node tagged action_button, which leads to the dialog offering removal.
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

        // Leaving tells the screen that opened it that the cover changed.
        screen.onBackPressedDispatcher.onBackPressed()
        run.until("the cover screen closed") { screen.isFinishing || screen.isDestroyed }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
