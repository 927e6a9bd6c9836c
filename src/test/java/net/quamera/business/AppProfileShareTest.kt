/*
 * Shares the business profile. The profile's share button opens a screen with the profile link and
 * a QR code, and its copy button puts the link on the clipboard. The server then marks the
 * completeness share step as done. The QR code is checked by drawing the window into a bitmap and
 * decoding it with ZXing. The step is checked both in the server's completeness tier and on the
 * completeness screen.
 */
package net.quamera.business

import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import localserver.api.rows
import net.quamera.business.activities.profilecompleteness.ProfileCompletenessActivity
import net.quamera.business.activities.shareprofile.ShareProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** Share the profile from the Profile tab: its link copied and its QR code shown; the completeness's share step is then done. */
class AppProfileShareTest : AppStart() {

    /**
     * Reads the one completeness tier and its one step named share_quamera_profile. single throws
     * if there are none or more than one, and a missing or false checked counts as not done.
     */
    private fun shareStepDone() = run.server.rows("profile_completeness_tiers").single()["steps"].asJsonArray
        .map { it.asJsonObject }.single { it["step_internal_name"].asString == "share_quamera_profile" }["checked"]?.asBoolean == true

    /** The text of the QR code the screen draws, if one is drawn whole. */
    private fun drawnQrCode(share: ShareProfileActivity): String? {
        // The decor view covers the whole window, so the code is found wherever on screen it is
        // drawn.
        val view = share.window.decorView
        // The window is drawn into an ARGB_8888 bitmap of its own size, giving the pixels exactly
        // as they are rendered at this moment.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // Any decode failure, such as no code found or a code cut off, becomes null, so run.until
        // simply polls again.
        return runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text }.getOrNull()
    }

    @Test
    fun profileLinkAndQrCodeShared() {
        run.startServer()
        val main = run.openProfile(compose)
        // "completed 2, 4" is read before sharing. After the link is copied, the completeness
        // screen must read "completed 3, 4".
        run.until("the profile's completeness") { run.shows(main, "Profile completeness completed 2, 4") }
        run.until("the share button") { compose.showsText(main.getString(R.string.share_profile)) }
        compose.onNodeWithText(main.getString(R.string.share_profile)).performClick()
        val share = run.await(ShareProfileActivity::class.java)
        run.until("the profile's link") { compose.showsText("demo-salon.demo.example/a/") }
        // The QR code carries the full https address, while the link shown on screen is the
        // shorter text.
        run.until("the QR code drawn") { drawnQrCode(share) == "https://demo-salon.demo.example" }
        run.screenshot(share, "profile-share")

        compose.onNodeWithText(main.getString(R.string.share_profile_copy)).performClick()
        run.step()
        // The clipboard holds the displayed link, not the QR code's address.
        assertEquals("demo-salon.demo.example/a/", run.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        run.until("the share step done") { shareStepDone() }

        // Back goes through the dispatcher, the same route the system back press takes.
        share.onBackPressedDispatcher.onBackPressed()
        run.until("the profile back") { main.findViewById<View>(R.id.profileCompletenessLayout)!!.isShown }
        run.pause()
        run.tap(main.findViewById<View>(R.id.profileCompletenessLayout)!!)
        val completeness = run.await(ProfileCompletenessActivity::class.java)
        run.until("the tier with the share step done") { run.shows(completeness, "Profile completeness completed 3, 4") }
    }
}
