/*
 * Shows the time offs prepared by ResourceTimeOffsListViewModel as a list of text rows, each with
 * a title and a description. The view model pushes the rows, the header text, the staffer name and
 * the visibility of the list and of the empty state. Taps on a row, on the add button and on the
 * header go back to the view model. The row click passes only the row index, and the
 * bottom-padding decoration reads the same adapter's item count.
 */
package net.quamera.business.activities.schedulemanagement

import android.graphics.Rect
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityResourceTimeOffsListBinding
import net.quamera.business.mvvm.schedulemanagement.ResourceTimeOffsListViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.OptionWithDescriptionView

class ResourceTimeOffsListActivity : BaseBindingViewModelActivity<ResourceTimeOffsListViewModel,
        ActivityResourceTimeOffsListBinding>() {

    /**
     * Adapter class for a recycler view list
     */
    inner class TimeOffsAdapter: SimpleRecyclerAdapter<Pair<String, String?>,
            OptionWithDescriptionView>(this@ResourceTimeOffsListActivity) {
        /**
         * The click lambda captures the position at bind time, so onTimeOffClicked gets the row
         * index within the list last passed to setItems.
         */
        override fun bindItemView(
            view: OptionWithDescriptionView,
            item: Pair<String, String?>,
            position: Int
        ) {
            view.setText(item.first)
            // The description area is switched on for every row, whatever item.second holds.
            view.showDescription()
            view.setDescription(item.second)
            view.setOnClickListener { viewModel.onTimeOffClicked(position) }
        }

        override fun createItemView(): OptionWithDescriptionView {
            // Regular text styling is set once when the view is created, not again on each bind.
            return OptionWithDescriptionView(this@ResourceTimeOffsListActivity).apply {
                setTextRegular()
            }
        }
    }



    /**
     * Kept as a field because the decoration below reads its itemCount and the timeOffsFormatted
     * observer replaces its items.
     */
    private val adapter = TimeOffsAdapter()
    // Extra space below the last item so it is not covered by the add button
    private val timeOffsBottomPadding = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the last adapter position gets the offset; with 5 items, position 4 gets the
            // 72dp bottom inset and positions 0 to 3 get none.
            if(parent.getChildAdapterPosition(view) == adapter.itemCount - 1){
                outRect.bottom = resources.getDimensionPixelOffset(R.dimen.offset_72dp)
            }
        }
    }

    override fun confViews() {
        binding.header.setListener{ viewModel.backPressed() }
        binding.add.setOnClickListener { viewModel.onAddClicked() }
        binding.timeOffs.layoutManager = WideLinearLayoutManager(this)
        binding.timeOffs.adapter = adapter
        // The decoration is added once here, so its offset always follows the adapter's current
        // size.
        binding.timeOffs.addItemDecoration(timeOffsBottomPadding)
    }

    override fun observeViewModel() {
        with(viewModel){
            header.observe(this@ResourceTimeOffsListActivity, {binding.header.setText(it)})
            timeOffsFormatted.observe(this@ResourceTimeOffsListActivity,{adapter.setItems(it)})
            // The list and the empty state have separate flags, so the view model alone decides
            // whether they are shown together or one at a time.
            timeOffsVisibility.observe(this@ResourceTimeOffsListActivity, { binding.timeOffs.isVisible = it })
            emptyStateVisibility.observe(this@ResourceTimeOffsListActivity, { binding.emptyState.isVisible = it })
            resourceName.observe(this@ResourceTimeOffsListActivity, {
                // A null or empty name hides the label instead of showing a blank line.
                if(!it.isNullOrEmpty()){
                    binding.stafferName.isVisible = true
                    binding.stafferName.text = it
                }else{
                    binding.stafferName.isVisible = false
                }
            })
        }
    }

    override fun layoutRes(): Int = R.layout.activity_resource_time_offs_list

}
