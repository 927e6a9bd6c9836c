/*
 * Renders one booking as a calendar list row: start time, an AM/PM marker, duration, a service
 * color stripe, the customer photo or name, note and unconfirmed badges, and a service line that
 * can add a staffer and a resource name. assign stores the booking, and both click handlers read
 * that stored value. A tap on the row always reports the booking, while a tap on the photo may
 * report the customer instead.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewCalendarItemListBinding
import net.quamera.business.lib.data.BookingStatus
import net.quamera.business.lib.data.Resource
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.Booking
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.lib.utils.ThumbnailsUtils
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.ServiceColorsUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class CalendarItemListView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = DataBindingUtils.inflateView(this, R.layout.view_calendar_item_list) as ViewCalendarItemListBinding

    var listener: Listener? = null

    /**
     * Null until the first assign, so taps before then are ignored; each later assign replaces it,
     * so clicks always refer to the last booking shown.
     */
    private var booking: Booking? = null

    init {
        setOnClickListener {
            booking?.let {
                listener?.onBookingClicked(it)
            }
        }

        binding.photo.setOnClickListener {
            booking?.let {
                // The customer callback needs ADVANCED access or higher and a non-null customer
                // id. Any other case falls back to opening the booking, which keeps the non-null
                // assertion on the next line covered.
                if (AccessLevelUtils.isAtLeast(AccessLevel.ADVANCED) && it.customer?.id != null) {
                    listener?.onCustomerClicked(it.customer!!.id)
                } else {
                    listener?.onBookingClicked(it)
                }
            }
        }
    }

    fun assign(
            booking: Booking,
            hasOnlyOneStaffer: Boolean,
            staffers: ArrayList<Resource>?,
            resources: ArrayList<Resource>?
    ) {
        this.booking = booking
        val customer = booking.customer
        val service = booking.service

        binding.hour.text = LocalizationHelper.formatShortTimeWithoutAMPM(
                booking.bookedFromAsDate, context
        )
        // In 24-hour format the marker is set to empty text instead of being left alone, so a
        // marker from a previously assigned booking does not remain.
        if (LocalizationHelper.is24HourFormat(context)) {
            binding.hourAMPM.text = ""
        } else {
            binding.hourAMPM.text = LocalizationHelper.formatOnlyAMPM(booking.bookedFromAsDate)
        }
        binding.duration.text = TextUtils.getDurationFormatted(
                context, booking.bookedFromAsDate, booking.bookedToAsDate
        )
        binding.color.setBackgroundColor(ServiceColorsUtils.getStripeColor(service.color))

        // A null or empty name falls back to the walk-in label for the text row only; the photo
        // calls below still receive the raw customer.name.
        var customerName = customer.name
        if (StringUtils.isNullOrEmpty(customerName)) {
            customerName = context.getString(R.string.booking_customer_walk_in)
        }

        if (!customer.photo.isNullOrEmpty()) {
            binding.photo.setImageWithName(
                    photoUrl = ThumbnailsUtils.getThumbnailSmallSquareUrl(context, customer.photo),
                    name = customer.name
            )
        } else {
            binding.photo.setName(customer.name)
        }
        binding.note.visibility = if (booking.hasNote()) View.VISIBLE else View.GONE
        // The badge appears for both WAITING_CONFIRMATION and MODIFIED statuses and is hidden for
        // every other status.
        binding.unconfirmed.visibility = if (BookingStatus.WAITING_CONFIRMATION == booking.status || BookingStatus.MODIFIED == booking.status) View.VISIBLE else View.GONE
        binding.customer.text = customerName

        // Staffer assigned to the booking, shown only when there is more than one staffer
        var staff: Resource? = null
        if (!hasOnlyOneStaffer && staffers != null) {
            for (s in staffers) {
                // This picks the first staffer, in the staffers list order, whose id appears
                // anywhere in booking.resources. For example, booking resource ids [7, 3] with
                // staffers [3, 7] selects staffer 3.
                if (s.id == booking.resources?.firstOrNull { r -> r.id == s.id }?.id) {
                    staff = s
                    break
                }
            }
        }

        // This uses the same first-match lookup over resources but runs regardless of
        // hasOnlyOneStaffer, so a resource name can appear even when the staffer name is
        // suppressed.
        var resource: Resource? = null
        if (resources != null) {
            for (s in resources) {
                if (s.id == booking.resources?.firstOrNull { r -> r.id == s.id }?.id) {
                    resource = s
                    break
                }
            }
        }

        val serviceName = AppointmentUtils.getServiceNameWithAddonsIfNeeded(context, service.name, booking.hasAddons())

        // The service line joins up to three parts with dots in the fixed order service, staffer,
        // resource, dropping any lookup that found nothing.
        if (staff != null && resource != null) {
            binding.service.text = StringUtils.format3ValuesWithDot(serviceName, staff.name, resource.name)
        } else if (staff != null) {
            binding.service.text = StringUtils.format2ValuesWithDot(serviceName, staff.name)
        } else if (resource != null) {
            binding.service.text = StringUtils.format2ValuesWithDot(serviceName, resource.name)
        } else {
            binding.service.text = serviceName
        }
    }

    /**
     * Implemented by the owner of the row; both calls happen on the UI thread from the click
     * handlers in init.
     */
    interface Listener {
        fun onBookingClicked(booking: Booking)
        fun onCustomerClicked(id: Int)
    }
}
