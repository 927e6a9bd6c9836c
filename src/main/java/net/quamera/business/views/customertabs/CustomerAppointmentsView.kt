/*
 * Shows a customer's bookings in a paged list with an upcoming/past selector, pull-to-refresh and
 * a loading state, and forwards user actions to a Listener. The host calls resetState before
 * loading a set of bookings, which shows the loader and empties the list. It then calls assign
 * once per page; assign appends to the shared bookings list and hands it to the adapter together
 * with the total count. Scrolling asks the listener for further pages through onScrollListener.
 * Switching the selector swaps the empty-state text and tells the listener which set to load.
 */
package net.quamera.business.views.customertabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ViewCustomerAppointmentsBinding
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.business.appointment.MultiBooking
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.BookingWithTileView
import net.quamera.business.views.UpdateOnScrollRecyclerView
import net.quamera.common.base.utils.StringUtils

class CustomerAppointmentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private val binding = DataBindingUtils.inflateView<ViewCustomerAppointmentsBinding>(
        this,
        R.layout.view_customer_appointments
    )
    /**
     * Holds every page loaded so far; only resetState clears it.
     */
    private val bookings = arrayListOf<MultiBooking>()
    var listener: Listener? = null

    /**
     * Reset as soon as selectOptionWithNotify returns, so onUpcomingBookingsSelected sees true
     * only when it is called during showUpcomingBookings.
     */
    private var isAutomaticallyMovingToUpcoming = false
    private var timeSelectorIndex = UPCOMING_OPTION_SELECTOR_INDEX
    private val adapter = CustomerBookingsAdapter()
    private val onScrollListener =
        UpdateOnScrollRecyclerView.UpdateOnScrollListener { page -> listener?.onNewPageRequested(page) }

    init {

        binding.appointmentsList.layoutManager = WideLinearLayoutManager(context)
        binding.appointmentsList.adapter = adapter
        // Labels show zero counts until the host supplies real ones.
        assignBookingsCount(0, 0)

        binding.timeSelector.setOptionSelectorListener {
            timeSelectorIndex = it
            when (it) {
                UPCOMING_OPTION_SELECTOR_INDEX -> {
                    binding.zeroStateText.setText(R.string.no_results_customer_no_appointments)
                    listener?.onUpcomingBookingsSelected(isAutomaticallyMovingToUpcoming)
                }
                PAST_OPTION_SELECTOR_INDEX -> {
                    binding.zeroStateText.setText(R.string.no_results_customer_no_appointments_past)
                    listener?.onPastBookingsSelected()
                }
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            listener?.onPageRefresh()
        }
    }

    fun assign(customerBookings: List<MultiBooking>, count: Int) {
        // The first page after resetState replaces the loader with the list.
        if (binding.loader.visibility == View.VISIBLE) {
            hideLoader()
        }
        // The empty state follows the total count, not this page's size.
        binding.zeroState.visibility = if (count == 0) View.VISIBLE else View.GONE
        bookings.addAll(customerBookings)
        adapter.setItems(bookings, count)
        // If more elements can be added, only this page's size is reported; otherwise scroll
        // paging is set up with the total and the number loaded, for example count 25 with
        // bookings.size 10.
        if (binding.appointmentsList.canAddMoreElements()) {
            binding.appointmentsList.notifyItemsLoaded(customerBookings.size)
        } else {
            binding.appointmentsList.configureOnScrollUpdates(
                true,
                2,
                count,
                bookings.size,
                onScrollListener
            )
        }
    }

    /**
     * Both labels are rebuilt from the format strings each call, so passing zero shows zero rather
     * than hiding the count.
     */
    fun assignBookingsCount(past: Int, upcoming: Int) {
        binding.timeSelector.setOptionLabel(
            UPCOMING_OPTION_SELECTOR_INDEX,
            StringUtils.formatSafe(resources.getString(R.string.customer_upcoming_bookings), upcoming)
        )
        binding.timeSelector.setOptionLabel(
            PAST_OPTION_SELECTOR_INDEX,
            StringUtils.formatSafe(resources.getString(R.string.customer_past_bookings), past)
        )
    }

    fun stopRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    fun resetState() {
        showLoader()
        binding.appointmentsList.resetState()
        // Needed because assign appends; without this a new set would follow the old one.
        bookings.clear()
        adapter.setItems(bookings)
    }

    private fun hideLoader() {
        binding.loader.visibility = View.GONE
        binding.appointmentsList.visibility = View.VISIBLE
    }

    private fun showLoader() {
        binding.loader.visibility = View.VISIBLE
        binding.appointmentsList.visibility = View.GONE
        binding.zeroState.visibility = View.GONE
    }

    fun showUpcomingBookings() {
        isAutomaticallyMovingToUpcoming = true
        binding.timeSelector.selectOptionWithNotify(UPCOMING_OPTION_SELECTOR_INDEX)
        isAutomaticallyMovingToUpcoming = false
    }

    inner class CustomerBookingsAdapter :
        SimpleRecyclerAdapter<MultiBooking, BookingWithTileView>(this@CustomerAppointmentsView.context) {

        override fun createItemView() = BookingWithTileView(context)

        override fun bindItemView(view: BookingWithTileView, item: MultiBooking, position: Int) {
            view.assign(item, true, true, false, true)

            view.setOnClickListener {
                // The item is passed where a Booking is expected, so MultiBooking is a Booking
                // subtype.
                listener?.onItemClicked(item)
            }

            // A fresh listener is set on each bind so book-again reports the item currently bound
            // to this view.
            view.listener = object : BookingWithTileView.Listener {
                override fun onBookAgainClicked() {
                    listener?.onBookAgainClicked(item)
                }
            }
        }
    }

    interface Listener {
        fun onItemClicked(booking: Booking)
        fun onPageRefresh()
        fun onUpcomingBookingsSelected(automatically: Boolean)
        fun onPastBookingsSelected()
        fun onNewPageRequested(page: Int)
        fun onBookAgainClicked(booking: Booking)
    }

    companion object {
        /**
         * These indexes are used both for selector labels and for the selection callback, so they
         * must match the selector's option order.
         */
        private const val UPCOMING_OPTION_SELECTOR_INDEX = 0
        private const val PAST_OPTION_SELECTOR_INDEX = 1
    }
}
