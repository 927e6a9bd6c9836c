/*
 * Shows the happy-hours week as a list: a fixed description header, one BoxWithActiveBadge row per
 * entry of the view model's daysToDisplay, and a stop-all button at the end. Every tap goes to
 * HappyHoursDaysViewModel. The view model drives the screen through LiveData: a new days list
 * rebinds all rows, a visibility flag shows or hides the list, and a one-shot event asks for a
 * popup. The adapter and the popup share viewToHighlight: binding the first day row stores that
 * row, and the popup can only appear once a row has been stored.
 */
package net.quamera.business.activities.promotions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.lib.data.Day
import net.quamera.business.mvvm.promotions.HappyHoursDaysViewModel
import net.quamera.business.utils.PopupHelper
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.InflaterUtils
import net.quamera.business.views.ActionButton
import net.quamera.business.views.BasePopupView
import net.quamera.business.views.BoxWithActiveBadge
import net.quamera.business.views.header.HeaderWithHintView
import net.quamera.common.base.utils.mvvm.EventObserver
import net.quamera.business.databinding.ActivityHappyHoursDaysBinding

class HappyHoursDaysActivity :
    BaseBindingViewModelActivity<HappyHoursDaysViewModel, ActivityHappyHoursDaysBinding>() {

    private val adapter = HappyHoursDaysAdapter()

    /**
     * Row of the first day, stored when it is bound. It anchors the hint popup and is cleared once
     * the popup call is made, so a later event does nothing until the first row is bound again.
     */
    private var viewToHighlight: View? = null

    override fun confViews() {
        binding.header.setListener(headerListener)
        binding.daysRecycler.adapter = adapter
        binding.daysRecycler.layoutManager = WideLinearLayoutManager(this)
        // Only the stop-all footer gets offsets: 16dp left, right and bottom, and 24dp above it,
        // which separates it from the last day row.
        binding.daysRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // A detached view yields position -1, which getItemViewType counts as a day row,
                // so it gets no offsets.
                if (adapter.isFooter(parent.getChildAdapterPosition(view))) {
                    outRect.apply {
                        left = resources.getDimensionPixelOffset(R.dimen.offset_16dp)
                        right = resources.getDimensionPixelOffset(R.dimen.offset_16dp)
                        bottom = resources.getDimensionPixelOffset(R.dimen.offset_16dp)
                        top = resources.getDimensionPixelOffset(R.dimen.offset_24dp)
                    }
                }
            }
        })
    }

    override fun observeViewModel() {
        viewModel.apply {
            daysToDisplay.observe(this@HappyHoursDaysActivity) {
                // The whole list is rebound because day rows read daysToDisplay from the view
                // model at bind time.
                adapter.notifyDataSetChanged()
            }
            shouldListBeVisible.observe(this@HappyHoursDaysActivity) {
                binding.daysRecycler.isVisible = it
            }
            showPopupIfNeededEvent.observe(this@HappyHoursDaysActivity, EventObserver {
                // If no first row has been bound yet, the event passes without a popup.
                viewToHighlight?.let { view ->
                    showPopupIfNeeded(
                        "happy_hours_popup_shown",
                        view,
                        BasePopupView.PopupType.DARK,
                        getString(R.string.happy_hours_start),
                        getString(R.string.happy_hours_start_dsc),
                        PopupHelper.PopupLocation.BOTTOM
                    )
                    // Clearing stops a later event from anchoring to the same row until binding
                    // stores one again.
                    viewToHighlight = null
                }
            })
        }
    }

    /**
     * HEADER CLICK LISTENER
     */
    private val headerListener = object : HeaderWithHintView.Listener {
        override fun onBackClicked() {
            viewModel.backPressed()
        }

        override fun onHintClicked() {
            viewModel.onHintClicked()
        }
    }

    override fun layoutRes(): Int {
        return R.layout.activity_happy_hours_days
    }

    inner class HappyHoursDaysAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val VIEW_TYPE_HEADER = 0
        private val VIEW_TYPE_DAY = 1
        private val VIEW_TYPE_STOP_ALL = 2

        /**
         * Layout is the header at 0, then as many day rows as Day has values, then stop-all for
         * every position after. For example, with seven Day values, positions 1 to 7 are days and
         * 8 is stop-all. This split does not depend on the item count, which comes from the view
         * model.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                position == 0 -> VIEW_TYPE_HEADER
                position < Day.values().size + 1 -> VIEW_TYPE_DAY
                else -> VIEW_TYPE_STOP_ALL
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // The header text is set once here and never rebound, since onBindViewHolder skips
                // this type.
                VIEW_TYPE_HEADER -> {
                    val view = AppCompatTextView(ContextThemeWrapper(this@HappyHoursDaysActivity, R.style.TextSmall))
                    view.setTextColor(ContextCompat.getColor(this@HappyHoursDaysActivity, R.color.gray))
                    // Padding is 48dp left, none on top, 16dp right and 12dp bottom.
                    view.setPadding(
                        resources.getDimensionPixelSize(R.dimen.offset_48dp),
                        0,
                        resources.getDimensionPixelSize(R.dimen.offset_16dp),
                        resources.getDimensionPixelSize(R.dimen.offset_12dp)
                    )
                    view.setText(R.string.happy_hours_header_dsc)
                    view.setLineSpacing(0f, 1.5f)
                    HeaderViewHolder(view)
                }
                VIEW_TYPE_DAY -> {
                    DayViewHolder(BoxWithActiveBadge(this@HappyHoursDaysActivity))
                }
                else -> {
                    // The stop-all click is wired once at creation, because this row carries no
                    // per-position data.
                    val stopAllView = InflaterUtils.inflateView(
                        this@HappyHoursDaysActivity,
                        R.layout.view_stop_all
                    ) as ActionButton
                    stopAllView.setOnClickListener {
                        viewModel.onStopAllClicked()
                    }
                    StopViewHolder(stopAllView)
                }
            }
        }

        override fun getItemCount(): Int {
            // The count comes from daysListSize, not from the size of daysToDisplay. While it is
            // null, the list shows nothing, not even the header.
            return viewModel.daysListSize.value ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only day rows are bound; header and stop-all rows are complete after creation.
            if (getItemViewType(position) == VIEW_TYPE_DAY.toInt()) {
                // Shifts past the header, so position 1 maps to index 0 of daysToDisplay.
                val index = position - 1

                // Each time the first day row is bound, it reports to the view model and becomes
                // the popup anchor. This can happen more than once.
                if (index == 0) {
                    viewModel.firstDayDisplayed()
                    viewToHighlight = holder.itemView
                }
                // If daysToDisplay is null, the row keeps whatever content it showed before.
                viewModel.daysToDisplay.value?.get(index)?.let {
                    (holder.itemView as BoxWithActiveBadge).assign(it.day, it.details, it.status, it.color)
                }
                // The listener is reset on every bind so the reported index matches the row's
                // current position; notifyDataSetChanged rebinds all rows after a data change.
                holder.itemView.setOnClickListener {
                    viewModel.onDayClicked(position - 1)
                }
            }
        }

        /**
         * Used by the item decoration to give only the footer its spacing.
         */
        fun isFooter(position: Int) = getItemViewType(position) == VIEW_TYPE_STOP_ALL
    }

    class DayViewHolder(view: BoxWithActiveBadge) : RecyclerView.ViewHolder(view)

    class HeaderViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

    class StopViewHolder(view: ActionButton) : RecyclerView.ViewHolder(view)
}
