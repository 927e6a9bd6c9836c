/*
 * Shows one variant as a name, a duration-and-price text and a checkbox, all filled from a Params
 * item. Taps on either text and any checkbox change call the same onClick, which receives nothing
 * about the new checked state. The handlers are replaced on each assign, so a recycled view uses
 * the current item's callback.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.databinding.ViewSelectableVariantItemBinding
import net.quamera.business.R
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class SelectableVariantItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	: LinearLayout(context, attrs, defStyleAttr) {

	private val binding = DataBindingUtils.inflateView<ViewSelectableVariantItemBinding>(this, R.layout.view_selectable_variant_item)

	fun assign(params: Params) {
		binding.run {
			variantName.text = params.variantName
			durationAndPrice.text = params.variantDurationAndPrice

			variantName.setOnClickListener { params.onClick?.invoke() }
			durationAndPrice.setOnClickListener { params.onClick?.invoke() }

			checkbox.setOnCheckedChangeListener { _, _ ->
				params.onClick?.invoke()
			}
			// The checked state comes only from isVariantSelected, so after a tap the box shows
			// the new state until the next assign.
			checkbox.setCheckedWithoutNotify(params.isVariantSelected)
		}
	}

	class Params(
			override val viewType: Int = 0,
			val variantName: String,
			val variantDurationAndPrice: String,
			val isVariantSelected: Boolean,
			override val onClick: ItemViewParamsOnClickListener? = null
	) : AdapterItemViewParams()

}
