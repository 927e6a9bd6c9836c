/*
 * A compact summary row for one appointment add-on, showing its name, added duration, subtotal and
 * total. It is filled either from an AppointmentAddOn, which is formatted here using the default
 * currency read at construction, or from a Params object whose strings are already formatted.
 * Because Params is Serializable, it can be carried in a Bundle or an Intent and shown later
 * without the original add-on.
 */
package net.quamera.business.views.addons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.ViewAppointmentAddOnSummaryBinding
import net.quamera.business.lib.data.business.addons.AppointmentAddOn
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.utils.AddOnUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.inflateView
import net.quamera.business.utils.extensions.setTextAndVisibility
import java.io.Serializable

class AppointmentAddOnSummaryView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = inflateView(R.layout.view_appointment_add_on_summary) as ViewAppointmentAddOnSummaryBinding
    private val currency: Currency? = QuameraApplication.getConfig()?.getDefaultCurrency()


    fun assign(addOn: AppointmentAddOn) {
        binding.name.text = addOn.name

        binding.duration.visibility = if (addOn.duration > 0) View.VISIBLE else View.GONE
        // The duration text is set even when the duration is 0 or less and the field is hidden.
        binding.duration.text = "+" + TextUtils.getDurationFormatted(context, addOn.duration)

        binding.subtotalPrice.visibility = if (addOn.quantity > 1) View.VISIBLE else View.GONE
        binding.subtotalPrice.text = AddOnUtils.formatSubtotalPrice(addOn)

        // When there is no default currency, the total is left unchanged from any earlier
        // assignment.
        currency?.let {
            binding.totalPrice.text = AddOnUtils.formatTotalPrice(addOn, currency)
        }
    }

    fun assign(params: Params) {
        binding.name.text = params.name
        binding.duration.setTextAndVisibility(params.duration)
        binding.subtotalPrice.setTextAndVisibility(params.subtotalPrice)
        // The total is written directly, unlike the duration and subtotal fields, which use
        // setTextAndVisibility.
        binding.totalPrice.text = params.totalPrice
    }

    class Params(
            val name: String?, val duration: String?, val subtotalPrice: String?, val totalPrice: String?
    ) : Serializable
}
