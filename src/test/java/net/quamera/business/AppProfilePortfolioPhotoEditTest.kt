/*
 * Drives the edit of a seeded portfolio photo's description from start to finish. The path runs
 * through the photo screen's More button, the option dialog and the edit screen, then checks the
 * server's images row and the photo screen again. Each step waits with run.await or run.until
 * before it acts, because every screen fills its views from data that arrives later.
 */
package net.quamera.business

import android.view.View
import android.widget.EditText
import localserver.api.row
import net.quamera.business.activities.dialogs.ChooseOptionDialogOldActivity
import net.quamera.business.activities.portfolio.PortfolioPhotoEditActivity
import net.quamera.business.views.portfolio.PortfolioPhotoHeaderView
import org.junit.Assert.assertEquals
import org.junit.Test

/** A portfolio photo's description edited from its own screen's More: kept by the server and shown again on the photo. */
class AppProfilePortfolioPhotoEditTest : AppStart() {

    @Test
    fun portfolioPhotoDescriptionEdited() {
        run.startServer()
        val photo = run.openPortfolioPhoto(compose)
        run.pause()
        run.tap(run.find(photo, PortfolioPhotoHeaderView::class.java).binding.moreButton)
        run.tapText(run.await(ChooseOptionDialogOldActivity::class.java), photo.getString(R.string.portfolio_edit_description))

        val edit = run.await(PortfolioPhotoEditActivity::class.java)
        fun description() = run.find(edit, EditText::class.java)
        // Both conditions must hold before the field is read, so the assertion below checks the
        // loaded description and not a field that is still being set up.
        run.until("the description to edit") { edit.findViewById<View>(R.id.rootLayout)!!.isShown && edit.viewModel.checkedCategories.value != null }
        assertEquals("Warm balayage", description().text.toString())
        description().setText("Warm copper balayage")
        run.screenshot(edit, "profile-portfolio-photo-edit")
        run.tapView(edit, R.id.bottomButton)

        // Row 2 of images is the opened photo. Waiting on the store first means the checks on the
        // screen and the toast run after the save has reached the server.
        run.until("the description kept") { run.server.row("images", 2)!!["description"].asString == "Warm copper balayage" }
        run.viewWithText(photo, "Warm copper balayage")
        assertEquals("Saved", run.toastText())
        // Saving the description leaves the photo's category list as the single category 1.
        assertEquals(1, run.server.row("images", 2)!!["inspiration_categories"].asJsonArray.single().asInt)
    }
}
