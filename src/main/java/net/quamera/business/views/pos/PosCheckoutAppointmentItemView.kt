/*
 * Fills one checkout row for a booking, from either an AppointmentDetails or a MultiBooking: the
 * date, the booking status, the first service in the fixed service slot and any further services
 * as child views built on the fly. Both assign methods hide the secondary status and empty the
 * extra-services container before filling them, so the same view can be assigned again without
 * keeping old content. The remove button only forwards to the Listener that the owner sets.
 */
package net.quamera.business.views.pos

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.ViewPosCheckoutAppointmentItemBinding
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.MultiBooking
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.views.CustomerBookingServiceView
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils

class PosCheckoutAppointmentItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Property initializers run before the init block, so the binding already exists when the
     * click handler is attached.
     */
    private var binding: ViewPosCheckoutAppointmentItemBinding = inflateView(R.layout.view_pos_checkout_appointment_item)

    var listener: Listener? = null

    init {
        // The listener is read when the click happens, so it can be set after construction; while
        // it is null, clicks do nothing.
        binding.remove.setOnClickListener { listener?.onRemoveClicked() }
    }

    fun assign(appointmentDetails: AppointmentDetails?) {
        // A null appointment leaves whatever the view showed before.
        appointmentDetails?.let { appointment ->
            binding.date.assignDate(appointment.getBookedFromAsDate(), true, true)

            binding.status.setBookingStatus(appointment.status, null)
            // Hidden first and shown again only when a gift-card row is found, so a reassigned
            // view keeps no stale pending text.
            binding.statusSecondary.visibility = View.GONE
            // a gift card payment row means part of the payment is still pending
            appointment.paymentInfo?.transactionInfo?.paymentRows?.find { row ->
                row.paymentTypeCode == "quamera_gift_card"
            }?.let { giftCart ->
                binding.statusSecondary.setBookingStatusAndVisibility(StringUtils.formatSafe(resources.getString(R.string.quamera_gift_cards_pending_payment), QuameraApplication.getConfig()?.getDefaultCurrency()?.parseDouble(giftCart.amount)))
            }

            // The first sub-booking goes into the fixed service slot, and the flag is true only
            // when it is the sole one; with three sub-bookings, index 0 fills this slot and
            // indexes 1 and 2 become child views below.
            appointment.subbookings?.firstOrNull()?.let { subbooking ->
                binding.service.assign(appointment, subbooking, appointment.subbookings?.size == 1, false, false)
            }

            // Cleared before adding so that repeated assign calls do not stack duplicate service
            // rows.
            binding.multiBookingServices.removeAllViews()
            appointment.subbookings?.forEachIndexed { index, subbookingDetails ->
                if (index > 0) {
                    val booking = CustomerBookingServiceView(context)
                    booking.assign(appointment, subbookingDetails, false, false, false)
                    binding.multiBookingServices.addView(booking)
                }
            }
        }
    }

    fun assign(booking: MultiBooking?) {
        booking?.let {
            binding.date.assignDate(DateFormatUtils.formatAsDate(booking.bookedFrom), true, true)
            binding.status.setBookingStatus(booking.status, null)
            binding.statusSecondary.visibility = View.GONE
            // The flag is true for a combo or when there are no extra bookings.
            binding.service.assign(booking, booking.service?.comboType != null || booking.extraBookings.isNullOrEmpty(), false, false)
            binding.multiBookingServices.removeAllViews()
            // A combo booking adds no child views even if extraBookings is not empty.
            if (booking.service?.comboType == null)
                booking.extraBookings?.forEach { extraBooking ->
                    val extraBookingView = CustomerBookingServiceView(context)
                    extraBookingView.assign(extraBooking, false, false, false)
                    binding.multiBookingServices.addView(extraBookingView)
                }
        }
    }

    interface Listener {
        fun onRemoveClicked()
    }
}
