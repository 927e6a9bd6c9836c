package net.quamera.business.views.customforms

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import java.util.Date
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerCustomFormItemBinding
import net.quamera.business.lib.data.business.customforms.AppointmentCustomForm
import net.quamera.business.lib.data.business.customforms.CustomForm
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.extensions.inflateView

/**
 * Row for one custom form of a customer or an appointment: its title and the date it was signed,
 * or a red "not signed" text.
 */
class CustomerCustomFormItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView<ViewCustomerCustomFormItemBinding>(R.layout.view_customer_custom_form_item)

    fun assign(customForm: CustomForm) {
        assign(customForm.formTitle, customForm.signedAsDate)
    }

    fun assign(customForm: AppointmentCustomForm) {
        assign(customForm.formTitle, customForm.signedAsDate)
    }

    /**
     * Both branches set text and colour, so a reused row keeps nothing from its previous form.
     */
    private fun assign(title: String?, signed: Date?) {
        binding.title.text = title
        if (signed != null) {
            binding.signedDate.setTextColor(ContextCompat.getColor(context, R.color.gray_dark))
            binding.signedDate.text = LocalizationHelper.formatShortDate(signed)
        } else {
            binding.signedDate.setTextColor(ContextCompat.getColor(context, R.color.font_red))
            binding.signedDate.setText(R.string.custom_forms_not_signed)
        }
    }
}
