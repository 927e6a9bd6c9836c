/*
 * Shows one selectable loyalty card design as a list item, loaded from a URL over a faint cover
 * drawable. Params carries the item's data and tap callback, and assign pushes it into the layout
 * inflated at construction. Tapping the view calls the callback of whichever Params was assigned
 * last.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import net.quamera.business.R
import net.quamera.business.databinding.ViewLoyaltyCardDesignBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class LoyaltyCardDesignView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    data class Params(
        override val viewType: Int,
        override val id: Int,
        val url: String?,
        val selected: Boolean,
        override val onClick: ItemViewParamsOnClickListener,
    ) : AdapterItemViewParams()

    private val binding = DataBindingUtils.inflateView<ViewLoyaltyCardDesignBinding>(
        this,
        R.layout.view_loyalty_card_design
    )

    fun assign(params: Params) {
        /**
         * Selection is set on the container's state, and the check icon appears only when
         * selected; GONE also frees its layout space.
         */
        binding.container.isSelected = params.selected
        binding.checkIcon.visibility = if (params.selected) View.VISIBLE else View.GONE
        binding.designImage.setImage(
            params.url,
            AppCompatResources.getDrawable(context, R.drawable.loyalty_card_cover_001)?.apply {
                // Drawable alpha runs 0 to 255, so 8 leaves the cover nearly invisible.
                alpha = 0x8
            }
        )

        /**
         * The listener is replaced on each assign, so a reused view never keeps an earlier item's
         * callback.
         */
        setOnClickListener {
            params.onClick.invoke()
        }
    }
}
