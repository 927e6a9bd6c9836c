/*
 * Shows one loyalty card's details and its history list. `confViews` forwards back, issue-reward,
 * edit, tab-change and list-end events to the view model, and `observeViewModel` copies each
 * LiveData value into the matching view. History items go into the inner adapter, which builds
 * either a history row or a bottom loader row for each item. The header's top padding grows by the
 * status bar inset, so its content sits below the bar.
 */
package net.quamera.business.activities.loyaltyprogram

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityLoyaltyCardDetailsBinding
import net.quamera.business.mvvm.loyaltyprogram.LoyaltyCardDetailsViewModel
import net.quamera.business.utils.OnTabSelectedListener
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.ListBottomLoaderView
import net.quamera.business.views.LoyaltyCardHistoryItemView
import net.quamera.common.base.adapters.BaseDiffUtilAdapter
import net.quamera.common.base.viewparams.AdapterItemViewParams

class LoyaltyCardDetailsActivity : BaseBindingViewModelActivity<LoyaltyCardDetailsViewModel, ActivityLoyaltyCardDetailsBinding>() {

    /**
     * One adapter instance is attached to the list in `confViews` and refilled from
     * `historyItems`. Being an inner class, it uses this activity as the context for the row views
     * it creates.
     */
    private val adapter = HistoryAdapter()

    override fun confViews() {
        UiUtils.clearLightStatusBar(this)

        with(binding) {

            back.setOnClickListener {
                onBackPressedAction()
            }

            issueRewardButton.setOnClickListener {
                viewModel.onIssueRewardClicked()
            }

            history.setAdapter(adapter)
            history.setScrollEndListener {
                viewModel.onListEndReached()
            }

            edit.setOnClickListener {
                viewModel.onEditClicked()
            }

            // The tab's zero-based position goes to the view model unchanged, so it must match the
            // tab order in the layout.
            tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener() {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    viewModel.onTabSelected(tab.position)
                }
            })
        }
    }

    override fun observeViewModel() {
        viewModel.historyZeroStateVisible.observe(this) {
            // Sections are hidden with GONE rather than INVISIBLE, so they give up their layout
            // space.
            binding.historyZeroState.apply { visibility = if (it) View.VISIBLE else View.GONE }
        }
        viewModel.historyVisible.observe(this) {
            binding.history.apply { visibility = if (it) View.VISIBLE else View.GONE }
        }
        viewModel.detailsVisible.observe(this) {
            binding.stampCardDetailsLayout.apply { visibility = if (it) View.VISIBLE else View.GONE }
        }
        viewModel.title.observe(this) {
            binding.title.setText(it)
        }
        viewModel.loyaltyCardParams.observe(this) {
            binding.loyaltyCard.assign(it)
        }
        viewModel.issueRewardVisible.observe(this) {
            binding.issueRewardButton.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.headerColor.observe(this) {
            binding.headerRoot.setBackgroundResource(it)
        }
        viewModel.reward.observe(this) {
            binding.reward.text = it
        }
        viewModel.minValueForStamp.observe(this) {
            binding.minValueForStamp.text = it
        }
        viewModel.stampDeadline.observe(this) {
            binding.stampDeadline.text = it
        }
        viewModel.rewardExpiration.observe(this) {
            binding.rewardExpiration.text = it
        }
        // Each emission hands the whole list to `setItems`, replacing what the adapter showed
        // before.
        viewModel.historyItems.observe(this) {
            adapter.setItems(it)
        }
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        // The `header` label lets the padding arguments keep the header's own left, right and
        // bottom padding while only the top is replaced.
        binding.headerRoot.apply header@{
            setPadding(
                this@header.paddingLeft,
                insetTop,
                this@header.paddingRight,
                this@header.paddingBottom
            )

            // The inset is added to the minimum height so the content area stays the same size
            // below the status bar. For example, if the 60dp dimension is 180px and the inset is
            // 72px, the minimum height is 252px.
            minimumHeight = resources.getDimensionPixelSize(R.dimen.height_60dp) + insetTop
        }
        return true
    }

    override fun layoutRes() = R.layout.activity_loyalty_card_details

    private inner class HistoryAdapter : BaseDiffUtilAdapter<AdapterItemViewParams, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // View type 0 gets a history row; every other type falls through to the loader row.
            return when (viewType) {
                0 -> HistoryItemViewHolder(LoyaltyCardHistoryItemView(this@LoyaltyCardDetailsActivity))
                else -> LoaderViewHolder(ListBottomLoaderView(this@LoyaltyCardDetailsActivity))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only history rows are bound, with the item cast to the row's Params type. A loader
            // row needs no data.
            when (holder) {
                is HistoryItemViewHolder -> holder.view.assign(getItem(position) as LoyaltyCardHistoryItemView.Params)
                else -> {
                    // No-op
                }
            }
        }

        /**
         * The view is kept with its concrete type so that `onBindViewHolder` can call `assign` on
         * it without a cast.
         */
        inner class HistoryItemViewHolder(val view: LoyaltyCardHistoryItemView) : RecyclerView.ViewHolder(view)

        inner class LoaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        }
    }
}
