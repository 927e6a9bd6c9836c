/*
 * Shows a help center article screen whose header text and item list come from the view model's
 * LiveData, while the help chat button forwards clicks back to it. The inner adapter keeps its own
 * copy of the list and replaces it on every emission. It picks a view holder by each item's
 * viewType: type 0 gets a header view, and every other type gets a text row inflated from
 * view_option. Header items are assigned into the header view. HelpCenterItemViewParams rows show
 * their text and report clicks to the view model.
 */
package net.quamera.business.activities.helpcenter

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityHelpCenterArticleDetailsBinding
import net.quamera.business.mvvm.base.data.viewparams.HelpCenterItemViewParams
import net.quamera.business.mvvm.helpcenter.HelpCenterArticleDetailsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.InflaterUtils
import net.quamera.business.views.HelpCenterArticleDetailsHeaderItemView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class HelpCenterArticleDetailsActivity : BaseBindingViewModelActivity<HelpCenterArticleDetailsViewModel, ActivityHelpCenterArticleDetailsBinding>() {

    private val adapter = HelpCenterArticleDetailsAdapter()

    override fun layoutRes(): Int =
        R.layout.activity_help_center_article_details

    override fun confViews() {
        with(binding) {
            header.setListener { backPressed() }
            recyclerView.layoutManager = WideLinearLayoutManager(this@HelpCenterArticleDetailsActivity)
            recyclerView.adapter = adapter
            helpChat.setOnClickListener { viewModel.onHelpChatButtonClicked() }
        }
    }

    override fun observeViewModel() {
        // Observing with the activity as lifecycle owner delivers values only while it is started
        // and removes the observers when it is destroyed.
        viewModel.header.observe(this) { binding.header.text = it }
        viewModel.items.observe(this) { adapter.setItems(it) }
    }

    inner class HelpCenterArticleDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holds the adapter's own copy of the items. setItems replaces it in full rather than
         * merging.
         */
        val data = mutableListOf<AdapterItemViewParams>()

        fun setItems(items: List<AdapterItemViewParams>) {
            data.clear()
            data.addAll(items)
            // The whole list may change at once, so every row is invalidated and rebound.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // viewType comes from getItemViewType, that is, the item's own viewType. Header params
            // must report 0 so that the holder cast in onBindViewHolder matches the item type.
            return when (viewType) {
                // header
                0 -> HelpCenterArticleDetailsHeaderViewHolder(HelpCenterArticleDetailsHeaderItemView(this@HelpCenterArticleDetailsActivity))
                else -> HelpCenterArticleDetailsRelatedArticleItemViewHolder(InflaterUtils.inflateView(this@HelpCenterArticleDetailsActivity, R.layout.view_option) as AppCompatTextView)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = data[position]
            // Items that are neither header params nor HelpCenterItemViewParams fall through with
            // no binding.
            when (item) {
                // header
                is HelpCenterArticleDetailsHeaderItemView.Params -> (holder as HelpCenterArticleDetailsHeaderViewHolder).view.assign(item)
                // related articles
                is HelpCenterItemViewParams -> {
                    (holder as HelpCenterArticleDetailsRelatedArticleItemViewHolder).view.apply {
                        this.text = item.text
                        // The listener is set again on each bind, so a recycled row reports the
                        // item now at its position.
                        setOnClickListener { viewModel.onRelatedArticleClicked(item) }
                    }
                }
            }
        }

        override fun getItemViewType(position: Int): Int =
            data[position].viewType

        override fun getItemCount(): Int =
            data.size
    }

    inner class HelpCenterArticleDetailsHeaderViewHolder(val view: HelpCenterArticleDetailsHeaderItemView) :
        RecyclerView.ViewHolder(view)

    inner class HelpCenterArticleDetailsRelatedArticleItemViewHolder(val view: AppCompatTextView) :
        RecyclerView.ViewHolder(view)
}
