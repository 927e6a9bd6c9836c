/*
 * Shows a list of checkbox categories in a RecyclerView and relays the user's choices to a view
 * model. The view model supplies the categories, the apply-to-all label and one enabled flag, and
 * the activity renders them. Checkbox toggles and both button taps go back to the view model as
 * calls.
 */
package net.quamera.business.activities.portfolio

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityPortfolioSelectPhotoCategoriesBinding
import net.quamera.business.mvvm.portfolio.PortfolioSelectPhotoCategoriesViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.views.CustomCheckBox
import net.quamera.business.views.CustomCheckBox.Params

class PortfolioSelectPhotoCategoriesActivity
    : BaseBindingViewModelActivity<PortfolioSelectPhotoCategoriesViewModel, ActivityPortfolioSelectPhotoCategoriesBinding>() {

    private var categoriesAdapter = CategoriesAdapter()

    override fun confViews() {
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.adapter = categoriesAdapter

        binding.applyToAll.setOnClickListener { viewModel.onApplyToAllClicked() }
        binding.apply.setOnClickListener { viewModel.onApplyClicked() }

        binding.header.setListener { backPressed() }
    }

    override fun observeViewModel() {
        viewModel.availableCategories.observe(this, { categoriesAdapter.setItems(it) })

        viewModel.applyToAllButtonText.observe(this, { binding.applyToAll.text = it })

        viewModel.applyButtonEnabled.observe(this, {
            // The !! throws if a null is emitted; both buttons share this one flag, so they are
            // enabled and disabled together.
            binding.apply.isEnabled = it!!
            binding.applyToAll.isEnabled = it
        })
    }

    override fun layoutRes() = R.layout.activity_portfolio_select_photo_categories

    // An inner class, so it can reach the activity's viewModel and use the activity to inflate
    // item views.
    inner class CategoriesAdapter
        : SimpleRecyclerAdapter<Params, CustomCheckBox>(this@PortfolioSelectPhotoCategoriesActivity) {

        override fun createItemView() =
            this@PortfolioSelectPhotoCategoriesActivity.inflateView(R.layout.view_custom_checkbox) as CustomCheckBox

        override fun bindItemView(view: CustomCheckBox, item: Params, position: Int) {
            view.assign(item)
            // The lambda captures the position at bind time and passes it to the view model as the
            // category index, along with the new checked state.
            view.setOnCheckedChangeListener { _, isChecked -> viewModel.onCategoryClicked(position, isChecked) }
        }
    }
}
