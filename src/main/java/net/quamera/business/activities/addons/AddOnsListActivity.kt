/*
 * Lists add-ons on a screen that sends each user action to AddOnsListViewModel and mirrors its
 * LiveData into view visibility, texts and adapter state. confViews creates the adapter and
 * attaches the listeners. observeViewModel's observers then push data and flags into that adapter,
 * so the lateinit adapter has to exist before any of them fire. The inner AddOnsAdapter reads the
 * drag flag, the checkbox flag and per-item selection at bind time, which is why flag changes end
 * in a full rebind.
 */
package net.quamera.business.activities.addons

import android.view.View
import android.widget.RelativeLayout
import android.widget.Space

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityAddOnsListBinding
import net.quamera.business.lib.data.business.addons.AddOn
import net.quamera.business.mvvm.addons.AddOnsListViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.addExtendedFABScrollListener
import net.quamera.business.views.SearchView
import net.quamera.business.views.addons.AddOnListItemView

class AddOnsListActivity : BaseBindingViewModelActivity<AddOnsListViewModel, ActivityAddOnsListBinding>() {

    private lateinit var adapter: AddOnsAdapter

    override fun layoutRes(): Int = net.quamera.business.R.layout.activity_add_ons_list

    override fun confViews() {
        binding.selector.setOptionSelectorListener { optionId ->
            viewModel.onOptionSelected(optionId)
        }
        adapter = AddOnsAdapter()
        binding.addOns.layoutManager = WideLinearLayoutManager(this)
        binding.addOns.adapter = adapter
        // Tells the view model when the user has scrolled to the end of the list.
        binding.addOns.scrollEndListener = Runnable {
            viewModel.addOnsListEndReached()
        }
        binding.addOns.addExtendedFABScrollListener(binding.add)

        binding.header.setListener {
            viewModel.backPressed()
        }
        binding.add.setOnClickListener {
            viewModel.onAddClicked()
        }
        binding.confirm.setOnClickListener {
            viewModel.onConfirmClicked()
        }
        // The floating button, the header button and the empty-state button all lead to the same
        // onAddClicked action.
        binding.headerAddButton.setOnClickListener {
            viewModel.onAddClicked()
        }
        binding.emptyStateAddButton.setOnClickListener {
            viewModel.onAddClicked()
        }
        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onSearch(text: String, onClick: Boolean) {
                viewModel.onSearchChanged(text)
            }

            // Focus changes are ignored; only the search text reaches the view model.
            override fun onFocusChanged(hasFocus: Boolean) {
                // do nothing
            }
        })
    }

    override fun observeViewModel() {
        viewModel.header.observe(this) {
            binding.header.setText(it)
        }
        viewModel.searchVisible.observe(this) {
            binding.search.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.selectorVisible.observe(this) {
            binding.selector.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.addVisible.observe(this) {
            binding.add.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.emptyStateVisibility.observe(this) {
            binding.emptyState.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.showEmptyStateAddButton.observe(this){
            binding.emptyStateAddButtonLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.headerAddButtonVisible.observe(this){
            binding.headerAddButton.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.emptyStateTexts.observe(this) {
            binding.emptyState.setText(it.first)
            binding.emptyState.setDescription(it.second)
        }
        viewModel.listVisibility.observe(this) {
            binding.addOns.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.addOns.observe(this) {
            adapter.setItems(it)
        }
        viewModel.areItemsDraggable.observe(this) {
            adapter.setDraggable(it)
        }
        viewModel.query.observe(this) {
            // The query is written back only when it differs from the field, so text the user just
            // typed is not set into the field again when it comes back through query.
            if (it != binding.search.text) {
                binding.search.setSearchText(it)
            }
        }
        viewModel.checkboxMode.observe(this) {
            // Checkbox mode changes how every row is drawn, so the whole list is rebound rather
            // than single items.
            adapter.isCheckboxMode = it
            adapter.notifyDataSetChanged()
        }
        viewModel.confirmVisible.observe(this) {
            binding.confirmLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.selectedCount.observe(this) {
            // The confirm label is built from a format string that takes the selected count, for
            // example a count of 3 fills the placeholder with 3.
            binding.confirm.text = getString(R.string.services_add_on_select_button_confirm, it)
        }
    }

    inner class AddOnsAdapter : SimpleRecyclerAdapter<AddOn, AddOnListItemView>(this@AddOnsListActivity) {

        init {
            // The footer is an empty Space, 72dp tall, that adds blank room after the last row.
            setFooter {
                Space(this@AddOnsListActivity).apply {
                    layoutParams = RelativeLayout.LayoutParams(
                        0,
                        resources.getDimensionPixelOffset(R.dimen.height_72dp)
                    )
                }
            }
        }

        var areItemsDraggable = false
        var isCheckboxMode = false

        override fun createItemView(): AddOnListItemView {
            return AddOnListItemView(context)
        }

        override fun bindItemView(view: AddOnListItemView, item: AddOn, position: Int) {
            // Selection is asked from the view model on each bind, so the adapter keeps no
            // selection of its own, and a row shows a new selection only after it is rebound.
            view.assign(item, areItemsDraggable, isCheckboxMode, viewModel.isAddOnSelected(item.id))
            view.setOnClickListener { viewModel.onAddOnClicked(item) }
        }

        /**
         * The flag is stored only after the base adapter's two-argument setDraggable or
         * setNotDraggable has run on the list. notifyDataSetChanged then redraws every row with
         * the new flag.
         */
        fun setDraggable(draggable: Boolean) {
            if (draggable) {
                setDraggable(binding.addOns) {
                    // The drag callback sends the pair's first and second values to the view
                    // model.
                    viewModel.onAddOnDragged(it.first, it.second)
                }
            } else {
                setNotDraggable(binding.addOns)
            }
            areItemsDraggable = draggable
            notifyDataSetChanged()
        }
    }

}
