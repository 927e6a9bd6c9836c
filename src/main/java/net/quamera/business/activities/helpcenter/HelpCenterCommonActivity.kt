/*
 * Lists help center entries. The view model's header and items LiveData feed the screen title and
 * a SimpleRecyclerAdapter of text rows, and clicks on a row or the help chat button are forwarded
 * back to the view model. Each row is inflated from view_option and shows its item's text.
 */
package net.quamera.business.activities.helpcenter

import androidx.appcompat.widget.AppCompatTextView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityHelpCenterCommonBinding
import net.quamera.business.mvvm.base.data.viewparams.HelpCenterItemViewParams
import net.quamera.business.mvvm.helpcenter.HelpCenterCommonViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.InflaterUtils

class HelpCenterCommonActivity : BaseBindingViewModelActivity<HelpCenterCommonViewModel, ActivityHelpCenterCommonBinding>() {

    private val adapter = HelpCenterAdapter()

    override fun layoutRes(): Int =
        R.layout.activity_help_center_common

    override fun confViews() {
        with(binding) {
            header.setListener { backPressed() }
            recyclerView.layoutManager = WideLinearLayoutManager(this@HelpCenterCommonActivity)
            recyclerView.adapter = adapter
            helpChat.setOnClickListener { viewModel.onHelpCenterButtonClicked() }
        }
    }

    override fun observeViewModel() {
        viewModel.header.observe(this) { binding.header.text = it }
        // Each emission hands the full list to the adapter, which is attached to the RecyclerView
        // in confViews.
        viewModel.items.observe(this) { adapter.setItems(it) }
    }

    /**
     * Creating and binding rows is left to SimpleRecyclerAdapter. This subclass only supplies the
     * row view and how an item fills it.
     */
    inner class HelpCenterAdapter : SimpleRecyclerAdapter<HelpCenterItemViewParams, AppCompatTextView>(this@HelpCenterCommonActivity) {
        override fun createItemView(): AppCompatTextView =
            InflaterUtils.inflateView(this@HelpCenterCommonActivity, R.layout.view_option) as AppCompatTextView

        override fun bindItemView(view: AppCompatTextView, item: HelpCenterItemViewParams, position: Int) {
            with(view) {
                text = item.text
                // The listener is replaced on each bind, so a recycled row reports the item now
                // shown in it.
                setOnClickListener { viewModel.onHelpCenterItemClicked(item) }
            }
        }
    }
}
