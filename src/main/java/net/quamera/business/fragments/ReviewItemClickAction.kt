/*
 * Click handler for a single review item; invoking it calls onReviewClick with item.id, read at
 * call time.
 */
package net.quamera.business.fragments

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.ReviewItemState

internal class ReviewItemClickAction(
    private val onReviewClick: (reviewId: Int) -> Unit,
    private val item: ReviewItemState
) : () -> Unit {
    override fun invoke() = onReviewClick(item.id)
}
