/*
 * Shows a venue's contractors in a two-column grid whose first row is a full-width header. The
 * view model's listItems LiveData feeds the inner Adapter. The adapter chooses a view type from
 * each item's class and routes clicks on the item views to view-model methods. The top window
 * inset is sent both to the adapter, which passes it to the header, and to the height of a status
 * bar mask. A scroll listener shows that mask once the list has scrolled past its height.
 * ItemDecoration spaces the grid cells and leaves the header without offsets. Because adapter is
 * lateinit, onApplyWindowInsetTop and observeViewModel need confViews to have run first.
 */
package net.quamera.business.activities.venue

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityVenueContractorsBinding
import net.quamera.business.mvvm.venue.VenueContractorsViewModel
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.venue.VenueContractorReferralView
import net.quamera.business.views.venue.VenueContractorView
import net.quamera.business.views.venue.VenueContractorsHeaderView

class VenueContractorsActivity :
    BaseBindingViewModelActivity<VenueContractorsViewModel, ActivityVenueContractorsBinding>() {

    /**
     * Assigned in confViews. Reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: Adapter

    override fun confViews() {
        val b = binding
        UiUtils.clearLightStatusBar(this)

        // Position 0 takes both spans and every other position takes one. This matches the adapter
        // only while the view model puts the header first.
        b.recyclerView.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) 2 else 1
                }
            }
        }
        b.recyclerView.addItemDecoration(
            ItemDecoration(resources.getDimensionPixelOffset(R.dimen.offset_16dp))
        )
        adapter = Adapter()
        b.recyclerView.adapter = adapter
        // For example, with a 72px mask, a scroll offset of 40 keeps the mask INVISIBLE, and an
        // offset of 100 makes it VISIBLE.
        b.recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            b.statusBarMaskView.visibility =
                if (b.recyclerView.computeVerticalScrollOffset() < b.statusBarMaskView.height) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
        }
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        // The setter calls notifyDataSetChanged, so the header is rebound with the new inset.
        adapter.headerWindowInsetTop = insetTop
        binding.statusBarMaskView.layoutParams?.height = insetTop

        return true
    }

    override fun observeViewModel() {
        // Each emission replaces the whole list and rebinds every row.
        viewModel.listItems.observe(this) { adapter.listItems = it }
    }

    override fun layoutRes(): Int = R.layout.activity_venue_contractors

    /**
     * Gives each grid cell full outer margins and half margins on shared edges, so two
     * neighbouring cells together leave one margin between them.
     */
    private class ItemDecoration(val margin: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            // The header gets zero offsets on every side, so it stays flush with the list edges.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0
                outRect.right = 0
                outRect.top = 0
                outRect.bottom = 0

                return
            }
            // Position within the grid, not counting the full-width header
            val adapterPosition = parent.getChildAdapterPosition(view) - 1
            val itemCount = parent.adapter!!.itemCount

            outRect.left = margin
            outRect.right = margin
            outRect.top = (margin / 2f).roundToInt()
            outRect.bottom = (margin / 2f).roundToInt()

            when {
                adapterPosition <= 1 -> {
                    outRect.top = margin
                }
                // itemCount includes the header, so grid indexes run from 0 to itemCount - 2. The
                // indexes of the last row, which holds one item when the grid count is odd, get a
                // full bottom margin.
                // Because this is a when, an item that is in both the top and bottom rows only
                // gets the full top margin.
                adapterPosition >= (itemCount - 2) - (itemCount - 2) % 2 -> {
                    outRect.bottom = margin
                }
            }

            // An even grid index is the left column and an odd one the right column. With margin
            // 16 and 4 grid items (itemCount 5), index 0 gets left 16, right 8, top 16, bottom 8.
            // Index 3 meets the last-row test, since 3 >= 3 - 1, so it gets left 8, right 16, top
            // 8, bottom 16.
            if (adapterPosition % 2 == 0) {
                outRect.right = (margin / 2f).roundToInt()
            } else {
                outRect.left = (margin / 2f).roundToInt()
            }
        }
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.ItemViewHolder>() {
        /**
         * Stored here and applied to the header in onBindViewHolder. Every change rebinds all
         * rows.
         */
        var headerWindowInsetTop = 0
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        var listItems: List<VenueContractorsViewModel.ListItem>? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemViewType(position: Int): Int {
            // The literals 0, 1 and 2 equal LIST_TYPE_HEADER, LIST_TYPE_REFERRAL and
            // LIST_TYPE_ITEM. Any item that is neither a header nor a referral maps to 2. When
            // listItems is null, getItemCount returns 0, so this is not reached for a null list.
            return when (listItems?.get(position)) {
                is VenueContractorsViewModel.ListItem.HeaderItem -> {
                    0
                }
                is VenueContractorsViewModel.ListItem.ReferralItem -> {
                    1
                }
                else -> {
                    2
                }
            }
        }

        override fun getItemCount(): Int = listItems?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // The numbers here must match those from getItemViewType, because onBindViewHolder
            // casts itemView to the class created for each type. A mismatch causes a
            // ClassCastException.
            val view = when (viewType) {
                0 -> {
                    VenueContractorsHeaderView(this@VenueContractorsActivity).apply {
                        backButtonListener = { viewModel.backPressed() }
                        previewButtonListener = { viewModel.previewVenueButtonClicked() }
                        shareButtonListener = { viewModel.shareVenueButtonClicked() }
                        editButtonListener = { viewModel.editVenueButtonClicked() }
                    }
                }
                1 -> {
                    VenueContractorReferralView(this@VenueContractorsActivity).apply {
                        listener = { viewModel.referralItemClicked() }
                    }
                }
                else -> {
                    VenueContractorView(this@VenueContractorsActivity).apply {
                        // The contractor view passes a value to its listener, and that value is
                        // forwarded unchanged to itemButtonClicked.
                        buttonListener = { viewModel.itemButtonClicked(it) }
                    }
                }
            }

            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = listItems?.get(position)

            // The header is given the inset before its data is assigned, and each branch reads the
            // item's data from the current listItems.
            when (item) {
                is VenueContractorsViewModel.ListItem.HeaderItem -> {
                    val v = holder.itemView as VenueContractorsHeaderView
                    v.applyWindowInsetTop(headerWindowInsetTop)
                    v.assign(item.venueData)
                }
                is VenueContractorsViewModel.ListItem.ReferralItem -> {
                    val v = holder.itemView as VenueContractorReferralView
                    v.setText(item.text)
                }
                is VenueContractorsViewModel.ListItem.ContractorItem -> {
                    val v = holder.itemView as VenueContractorView
                    v.assign(item.contractorData)
                }
                else -> Unit
            }
        }

        inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    companion object {
        /**
         * These equal the view-type literals that getItemViewType returns and that
         * onCreateViewHolder switches on.
         */
        const val LIST_TYPE_HEADER = 0
        const val LIST_TYPE_REFERRAL = 1
        const val LIST_TYPE_ITEM = 2
    }
}
