/*
 * Renders one tappable row that shows a name and a description, filled by assign from a Params
 * value that also serves as an adapter list item.
 */
package net.quamera.business.views.combos

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import net.quamera.business.R
import net.quamera.business.databinding.ViewCombosWithGivenServiceItemBinding
import net.quamera.business.utils.extensions.inflateView
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class CombosWithGivenServiceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView<ViewCombosWithGivenServiceItemBinding>(
        R.layout.view_combos_with_given_service_item
    )

    data class Params(
        override val viewType: Int = 0,
        val name: String,
        val description: String,
        override val onClick: ItemViewParamsOnClickListener?
    ) : AdapterItemViewParams()

    /**
     * Each call replaces the root click listener, so a reused view always forwards taps to the
     * most recently assigned onClick; a null onClick makes taps do nothing.
     */
    fun assign(params: Params) {
        binding.name.text = params.name
        binding.description.text = params.description

        binding.root.setOnClickListener {
            params.onClick?.invoke()
        }
    }
}
