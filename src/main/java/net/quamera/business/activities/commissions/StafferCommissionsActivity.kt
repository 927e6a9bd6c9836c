/*
 * Shows a staffer's commission entries in two lists, one by week and one by month, with a
 * two-option selector that tells the view model which span was picked. The view model sends each
 * list's items and decides whether the week list, the month list or the empty state is visible.
 * Both lists use the same inner adapter type, which turns each CommissionEntry into a
 * CommissionItemView.
 */
package net.quamera.business.activities.commissions

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityStafferCommissionsBinding
import net.quamera.business.lib.data.business.commissions.CommissionEntry
import net.quamera.business.mvvm.commissions.StafferCommissionsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.CommissionItemView

class StafferCommissionsActivity : BaseBindingViewModelActivity<StafferCommissionsViewModel, ActivityStafferCommissionsBinding>() {

    override fun layoutRes() = R.layout.activity_staffer_commissions

    /**
     * Each list keeps one adapter for the activity's lifetime, so the observers below only swap
     * items and never reattach adapters.
     */
    private val weeksAdapter = CommissionsAdapter()
    private val monthsAdapter = CommissionsAdapter()

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        binding.weeks.layoutManager = WideLinearLayoutManager(this)
        binding.weeks.adapter = weeksAdapter
        binding.months.layoutManager = WideLinearLayoutManager(this)
        binding.months.adapter = monthsAdapter
        // Option indices 0 and 1 must match the branches in the selector listener below.
        binding.timeSpanSelector.setOptionLabel(0, getString(R.string.weeks))
        binding.timeSpanSelector.setOptionLabel(1, getString(R.string.months))
        binding.timeSpanSelector.setOptionSelectorListener {
            // Any index other than 0 or 1 is ignored.
            when (it) {
                0 -> viewModel.onWeekClicked()
                1 -> viewModel.onMonthClicked()
            }
        }
    }

    /**
     * Only the header takes the top inset, and the method then returns true.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        return true
    }

    override fun observeViewModel() {
        viewModel.weeks.observe(this) { newItems ->
            weeksAdapter.setItems(newItems)
        }
        viewModel.months.observe(this) { newItems ->
            monthsAdapter.setItems(newItems)
        }
        viewModel.weeksVisibility.observe(this) {
            // GONE rather than INVISIBLE means a hidden list takes up no layout space.
            binding.weeks.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.monthsVisibility.observe(this) {
            binding.months.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.emptyStateVisibility.observe(this) {
            binding.emptyState.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * It is an inner class so it can pass the enclosing activity as the context for the base
     * adapter and for each new item view.
     */
    inner class CommissionsAdapter : SimpleRecyclerAdapter<CommissionEntry, CommissionItemView>(this@StafferCommissionsActivity) {

        override fun createItemView() = CommissionItemView(context = this@StafferCommissionsActivity)

        override fun bindItemView(view: CommissionItemView, item: CommissionEntry, position: Int) {
            // The view is filled from the entry alone, and the position is not used.
            view.assign(item)
        }
    }
}
