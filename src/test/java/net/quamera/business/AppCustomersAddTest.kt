/*
 * Fills the add-client form by test tags. It first uses a tax id containing '#', which must bring
 * up the tax id error. It then uses a letters-and-digits id, after which the client's name and
 * e-mail show in the Customers list. The two helpers find a field or button by a tag, whether that
 * tag sits on the node itself or on a container around it.
 */
package net.quamera.business

import android.widget.TextView
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import net.quamera.business.activities.customers.CustomerAddActivity
import net.quamera.business.activities.customers.CustomerAddActivity.EspressoTestTags
import net.quamera.business.views.menus.TabBarView.Tab
import org.junit.Assert.assertEquals
import org.junit.Test

/** Adding a client from the Customers tab: a tax id with a sign other than a letter or digit is pointed out, then the client is added and listed. */
class AppCustomersAddTest : AppStart() {

    /**
     * Matches a node carrying the tag, or any node that has a tagged ancestor, so the tag can sit
     * on a wrapper around the actual input or button.
     */
    private fun within(tag: String) = hasTestTag(tag) or hasAnyAncestor(hasTestTag(tag))

    /**
     * performTextReplacement swaps the whole content, so the second entry on TAX_ID replaces
     * PL#123 instead of adding to it.
     */
    private fun type(tag: String, text: String) = compose.onNode(hasSetTextAction() and within(tag)).performTextReplacement(text)

    @Test
    fun aClientIsAddedOnceItsTaxIdIsRight() {
        run.startServer()
        val main = run.logInToMain(compose)
        run.tapTab(compose, Tab.Customers)
        run.until("the clients") { run.texts(main, "Anna Nowak").isNotEmpty() }
        // The option's label is asserted to read "Add customer" before the tap, so a wrong view
        // fails at this point.
        run.tapOption(main.findViewById(R.id.add), main.findViewById<TextView>(R.id.addCustomer).also { assertEquals("Add customer", it.text.toString()) })
        run.await(CustomerAddActivity::class.java)

        type(EspressoTestTags.FIRST_NAME, "Zoe")
        type(EspressoTestTags.LAST_NAME, "Adams")
        // The e-mail and tax id fields are typed only after this switch is tapped, since they are
        // expected to sit behind it.
        compose.onNode(hasClickAction() and within(EspressoTestTags.SHOW_MORE_LESS_DETAILS_SWITCH)).performClick()
        type(EspressoTestTags.EMAIL, "zoe.adams@mail.example")
        type(EspressoTestTags.TAX_ID, "PL#123")
        compose.onNode(hasClickAction() and within(EspressoTestTags.ADD)).performClick()
        run.step()
        // useUnmergedTree finds the error text even when its semantics are merged into a parent
        // node.
        compose.onNodeWithText(run.app.getString(R.string.tax_id_error), useUnmergedTree = true).assertExists()

        type(EspressoTestTags.TAX_ID, "PL123")
        compose.onNode(hasClickAction() and within(EspressoTestTags.ADD)).performClick()
        run.until("the new client in the list") { run.texts(main, "Zoe Adams").isNotEmpty() }
        run.until("the new client's e-mail") { run.texts(main, "zoe.adams@mail.example").isNotEmpty() }
        run.screenshot(main, "customers-added")
    }
}
