/*
 * Shows the bookings a user can pick to add to a point-of-sale checkout and forwards each choice
 * to PosCheckoutAddAppointmentViewModel. confViews wires the header's back action, the list
 * adapter, the layout manager and the scroll-end callback to the view model. observeViewModel
 * reacts to two LiveData streams: one toggles the selected-appointment banner, the other refreshes
 * the customer caption, the empty state and the list. The bookings observer sets
 * showCustomerInBookingItem before it hands new items to the adapter, so rows bound from those
 * items use the current value.
 */
package net.quamera.business.activities.pos.checkout

import android.view.View

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityPosCheckoutAddAppointmentBinding
import net.quamera.business.lib.data.business.appointment.MultiBooking
import net.quamera.business.mvvm.pos.checkout.PosCheckoutAddAppointmentViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.BookingWithTileView
import net.quamera.common.base.utils.StringUtils

class PosCheckoutAddAppointmentActivity :
        BaseBindingViewModelActivity<PosCheckoutAddAppointmentViewModel, ActivityPosCheckoutAddAppointmentBinding>() {

    override fun layoutRes(): Int {
        return R.layout.activity_pos_checkout_add_appointment
    }

    override fun confViews() {
        binding.run {
            header.setListener {
                viewModel.backPressed()
            }
            // The adapter is a property, created when the activity is constructed, so the same
            // instance is used for the activity's whole life.
            recyclerView.adapter = this@PosCheckoutAddAppointmentActivity.bookingsAdapter
            recyclerView.layoutManager = WideLinearLayoutManager(this@PosCheckoutAddAppointmentActivity)
            // Scrolling to the end of the list only notifies the view model. The list grows only
            // when a new bookingsToDisplay value arrives.
            recyclerView.setScrollEndListener { viewModel.endOfAppointmentsListReached() }
        }
    }

    override fun observeViewModel() {
        viewModel.run {
            appointmentSelected.observe(this@PosCheckoutAddAppointmentActivity) { appointmentSelected ->
                binding.appointmentSelected.visibility = if (appointmentSelected) View.VISIBLE else View.GONE
            }
            bookingsToDisplay.observe(this@PosCheckoutAddAppointmentActivity) { charges ->
                showCustomerInBookingItem = !charges.customerSelected
                binding.run {
                    appointmentsForCustomer.visibility = if (charges.customerSelected) View.VISIBLE else View.GONE
                    appointmentsForCustomer.text =
                        StringUtils.formatSafe(getString(R.string.pos_transaction_showing_appointment_for), charges.customerName)
                    // Exactly one of the list and the empty layout is visible, chosen by whether
                    // the bookings list is empty.
                    recyclerView.visibility = if (charges.bookings.isNotEmpty()) View.VISIBLE else View.GONE
                    emptyLayout.visibility = if (charges.bookings.isEmpty()) View.VISIBLE else View.GONE
                }
                // Along with the loaded bookings, the adapter receives bookingsCount, a separate
                // count from the view model.
                bookingsAdapter.setItems(charges.bookings, charges.bookingsCount)
            }
        }
    }

    private val bookingsAdapter = BookingsAdapter()
    /**
     * Defaults to showing the customer, and is read each time a row is bound.
     */
    private var showCustomerInBookingItem: Boolean = true

    inner class BookingsAdapter : SimpleRecyclerAdapter<MultiBooking, BookingWithTileView>(this@PosCheckoutAddAppointmentActivity) {

        override fun createItemView(): BookingWithTileView = BookingWithTileView(this@PosCheckoutAddAppointmentActivity)

        override fun bindItemView(view: BookingWithTileView, item: MultiBooking, position: Int) {
            // Only the customer line varies between states. Payments, book-again and add-ons are
            // always hidden on this screen.
            view.assign(item, showPayments = false, showBookAgain = false, withCustomer = showCustomerInBookingItem, withAddOns = false)
            view.setOnClickListener {
                viewModel.onBookingClicked(item)
            }
        }
    }
}
