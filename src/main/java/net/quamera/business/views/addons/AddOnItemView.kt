/*
 * A row view for one add-on, showing its photo, name, prices and a description that combines the
 * added duration with the price description. The AppointmentAddOn overload fills the subtotal and
 * the total from the quantity and the default currency. It then calls the BaseAddOn overload with
 * isPreconfigured true, so those prices are not overwritten. Called directly, the BaseAddOn
 * overload hides the subtotal and shows the add-on's servicePrice as the total.
 */
package net.quamera.business.views.addons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.ViewAddOnItemBinding
import net.quamera.business.lib.data.business.addons.AppointmentAddOn
import net.quamera.business.lib.data.business.addons.BaseAddOn
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.utils.AddOnUtils
import net.quamera.business.utils.GlideModule
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.inflateView
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.ThumbnailsUtils

class AddOnItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView(R.layout.view_add_on_item) as ViewAddOnItemBinding
    /**
     * Read once when the view is constructed. It is null when there is no config or no default
     * currency.
     */
    private val currency: Currency? = QuameraApplication.getConfig()?.getDefaultCurrency()


    fun assign(addOn: AppointmentAddOn) {
        // The subtotal appears only when the quantity is above 1, although its text is set in
        // every case.
        binding.subtotalPrice.visibility = if (addOn.quantity > 1) View.VISIBLE else View.GONE
        binding.subtotalPrice.text = AddOnUtils.formatSubtotalPrice(addOn)

        // When the currency is null the total is not set, so it keeps its earlier text.
        currency?.let {
            binding.totalPrice.text = AddOnUtils.formatTotalPrice(addOn, currency)
        }

        assign(addOn = addOn, isPreconfigured = true)
    }

    fun assign(addOn: BaseAddOn, isPreconfigured: Boolean = false) {
        // A null photo or an empty URL shows the default image. Otherwise a square thumbnail URL
        // is loaded through Glide.
        if (addOn.photo?.url.isNullOrEmpty()) {
            binding.photo.setImageResource(R.drawable.default_image)
        } else {
            GlideModule.load(context, ThumbnailsUtils.getThumbnailImageUrl(addOn.photo?.url, ThumbnailsUtils.ThumbnailType.SQUARE), binding.photo)
        }
        binding.name.text = addOn.name

        if (!isPreconfigured) {
            binding.subtotalPrice.visibility = View.GONE
            binding.totalPrice.text = addOn.servicePrice
        }

        // The description is visible when there is a price description, a positive duration, or
        // both. With both, the two are joined in the DOT_WITH_SPACES format. With only a duration
        // it shows "+" and the formatted duration, and with neither it is hidden.
        binding.description.visibility = if (!addOn.priceDescription.isNullOrEmpty() || addOn.duration > 0) View.VISIBLE else View.GONE
        if (addOn.duration > 0) {
            val durationString = "+" + TextUtils.getDurationFormatted(context, addOn.duration)

            if (!addOn.priceDescription.isNullOrEmpty()) {
                binding.description.text = StringUtils.format2Values(durationString, addOn.priceDescription, StringUtils.Format2Values.DOT_WITH_SPACES)
            } else {
                binding.description.text = durationString
            }
        } else {
            binding.description.text = addOn.priceDescription
        }
    }
}
