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

        details.findViewById<View>(R.id.category)!!.performClick()
        val categories = run.await(SelectBusinessCategoryActivity::class.java)
        run.viewWithText(categories, "Barbers").performClick()
        run.viewWithText(categories, "Hair salons").performClick()
        assertEquals("the primary category moves to the one left", "Barbers", categories.findViewById<android.widget.TextView>(R.id.primaryCategory)!!.text.toString())
        categories.findViewById<View>(R.id.save)!!.performClick()
        run.until("the categories saved") { categories.isFinishing }
        assertEquals(listOf(3), QuameraApplication.getBusinessDetails(details)!!.categoriesIds)

        details.findViewById<View>(R.id.amenities)!!.performClick()
        val amenities = run.await(AmenitiesActivity::class.java)
        run.viewWithText(amenities, "Parking").performClick()
        amenities.findViewById<View>(R.id.save)!!.performClick()
        run.until("the amenities saved") { amenities.isFinishing }
        details.findViewById<View>(R.id.amenities)!!.performClick()
        val amenitiesAgain = run.await(AmenitiesActivity::class.java)
        assertTrue((run.viewWithText(amenitiesAgain, "Parking") as Checkable).isChecked)
        assertFalse((run.viewWithText(amenitiesAgain, "Wheelchair access") as Checkable).isChecked)
        amenitiesAgain.finish()

        details.findViewById<View>(R.id.safetyRules)!!.performClick()
        val rules = run.await(SafetyRulesActivity::class.java)
        run.viewWithText(rules, "Staff wear masks").performClick()
        rules.findViewById<View>(R.id.save)!!.performClick()
        val share = run.await(ConfirmDialogActivity::class.java)
        run.screenshot(share, "profile-safety-rules-share")
        compose.onNodeWithText("Not now").performClick()
        run.until("the rules saved") { rules.isFinishing }
        details.findViewById<View>(R.id.safetyRules)!!.performClick()
        val rulesAgain = run.await(SafetyRulesActivity::class.java)
        assertTrue((run.viewWithText(rulesAgain, "Staff wear masks") as Checkable).isChecked)
        run.screenshot(rulesAgain, "profile-safety-rules")
    }
}
