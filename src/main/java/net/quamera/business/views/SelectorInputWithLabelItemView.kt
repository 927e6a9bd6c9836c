/*
 * Shows a single clickable label for an adapter list, filled from Params; tapping the label calls
 * the Params onClick, and every assign also applies a bottom-line background to the whole view.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewSelectorInputWithLabelItemBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class SelectorInputWithLabelItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
	: LinearLayout(context, attrs, defStyleAttr) {

	private val binding = DataBindingUtils.inflateView<ViewSelectorInputWithLabelItemBinding>(this, R.layout.view_selector_input_with_label_item)

	fun assign(params: Params) {
		binding.run {
			performs.text = params.labelName
			performs.setOnClickListener { params.onClick?.invoke() }
		}
		// Set on the view itself rather than the label, so the background covers the full row, and
		// it is applied again on each assign.
		setBackgroundResource(R.drawable.bottom_line_background_with_margins)
	}

	class Params(
			override val viewType: Int = 0,
			val labelName: String,
			override val onClick: ItemViewParamsOnClickListener? = null
	) : AdapterItemViewParams()
}
