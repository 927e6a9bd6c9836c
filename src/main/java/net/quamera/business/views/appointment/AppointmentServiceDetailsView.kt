/*
 * Renders one subbooking as a read-only service summary. The shared details view is filled first.
 * A processing-time row and a second "(2/2)" entry for the same service then appear only when a
 * processing-time text exists. An optional bottom divider is set as the root background.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import net.quamera.business.R
import net.quamera.business.databinding.ViewAppointmentServiceDetailsBinding
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.ServiceColorsUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.StringUtils

class AppointmentServiceDetailsView : LinearLayout {

    /**
     * Inflated once at construction and kept for the view's lifetime; every later update writes
     * through this binding.
     */
    private val binding = DataBindingUtils.inflateView(this, R.layout.view_appointment_service_details) as ViewAppointmentServiceDetailsBinding

    /**
     * The code-only constructor delegates to the XML constructor with no attributes.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Can be called again on the same instance: each branch below sets visibility and background
     * both ways, so nothing from an earlier subbooking stays visible.
     */
    fun assignSubbooking(subbookingDetails: SubbookingDetails, showStaffer: Boolean, showAppliance: Boolean,
                         showDivider: Boolean) {
        binding.details.assignSubbooking(subbookingDetails, true, showStaffer, showAppliance, true)

        // processing time
        val context = getContext()
        val processingTime = AppointmentUtils.getProcessingTime(subbookingDetails, context)
        // A null text and an empty text both count as no processing time, so both extra rows are
        // hidden and the service shows as a single entry.
        if (!processingTime.isNullOrEmpty()) {
            binding.processingTime.time.text = processingTime
            // The service name is joined with the literal "(2/2)" in the dot-with-spaces format to
            // label this second entry of the same service.
            binding.details2.name.text = StringUtils.format2Values(subbookingDetails.bookingService?.name, "(2/2)", StringUtils.Format2Values.DOT_WITH_SPACES)
            binding.details2.description.text =
                    AppointmentUtils.getServiceDescription(context, subbookingDetails, true, false, false, 2)
            binding.details2.line.setBackgroundColor(ServiceColorsUtils.getStripeColor(subbookingDetails.bookingService?.color))

            binding.processingTime.root.visibility = View.VISIBLE
            binding.details2.root.visibility = View.VISIBLE
        } else {
            binding.processingTime.root.visibility = View.GONE
            binding.details2.root.visibility = View.GONE
        }

        if (showDivider) {
            ContextUtils.setBackgroundResource(binding.root, R.drawable.bottom_line_background_with_margins)
        } else {
            // Resource id 0 is passed to clear the divider drawable when this row should not show
            // one.
            ContextUtils.setBackgroundResource(binding.root, 0)
        }
    }
}
