/*
 * Shows a customer's bookings in a paged list, with an upcoming/past selector, pull-to-refresh, a
 * loader and an empty state. The view does no loading itself. Selector changes, refreshes, page
 * requests and item taps go to CustomerHistoryListener, and the host answers by calling assign
 * with each page. Pages build up in bookings until resetState clears them and brings back the
 * loader, which the next assign hides.
 */
package net.quamera.business.views.customertabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ViewCustomerHistoryBinding
import net.quamera.business.lib.data.business.appointment.MultiBooking
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.BookingWithTileView
import net.quamera.business.views.UpdateOnScrollRecyclerView

class CustomerHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewCustomerHistoryBinding
    /**
     * Holds every page received since the last resetState, and each assign hands the whole list to
     * the adapter.
     */
    var bookings = arrayListOf<MultiBooking>()
    var listener: CustomerHistoryListener? = null
    var adapter: CustomerBookingsAdapter

    private var UPCOMING_OPTION_SELECTOR_INDEX = 0
    private val PAST_OPTION_SELECTOR_INDEX = 1

    /**
     * Passes the position from the list's scroll paging to the host as a page request. It is
     * registered only in assign.
     */
    private val onScrollListener = UpdateOnScrollRecyclerView.UpdateOnScrollListener { position ->
        listener?.onNewPageRequested(position)
    }
    init {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_customer_history, this, true)

        binding.history.layoutManager = WideLinearLayoutManager(context)
        adapter = CustomerBookingsAdapter()
        binding.history.adapter = adapter

        assignBookingsCount(0, 0)

        // The empty-state text changes before the host is notified, so an empty result shows the
        // message for the new tab. Positions other than the two indexes are ignored.
        binding.timeSelector.setOptionSelectorListener { position ->
            run {
                if (position == UPCOMING_OPTION_SELECTOR_INDEX) {
                    binding.zeroStateText.setText(R.string.no_results_customer_no_appointments)
                    listener?.onUpcomingBookingsSelected()
                } else if (position == PAST_OPTION_SELECTOR_INDEX) {
                    binding.zeroStateText.setText(R.string.no_results_customer_no_appointments_past)
                    listener?.onPastBookingsSelected()
                }
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            listener?.onPageRefresh()
        }
    }

    /**
     * count is the total the host reports, not this page's size. With count 0 the empty state
     * shows even if customerBookings has items.
     */
    fun assign(customerBookings: ArrayList<MultiBooking>, count: Int) {
        // Only the first assign after resetState finds the loader visible.
        if (binding.loader.visibility == View.VISIBLE) {
            hideLoader()
        }

        binding.zeroState.visibility = if (count == 0) View.VISIBLE else View.GONE

        bookings.addAll(customerBookings)
        adapter.setItems(bookings, count)
        // Later pages pass on only the number of new items. Otherwise paging is set up with the
        // total and the number held, for example count 25 with 10 held after the first page.
        if (binding.history.canAddMoreElements()) {
            binding.history.notifyItemsLoaded(customerBookings.size)
        } else {
            binding.history.configureOnScrollUpdates(true,
                    2, count, bookings.size, onScrollListener)
        }
    }

    fun assignBookingsCount(past: Int, upcoming: Int) {
        binding.timeSelector.setOptionLabel(UPCOMING_OPTION_SELECTOR_INDEX,
                String.formatSafe(resources.getString(R.string.customer_upcoming_bookings), upcoming))
        binding.timeSelector.setOptionLabel(PAST_OPTION_SELECTOR_INDEX,
                String.formatSafe(resources.getString(R.string.customer_past_bookings), past))
    }

    fun stopRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Call this before loading another tab or refreshing, so that the next assign starts again
     * from an empty list.
     */
    fun resetState() {
        showLoader()
        binding.history.resetState()
        bookings.clear()
        adapter.setItems(bookings)
    }

    private fun hideLoader() {
        binding.run {
            loader.visibility = View.GONE
            history.visibility = View.VISIBLE
        }
    }

    private fun showLoader() {
        binding.run {
            loader.visibility = View.VISIBLE
            history.visibility = View.GONE
            zeroState.visibility = View.GONE
        }
    }

    fun showPastBookings() {
        binding.timeSelector.selectOptionWithNotify(PAST_OPTION_SELECTOR_INDEX)
    }

    fun showUpcomingBookings() {
        binding.timeSelector.selectOptionWithNotify(UPCOMING_OPTION_SELECTOR_INDEX)
    }

    interface CustomerHistoryListener {
        fun onItemClicked(booking: MultiBooking)
        fun onPageRefresh()
        fun onNewPageRequested(page: Int)
        fun onUpcomingBookingsSelected()
        fun onPastBookingsSelected()
        fun onBookAgainClicked(booking: MultiBooking)
    }

    inner class CustomerBookingsAdapter : SimpleRecyclerAdapter<MultiBooking, BookingWithTileView>(context) {
        override fun createItemView(): BookingWithTileView = BookingWithTileView(context)

        override fun bindItemView(view: BookingWithTileView, item: MultiBooking, position: Int) {
            view.run {
                assign(item, true, true, false, true)
                setOnClickListener {
                    this@CustomerHistoryView.listener?.onItemClicked(item)
                }
                // The tile's listener is replaced on every bind, so Book again reports the item
                // shown now rather than one from an earlier binding.
                listener = object : BookingWithTileView.Listener {
                    override fun onBookAgainClicked() {
                        this@CustomerHistoryView.listener?.onBookAgainClicked(item)
                    }
                }
            }
        }
    }
}
