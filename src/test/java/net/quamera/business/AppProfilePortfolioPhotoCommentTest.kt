/*
 * Works through the business's own comment on a portfolio photo: writing one, editing it, deleting
 * it, and leaving an edit unsaved. Each change is written in an input screen opened from the photo
 * screen. It is then checked both in the server's image_comments rows and in the photo screen's
 * texts and comment count. The photo starts with two comments, so the count goes to 3, back to 2,
 * then to 3 and 4. Own comments are found by the commenter name matching the app's "you" string,
 * and their more button opens the option dialog for editing or deleting.
 */
package net.quamera.business

import android.view.View
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import localserver.api.rows
import net.quamera.business.activities.InputActivity
import net.quamera.business.activities.dialogs.ChooseOptionDialogOldActivity
import net.quamera.business.activities.dialogs.ConfirmDialogActivity
import net.quamera.business.views.InputWithLabelView
import net.quamera.business.views.portfolio.PortfolioCommentView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The business comments on its portfolio photo (an empty comment can't be saved), edits its comment and removes it; the server keeps each change. */
class AppProfilePortfolioPhotoCommentTest : AppStart() {

    /**
     * Returns the contents of every stored comment in the server's row order; the test uses it
     * both for counts and for comparing the exact list.
     */
    private fun comments() = run.server.rows("image_comments").map { it["content"].asString }

    /** The comment screen that the photo screen opened: the text written, then saved. */
    private fun write(text: String) {
        val input = run.await(InputActivity::class.java)
        input.findViewById<InputWithLabelView>(R.id.input)!!.setText(text)
        run.tap(input.findViewById<View>(R.id.save)!!)
    }

    @Test
    fun portfolioPhotoCommentedOn() {
        run.startServer()
        val photo = run.openPortfolioPhoto(compose)
        run.tapView(photo, R.id.newCommentButton)
        val input = run.await(InputActivity::class.java)
        val field = input.findViewById<InputWithLabelView>(R.id.input)!!
        field.setText("Thanks")
        // Typing text and then clearing it must leave save disabled, which checks that the button
        // follows the current text rather than whether anything was ever typed.
        field.setText("")
        assertFalse(input.findViewById<View>(R.id.save)!!.isEnabled)
        field.setText("Thank you, Maria! Book any day.")
        run.tap(input.findViewById<View>(R.id.save)!!)
        run.until("the comment kept") { comments().size == 3 }
        run.viewWithText(photo, "Thank you, Maria! Book any day.")
        run.viewWithText(photo, "3 comments")
        run.viewWithText(photo, photo.getString(R.string.you))
        run.screenshot(photo, "profile-portfolio-photo-comment")

        // Taps the more button of the one comment view named as the business's own; single fails
        // if there is no such view or more than one.
        fun ownCommentMore() {
            run.pause()
            run.tap(run.views(photo.window.decorView).filterIsInstance<PortfolioCommentView>()
                .single { it.binding.nameView.text == photo.getString(R.string.you) }.binding.moreButton)
        }
        ownCommentMore()
        run.tapText(run.await(ChooseOptionDialogOldActivity::class.java), photo.getString(R.string.portfolio_edit_comment))
        write("Thank you, Maria! Book any weekday.")
        run.until("the comment changed") { comments().last() == "Thank you, Maria! Book any weekday." }
        run.viewWithText(photo, "Thank you, Maria! Book any weekday.")

        ownCommentMore()
        run.tapText(run.await(ChooseOptionDialogOldActivity::class.java), photo.getString(R.string.portfolio_comment_delete))
        run.await(ConfirmDialogActivity::class.java)
        run.until("the confirmation") { compose.showsText(photo.getString(R.string.portfolio_comment_delete_question)) }
        run.pause()
        compose.onNodeWithText(photo.getString(R.string.delete)).performClick()
        run.until("the comment removed") { comments().size == 2 }
        run.viewWithText(photo, "2 comments")
        assertEquals(listOf("Love this colour!", "Can I book this look?"), comments())

        // An edit left with back, then a new comment: the earlier comment stays as it was.
        run.tapView(photo, R.id.newCommentButton)
        write("See you soon!")
        run.until("the comment kept") { comments().size == 3 }
        run.viewWithText(photo, "3 comments")
        ownCommentMore()
        run.tapText(run.await(ChooseOptionDialogOldActivity::class.java), photo.getString(R.string.portfolio_edit_comment))
        val left = run.await(InputActivity::class.java)
        left.onBackPressedDispatcher.onBackPressed()
        run.until("the edit left") { left.isDestroyed }
        run.tapView(photo, R.id.newCommentButton)
        write("Open on Sundays too.")
        run.until("the new comment kept") { comments().size == 4 }
        run.viewWithText(photo, "4 comments")
        assertEquals(listOf("Love this colour!", "Can I book this look?", "See you soon!", "Open on Sundays too."), comments())
    }
}
