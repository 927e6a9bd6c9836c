/*
 * Screen listing bookings that can be attached to a checkout, fed by the view model's
 * bookingsToDisplay and paged by a scroll-end callback that asks the view model for more. Each
 * emission decides whether rows show the customer, swaps the list for an empty layout when there
 * are no bookings, and hands the bookings and their total count to the adapter. Tapping a row
 * sends that booking back to the view model, and a separate appointmentSelected value shows or
 * hides a marker.
 */
package net.quamera.business.activities.pos

import android.view.View

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityPosCheckoutAddAppointmentBinding
import net.quamera.business.lib.data.business.appointment.MultiBooking
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.pos.PosCheckoutAddAppointmentViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.BookingWithTileView

class PosCheckoutAddAppointmentActivity : BaseBindingViewModelActivity<PosCheckoutAddAppointmentViewModel, ActivityPosCheckoutAddAppointmentBinding>() {

    private val bookingsAdapter = BookingsAdapter()
    /**
     * Read by the adapter while binding rows; it starts true and is turned off once a customer is
     * selected, because the header line then already names that customer.
     */
    private var showCustomerInBookingItem = true

    override fun layoutRes() = R.layout.activity_pos_checkout_add_appointment

    override fun confViews() {
        with(binding) {
            header.setListener {
                viewModel.backPressed()
            }
            recyclerView.adapter = bookingsAdapter
            recyclerView.layoutManager = WideLinearLayoutManager(this@PosCheckoutAddAppointmentActivity)
            recyclerView.setScrollEndListener {
                viewModel.endOfAppointmentsListReached()
            }
        }
    }

    override fun observeViewModel() {
        viewModel.appointmentSelected.observe(this) { show ->
            binding.appointmentSelected.visibility = if (show) View.VISIBLE else View.GONE
        }
        viewModel.bookingsToDisplay.observe(this) { charges ->
            showCustomerInBookingItem = !charges.customerSelected
            with(binding) {
                appointmentsForCustomer.visibility = if (charges.customerSelected) View.VISIBLE else View.GONE
                // The text is filled in even when the view is hidden; it only shows when a
                // customer is selected.
                appointmentsForCustomer.text = String.formatSafe(getString(R.string.pos_transaction_showing_appointment_for), charges.customerName)
                recyclerView.visibility = if (charges.bookings.isNotEmpty()) View.VISIBLE else View.GONE
                // Exactly one of the list and the empty layout is visible, chosen by whether the
                // bookings list is empty.
                emptyLayout.visibility = if (charges.bookings.isNotEmpty()) View.GONE else View.VISIBLE
            }
            bookingsAdapter.setItems(charges.bookings, charges.bookingsCount)
        }
    }

    inner class BookingsAdapter : SimpleRecyclerAdapter<MultiBooking, BookingWithTileView>(this@PosCheckoutAddAppointmentActivity) {

        override fun createItemView() = BookingWithTileView(this@PosCheckoutAddAppointmentActivity)

        /**
         * Rows always show the service and never the employee or rebook option; only the customer
         * part varies.
         */
        override fun bindItemView(view: BookingWithTileView, item: MultiBooking, position: Int) {
            view.assign(booking = item, showService = true, showEmployee = false, showCustomer = showCustomerInBookingItem, showRebook = false)
            view.setOnClickListener {
                viewModel.onBookingClicked(item)
            }
        }
    }

}
