/*
 * Turns each ReviewParams into a call of NavigationUtilsOld.Review.startActivity for the held
 * BaseActivity, keyed by the review id alone.
 */
package net.quamera.business.activities.base

import kotlin.jvm.internal.Lambda
import net.quamera.business.mvvm.base.data.ReviewParams
import net.quamera.business.utils.NavigationUtilsOld

internal class ShowReview(private val activity: BaseActivity) : Lambda<Unit>(1), (ReviewParams) -> Unit {
    override fun invoke(it: ReviewParams) {
        // Only reviewId is read from the params.
        NavigationUtilsOld.Review.startActivity(
            activity,
            it.reviewId
        )
    }
}
