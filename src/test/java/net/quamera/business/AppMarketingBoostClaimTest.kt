/*
 * Drives the Boost claim flow against the local server and checks what the server stored. The
 * nested Gallery provider, plus an input stream registered for the picture's URI, let the app read
 * a picked document as a real content URI. PICTURE is a 40×30 PNG built once in the companion
 * object. The stream serves it, and the final assertion compares its Base64 form with the stored
 * upload. Server rows are edited before login, so the first screens already see a paying business
 * with Boost on. The steps must follow screen order: details list, claim form, reason picker,
 * image picker, confirm dialog, then the details tabs.
 */
package net.quamera.business

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.OpenableColumns
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.io.ByteArrayOutputStream
import java.util.Base64
import localserver.api.rows
import net.quamera.business.activities.boost.BoostActivity
import net.quamera.business.activities.boost.BoostClaimActivity
import net.quamera.business.activities.boost.BoostClaimPollSelectionActivity
import net.quamera.business.activities.boost.BoostDetailsActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.fragments.MarketingFragment.EspressoTestTags
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/**
 * Boost claim: a paying business with Boost on finds a new client of Boost's among its Boost details,
 * swipes her to claim her as its own, says why (an empty reason meets the app's message) and adds a
 * picture; the picture goes to the address the stand-in gives, the claim is kept pending and the
 * client moves to the claimed ones.
 */
class AppMarketingBoostClaimTest : AppStart() {

    /** The phone's gallery, holding one picture. */
    private class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query gets the same single row, whatever URI, projection or selection is asked
         * for. SIZE is PICTURE.size, so the reported length matches the bytes the registered
         * stream returns.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf("visit.png", PICTURE.size)) }
        /**
         * Every URI is typed as a PNG, matching the file name in the row above.
         */
        override fun getType(uri: Uri) = "image/png"
        /**
         * Writes are outside this flow: insert gives no URI, and delete and update report zero
         * rows touched.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun aBoostClientIsClaimed() {
        // The authority is GALLERY, so this URI resolves to the provider registered on the next
        // line.
        val picture = Uri.parse("content://$GALLERY/visit.png")
        ShadowContentResolver.registerProviderInternal(GALLERY, Gallery())
        // The lambda builds a new stream from PICTURE each time it is called, so every read starts
        // at the first byte.
        shadowOf(run.app.contentResolver).registerInputStreamSupplier(picture) { PICTURE.inputStream() }
        // The server must be running before its rows are edited below.
        run.startServer()
        // A paying business with Boost on, and Anna's booking brought by Boost: the test's own changes to the stand-in's store.
        run.server.rows("businesses").first().addProperty("status", "P")
        run.server.rows("boost").first().addProperty("status", "active")
        // `first` with a predicate throws if no appointment has id 1, so the seeded data must
        // contain that booking.
        run.server.rows("appointments").first { it["id"].asInt == 1 }.addProperty("boost", true)
        run.logInToMain(compose)
        run.tapTab(compose, Tab.Marketing)
        run.until("the boost tile") { compose.showsTag(EspressoTestTags.BOOST) }
        compose.onNodeWithTag(EspressoTestTags.BOOST).performScrollTo().performClick()
        run.await(BoostActivity::class.java)
        // onNodeWithTag fails when no node carries the tag, so the wait comes before the click.
        run.until("Boost's revenue") { compose.showsTag("boost_summary_box_profit") }
        compose.onNodeWithTag("boost_summary_box_profit").performScrollTo().performClick()

        // The details activity is kept because its tab layout is read at the end, after the claim
        // screens close.
        val details = run.await(BoostDetailsActivity::class.java)
        val newClients = details.findViewById<RecyclerView>(R.id.recyclerView)
        run.until("Anna among the new clients") { run.texts(newClients, "Anna Nowak").isNotEmpty() }
        // A lambda rather than a value: the list recycles its row views, so each call finds the
        // child that holds Anna at that moment.
        val anna = { newClients.children.first { run.texts(it, "Anna Nowak").isNotEmpty() } }
        run.swipeLeft(details, anna())

        // A swipe that the list doesn't take (now and then under load) is done once more, as a user would.
        val claim = run.awaitOrRepeated(BoostClaimActivity::class.java) { anna().takeIf { it.translationX == 0f }?.let { run.swipeLeft(details, it) } }
        run.until("the claim's form") { compose.showsTag(BoostClaimActivity.EspressoTestTags.CHECKBOX) }
        compose.onNodeWithTag(BoostClaimActivity.EspressoTestTags.CHECKBOX).performClick()
        // Claiming with no reason picked yet must bring up the error toast, compared with the
        // claim screen's own resource string.
        compose.onNodeWithTag(BoostClaimActivity.EspressoTestTags.CLAIM_BUTTON).performClick()
        run.until("the app's message") { run.toastText() == claim.getString(R.string.boost_client_claim_error) }

        compose.onNodeWithTag(BoostClaimActivity.EspressoTestTags.DROPDOWN).performScrollTo().performClick()
        run.await(BoostClaimPollSelectionActivity::class.java)
        run.until("the reasons") { compose.showsText("The client visited before") }
        // The option's tag is OPTION with the index appended, so this picks the first reason.
        compose.onNodeWithTag(BoostClaimPollSelectionActivity.EspressoTestTags.OPTION + 0).performClick()
        compose.onNodeWithTag(BoostClaimPollSelectionActivity.EspressoTestTags.SELECT_BUTTON).performClick()
        run.until("the reason picked") { compose.showsTag(BoostClaimActivity.EspressoTestTags.INPUT) && compose.showsText("The client visited before") }
        val input = BoostClaimActivity.EspressoTestTags.INPUT
        // The matcher accepts a text field tagged INPUT or one nested under a tagged node.
        // performTextReplacement then replaces the field's whole content.
        compose.onNode(hasSetTextAction() and (hasTestTag(input) or hasAnyAncestor(hasTestTag(input)))).performTextReplacement("She came to us last spring")

        // Requiring a click action narrows the text match to the tappable button.
        compose.onNode(hasText(claim.getString(R.string.boost_client_claim_images_button)) and hasClickAction()).performScrollTo().performClick()
        // The ACTION_OPEN_DOCUMENT intent the app started is answered with RESULT_OK and the
        // picture's URI, as a document picker would answer it.
        shadowOf(claim).receiveResult(run.startedOutside(Intent.ACTION_OPEN_DOCUMENT), Activity.RESULT_OK, Intent().setData(picture))
        run.step()
        compose.onNodeWithTag(BoostClaimActivity.EspressoTestTags.CLAIM_BUTTON).performClick()

        run.await(ConfirmDialogActivity::class.java)
        // The server is read only after the confirm dialog appears. `single` fails if zero claims,
        // or more than one, were stored.
        val kept = run.server.rows("boost_claims").single()
        assertEquals("She came to us last spring", kept["poll_text"].asString)
        assertEquals(1, kept["images"].asInt)
        // The stored image data must equal PICTURE exactly, byte for byte after Base64.
        assertEquals(Base64.getEncoder().encodeToString(PICTURE), run.server.rows("boost_claim_images").single()["data"].asString)
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()

        val tabs = details.findViewById<TabLayout>(R.id.clientsTabLayout)
        // Both conditions must hold: the third tab reads "Claimed (1)" and the new-clients list no
        // longer shows Anna.
        run.until("Anna among the claimed clients") { tabs.getTabAt(2)?.text?.toString() == "Claimed (1)" && run.texts(newClients, "Anna Nowak").isEmpty() }
        run.screenshot(details, "marketing-boost-claimed")
    }

    private companion object {
        const val GALLERY = "net.quamera.business.test.gallery"
        /**
         * Built once, when the companion is first used. PNG is lossless, so the quality value of
         * 100 has no effect on the bytes.
         */
        val PICTURE: ByteArray = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
    }
}
