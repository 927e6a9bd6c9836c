/*
 * Shows a selectable service, or one variant of a service, as a row with a colour stripe, a name
 * with the search text in bold, a price, a description and a checkbox. Taps on the row or its
 * description go to the checkbox through performClick. The single checked-change handler set at
 * creation then reports the new state with itemId to the Listener. Which id that is depends on the
 * last assign overload called: the service id or the variant id.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewSelectableServiceItemBinding
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.utils.ServiceColorsUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.StringUtils

class SelectableServiceItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	: LinearLayout(context, attrs, defStyleAttr) {

	private val binding = DataBindingUtils.inflateView<ViewSelectableServiceItemBinding>(this, R.layout.view_selectable_service_item)
	var listener: Listener? = null
	/**
	 * Holds -1 until an assign call, then a service id or a variant id depending on the overload
	 * used, and Listener.onChecked receives it as serviceId.
	 */
	private var itemId: Int = -1

	init {
		binding.descriptionLayout.setOnClickListener {
			binding.checkbox.performClick()
		}
		binding.root.setOnClickListener {
			binding.checkbox.performClick()
		}
		binding.checkbox.setOnCheckedChangeListener { _, isChecked -> listener?.onChecked(isChecked, itemId) }
	}

	fun assign(service: Service, checked: Boolean, searchText: String, stafferId: Int?) {
		itemId = service.id

		binding.line.setBackgroundColor(ServiceColorsUtils.getStripeColor(service.color))
		binding.name.text = TextUtils.getHtmlTextWithBoldSubstring(service.name, searchText)
		binding.price.text = service.servicePrice
		assignServiceDescription(service.variants, stafferId)

		binding.checkbox.setCheckedWithoutNotify(checked)
	}

	/**
	 * With null variants, or several variants and no stafferId, the description text is cleared.
	 */
	private fun assignServiceDescription(variantsList: List<Variant>?, stafferId: Int?) {
		// Cleared first so a rebound view does not keep the description of its previous service
		// when no branch below sets one.
		binding.description.text = ""
		variantsList?.let { variants ->
			if (variants.size == 1) {
				val variant = variants[0]
				if (variant.label.isNullOrEmpty()) {
					binding.description.text = TextUtils.translateVariantForDuration(context, variant)
				} else {
					binding.description.text = StringUtils.format2Values(variant.label, TextUtils.translateVariantForDuration(context, variant),
							StringUtils.Format2Values.DOT_WITH_SPACES)
				}
			} else {
				// An empty list also reaches this branch; with a stafferId the counted options and
				// the total are then both 0.
				stafferId?.let {
					// Counts the variants whose staffers list includes this staffer, e.g. 3
					// variants of which 2 list staffer 7 give 2, which fills the plural option
					// text next to the lowercase from string and the total 3.
					val stafferVariantsCount = variants
							.filter { it.staffers != null && it.staffers!!.contains(stafferId) }
							.size

					val lastedFrom = StringUtils.format2Values(
							resources.getQuantityString(R.plurals.plural_option,
									stafferVariantsCount,
									stafferVariantsCount),
							StringUtils.format2Values(context.getString(R.string.from_lowercase),
									variants.size.toString(),
									StringUtils.Format2Values.SPACE),
							StringUtils.Format2Values.BRACKETS_WITH_SPACE)
					binding.description.text = StringUtils.format2Values(lastedFrom, 
							TextUtils.translateVariantsForDuration(context, variants), 
							StringUtils.Format2Values.DOT_WITH_SPACES)
				}
			}
		}
	}

	/**
	 * Unlike the service overload, the price and duration come from the single variant, and the
	 * variant id becomes itemId.
	 */
	fun assign(service: Service, variant: Variant, checked: Boolean, searchText: String?) {
		binding.name.text = TextUtils.getHtmlTextWithBoldSubstring(service.name, searchText)
		itemId = variant.id

		binding.line.setBackgroundColor(ServiceColorsUtils.getStripeColor(service.color))
		binding.checkbox.setCheckedWithoutNotify(checked)

		binding.description.text = TextUtils.translateVariantForDuration(context, variant)
		binding.price.text = variant.servicePrice
	}

	interface Listener {
		fun onChecked(checked: Boolean, serviceId: Int)
	}
}
