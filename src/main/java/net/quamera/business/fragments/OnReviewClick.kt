/*
 * Wraps the view model's review click handler as a callback that forwards the clicked review's id.
 */
package net.quamera.business.fragments

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel

internal class OnReviewClick(private val viewModel: ProfileRedesignViewModel) : Function1<Int, Unit> {
    override fun invoke(reviewId: Int) {
        viewModel.onReviewClick(reviewId)
    }
}
