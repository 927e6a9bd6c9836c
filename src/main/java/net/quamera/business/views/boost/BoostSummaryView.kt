/*
 * Wraps a summary layout in a FrameLayout with an icon that can animate, summary text and an
 * optional right icon set from XML. setActive switches the icon's animation and activated state
 * together, and setText replaces the summary text.
 */
package net.quamera.business.views.boost

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import net.quamera.business.R
import net.quamera.business.databinding.ViewBoostSummaryBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class BoostSummaryView : FrameLayout {

    /**
     * This initializer runs before the constructor body, so the binding already exists when the
     * styled attributes are read.
     */
    var binding: ViewBoostSummaryBinding = DataBindingUtils.inflateView(
        this,
        R.layout.view_boost_summary
    )

    @JvmOverloads
    constructor(contenxt: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        contenxt,
        attrs,
        defStyleAttr
    ) {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.BoostSummaryView, 0, 0)
            if (a != null) {
                // First styleable attribute toggles the right icon
                binding.summaryRightIconView.visibility =
                    if (a.getBoolean(0, false)) View.VISIBLE else View.INVISIBLE
                // Releases the typed array, and must come after every read from it.
                a.recycle()
            }
        }
    }

    fun setActive(active: Boolean) {
        binding.animatedIconView.setAnimateIcon(active)
        binding.animatedIconView.isActivated = active
    }

    fun setText(revenue: String) {
        binding.summaryTextView.text = revenue
    }
}
