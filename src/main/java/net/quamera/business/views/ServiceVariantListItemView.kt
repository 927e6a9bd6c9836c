/*
 * A list row for one variant of a service. It shows the service name with the search text in bold,
 * a description built from the variant's duration, the price, an optional warning and a marker for
 * travelling services. assign sets each of these on every call, so a reused row shows the new
 * item's values.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewServiceVariantListItemBinding
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.common.base.utils.StringUtils

class ServiceVariantListItemView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :  LinearLayout(context, attrs) {
    private val binding: ViewServiceVariantListItemBinding =
            DataBindingUtils.inflateView(this, R.layout.view_service_variant_list_item) as ViewServiceVariantListItemBinding

    fun assign(service: Service?, variant: Variant, searchText: String?, warning: String? = null) {
        binding.name.text = TextUtils.getHtmlTextWithBoldSubstring(service?.name, searchText)
        val duration = TextUtils.translateVariantForDuration(context, variant)
        // For a combo the description is the combo label joined to the duration. Otherwise the
        // variant's label is joined to the duration when it is non-empty; if not, the description
        // is the duration alone.
        binding.description.text = if (Service.isCombo(service)) {
            StringUtils.format2Values(context.getString(R.string.service_combo), duration, StringUtils.Format2Values.DOT_WITH_SPACES)
        } else {
            if (variant.label.isNullOrEmpty()) duration else StringUtils.format2Values(variant.label, duration, StringUtils.Format2Values.DOT_WITH_SPACES)
        }
        binding.price.text = variant.servicePrice
        TextViewUtils.setTextAndVisibility(binding.warning, warning)
        // The marker is shown only when the flag is true; a null service, a null flag or false all
        // hide it.
        binding.mobileService.visibility = service?.isTravelingService?.let {
            if (it) View.VISIBLE else View.GONE
        } ?: View.GONE
        }

    /**
     * The stripe colour is not set by assign and is applied separately.
     */
    fun setLineColor(color: Int) {
        binding.line.setBackgroundColor(color)
    }

}
