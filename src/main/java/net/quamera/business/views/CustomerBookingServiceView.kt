/*
 * Fills one row for a booked service with its name, an optional description line, a colour stripe
 * and an optional customer line. Both assign overloads write into the same inflated binding, one
 * fed by a Booking and one by an appointment's subbooking details. Each ends by calling
 * confCustomer, which shows or hides the customer line and also restyles the service name, so the
 * name's size and weight depend on withCustomer.
 */
package net.quamera.business.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerBookingServiceBinding
import net.quamera.business.lib.data.business.ComboType
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.Booking
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.lib.utils.IntUtils
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.ServiceColorsUtils
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils

class CustomerBookingServiceView : LinearLayout {

    /**
     * Inflated into this layout when the view is built; both assign overloads and confCustomer
     * write into these child views.
     */
    private val binding =
        DataBindingUtils.inflateView(this, R.layout.view_customer_booking_service) as ViewCustomerBookingServiceBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * A combo booking (non-empty comboChildren) gets a description of combo kind and child count
     * and no stripe. Any other booking gets a duration joined with resource names and a stripe
     * tinted from its service colour.
     */
    fun assign(
        booking: Booking,
        withDescription: Boolean,
        withCustomer: Boolean,
        withAddOns: Boolean
    ) {
        with(binding) {

            serviceName.text = AppointmentUtils.getServiceNameWithAddonsIfNeeded(
                context,
                booking.service?.name,
                withAddOns && booking.hasAddons,
            )

            // Description text is rewritten only when withDescription is true, so a hidden
            // description can still hold text from an earlier assign on a reused view.
            description.visibility = when (withDescription) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            // A null list and an empty list both take the single-service branch below.
            if (!booking.comboChildren.isNullOrEmpty()) {
                if (withDescription) {
                    // Example: a SEQUENCE combo with 3 children joins the sequence label and the
                    // plural form for 3 with the dot separator. Any other comboType gives an empty
                    // first value, and zeroIfLessOrNull keeps a null size from reaching
                    // getQuantityString.
                    description.text = StringUtils.format2Values(
                        when (booking.service?.comboType) {
                            ComboType.SEQUENCE -> resources.getString(R.string.service_combos_combo_booking_sequence_combo)
                            ComboType.PARALLEL -> resources.getString(R.string.service_combos_combo_booking_parallel_combo)
                            else -> ""
                        },
                        resources.getQuantityString(
                            R.plurals.plural_service,
                            IntUtils.zeroIfLessOrNull(booking.comboChildren?.size),
                            booking.comboChildren?.size,
                        ),
                        StringUtils.Format2Values.DOT_WITH_SPACES
                    )
                }
                // Combo rows never show a stripe, and their colour is left untinted.
                color.visibility = View.GONE
            } else {
                if (withDescription) {
                    var duration =
                        TextUtils.getDurationFormatted(
                            context,
                            DateFormatUtils.formatAsDate(booking.bookedFrom),
                            DateFormatUtils.formatAsDate(booking.bookedTill)
                        )
                    // A staffer name is added only when the business has more than one staffer,
                    // and only the first STAFF_MEMBER resource is used.
                    if (!StaffersAndAppliancesUtils.hasOnlyOneStaffer()) {
                        booking.resources?.firstOrNull { it.type == ResourceType.STAFF_MEMBER }?.name?.let { staffer ->
                            duration += " • $staffer"
                        }
                    }
                    // Every RESOURCE-type entry is appended in list order. Example: duration d,
                    // staffer S and appliances A and B give "d • S • A • B".
                    if (!StaffersAndAppliancesUtils.hasNoAppliances()) {
                        booking.resources?.filter { it.type == ResourceType.RESOURCE }
                            ?.forEach { appliance ->
                                duration += " • ${appliance.name}"
                            }
                    }
                    description.text = duration
                }
                // mutate() gives this view its own drawable state, so tinting it does not recolour
                // other views that use the same background. The cast requires the layout's
                // background to be a GradientDrawable.
                color.visibility = View.VISIBLE
                (color.background.mutate() as GradientDrawable).setColor(
                    ServiceColorsUtils.getStripeColor(
                        booking.service?.color
                    )
                )
            }

            confCustomer(withCustomer, booking.customer?.name)
        }
    }

    /**
     * Subbooking variant with no combo handling and at most one staffer and one appliance. The
     * stripe is always tinted, but its visibility is not set here, so it stays as any earlier
     * assign left it.
     */
    fun assign(
        appointmentDetails: AppointmentDetails,
        subbookingDetails: SubbookingDetails,
        withDescription: Boolean,
        withCustomer: Boolean,
        withAddOns: Boolean
    ) {
        with(binding) {
            serviceName.text = AppointmentUtils.getServiceNameWithAddonsIfNeeded(
                context,
                subbookingDetails.bookingService?.name,
                withAddOns && subbookingDetails.addOns.isNullOrEmpty().not(),
            )

            description.visibility = when (withDescription) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            if (withDescription) {
                var duration = TextUtils.getDurationFormatted(
                    context,
                    subbookingDetails.bookedFromAsDate,
                    subbookingDetails.bookedTillAsDate,
                )
                // The null check keeps the text from getting " • null" when no staffer is
                // attached.
                if (!StaffersAndAppliancesUtils.hasOnlyOneStaffer() && subbookingDetails.staffer != null) {
                    duration += " • ${subbookingDetails.staffer?.name}"
                }
                // Unlike the Booking overload, the appliance is appended whenever present, without
                // the hasNoAppliances check.
                subbookingDetails.appliance?.let { appliance ->
                    duration += " • ${appliance.name}"
                }
                description.text = duration
            }

            (color.background.mutate() as GradientDrawable).setColor(
                ServiceColorsUtils.getStripeColor(
                    subbookingDetails.bookingService?.color
                )
            )

            confCustomer(withCustomer, appointmentDetails.customerMultiMode?.name)
        }
    }

    /**
     * Falls back to the walk-in label for a null or empty name. The pixel unit is needed because
     * getDimensionPixelSize has already converted to pixels; the default sp unit would scale the
     * size a second time.
     */
    private fun confCustomer(withCustomer: Boolean, customerName: String?) {
        with(binding) {
            when (withCustomer) {
                true -> {
                    customer.visibility = View.VISIBLE
                    if (customerName.isNullOrEmpty()) {
                        customer.text = resources.getString(R.string.booking_customer_walk_in)
                    } else {
                        customer.text = customerName
                    }
                    serviceName.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(R.dimen.font_reg_small).toFloat()
                    )
                    serviceName.typeface = FontUtils.getTypefaceRegular(context)
                }
                false -> {
                    customer.visibility = View.GONE
                    serviceName.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(R.dimen.font_reg).toFloat()
                    )
                    serviceName.typeface = FontUtils.getTypefaceSemiBold(context)
                }
            }
        }
    }
}
