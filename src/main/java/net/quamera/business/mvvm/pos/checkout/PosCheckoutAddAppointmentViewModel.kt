/*
 * Lets the user pick a booking to add to a POS checkout. It loads booking charges in pages of
 * PAGE_SIZE for an optional customer and posts the growing list through bookingsToDisplay.
 * endOfAppointmentsListReached fetches the next page, and requestNextBookingsTriggered keeps one
 * such request running at a time. Choosing a booking finishes the screen with it as an OK result.
 */
package net.quamera.business.mvvm.pos.checkout

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.connection.request.business.pos.GetPosBookingChargesRequest
import net.quamera.business.lib.data.business.appointment.MultiBooking
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PosCheckoutAddAppointmentViewModel
    : BaseViewModel<PosCheckoutAddAppointmentViewModel.EntryDataObject>() {

    val appointmentSelected = MutableLiveData<Boolean>()
    val bookingsToDisplay = MutableLiveData<BookingCharges>()

    private var bookings = arrayListOf<MultiBooking>()
    // Total booking count reported by the server; paging stops once the loaded list reaches it.
    private var bookingsCount: Int = 0
    private var requestNextBookingsTriggered: Boolean = false // prevent two requests for next page

    internal var customerId: Int? = null
    internal var customerName: String? = null

    override fun start(data: EntryDataObject) {
        appointmentSelected.postValue(data.appointmentSelected)
        customerId = data.customerId
        customerName = data.customerName

        // When an appointment is already selected, no booking list is loaded at all.
        if (!data.appointmentSelected) {
            requestBookingCharges(1)
        }
    }

    fun endOfAppointmentsListReached() {
        // skip if the next page is already requested or all appointments were fetched
        if (!requestNextBookingsTriggered && bookings.size < bookingsCount) {
            requestNextBookingsTriggered = true
            // Next page number is derived from the loaded size, e.g. 40 bookings with PAGE_SIZE 20
            // gives page 3.
            requestBookingCharges((bookings.size / PAGE_SIZE) + 1)
        }
    }

    override fun backPressed() {
        // Back finishes with an empty exit object and without applyResultOk, so no booking is
        // returned.
        finishWithResult(ExitDataObject())
    }

    fun onBookingClicked(booking: MultiBooking) {
        finishWithResult(ExitDataObject(booking).applyResultOk())
    }

    private fun requestBookingCharges(page: Int) {
        val request = getRequestEndpoint(GetPosBookingChargesRequest::class.java)
        // The progress indicator is shown only for the first page, not for paging further down the
        // list.
        resolve(request.get(cacheResolver.getBusinessId(), customerId, page, PAGE_SIZE), { response ->
            bookingsCount = response.bookingsCount
            // Clearing the flag only after a response or error arrives keeps one next-page request
            // in flight at a time.
            requestNextBookingsTriggered = false

            if (page == 1) {
                // A first-page response replaces the list instead of appending, so reloading from
                // the start drops earlier pages.
                bookings.clear()
            }

            response.bookings?.let { bookings.addAll(it) }
            // Posts the accumulated list itself, not a copy; customerSelected is true whenever a
            // customerId was given.
            bookingsToDisplay.postValue(BookingCharges(bookings, bookingsCount, customerId != null, customerName))
        }, showProgress = page == 1, onError = {
            requestNextBookingsTriggered = false
            if (page == 1) {
                // Only a first-page failure shows an empty list; a failed later page leaves the
                // loaded bookings on screen.
                bookingsToDisplay.postValue(BookingCharges(arrayListOf(), 0, customerId != null, customerName))
            }
        })
    }

    // Operation

    class EntryDataObject(
        val customerId: Int? = null,
        val customerName: String? = null,
        val appointmentSelected: Boolean,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_CHECKOUT_ADD_APPOINTMENT)

    class ExitDataObject(
        val bookingSelected: MultiBooking? = null
    ) : BaseExitDataObject()

    // Utility

    companion object {
        private const val PAGE_SIZE = 20
    }

    data class BookingCharges(
        var bookings: ArrayList<MultiBooking>,
        var bookingsCount: Int = 0,
        var customerSelected: Boolean = true,
        var customerName: String? = null
    )
}
