/*
 * Lets the user pick a booking to add to a checkout, loading the customer's booking charges from
 * the server in pages of 20. start records the customer and fetches page 1 unless an appointment
 * is already selected. endOfAppointmentsListReached then requests further pages while fewer
 * bookings are held than the server's reported total. Each successful response adds to one shared
 * bookings list and posts it as BookingCharges. Clicking a booking finishes with it as an OK
 * result, and back finishes with no booking.
 */
package net.quamera.business.mvvm.pos

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.pos.GetPosBookingChargesRequest
import net.quamera.business.lib.data.business.appointment.MultiBooking
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCheckoutAddAppointmentViewModel :
    BaseViewModel<PosCheckoutAddAppointmentViewModel.EntryDataObject>() {

    val appointmentSelected = MutableLiveData<Boolean>()
    private var customerId: Int? = null
    private var customerName: String? = null
    val bookingsToDisplay = MutableLiveData<BookingCharges>()

    /**
     * Total reported by the last successful response; it is compared with bookings.size to decide
     * whether more pages exist.
     */
    private var bookingsCount = 0
    private var bookings: ArrayList<MultiBooking> = arrayListOf()
    /**
     * Set before a next-page request and cleared on its success or error, so repeated end-of-list
     * calls start at most one such request at a time.
     */
    private var requestNextBookingsTriggered = false

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        appointmentSelected.postValue(data.appointmentSelected)
        customerId = data.customerId
        customerName = data.customerName
        if (!data.appointmentSelected) {
            requestBookingCharges(1)
        }
    }

    fun endOfAppointmentsListReached() {
        if (!requestNextBookingsTriggered) {
            if (bookings.size < bookingsCount) {
                requestNextBookingsTriggered = true
                // Assumes every earlier page came back full: with 45 bookings held, 45 / 20 = 2,
                // so page 3 is requested.
                val page = (bookings.size / 20) + 1
                requestBookingCharges(page)
            }
        }
    }

    fun onBookingClicked(booking: MultiBooking) {
        finishWithResult(ExitDataObject(bookingSelected = booking).applyResultOk())
    }

    private fun requestBookingCharges(page: Int) {
        resolve(
            call = getRequestEndpoint(GetPosBookingChargesRequest::class.java).get(
                businessId = getCacheResolver().getBusinessId(),
                customerId = customerId,
                page = page,
                pageSize = 20
            ),
            success = {
                bookingsCount = it.bookingsCount
                requestNextBookingsTriggered = false
                if (page == 1) {
                    // A first page replaces the held list instead of adding to it.
                    bookings.clear()
                }
                it.bookings?.let {
                    // The posted BookingCharges holds this same list object, so later pages add to
                    // the list that was already posted.
                    bookings.addAll(it)
                }
                bookingsToDisplay.postValue(
                    BookingCharges(
                        bookings = bookings,
                        bookingsCount = bookingsCount,
                        customerSelected = customerId != null,
                        customerName = customerName
                    )
                )
            },
            showLoader = page == 1,
            error = {
                requestNextBookingsTriggered = false
                if (page == 1) {
                    // Only a failed first page posts an empty list. A failed later page leaves the
                    // shown list unchanged, and the flag reset above lets the next end-of-list
                    // call retry that page.
                    bookingsToDisplay.postValue(
                        BookingCharges(
                            bookings = arrayListOf(),
                            customerSelected = customerId != null,
                            customerName = customerName
                        )
                    )
                }
            }
        )
    }

    data class BookingCharges(
        var bookings: ArrayList<MultiBooking>,
        var bookingsCount: Int = 0,
        var customerSelected: Boolean = true,
        var customerName: String? = null
    )

    class EntryDataObject(
        val customerId: Int? = null,
        val customerName: String? = null,
        val appointmentSelected: Boolean
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_ADD_APPOINTMENT)

    class ExitDataObject(
        val bookingSelected: MultiBooking? = null
    ) : BaseExitDataObject()
}
