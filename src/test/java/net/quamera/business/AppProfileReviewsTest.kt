/*
 * Replies to a review from start to finish. The profile's reviews section opens the list, a tapped
 * review opens its own screen, and the add-reply button opens an input screen whose save sends the
 * reply back to the review screen. The reply is checked on that screen, not in the server's rows.
 */
package net.quamera.business

import android.view.View
import android.widget.TextView
import net.quamera.business.activities.InputActivity
import net.quamera.business.activities.reviews.ReviewActivity
import net.quamera.business.activities.reviews.ReviewsActivity
import net.quamera.business.views.InputWithLabelView
import org.junit.Assert.assertEquals
import org.junit.Test

/** Reviews: the list from the Profile tab, one review, and a reply to it that the store keeps. */
class AppProfileReviewsTest : AppStart() {

    @Test
    fun reviewIsRepliedTo() {
        run.startServer()
        val main = run.openProfile(compose)
        run.until("the reviews on the profile") { main.findViewById<View>(R.id.reviews)!!.isShown }
        run.tap(main.findViewById<View>(R.id.reviews)!!)
        val reviews = run.await(ReviewsActivity::class.java)
        run.viewWithText(reviews, "Jan Kowalski")
        run.screenshot(reviews, "profile-reviews")
        run.tapText(reviews, "Anna Nowak")

        val review = run.await(ReviewActivity::class.java)
        run.viewWithText(review, "Olivia listened and the cut is just what I wanted.")
        run.tap(review.findViewById<View>(R.id.addReply)!!)
        val input = run.await(InputActivity::class.java)
        input.findViewById<InputWithLabelView>(R.id.input)!!.setText("Thank you, Anna!")
        run.tap(input.findViewById<View>(R.id.save)!!)
        // The same review screen instance must show the reply without being opened again.
        run.until("the reply") { review.findViewById<TextView>(R.id.reply)!!.text.toString() == "Thank you, Anna!" }
        // Once the review has a reply, the add-reply button is hidden with GONE rather than merely
        // made invisible.
        assertEquals(View.GONE, review.findViewById<View>(R.id.addReply)!!.visibility)
        run.screenshot(review, "profile-review-replied")
    }
}
