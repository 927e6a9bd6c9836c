/*
 * Drives the add-on screens through the shared run helpers on a local server. The list screen
 * opens the add-on editor, either empty from the add button or filled for a tapped name, and each
 * save or confirmed delete ends that editor before the list is checked again. Each editor instance
 * is taken from run.await right after the tap that opens it, so later taps and checks reach that
 * screen and not an earlier one.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.addons.AddOnActivity
import net.quamera.business.activities.addons.AddOnsListActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.views.DecimalInputView
import net.quamera.business.views.InputWithLabelView
import org.junit.Assert.assertFalse
import org.junit.Test

/** Add-ons: the list; one added (a missing price refused by the server's message), its price changed and removed, each seen in the list read again. */
class AppServiceAddOnsTest : AppStart() {

    @Test
    fun addOnIsAddedEditedAndRemoved() {
        run.startServer()
        run.openServicesSetup(compose, "Add ons")
        val list = run.await(AddOnsListActivity::class.java)
        run.viewWithText(list, "Head massage")
        run.viewWithText(list, "30,00 zł")

        run.tapView(list, R.id.add)
        val added = run.await(AddOnActivity::class.java)
        added.findViewById<InputWithLabelView>(R.id.name)!!.setText("Scalp scrub")
        run.tapView(added, R.id.save)
        // The first save has a name but no price, so the editor stays open with the message, and
        // the same screen is then given 25 and saved.
        run.viewWithText(added, "Enter a price")
        added.findViewById<DecimalInputView>(R.id.price)!!.setText("25")
        run.screenshot(added, "add-on-new")
        run.tapView(added, R.id.save)
        run.until("the add-on saved") { added.isFinishing }
        // Prices are listed with a decimal comma and zł, so the 25 entered reads 25,00 zł.
        run.viewWithText(list, "25,00 zł")

        run.tapText(list, "Scalp scrub")
        val edited = run.await(AddOnActivity::class.java)
        edited.findViewById<DecimalInputView>(R.id.price)!!.setText("35")
        run.tapView(edited, R.id.save)
        run.until("the add-on saved again") { edited.isFinishing }
        run.viewWithText(list, "35,00 zł")

        run.tapText(list, "Scalp scrub")
        val removed = run.await(AddOnActivity::class.java)
        // The photo's own remove icon has the same id, so the button is looked up below the save button's row.
        Thread.sleep(300)
        run.tap(removed.findViewById<View>(R.id.buttonsLayout)!!.findViewById<View>(R.id.remove)!!)
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithText("Delete").performClick()
        run.until("the add-on removed") { removed.isFinishing }
        run.viewWithText(list, "Head massage")
        // Head massage was on the list before the removal too, so a few steps pass to let the list
        // be read again before the removed add-on is checked as gone.
        repeat(5) { run.step() }
        assertFalse(run.shows(list, "Scalp scrub"))
        run.screenshot(list, "add-ons-after")
    }
}
