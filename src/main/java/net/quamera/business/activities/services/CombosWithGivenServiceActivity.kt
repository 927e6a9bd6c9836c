/*
 * Lists combo items from the view model in a recycler view, or shows an empty-state view instead.
 * confViews wires the header back action and attaches one adapter; observeViewModel then sends
 * each viewData emission into that same adapter and applies the two visibility flags it carries.
 */
package net.quamera.business.activities.services

import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityCombosWithGivenServiceBinding
import net.quamera.business.mvvm.services.CombosWithGivenServiceViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.combos.CombosWithGivenServiceItemView
import net.quamera.business.views.combos.CombosWithGivenServiceItemView.Params

class CombosWithGivenServiceActivity : BaseBindingViewModelActivity<CombosWithGivenServiceViewModel, ActivityCombosWithGivenServiceBinding>() {

    /**
     * Created once with the activity and reused for every viewData emission, so the recycler view
     * never gets a new adapter.
     */
    private val adapter = Adapter()

    @LayoutRes
    override fun layoutRes(): Int {
        return R.layout.activity_combos_with_given_service
    }

    override fun confViews() {
        binding.header.setListener { backPressed() }
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun observeViewModel() {
        viewModel.viewData.observe(this) { data ->
            adapter.setItems(data.items)
            // Both flags come from the view model's data object; the activity does not derive them
            // from whether items is empty.
            binding.recyclerView.isVisible = data.recyclerViewVisibility
            binding.emptyStateView.isVisible = data.emptyStateViewVisibility
        }
    }

    /**
     * Inner so it can pass the enclosing activity to SimpleRecyclerAdapter; each row is a
     * CombosWithGivenServiceItemView made by createItemView and filled by bindItemView.
     */
    private inner class Adapter : SimpleRecyclerAdapter<Params, CombosWithGivenServiceItemView>(this@CombosWithGivenServiceActivity) {
        override fun bindItemView(view: CombosWithGivenServiceItemView, item: Params, position: Int) {
            // The whole Params item is handed to the row view, which does its own field binding.
            view.assign(item)
        }

        override fun createItemView() = CombosWithGivenServiceItemView(context)
    }
}
