/*
 * Lists walkthrough entries in a RecyclerView, where each entry is drawn as either a cover or a
 * category row. Entries come from the view model's items LiveData and go to the inner Adapter,
 * which replaces its whole list on every emission. Taps on the continue button and the header go
 * back to the view model. Each confetti emission shows the confetti view, plays it once and hides
 * it again.
 */
package net.quamera.business.activities.walkthroughs

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityWalkthroughCategoriesBinding
import net.quamera.business.mvvm.walkthroughs.WalkthroughCategoriesViewModel
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.addOnAnimationEndListener
import net.quamera.business.views.WalkthroughCategoryItemView
import net.quamera.business.views.WalkthroughCoverView
import net.quamera.common.base.viewparams.AdapterItemViewParams

/**
 * Activity that displays the walkthrough categories.
 *
 */
class WalkthroughCategoriesActivity : BaseBindingViewModelActivity<WalkthroughCategoriesViewModel, ActivityWalkthroughCategoriesBinding>() {

    /**
     * Created once per activity; confViews attaches it to the list and the items observer feeds
     * it.
     */
    val adapter = Adapter()

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        // Only the header takes the top inset; the completed screen pads its root instead.
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    override fun layoutRes(): Int {
        return R.layout.activity_walkthrough_categories
    }

    override fun confViews() {
        UiUtils.clearLightStatusBar(this)
        binding.continueButton.setOnClickListener {
            viewModel.onNextStepRequested()
        }
        binding.header.setListener {
            viewModel.backPressed()
        }
        binding.categories.adapter = adapter
        binding.categories.layoutManager = WideLinearLayoutManager(this)
    }

    override fun observeViewModel() {
        viewModel.apply {
            items.observe(this@WalkthroughCategoriesActivity) {
                adapter.setItems(it)
            }
            confetti.observe(this@WalkthroughCategoriesActivity) {
                // The end listener is added before playAnimation, so the view is visible only
                // while the animation runs.
                binding.confetti.apply {
                    visibility = View.VISIBLE
                    addOnAnimationEndListener {
                        visibility = View.GONE
                    }
                    playAnimation()
                }
            }
        }
    }

    /**
     * The suppression covers setItems, which rebinds every row instead of reporting which ones
     * changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Starts empty, so getItemCount is 0 until the first items emission.
         */
        var data: List<AdapterItemViewParams> = listOf()

        fun setItems(items: List<AdapterItemViewParams>) {
            // The new list replaces the old one rather than merging with it, and all rows are then
            // rebound.
            data = items
            notifyDataSetChanged()
        }

        inner class CategoryViewHolder(val view: WalkthroughCategoryItemView) : RecyclerView.ViewHolder(view)

        inner class CoverViewHolder(val view: WalkthroughCoverView) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // view type 1 marks a category item, anything else is the cover
            return when (viewType) {
                1 -> CategoryViewHolder(WalkthroughCategoryItemView(this@WalkthroughCategoriesActivity))
                else -> CoverViewHolder(WalkthroughCoverView(this@WalkthroughCategoriesActivity))
            }
        }

        /**
         * Each item's Params class must match its viewType. Type 1 needs
         * WalkthroughCategoryItemView.Params and any other type needs WalkthroughCoverView.Params,
         * or the cast throws ClassCastException.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is CoverViewHolder -> holder.view.assign(data[position] as WalkthroughCoverView.Params)
                is CategoryViewHolder -> holder.view.assign(data[position] as WalkthroughCategoryItemView.Params)
            }
        }

        override fun getItemCount(): Int = data.size

        /**
         * Each item sets its own row type; for example, an item with viewType 1 gets a
         * CategoryViewHolder from onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int = data[position].viewType
    }
}
