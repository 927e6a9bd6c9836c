/*
 * Attaches files to client 4's card through a fake document provider. The provider is registered
 * with Robolectric's shadow content resolver, together with input streams for two URIs. The test
 * answers the app's ACTION_OPEN_DOCUMENT request through the card's shadow with a chosen URI. The
 * first file reports its size, and must reach the server and show on the card with the uploaded
 * toast. The second is 11 MB and reports no size, and must be refused with no second upload.
 * Finally the card is opened again to find the file still listed.
 */
package net.quamera.business

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.lib.connection.request.business.customers.CustomerRequest
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/** A file picked on the phone attached to a client card, shown on the open card with the app's message, and found on the card when it opens again. */
class AppCustomersFilesTest : AppStart() {

    /** The phone's document provider, holding a scanned consent and a scan whose size it does not give. */
    private class Documents : ContentProvider() {
        override fun onCreate() = true
        /**
         * Gives one row: the display name from the URI's last segment, and a size only for
         * SCAN_URI. For example, unsized-scan.pdf yields ("unsized-scan.pdf", null), which is how
         * that scan comes without a size.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, SCAN.size.takeIf { uri == SCAN_URI })) }
        /**
         * Every URI is reported as a PDF, whichever file it names.
         */
        override fun getType(uri: Uri) = "application/pdf"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** The client's attached files as the API gives them to the app. */
    private fun attachedFiles() = QuameraApplication.getRetrofit().create(CustomerRequest::class.java)
        .get(QuameraApplication.getBusinessId(), 4).execute().body()?.customer?.customerMergedData?.attachedFiles.orEmpty()

    /**
     * Shared by the first opening and the reopening, so both wait for the card's data and end on
     * the documents tab.
     */
    private fun openCard(main: MainActivity): CustomerDetailsActivity {
        run.tapText(main, "Peter Brown")
        val card = run.await(CustomerDetailsActivity::class.java)
        run.until("the card") { run.texts(card, "Latex").isNotEmpty() }
        run.tapText(card, run.app.getString(R.string.documents))
        return card
    }

    @Test
    fun aFileIsAttachedToAClientCard() {
        val unsized = Uri.parse("content://$DOCUMENTS/unsized-scan.pdf")
        // The provider answers queries for the DOCUMENTS authority. It is registered before the
        // server and login so it is in place when the app looks up a picked file.
        ShadowContentResolver.registerProviderInternal(DOCUMENTS, Documents())
        // The bytes the app reads come from these suppliers, not from the provider, which opens no
        // files.
        shadowOf(run.app.contentResolver).registerInputStreamSupplier(SCAN_URI) { SCAN.inputStream() }
        // 11 × 1024 × 1024 = 11,534,336 zero bytes, with no size reported by the provider.
        shadowOf(run.app.contentResolver).registerInputStreamSupplier(unsized) { ByteArray(11 * 1024 * 1024).inputStream() }
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Customers)
        run.until("the clients") { run.texts(main, "Peter Brown").isNotEmpty() }
        var card = openCard(main)
        run.until("the documents' add button") { card.findViewById<View>(R.id.addFile)?.isShown == true }
        run.tap(card.findViewById<View>(R.id.addFile))
        // The picker's request is answered with RESULT_OK and SCAN_URI as its data, as a document
        // picker would return it.
        shadowOf(card).receiveResult(run.startedOutside(Intent.ACTION_OPEN_DOCUMENT), Activity.RESULT_OK, Intent().setData(SCAN_URI))
        // Polls the API directly, so the upload is confirmed independently of what the card shows.
        run.until("the file sent") { attachedFiles().isNotEmpty() }
        run.until("the file on the open card and the app's message") {
            run.texts(card, "consent-scan.pdf").isNotEmpty() && run.toastText() == card.getString(R.string.file_uploaded)
        }
        // An 11 MB scan whose size the provider doesn't give is refused with the app's message, and not sent.
        run.pause()
        run.tap(card.findViewById<View>(R.id.addFile))
        shadowOf(card).receiveResult(run.startedOutside(Intent.ACTION_OPEN_DOCUMENT), Activity.RESULT_OK, Intent().setData(unsized))
        run.until("the app's message on the unsized scan") { run.toastText()?.startsWith(card.getString(R.string.file_too_big_error, "")) == true }
        // Exactly one file must still be listed, so the unsized scan never reached the server.
        check(attachedFiles().size == 1) { "the unsized scan was sent" }

        run.leave(card)
        card = openCard(main)
        run.until("the attached file") { run.texts(card, "consent-scan.pdf").isNotEmpty() }
        run.screenshot(card, "customers-file")
    }

    private companion object {
        const val DOCUMENTS = "net.quamera.business.test.documents"
        /**
         * These 24 ASCII bytes are what the stream supplies and what query reports as SCAN_URI's
         * size.
         */
        val SCAN = "%PDF-1.4 scanned consent".toByteArray()
        val SCAN_URI: Uri = Uri.parse("content://$DOCUMENTS/consent-scan.pdf")
    }
}
