/*
 * Tests inviting clients to book from the import-and-invite screen's invite tab. First a listed
 * client is invited with its row's invite button. Then a new client is invited through the
 * quick-invite input, after an address the app refuses. openInvites reaches the tab, and row finds
 * a client's row from a matching text. Both helpers are used again after the screen is closed and
 * reopened, so the invited status has to be read back, not kept from the earlier screen.
 */
package net.quamera.business

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.quamera.business.activities.importinvite.ImportAndInviteCustomersActivity
import net.quamera.business.views.CustomerInviteItemView
import net.quamera.business.views.InputWithLabelView
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Clients invited to book: one from the list (a text message to the phone), one new by a typed
 * e-mail after a typed address that is no e-mail is pointed out; both read back as invited.
 */
class AppCustomersInviteTest : AppStart() {

    /**
     * Expects main to be on the Customers tab. The tab label is waited for before the tap because
     * the tabs appear only after the permission step.
     */
    private fun openInvites(main: MainActivity): ImportAndInviteCustomersActivity {
        run.tapOption(main.findViewById(R.id.add), main.findViewById<TextView>(R.id.importAndInvite).also { assertEquals(run.app.getString(R.string.customers_import_and_invite), it.text.toString()) })
        val screen = run.await(ImportAndInviteCustomersActivity::class.java)
        run.tapText(screen, run.app.getString(R.string.import_and_invite_permission_allow))
        run.until("the tabs") { run.texts(screen, run.app.getString(R.string.import_and_invite_customer_invite_to_book)).isNotEmpty() }
        run.tapText(screen, run.app.getString(R.string.import_and_invite_customer_invite_to_book))
        return screen
    }

    /**
     * For each text view showing name, this walks up the parent chain until a parent is not a
     * ViewGroup, and returns the first enclosing CustomerInviteItemView. It returns null when no
     * text matches or none sits in such a row. Searching inside the returned row ties the invited
     * label to that one client.
     */
    private fun row(screen: ImportAndInviteCustomersActivity, name: String): CustomerInviteItemView? =
        run.texts(screen, name).firstNotNullOfOrNull { text ->
            generateSequence<View>(text) { it.parent as? ViewGroup }.filterIsInstance<CustomerInviteItemView>().firstOrNull()
        }

    @Test
    fun clientsAreInvited() {
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Customers)
        run.until("the clients") { run.texts(main, "Jan Kowalski").isNotEmpty() }
        var screen = openInvites(main)
        // The row is looked up again on every check because the list fills in after the tab opens.
        run.until("the clients to invite") { row(screen, "Maria Lis") != null }
        run.tap(row(screen, "Maria Lis")!!.findViewById<View>(R.id.invite))
        val invited = run.app.getString(R.string.invitestatus_recently_invited)
        // row is fetched anew on each poll, and the invited text must appear inside that client's
        // own row, not anywhere on the screen.
        run.until("the client invited") { run.texts(row(screen, "Maria Lis")!!, invited).isNotEmpty() }

        run.tapText(screen, run.app.getString(R.string.import_and_invite_quick_invite))
        val input = screen.findViewById<InputWithLabelView>(R.id.quickInviteInput)
        input.setText("zoe.new@mail")
        run.tap(screen.findViewById<View>(R.id.sendQuickInvite))
        run.step()
        // The first address is refused, and the screen's e-mail error text must appear before the
        // address is corrected.
        run.until("the app's message") { run.texts(screen, run.app.getString(R.string.import_and_invite_quick_invite_email_error)).isNotEmpty() }
        input.setText("zoe.new@mail.example")
        Thread.sleep(300) // the button takes taps 300 ms apart, as a person gives them
        run.tap(screen.findViewById<View>(R.id.sendQuickInvite))
        // The input being cleared is the sign that the invitation went out.
        run.until("the invitation sent") { input.text.isEmpty() }

        // Closing the screen and opening it again makes the next check depend on invitations
        // loaded afresh.
        screen.onBackPressedDispatcher.onBackPressed()
        run.until("the clients again") { screen.isDestroyed }
        screen = openInvites(main)
        // Both rows must exist and show the invited label. The ?.let ... == true turns a row that
        // is not yet loaded into false instead of throwing. The new client's row is found by its
        // e-mail.
        run.until("both invitations read back") {
            row(screen, "Maria Lis")?.let { run.texts(it, invited).isNotEmpty() } == true &&
                row(screen, "zoe.new@mail.example")?.let { run.texts(it, invited).isNotEmpty() } == true
        }
        run.screenshot(screen, "customers-invited")
    }
}
