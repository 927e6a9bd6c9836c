/*
 * Shows an appointment's add-ons as a stack of summary rows, with a hint when there are none and a
 * label when there are some. One assign overload derives visibility from a raw add-on list. The
 * other takes precomputed flags and summary params, carried as adapter item params. Both clear
 * earlier rows first, so repeated calls never stack duplicates.
 */
package net.quamera.business.views.appointment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewAppointmentAddOnsEditBinding
import net.quamera.business.lib.data.business.addons.AppointmentAddOn
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.addons.AppointmentAddOnSummaryView
import net.quamera.common.base.viewparams.AdapterItemViewParams

class AppointmentAddOnsEditView : LinearLayout {

    private val binding = DataBindingUtils.inflateView<ViewAppointmentAddOnsEditBinding>(
        this,
        R.layout.view_appointment_add_ons_edit
    )

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    fun assign(addOns: List<AppointmentAddOn>?) {
        binding.addOns.removeAllViews()
        // Null and empty lists are handled the same way: the hint is shown, the label is hidden
        // and no rows are added.
        binding.hint.visibility = if (addOns.isNullOrEmpty()) VISIBLE else GONE
        binding.label.visibility = if (addOns.isNullOrEmpty()) GONE else VISIBLE
        addOns?.forEach {
            binding.addOns.addView(
                AppointmentAddOnSummaryView(context).also { view ->
                    view.assign(it)
                }
            )
        }
    }

    fun assign(params: Params) {
        binding.addOns.removeAllViews()
        // These visibilities come straight from params, so the hint and label can both show or
        // both hide, whatever the list holds.
        binding.hint.visibility = if (params.hintVisibility) VISIBLE else GONE
        binding.label.visibility = if (params.labelVisibility) VISIBLE else GONE
        params.summaryListParams?.forEach {
            binding.addOns.addView(AppointmentAddOnSummaryView(context).also { view ->
                view.assign(it)
            })
        }
    }

    class Params(
        override val viewType: Int = 0,
        val hintVisibility: Boolean,
        val labelVisibility: Boolean,
        val summaryListParams: List<AppointmentAddOnSummaryView.Params>?
    ) : AdapterItemViewParams()
}
