/*
 * Click handler bound to one review item; invoking it passes that review's id to onReviewClick.
 */
package net.quamera.business.fragments

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.ReviewItemState

internal class ReviewItemClick(
    private val onReviewClick: (reviewId: Int) -> Unit,
    private val item: ReviewItemState
) : () -> Unit {
    override fun invoke() = onReviewClick(item.id)
}
