/*
 * Shows the digital flyer groups in a two-column grid and sends back-button and item clicks to the
 * view model. confViews sets up the header listener, grid layout and adapter. observeViewModel
 * then pushes the header text, visibility and group list from LiveData into those views. The
 * groups observer uses the lateinit adapter, so confViews must have run first or that access
 * throws.
 */
package net.quamera.business.activities.digitalflyers

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityDigitalFlyerGroupsBinding
import net.quamera.business.lib.data.business.digitalflyers.DigitalFlyerGroup
import net.quamera.business.mvvm.digitalflyers.DigitalFlyerGroupsViewModel
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.DigitalFlyersItemView

class DigitalFlyerGroupsActivity : BaseBindingViewModelActivity<DigitalFlyerGroupsViewModel, ActivityDigitalFlyerGroupsBinding>() {

    companion object {
        private const val COLUMNS = 2
    }

    private lateinit var adapter: Adapter

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@DigitalFlyerGroupsActivity, COLUMNS)
            // Inside apply, a bare adapter means the RecyclerView's property, so the activity
            // field is set through the qualified this to keep the same instance.
            adapter = Adapter().also { this@DigitalFlyerGroupsActivity.adapter = it }
        }
    }

    override fun observeViewModel() {
        viewModel.headerText.observe(this) { binding.header.setText(it) }
        // Both false and null hide the layout as INVISIBLE, which keeps its space.
        viewModel.viewVisibility.observe(this) { binding.rootLayout.visibility = if (it == true) View.VISIBLE else View.INVISIBLE }
        viewModel.groups.observe(this) { adapter.setItems(it) }
    }

    override fun layoutRes() = R.layout.activity_digital_flyer_groups

    private inner class Adapter : SimpleRecyclerAdapter<DigitalFlyerGroup, DigitalFlyersItemView>(this@DigitalFlyerGroupsActivity) {

        override fun createItemView(): DigitalFlyersItemView = DigitalFlyersItemView(context).apply {
            setListener { viewModel.groupClicked(it) }
            // Each item takes one column width, with a 3:2 aspect ratio
            val columnWidth = UiUtils.getScreenWidth(context) / COLUMNS
            setMaxWidth(columnWidth)
            // For example, a 1080 px screen gives 540 × 360 px items; integer division drops any
            // remainder.
            layoutParams = RecyclerView.LayoutParams(columnWidth, columnWidth * 2 / 3)
        }

        override fun bindItemView(view: DigitalFlyersItemView, item: DigitalFlyerGroup, position: Int) {
            // The item's position is passed on along with its image and name.
            view.assign(item.imageUrl, item.displayName, position)
        }
    }
}
