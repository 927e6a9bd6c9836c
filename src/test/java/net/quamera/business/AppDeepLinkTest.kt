package net.quamera.business

import android.content.Intent
import android.net.Uri
import net.quamera.business.activities.calendar.LoggedInUserNavigatorActivity
import net.quamera.business.activities.reviews.ReviewsActivity
import org.junit.Test

/** A link to the reviews, opened while the owner is logged in, starts the app on the reviews list. */
class AppDeepLinkTest : AppStart() {

    @Test
    fun aReviewsLinkOpensTheReviews() {
        run.startServer()
        run.logInToMain(compose)
        run.home()
        run.open(Intent(Intent.ACTION_VIEW, Uri.parse("quamerabiz://reviews")).setClass(run.app, SplashActivity::class.java))
        run.await(MainActivity::class.java)
        // The calendar hands the link to the navigator, which opens its target.
        run.await(LoggedInUserNavigatorActivity::class.java)
        val reviews = run.await(ReviewsActivity::class.java)
        run.until("the reviews") { run.texts(reviews, "Anna Nowak").isNotEmpty() }
        run.screenshot(reviews, "deeplink-reviews")
    }
}
