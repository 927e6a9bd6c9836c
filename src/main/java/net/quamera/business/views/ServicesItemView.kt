/*
 * A row for one service in a list, with its name, price, duration summary, a colour stripe and a
 * left icon that is either a delete button or a drag handle. assign stores the service, position
 * and deletable flag. The click listeners set in init read these fields when tapped, so taps
 * before assign do nothing. A tap on the row always reports a service click. A tap on the icon
 * reports a delete in deletable mode and a plain click otherwise.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewServicesItemBinding
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.utils.ServiceColorsUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.StringUtils.Format2Values

class ServicesItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding: ViewServicesItemBinding = DataBindingUtils.inflateView(this, R.layout.view_services_item) as ViewServicesItemBinding
    private var service: Service? = null
    private var position: Int = 0
    private var deletable: Boolean = false
    var listener: Listener? = null

    interface Listener {
        fun onServiceClicked(service: Service, position: Int)
        fun onDeleteServiceClicked(service: Service, position: Int)
    }

    init {

        setOnClickListener {
            service?.let { listener?.onServiceClicked(it, position) }
        }

        // The icon's click follows the same deletable flag that picks its image in assign.
        binding.leftIcon.setOnClickListener {
            if (deletable) {
                service?.let {
                    listener?.onDeleteServiceClicked(it, position)
                }
            } else {
                service?.let {
                    listener?.onServiceClicked(it, position)
                }
            }
        }
    }

    fun assign(service: Service,
               position: Int,
               deletable: Boolean,
               hideLeftIcon: Boolean,
               showColor: Boolean,
               searchText: String?) {
        this.service = service
        this.position = position
        this.deletable = deletable
        binding.name.text = TextUtils.getHtmlTextWithBoldSubstring(service.name, searchText)
        binding.price.text = service.servicePrice
        val variants = service.variants
        variants?.let {
            // With one variant the text is its duration, prefixed by the combo label when
            // comboType is set. Any other count goes to the else branch, including an empty list.
            // For example, three variants give the plural option string for 3, joined with a dot
            // to the duration text built from all three.
            if (it.size == 1) {
                val duration = TextUtils.translateVariantForDuration(context, it[0])
                binding.duration.text = if (service.comboType != null)
                    StringUtils.format2Values(context.getString(R.string.service_combo), duration, Format2Values.DOT_WITH_SPACES)
                else duration
            } else {
                binding.duration.text = StringUtils.format2Values(
                        resources.getQuantityString(R.plurals.plural_option, it.size, it.size),
                        TextUtils.translateVariantsForDuration(context, it), Format2Values.DOT_WITH_SPACES)
            }
        }
        binding.line.setBackgroundColor(ServiceColorsUtils.getStripeColor(service.color))
        binding.leftIcon.visibility = if (hideLeftIcon) View.GONE else View.VISIBLE
        // The image matches what a tap will do: the gray X for delete and the drag icon otherwise.
        binding.leftIcon.setImageResource(if (deletable) R.drawable.x_gray else R.drawable.drag_icon_large)
        // Visibility is applied after the stripe colour, so the colour is already in place when
        // showColor is true.
        binding.line.visibility = if (showColor) View.VISIBLE else View.GONE
    }
}
