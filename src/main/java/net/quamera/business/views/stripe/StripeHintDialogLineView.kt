/*
 * Renders one line of a hint dialog. assign copies a Params item's text into the line and either
 * shows the ordinal label or removes it from layout.
 */
package net.quamera.business.views.stripe

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewStripeHintLineBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class StripeHintDialogLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view at construction, so assign can be called at any time afterwards.
     */
    private val binding = DataBindingUtils.inflateView<ViewStripeHintLineBinding>(
        this, R.layout.view_stripe_hint_line
    )

    fun assign(item: StripeHintDialogLineView.Params) {
        // GONE rather than INVISIBLE, so a hidden ordinal takes no layout space. Its text is still
        // written either way.
        binding.ordinal.visibility = if (item.ordinalVisibility) View.VISIBLE else View.GONE
        binding.ordinal.text = item.ordinalText
        binding.text.text = item.lineText
    }

    /**
     * Adapters choose the layout from viewType. ordinalText defaults to a bullet for unnumbered
     * lines.
     */
    class Params(
        override val viewType: Int,
        val lineText: String,
        val ordinalVisibility: Boolean,
        val ordinalText: String = "•",
    ) : AdapterItemViewParams()
}
