/*
 * Removes a seeded portfolio photo from its own screen and checks the result in four places: the
 * server's images table, its image_comments table, the portfolio grid and the toast. The flow
 * passes through an option dialog and then a Compose confirm dialog, and each is awaited before it
 * is tapped.
 */
package net.quamera.business

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.row
import localserver.api.rows
import net.quamera.business.activities.dialogs.ChooseOptionDialogOldActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.views.portfolio.PortfolioPhotoHeaderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A portfolio photo removed from its own screen's More, once confirmed: gone from the portfolio and the server, its comments with it. */
class AppProfilePortfolioPhotoRemoveTest : AppStart() {

    @Test
    fun portfolioPhotoRemoved() {
        run.startServer()
        val photo = run.openPortfolioPhoto(compose)
        run.pause()
        run.tap(run.find(photo, PortfolioPhotoHeaderView::class.java).binding.moreButton)
        run.tapText(run.await(ChooseOptionDialogOldActivity::class.java), photo.getString(R.string.portfolio_delete))
        run.await(ConfirmDialogActivity::class.java)
        // The confirm activity can be up before its Compose content is drawn. Waiting for the
        // question text makes sure the Delete node exists when it is clicked.
        run.until("the confirmation") { compose.showsText(photo.getString(R.string.portfolio_delete_question)) }
        run.pause()
        compose.onNodeWithText(photo.getString(R.string.delete)).performClick()

        run.until("the photo removed") { run.server.row("images", 2) == null }
        // The photo screen must be destroyed, and the grid behind it must then hold one photo
        // node, down from the two seeded ones.
        run.until("the portfolio without it") { photo.isDestroyed && compose.onAllNodes(portfolioPhoto).fetchSemanticsNodes().size == 1 }
        assertEquals("Saved", run.toastText())
        // An empty comments table shows that the photo's comments went with it.
        assertEquals(emptyList<Any>(), run.server.rows("image_comments"))
        // Checked by description as well as by id, so that no row still carrying the old text
        // survives.
        assertNull(run.server.rows("images").firstOrNull { it["description"]?.asString == "Warm balayage" })
    }
}
