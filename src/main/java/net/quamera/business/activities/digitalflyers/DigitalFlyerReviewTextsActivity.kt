/*
 * Shows a list of review texts for a digital flyer and passes back presses, taps on a review and
 * reaching the end of the list to the view model. confViews wires the views and creates the
 * adapter. observeViewModel then shows or hides the whole screen and switches between the empty
 * view and the list. The adapter field is lateinit, so it must be set in confViews before a List
 * state reaches the observer, or reading it throws.
 */
package net.quamera.business.activities.digitalflyers

import android.view.View
import androidx.core.view.isVisible

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.ReviewsAdapter
import net.quamera.business.databinding.ActivityDigitalFlyerReviewTextsBinding
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerReviewTextsViewModel

/**
 * Screen to select review text for digital flyer.
 */
class DigitalFlyerReviewTextsActivity : BaseBindingViewModelActivity<DigitalFlyerReviewTextsViewModel, ActivityDigitalFlyerReviewTextsBinding>() {

    lateinit var adapter: ReviewsAdapter

    override fun layoutRes() = R.layout.activity_digital_flyer_review_texts

    override fun confViews() {
        with(binding) {
            header.setListener {
                viewModel.backPressed()
            }
            // Reaching the end of the list is only reported here; the view model decides what
            // follows.
            recyclerView.scrollEndListener = Runnable {
                viewModel.endOfListReached()
            }
            adapter = ReviewsAdapter.createAndSetTo(recyclerView) {
                viewModel.reviewClicked(it)
            }
            adapter = ReviewsAdapter.createAndSetTo(recyclerView, viewModel::reviewClicked)
        }
    }

    override fun observeViewModel() {
        with(binding) {
            with(viewModel) {
                viewVisibility.observe(this@DigitalFlyerReviewTextsActivity) {
                    // Any value other than true, including null, hides the root. INVISIBLE keeps
                    // the layout's space, unlike GONE.
                    rootLayout.visibility = if (it == true) View.VISIBLE else View.INVISIBLE
                }

                viewState.observe(this@DigitalFlyerReviewTextsActivity) {
                    // Exactly one of noResultsView and recyclerView is visible after each state.
                    when (it) {
                        is DigitalFlyerReviewTextsViewModel.ViewState.Empty -> {
                            noResultsView.isVisible = true
                            recyclerView.isVisible = false
                        }
                        is DigitalFlyerReviewTextsViewModel.ViewState.List -> {
                            noResultsView.isVisible = false
                            recyclerView.isVisible = true
                            // Only the List state sends items to the adapter. On Empty, the
                            // adapter keeps its previous items, but the list is hidden.
                            adapter.setItems(it.reviews)
                        }
                    }
                }
            }
        }
    }
}
