/*
 * Shows one sub-booking's discount line with four texts: service name, discounted price, promotion
 * and regular price. The Details-based assign derives them from SubbookingDetails. It formats
 * money with the default currency, read from the app config once when the view is created. The
 * Params-based assign copies prepared strings straight into the same four fields.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.ViewAppointmentSubbookingDiscountBinding
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.StringUtils

class AppointmentSubbookingDiscountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding =
        DataBindingUtils.inflateView(this, R.layout.view_appointment_subbooking_discount) as ViewAppointmentSubbookingDiscountBinding
    /**
     * Null when the config or its default currency is missing. Every currency?.parseDouble call
     * then gives null, leaving those price texts empty.
     */
    private val currency: Currency? = QuameraApplication.getConfig()?.getDefaultCurrency()

    fun assign(subbookingDetails: SubbookingDetails) {
        // With any add-ons, the service name is joined with the add-ons-including text in
        // BRACKETS_WITH_SPACE style. Otherwise the bare name is shown.
        binding.serviceName.text = if (subbookingDetails.addOns
                .isNullOrEmpty()
        ) subbookingDetails.bookingService?.name
        else StringUtils.format2Values(
            subbookingDetails.bookingService?.name,
            context.getString(R.string.add_ons_duration_including),
            StringUtils.Format2Values.BRACKETS_WITH_SPACE
        )
        binding.price.text = currency?.parseDouble(subbookingDetails.discount?.priceUnformatted)
        // Promotion text is set only when the service has a variant. Otherwise it is cleared, so
        // a reused view shows no earlier text.
        if (subbookingDetails.bookingService?.variant != null) {
            // The inner call joins discount type and discount value. The outer call appends the
            // discount amount, negated so it reads as a deduction. For example, an amount of 5.0
            // is passed as -5.0.
            binding.promotion.text = StringUtils.format2Values(
                StringUtils.format2Values(
                    subbookingDetails.discount?.discountType,
                    subbookingDetails.discount?.discount,
                    StringUtils.Format2Values.BRACKETS_WITH_SPACE
                ), currency?.parseDouble(-DoubleUtils.getNotNull(subbookingDetails.discount?.discountAmount)),
                StringUtils.Format2Values.DOT_WITH_SPACES
            )
        } else {
            binding.promotion.text = null
        }
        // servicePrice is shown as stored, not run through the currency formatter.
        binding.regularPrice.text = StringUtils.format2Values(
            context.getString(R.string.regular_price),
            subbookingDetails.servicePrice,
            StringUtils.Format2Values.DOT_WITH_SPACES
        )
    }

    /**
     * Every field is overwritten, so a null in Params clears text left from an earlier assignment.
     */
    fun assign(params: Params) {
        binding.serviceName.text = params.serviceName
        binding.price.text = params.price
        binding.promotion.text = params.promotion
        binding.regularPrice.text = params.regularPrice
    }

    class Params(
        val serviceName: String?,
        val price: String?,
        val promotion: String?,
        val regularPrice: String?
    )
}
