/*
 * Shows one walkthrough card with a title and a start button. Callers build a Params and pass it
 * to assign, which copies both texts onto the inflated binding and sends start-button taps to the
 * Params click listener.
 */
package net.quamera.business.views.profilecompleteness

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import net.quamera.business.R
import net.quamera.business.databinding.ViewProfileCompletenessWalkthroughItemBinding
import net.quamera.business.utils.extensions.inflateView
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener

class ProfileCompletenessWalkthroughItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewProfileCompletenessWalkthroughItemBinding = inflateView(R.layout.view_profile_completeness_walkthrough_item)

    init {
        // Clips the children to the outline of the root view, so their content does not draw
        // outside its shape.
        binding.root.clipToOutline = true
    }

    fun assign(params: Params) {
        binding.title.text = params.title
        binding.start.text = params.buttonText
        // Each assign call replaces the listener, so a recycled view only reacts with the click of
        // the latest Params.
        binding.start.setOnClickListener { params.onClick() }
    }

    data class Params(
            override val viewType: Int = 0,
            override val onClick: ItemViewParamsOnClickListener,
            val title: String,
            val buttonText: String
    ) : AdapterItemViewParams()
}
