/*
 * Renders one subbooking of an appointment: service name, color stripe, price, variant label,
 * description, waiting time and add-ons. assignSubbooking rewrites every part on each call and
 * clears the price text and add-on list first, so the same view can be filled again for another
 * subbooking. Most of the derived text comes from AppointmentUtils.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.databinding.ViewAppointmentServiceDetailsBaseBinding
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.ServiceColorsUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.business.views.addons.AppointmentAddOnSummaryView
import net.quamera.common.base.utils.StringUtils

class AppointmentServiceDetailsBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: ViewAppointmentServiceDetailsBaseBinding = DataBindingUtils.inflateView(this, R.layout.view_appointment_service_details_base)

    fun assignSubbooking(
        subbookingDetails: SubbookingDetails,
        nameBold: Boolean,
        showStaffer: Boolean,
        showAppliance: Boolean,
        showPrice: Boolean,
    ) {
        if (nameBold) {
            FontUtils.setTypefaceSemiBold(binding.details.name)
        } else {
            FontUtils.setTypefaceRegular(binding.details.name)
        }
        // When a processing time exists, the fixed "(1/2)" marker is joined to the service name;
        // when the processing time is null or empty, the name is shown alone and may be null.
        binding.details.name.text = if (AppointmentUtils.getProcessingTime(subbookingDetails, context).isNullOrEmpty()) {
            subbookingDetails.bookingService?.name
        } else {
            StringUtils.format2Values(subbookingDetails.bookingService?.name, "(1/2)", StringUtils.Format2Values.DOT_WITH_SPACES)
        }
        binding.details.line.setBackgroundColor(ServiceColorsUtils.getStripeColor(subbookingDetails.bookingService?.color))
        binding.details.price.isVisible = showPrice
        // Cleared before the variant check so a reused view never keeps an old price; showPrice
        // alone decides visibility, so the price can be shown empty when there is no variant.
        binding.details.price.text = ""
        if (subbookingDetails.bookingService?.variant != null) {
            binding.details.price.text = subbookingDetails.servicePrice
        }
        TextViewUtils.setTextAndVisibility(binding.details.label, subbookingDetails.bookingService?.variant?.label)
        // The SPANNABLE buffer type keeps the description as a Spannable, so its styling spans
        // stay attached to the text.
        binding.details.description.setText(AppointmentUtils.getServiceDescription(context, subbookingDetails, true, showStaffer, showAppliance, 1), TextView.BufferType.SPANNABLE)
        val waitTime = AppointmentUtils.getWaitingTime(subbookingDetails, context)
        if (!waitTime.isNullOrEmpty()) {
            binding.waitTime.time.text = waitTime
            binding.waitTime.root.visibility = VISIBLE
        } else {
            binding.waitTime.root.visibility = GONE
        }
        // Old add-on rows are removed first so repeated calls don't stack duplicates; a null or
        // empty list hides the container, otherwise one summary view is added per add-on in list
        // order.
        binding.addOns.removeAllViews()
        binding.addOns.isVisible = !subbookingDetails.addOns.isNullOrEmpty()
        subbookingDetails.addOns?.let { addOns ->
            for (addOn in addOns) {
                binding.addOns.addView(AppointmentAddOnSummaryView(context).apply { assign(addOn) })
            }
        }
    }
}
