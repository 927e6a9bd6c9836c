/*
 * Renders a combo service from a subbooking: its name, description and price, plus one nested
 * service details row per combo child. It also shows an optional bottom divider and an optional
 * waiting-time row. assignSubbooking clears the children container before adding rows, so the view
 * can be reassigned.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewAppointmentComboServiceDetailsBinding
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class AppointmentComboServiceDetailsView : LinearLayout {
    private val binding = DataBindingUtils.inflateView<ViewAppointmentComboServiceDetailsBinding>(
        this,
        R.layout.view_appointment_combo_service_details
    )

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    fun assignSubbooking(
        subbookingDetails: SubbookingDetails,
        showStaffer: Boolean,
        showAppliance: Boolean,
        showDivider: Boolean
    ) {
        binding.name.text = subbookingDetails.bookingService?.name
        binding.description.text = AppointmentUtils.getComboServiceDescription(subbookingDetails, context)
        binding.price.text = subbookingDetails.servicePrice
        binding.comboChildren.removeAllViews()
        subbookingDetails.comboChildren?.forEach { comboChild ->
            val detailsView = AppointmentServiceDetailsBaseView(context)
            // Only the staffer and appliance flags come from the caller; the other two booleans
            // are fixed to false for every child row.
            detailsView.assignSubbooking(comboChild, false, showStaffer, showAppliance, false)
            binding.comboChildren.addView(detailsView)
        }
        // Resource 0 clears any divider set by an earlier call, so reassigning with showDivider
        // false removes it.
        ContextUtils.setBackgroundResource(binding.root, if (showDivider) R.drawable.bottom_line_background_with_margins else 0)
        // A null or empty waiting time hides the whole wait row. Otherwise the text is set and the
        // row is shown again, which undoes a hide from an earlier call.
        AppointmentUtils.getWaitingTime(subbookingDetails, context).let { waitingTime ->
            if (waitingTime.isNullOrEmpty()) {
                binding.waitTime.root.visibility = View.GONE
            } else {
                binding.waitTime.time.text = waitingTime
                binding.waitTime.root.visibility = View.VISIBLE
            }
        }
    }

}
