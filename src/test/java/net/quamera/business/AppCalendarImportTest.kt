/*
 * Imports an outside .ics file through the calendar's settings. A fake documents provider is
 * registered with Robolectric's resolver, so the picked URI resolves to a display name, a size, a
 * MIME type and the ICS text. The test opens the import screen, and reopens it if the choose-file
 * button is missing. It answers the document-picker intent with that URI and starts the import. It
 * then checks that the server kept exactly one import, with the same text and both event summaries
 * in file order.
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
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.rows
import net.quamera.business.activities.calendar.CalendarSettingsActivity
import net.quamera.business.activities.calendarimport.CalendarImportActivity
import net.quamera.business.activities.calendarimport.CalendarImportEventsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/** An outside calendar's .ics file, picked from the calendar's settings, is uploaded to its signed form and its events imported. */
class AppCalendarImportTest : AppStart() {

    /** The phone's documents (the provider the system's picker hands a document from), holding one exported calendar. */
    private class Documents : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query, whatever the URI, projection or selection, answers with one row: the name
         * visits.ics and the byte length of ICS, the same bytes the stream registered for the URI
         * yields.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf("visits.ics", ICS.toByteArray().size)) }
        override fun getType(uri: Uri) = "text/calendar"
        /**
         * Writes change nothing: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun text(id: Int) = run.app.getString(id)

    @Test
    fun anOutsideCalendarIsImported() {
        // The authority is DOCUMENTS, so the resolver routes this URI to the Documents provider
        // registered on the next line.
        val visits = Uri.parse("content://$DOCUMENTS/visits.ics")
        ShadowContentResolver.registerProviderInternal(DOCUMENTS, Documents())
        // The lambda builds a new stream on each call, so every read of the URI gets the whole
        // text from its start.
        shadowOf(run.app.contentResolver).registerInputStreamSupplier(visits) { ICS.byteInputStream() }
        run.startServer()
        run.logInToMain(compose)
        compose.onNodeWithTag("calendar_header_more").performClick()
        run.await(CalendarSettingsActivity::class.java)
        compose.onNodeWithText(text(R.string.calendar_import)).performClick()
        // The block passed second repeats the tap and waits for a fresh import screen. The last
        // block passes once the choose-file button exists.
        val screen = run.untilShownOrReopened("the import's start", run.await(CalendarImportActivity::class.java), {
            compose.onNodeWithText(text(R.string.calendar_import)).performClick()
            run.await(CalendarImportActivity::class.java)
        }) { runCatching { compose.onNodeWithText(text(R.string.calendar_import_choose_file)).assertExists() }.isSuccess }
        compose.onNodeWithText(text(R.string.calendar_import_choose_file)).performClick()

        // The system's document picker answers with the file the user picks.
        shadowOf(screen).receiveResult(run.startedOutside(Intent.ACTION_OPEN_DOCUMENT), Activity.RESULT_OK, Intent().setData(visits))
        run.await(CalendarImportEventsActivity::class.java)
        // Matched as a substring, so the file name is found even inside a longer label.
        run.until("the chosen file") { runCatching { compose.onNodeWithText("visits.ics", substring = true).assertExists() }.isSuccess }
        // Requiring the action_button tag picks the button with this text rather than any other
        // node carrying the same string.
        compose.onNode(hasText(text(R.string.calendar_import_events)) and hasTestTag("action_button")).performClick()

        run.until("the import done") { runCatching { compose.onNodeWithText(text(R.string.calendar_import_imported_label)).assertExists() }.isSuccess }
        compose.onNodeWithText("visits.ics").assertExists()
        // single() fails if the server stored no import or more than one.
        val kept = run.server.rows("calendar_imports").single()
        assertEquals(ICS, kept.get("content").asString)
        // The summaries are compared in the order the VEVENT blocks appear in ICS.
        assertEquals(listOf("Dentist", "Supplier visit"), kept.getAsJsonArray("events").map { it.asJsonObject.get("summary").asString })
        run.screenshot(screen, "calendar-import")
    }

    private companion object {
        const val DOCUMENTS = "net.quamera.business.test.documents"
        /**
         * trimIndent strips the block's indentation, and the replace gives every line the CRLF
         * ending the iCalendar format uses. The content assertion compares against this exact
         * text.
         */
        val ICS = """
            BEGIN:VCALENDAR
            VERSION:2.0
            BEGIN:VEVENT
            SUMMARY:Dentist
            DTSTART:20261216T083000
            DTEND:20261216T090000
            END:VEVENT
            BEGIN:VEVENT
            SUMMARY:Supplier visit
            DTSTART:20261217T170000
            DTEND:20261217T180000
            END:VEVENT
            END:VCALENDAR
        """.trimIndent().replace("\n", "\r\n")
    }
}
