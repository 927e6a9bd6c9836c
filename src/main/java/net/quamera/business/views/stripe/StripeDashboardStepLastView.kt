/*
 * Renders a step row with only a circle image and a title, both styled from a
 * StripeDashboardStepValues. It has no buttons or click listener, so assign touches just those two
 * views.
 */
package net.quamera.business.views.stripe

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.databinding.ViewStripeDashboardStepLastBinding
import net.quamera.business.mvvm.base.data.StripeDashboardStepValues
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class StripeDashboardStepLastView : LinearLayout {

    val binding: ViewStripeDashboardStepLastBinding =
        DataBindingUtils.inflateView(this, R.layout.view_stripe_dashboard_step_last)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun assign(state: StripeDashboardStepValues) {
        setCircleDrawable(state.circleDrawable)
        // BOLD maps to the semibold style, while REGULAR and LIGHT share the regular style and
        // differ only by the color set next. The color is applied after the appearance so that it
        // is the last color given to the title.
        ContextUtils.setTextAppearance(binding.title, context, when(state.textState) {
            StripeDashboardStepValues.TextState.BOLD -> R.style.TextRegularSemiBold
            StripeDashboardStepValues.TextState.REGULAR,
            StripeDashboardStepValues.TextState.LIGHT -> R.style.TextRegular
        })
        binding.title.setTextColor(ContextCompat.getColor(context,
            if (state.textState == StripeDashboardStepValues.TextState.LIGHT) R.color.gray else R.color.gray_very_dark))
    }

    fun setCircleDrawable(@DrawableRes drawableRes: Int) {
        binding.circle.setImageResource(drawableRes)
    }

}
