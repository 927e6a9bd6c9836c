/*
 * Shows a searchable list of rows with a select-all checkbox and an OK button, and sends user
 * actions to VariantsPerStafferViewModel. confViews wires the header, search field, select-all
 * checkbox, list and OK button to view model calls. observeViewModel applies the view model's
 * LiveData to the views: the checkbox text and state, the visibility of the empty state, checkbox
 * and list, and the rows. The inner adapter maps each AdapterItemViewParams to one of three row
 * views, chosen by its viewType.
 */
package net.quamera.business.activities.services

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityVariantsPerStafferBinding
import net.quamera.business.mvvm.services.VariantsPerStafferViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.SearchView
import net.quamera.business.views.SelectableStafferItemView
import net.quamera.business.views.SelectableVariantItemView
import net.quamera.business.views.SelectorInputWithLabelItemView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class VariantsPerStafferActivity : BaseBindingViewModelActivity<VariantsPerStafferViewModel,
        ActivityVariantsPerStafferBinding>() {

    /**
     * A single adapter is created with the activity, attached to the list in confViews, and
     * refilled whenever the items LiveData emits.
     */
    private val adapter = StaffMembersAdapter()

    override fun layoutRes() = R.layout.activity_variants_per_staffer

    override fun confViews() {
        binding.header.setListener { backPressed() }
        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onFocusChanged(hasFocus: Boolean) {
                // no-op
            }

            override fun onSearch(text: String, onClick: Boolean) {
                viewModel.onSearched(text)
            }
        })
        binding.selectAll.setOnCheckedChangeListener { _, checked ->
            viewModel.onSelectAllClicked(checked)
        }
        with(binding.recyclerView) {
            layoutManager = WideLinearLayoutManager(this@VariantsPerStafferActivity)
            // The qualified receiver is needed because inside with(recyclerView) a bare adapter
            // would mean the RecyclerView's own property.
            adapter = this@VariantsPerStafferActivity.adapter
        }
        binding.ok.setOnClickListener { viewModel.onOkButtonClicked() }
    }

    override fun observeViewModel() {
        viewModel.selectAllText.observe(this) {
            binding.selectAll.text = it
        }
        // In the pair, first drives the checked flag and second drives isSelected.
        viewModel.selectAllState.observe(this) { state ->
            with(binding.selectAll) {
                setCheckedWithoutNotify(state.first)
                isSelected = state.second
            }

        }
        viewModel.items.observe(this) { items ->
            adapter.setItems(items)
        }
        viewModel.emptyStateVisibility.observe(this) {
            binding.emptyState.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.selectAllVisibility.observe(this) {
            binding.selectAll.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.recyclerVisibility.observe(this) {
            binding.recyclerView.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    inner class StaffMembersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val data = mutableListOf<AdapterItemViewParams>()

        /**
         * Replaces the whole list and redraws every row, so each emission from the view model is a
         * full snapshot rather than a change set.
         */
        fun setItems(items: List<AdapterItemViewParams>) {
            data.clear()
            data.addAll(items)
            notifyDataSetChanged()
        }

        /**
         * The viewType comes from getItemViewType: 0 gives a staffer row, 1 gives a selector row,
         * and any other value, such as 2 or -1, gives a variant row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> StaffMemberViewHolder(SelectableStafferItemView(
                    this@VariantsPerStafferActivity))
                1 -> SelectorViewHolder(
                    SelectorInputWithLabelItemView(this@VariantsPerStafferActivity))
                else -> SelectableVariantsHolder(
                    SelectableVariantItemView(this@VariantsPerStafferActivity))
            }
        }

        /**
         * The cast relies on each Params class reporting the viewType that onCreateViewHolder maps
         * to its holder; for example, SelectableStafferItemView.Params must report 0, or the cast
         * throws ClassCastException. Params of any other class are left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewParams = data[position]
            when (viewParams) {
                is SelectableStafferItemView.Params -> {
                    (holder as StaffMemberViewHolder).view.assign(viewParams)
                }
                is SelectorInputWithLabelItemView.Params -> {
                    (holder as SelectorViewHolder).view.assign(viewParams)
                }
                is SelectableVariantItemView.Params -> {
                    (holder as SelectableVariantsHolder).view.assign(viewParams)
                }
                else -> {
                    // nothing
                }
            }
        }

        /**
         * The row type is read from the params themselves, so the view model decides which layout
         * each position gets.
         */
        override fun getItemViewType(position: Int): Int {
            return data[position].viewType
        }


        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Each holder only keeps its view typed, so onBindViewHolder can call assign without
         * casting the view.
         */
        inner class StaffMemberViewHolder(val view: SelectableStafferItemView) :
            RecyclerView.ViewHolder(view)

        inner class SelectorViewHolder(val view: SelectorInputWithLabelItemView) :
            RecyclerView.ViewHolder(view)

        inner class SelectableVariantsHolder(val view: SelectableVariantItemView) :
            RecyclerView.ViewHolder(view)
    }
}
