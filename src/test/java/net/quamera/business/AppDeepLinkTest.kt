package net.quamera.business

import net.quamera.business.activities.reviews.ReviewsActivity
import org.junit.Test

/** A link to the reviews, opened while the owner is logged in, starts the app on the reviews list. */
class AppDeepLinkTest : AppStart() {

    @Test
    fun aReviewsLinkOpensTheReviews() {
        run.startServer()
        run.logInToMain(compose)
        val reviews = run.openLinkTo("reviews", ReviewsActivity::class.java)
        run.until("the reviews") { run.texts(reviews, "Anna Nowak").isNotEmpty() }
        run.screenshot(reviews, "deeplink-reviews")
    }
}
