/*
 * Keys reviews by id rather than position: id 42 gives "review_42", and duplicate ids would clash.
 */
package net.quamera.business.fragments

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.ReviewItemState

internal class ReviewItemKey(private val reviewItems: List<ReviewItemState>) : (Int) -> Any {
    override fun invoke(index: Int) = "review_${reviewItems[index].id}"
}
