/*
 * Shows a list of reviews with summary figures and an ordering control. Taps on the ordering label
 * and reaching the end of the list are reported to the view model. The view model answers through
 * observed values: ordering text, the review item params for the diff adapter, the review count,
 * the rank and the per-rank breakdown. Each row is a ReviewSimpleItemView, bound from the
 * adapter's current list and spaced by a shared item decoration.
 */
package net.quamera.business.activities.reviews

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityReviewsBinding
import net.quamera.business.mvvm.reviews.ReviewsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.review.ReviewSimpleItemView
import net.quamera.common.base.adapters.BaseDiffUtilAdapter

class ReviewsActivity : BaseBindingViewModelActivity<ReviewsViewModel, ActivityReviewsBinding>() {

    private val reviewsAdapter = ReviewsAdapter()

    override fun layoutRes(): Int = R.layout.activity_reviews

    override fun confViews() {
        binding.header.setListener { backPressed() }
        binding.ordering.setOnClickListener { viewModel.onOrderingClicked() }
        binding.recyclerView.apply {
            setLayoutManager(WideLinearLayoutManager(this@ReviewsActivity))
            adapter = reviewsAdapter
            addItemDecoration(ReviewDecoration())
            // The recycler view runs this when the list reaches its end, and what happens next is
            // up to the view model.
            scrollEndListener = Runnable { viewModel.onListEndReached() }
        }
    }

    override fun observeViewModel() {
        viewModel.orderingText.observe(this) {
            binding.ordering.text = it
        }
        viewModel.reviewsParams.observe(this) {
            // A null list throws here because of the !! instead of clearing the adapter, and the
            // same holds for the per-rank params below.
            reviewsAdapter.setItems(it!!)
        }
        viewModel.reviewsCountText.observe(this) {
            binding.reviewsCount.text = it
        }
        viewModel.reviewsRankText.observe(this) {
            binding.reviewsRank.text = it
        }
        viewModel.reviewsNumPerRankParams.observe(this) {
            binding.reviewsNumPerRank.assign(it!!)
        }
    }

    /**
     * Every item gets the same offsets whatever its position: 6dp below and 10dp on each side,
     * with no top offset.
     */
    private inner class ReviewDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            with(outRect) {
                bottom = resources.getDimensionPixelSize(R.dimen.offset_6dp)

                left = resources.getDimensionPixelSize(R.dimen.offset_10dp)
                right = resources.getDimensionPixelSize(R.dimen.offset_10dp)
            }
        }
    }

    private inner class ReviewsAdapter : BaseDiffUtilAdapter<ReviewSimpleItemView.Params, ReviewsAdapter.ReviewViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
            return ReviewViewHolder(ReviewSimpleItemView(this@ReviewsActivity))
        }

        override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
            // The item comes from the list the diff adapter currently holds, as set through
            // setItems.
            holder.view.assign(currentList[position])
        }

        private inner class ReviewViewHolder(val view: ReviewSimpleItemView) : RecyclerView.ViewHolder(view)
    }
}
