/*
 * Drives the app end to end under Robolectric to check the import of phone contacts as clients. A
 * fake contacts provider is registered for the contacts authority, READ_CONTACTS is granted, and
 * the local server is started before the user logs in, so the import screen reads these rows when
 * it opens. From the Customers tab's add menu, the test opens the import screen and waits on
 * visible texts rather than fixed delays. It checks which contacts are offered, taps add, and then
 * reads the server's customers table to check the stored name.
 */
package net.quamera.business

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.AUTHORITY
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.view.View
import android.widget.TextView
import localserver.api.rows
import net.quamera.business.activities.importinvite.ImportAndInviteCustomersActivity
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver

/** Contacts from the phone's address book imported as clients; one who is a client already is left out. */
class AppCustomersImportTest : AppStart() {

    /** The address book as the contacts provider answers a query for its data rows: a row per name, phone and e-mail. */
    private class AddressBook(private val rows: List<Map<String, String>>) : ContentProvider() {
        /**
         * Returning true marks the provider as loaded; it needs no setup because its rows come in
         * through the constructor.
         */
        override fun onCreate() = true
        /**
         * Every query returns all rows, whatever the uri, selection, args or sort. Each row is
         * projected onto the requested columns, and a column the row lacks becomes null. For
         * example, projecting a name row onto CONTACT_ID and DATA1 gives the id and null. When
         * there are rows, a null projection throws at the !!.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row[it] }) } }
        /**
         * The write methods only return empty results, since the test only reads from the address
         * book.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Builds the two data rows for one contact id: a structured-name row with display, given and
     * family names, and a row of the given MIME kind (phone or e-mail) whose DATA1 holds the
     * value. Both rows carry "given family" as the display name.
     */
    private fun contact(id: String, given: String, family: String, kind: String, value: String) = listOf(
        mapOf(Data.CONTACT_ID to id, Data.DISPLAY_NAME to "$given $family", Data.MIMETYPE to StructuredName.CONTENT_ITEM_TYPE,
            StructuredName.DISPLAY_NAME to "$given $family", StructuredName.GIVEN_NAME to given, StructuredName.FAMILY_NAME to family),
        mapOf(Data.CONTACT_ID to id, Data.DISPLAY_NAME to "$given $family", Data.MIMETYPE to kind, Data.DATA1 to value),
    )

    @Test
    fun contactsAreImportedAsClients() {
        // Four contacts give eight rows. The fourth contact's pair is destructured so that only
        // its name row gets a MIDDLE_NAME. Map plus a pair returns a new map, so the phone row is
        // unchanged.
        ShadowContentResolver.registerProviderInternal(AUTHORITY, AddressBook(
            contact("1", "Ewa", "Zielinska", Phone.CONTENT_ITEM_TYPE, "+48 600 300 001") +
                contact("2", "Anna", "Nowak", Phone.CONTENT_ITEM_TYPE, "+48 600 200 001") +
                contact("3", "Olek", "Mazur", Email.CONTENT_ITEM_TYPE, "olek.mazur@mail.example") +
                // Her name row has a middle name too; her phone row, after it, holds only the display name.
                contact("4", "Ewa", "Zielinska", Phone.CONTENT_ITEM_TYPE, "+48 600 300 002").let { (name, phone) -> listOf(name + (StructuredName.MIDDLE_NAME to "Maria"), phone) }
        ))
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Customers)
        // Waiting for a seeded client's name shows that the list has loaded from the server before
        // the add menu is used.
        run.until("the clients") { run.texts(main, "Anna Nowak").isNotEmpty() }
        // Before tapping, this asserts that the menu entry's label matches the import-and-invite
        // string resource.
        run.tapOption(main.findViewById(R.id.add), main.findViewById<TextView>(R.id.importAndInvite).also { assertEquals(run.app.getString(R.string.customers_import_and_invite), it.text.toString()) })
        val import = run.await(ImportAndInviteCustomersActivity::class.java)
        run.tapText(import, run.app.getString(R.string.import_and_invite_permission_allow))
        run.until("the contacts to import") { run.texts(import, "Olek Mazur").isNotEmpty() && run.texts(import, "Ewa Zielinska").isNotEmpty() }
        // This contact's name matches a client the server already holds, so the import screen must
        // leave it out.
        assertTrue("a client already is not offered", run.texts(import, "Anna Nowak").isEmpty())
        // Contacts 1 and 4 share the same given and family names. Only the one whose name row has
        // a middle name may show the three-part name.
        assertTrue("a contact is offered by her full name", run.texts(import, "Ewa Maria Zielinska").isNotEmpty())
        run.screenshot(import, "customers-import")

        run.tap(import.findViewById<View>(R.id.add))
        // The import screen closing itself, with both names then appearing on the main list,
        // signals that the add completed.
        run.until("the imported clients in the list") { import.isDestroyed && run.texts(main, "Ewa Zielinska").isNotEmpty() && run.texts(main, "Olek Mazur").isNotEmpty() }
        // single throws unless exactly one customer row has this phone, so the phone picks out
        // contact 4's client. The ?. skips rows without a cell_phone.
        val ewa = run.server.rows("customers").single { it["cell_phone"]?.asString == "+48 600 300 002" }
        // first_name and last_name are joined with a space, so the check passes whichever of the
        // two fields holds the middle name.
        assertEquals("the client imported by her full name", "Ewa Maria Zielinska", "${ewa["first_name"].asString} ${ewa["last_name"].asString}")
    }
}
