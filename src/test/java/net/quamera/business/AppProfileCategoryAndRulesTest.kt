/*
 * Drives three business-detail editors from the details screen in turn: categories, amenities and
 * safety rules. Each editor is opened by tapping its entry, changed with view taps, saved, and
 * counted as done once it is finishing. Categories are checked against the business details the
 * app holds. Amenities and rules are checked by reopening their screen and reading the checkbox
 * states, so the reopened screen must reflect what was saved. Saving the safety rules stops at a
 * sharing prompt, which must be dismissed before the editor closes.
 */
package net.quamera.business

import android.view.View
import android.widget.Checkable
import net.quamera.business.activities.details.AmenitiesActivity
import net.quamera.business.activities.details.SafetyRulesActivity
import net.quamera.business.activities.details.SelectBusinessCategoryActivity
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Business details: the categories (and the primary one), the amenities and the safety rules, each saved and read back. */
class AppProfileCategoryAndRulesTest : AppStart() {

    @Test
    fun categoryAmenitiesAndRulesAreSaved() {
        run.startServer()
        val details = run.openBusinessDetails(compose)

        run.tap(details.findViewById<View>(R.id.category)!!)
        val categories = run.await(SelectBusinessCategoryActivity::class.java)
        // The two taps toggle two categories. Afterwards the test expects one category left,
        // Barbers, as the primary, and the saved list to hold a single id, 3.
        run.tap(run.viewWithText(categories, "Barbers"))
        run.tap(run.viewWithText(categories, "Hair salons"))
        assertEquals("the primary category moves to the one left", "Barbers", categories.findViewById<android.widget.TextView>(R.id.primaryCategory)!!.text.toString())
        run.tap(categories.findViewById<View>(R.id.save)!!)
        run.until("the categories saved") { categories.isFinishing }
        assertEquals(listOf(3), QuameraApplication.getBusinessDetails(details)!!.categoriesIds)

        run.tap(details.findViewById<View>(R.id.amenities)!!)
        val amenities = run.await(AmenitiesActivity::class.java)
        run.tap(run.viewWithText(amenities, "Parking"))
        run.tap(amenities.findViewById<View>(R.id.save)!!)
        run.until("the amenities saved") { amenities.isFinishing }
        run.tap(details.findViewById<View>(R.id.amenities)!!)
        val amenitiesAgain = run.await(AmenitiesActivity::class.java)
        assertTrue((run.viewWithText(amenitiesAgain, "Parking") as Checkable).isChecked)
        assertFalse((run.viewWithText(amenitiesAgain, "Wheelchair access") as Checkable).isChecked)
        // The second amenities screen is closed by hand so that the next tap lands on the details
        // screen.
        amenitiesAgain.finish()

        run.tap(details.findViewById<View>(R.id.safetyRules)!!)
        val rules = run.await(SafetyRulesActivity::class.java)
        run.tap(run.viewWithText(rules, "Staff wear masks"))
        run.tap(rules.findViewById<View>(R.id.save)!!)
        // Saving the rules first opens a confirmation dialog about sharing, and the rules screen
        // finishes only after it is answered with "Not now".
        val share = run.await(ConfirmDialogActivity::class.java)
        run.screenshot(share, "profile-safety-rules-share")
        compose.onNodeWithText("Not now").performClick()
        run.until("the rules saved") { rules.isFinishing }
        run.tap(details.findViewById<View>(R.id.safetyRules)!!)
        val rulesAgain = run.await(SafetyRulesActivity::class.java)
        assertTrue((run.viewWithText(rulesAgain, "Staff wear masks") as Checkable).isChecked)
        run.screenshot(rulesAgain, "profile-safety-rules")
    }
}
