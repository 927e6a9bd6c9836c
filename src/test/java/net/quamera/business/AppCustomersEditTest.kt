/*
 * Opens Peter Brown's card and edits his last name and internal note. On the discount screen it
 * sets a 10 discount and turns the trusted flag on through a confirm dialog. It saves back through
 * the edit screen to the card. It then leaves the card, opens it again from the list, and checks
 * that a new edit screen shows the kept note and trusted value. card and edit are vars because
 * both screens are opened a second time as new activities.
 */
package net.quamera.business

import android.view.View
import android.widget.EditText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.activities.customers.CustomerDiscountAndTrustedActivity
import net.quamera.business.activities.customers.EditCustomerActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.views.InputWithLabelView
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/** A client card edited: its name, internal note, discount and trusted flag, read back when the card opens again. */
class AppCustomersEditTest : AppStart() {

    @Test
    fun aClientCardIsEdited() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Customers)
        run.until("the clients") { run.texts(main, "Peter Brown").isNotEmpty() }
        run.tapText(main, "Peter Brown")
        var card = run.await(CustomerDetailsActivity::class.java)
        // The Latex allergen shows once the card's data has loaded, so editing starts from the
        // stored client.
        run.until("the card's allergens") { run.texts(card, "Latex").isNotEmpty() }

        run.tapText(card, run.app.getString(R.string.edit))
        var edit = run.await(EditCustomerActivity::class.java)
        edit.findViewById<InputWithLabelView>(R.id.lastName).setText("Browne")
        edit.findViewById<InputWithLabelView>(R.id.internalNote).setText("Prefers mornings")
        run.tap(edit.findViewById<View>(R.id.discount))
        val discount = run.await(CustomerDiscountAndTrustedActivity::class.java)
        discount.findViewById<EditText>(R.id.numberChangeText).setText("10")
        // Toggling the trusted switch brings up a confirm dialog. The test relies on its first
        // button to turn the flag on, since trusted must read yes at the end.
        run.tap(discount.findViewById<View>(R.id.switchView))
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithTag(ConfirmDialogActivity.EspressoTestTags.FIRST_BUTTON).performClick()
        run.step()
        run.tapText(discount, run.app.getString(R.string.save))
        // Seeing 10 on the edit screen shows that the discount screen handed its values back
        // before the edit is saved.
        run.until("the discount on the edit screen") { run.texts(edit, "10").isNotEmpty() }
        run.tapText(edit, run.app.getString(R.string.save))
        // Saving the edit updates the card that is still open, without reopening it.
        run.until("the new name on the card") { run.texts(card, "Peter Browne").isNotEmpty() }

        run.leave(card)
        run.until("the new name in the list") { run.texts(main, "Peter Browne").isNotEmpty() }
        run.tapText(main, "Peter Browne")
        card = run.await(CustomerDetailsActivity::class.java)
        run.until("the card") { run.texts(card, "Peter Browne").isNotEmpty() }
        run.tapText(card, run.app.getString(R.string.edit))
        edit = run.await(EditCustomerActivity::class.java)
        // Read from a newly opened edit screen, so the note and trusted value come from what was
        // kept, not from the earlier screen.
        assertEquals("Prefers mornings", edit.findViewById<InputWithLabelView>(R.id.internalNote).text)
        assertEquals(run.app.getString(R.string.yes), edit.findViewById<InputWithLabelView>(R.id.trusted).text)
        run.screenshot(edit, "customers-edited")
    }
}
