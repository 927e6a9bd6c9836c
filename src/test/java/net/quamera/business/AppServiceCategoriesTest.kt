/*
 * Drives the category editor from the services screen on a local server. The add button's
 * new-category option opens an empty editor, and a tapped category name opens it filled; each save
 * or confirmed delete ends the editor before the services screen is used again. The rename and the
 * removal each find the category by the name given in the step before, so the steps must run in
 * this order.
 */
package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.activities.services.ServiceCategoryActivity
import net.quamera.business.views.InputWithLabelView
import org.junit.Assert.assertFalse
import org.junit.Test

/** Service categories: one added (an empty name refused), renamed and removed, each seen in the services list read again. */
class AppServiceCategoriesTest : AppStart() {

    @Test
    fun categoryIsAddedRenamedAndRemoved() {
        run.startServer()
        val services = run.openServices(compose)
        run.viewWithText(services, "Nails")

        run.pause()
        run.tapOption(services.findViewById(R.id.add), services.findViewById(R.id.newCategory))
        val added = run.await(ServiceCategoryActivity::class.java)
        run.tapView(added, R.id.save)
        // Saving with no name keeps the editor open with the No empty message, and the name is
        // then set on that same screen.
        run.viewWithText(added, "No empty")
        added.findViewById<InputWithLabelView>(R.id.serviceCategoryName)!!.setText("Barbering")
        run.screenshot(added, "category-new")
        run.tapView(added, R.id.save)
        run.until("the category saved") { added.isFinishing }

        run.tapText(services, "Barbering")
        val edited = run.await(ServiceCategoryActivity::class.java)
        edited.findViewById<InputWithLabelView>(R.id.serviceCategoryName)!!.setText("Beards")
        run.tapView(edited, R.id.save)
        run.until("the category renamed") { edited.isFinishing }

        run.tapText(services, "Beards")
        val removed = run.await(ServiceCategoryActivity::class.java)
        run.tapView(removed, R.id.delete)
        run.await(ConfirmDialogActivity::class.java)
        compose.onNodeWithText("Delete").performClick()
        run.until("the category removed") { removed.isFinishing }
        run.viewWithText(services, "Nails")
        // Nails was shown before the removal as well, so these steps give the list time to be read
        // again before Beards is checked as gone.
        repeat(5) { run.step() }
        assertFalse(run.shows(services, "Beards"))
        run.screenshot(services, "categories-after")
    }
}
