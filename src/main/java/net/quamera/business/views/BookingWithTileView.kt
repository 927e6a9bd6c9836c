/*
 * Shows one multi-booking as a tile with its price, date, status line, main service, and a list of
 * sub-service rows built from combo children and extra bookings. A caller fills the tile through
 * assign. It can be called again on the same view because the sub-service list is cleared first.
 * "Book again" taps reach the caller through the listener. A background given in XML is put on the
 * inflated root instead of this layout.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isGone
import net.quamera.business.R
import net.quamera.business.databinding.ViewBookingWithTileBinding
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.business.appointment.MultiBooking
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.DateFormatUtils

class BookingWithTileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    var listener: Listener? = null

    /**
     * Initialised before the init block runs, because the setBackgroundResource override called
     * from there writes to binding.root.
     */
    private val binding = DataBindingUtils.inflateView(this, R.layout.view_booking_with_tile) as ViewBookingWithTileBinding

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.BookingWithTileView, 0, 0)
            if (a.hasValue(0)) {
                setBackgroundResource(a.getResourceId(0, 0))
            }
            a.recycle()
        }
    }

    /**
     * Applies the background to the inflated root view rather than to this LinearLayout.
     */
    override fun setBackgroundResource(resid: Int) {
        ContextUtils.setBackgroundResource(binding.root, resid)
    }

    fun assign(
        booking: MultiBooking,
        showPayments: Boolean,
        showBookAgain: Boolean,
        withCustomer: Boolean,
        withAddOns: Boolean
    ) {
        binding.price.text = booking.total
        binding.date.assignDate(DateFormatUtils.formatAsDate(booking.bookedFrom), true, true)
        // A transaction status wins over a deposit status; with neither, or with no payment info,
        // the status view gets null.
        val paymentStatus =
            if (booking.paymentInfo?.transactionInfo != null) booking.paymentInfo?.transactionInfo?.getShortStatusLabel()
            else booking.paymentInfo?.depositInfo?.getShortStatusLabel()
        binding.customerBookingItemStatusView.setBookingStatus(booking.status, if (showPayments) paymentStatus else null)
        binding.price.visibility = if (showPayments) View.VISIBLE else View.GONE
        binding.service.assign(booking, withDescription = true, withCustomer = withCustomer, withAddOns = withAddOns)

        // Clears rows from a previous assign so sub-items do not pile up when the view is reused.
        binding.multiBookingServices.removeAllViews()

        // Rows appear in this order: the main booking's combo children, then each extra booking
        // followed by its own combo children.
        booking.comboChildren?.forEach { createSubItemFromBooking(it) }
        booking.extraBookings?.forEach { extraBooking ->
            createSubItemFromBooking(extraBooking)
            extraBooking.comboChildren?.forEach { comboChild ->
                createSubItemFromBooking(comboChild)
            }
        }

        binding.bookAgain.isGone = !showBookAgain
        // The listener is read at click time, so it may be set after assign.
        binding.bookAgain.setOnClickListener { listener?.onBookAgainClicked() }
    }

    private fun createSubItemFromBooking(booking: Booking) {
        val serviceView = CustomerBookingServiceView(context)
        serviceView.assign(booking, withDescription = true, withCustomer = false, withAddOns = true)
        binding.multiBookingServices.addView(serviceView)
    }

    interface Listener {
        fun onBookAgainClicked()
    }
}
