/*
 * Tests removing a client: from the list to the card, from the card to the edit screen, then
 * remove, confirmed in the dialog through its compose test tag. The test then waits for the card
 * to close and the client's name to leave the main list. It also checks that another client still
 * shows, which tells a reloaded list apart from an empty one.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.activities.customers.EditCustomerActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertTrue
import org.junit.Test

/** A client removed from the card's edit screen, after the app asks to confirm; the list comes back without it. */
class AppCustomersRemoveTest : AppStart() {

    @Test
    fun aClientIsRemoved() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Customers)
        run.until("the clients") { run.texts(main, "Jan Kowalski").isNotEmpty() }
        run.tapText(main, "Jan Kowalski")
        val card = run.await(CustomerDetailsActivity::class.java)
        run.until("the card") { run.texts(card, "Jan Kowalski").isNotEmpty() }
        run.tapText(card, run.app.getString(R.string.edit))
        val edit = run.await(EditCustomerActivity::class.java)
        run.tap(edit.findViewById<View>(R.id.remove))
        run.await(ConfirmDialogActivity::class.java)
        // The confirm dialog is a compose screen, so its first button is clicked through the test
        // tag and not through a view id.
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()
        // Both conditions are needed: the card closes after the removal, and the main list must
        // then drop the client's name.
        run.until("the list without the client") { card.isDestroyed && run.texts(main, "Jan Kowalski").isEmpty() }
        assertTrue(run.texts(main, "Anna Nowak").isNotEmpty())
        run.screenshot(main, "customers-removed")
    }
}
