/*
 * Renders a step row with a circle, a title and up to four tappable controls, and forwards their
 * clicks to an optional Listener. Layout XML can preset the title, the main action text and the
 * circle through styleable attributes read in the constructor. Later, assign overwrites all of
 * these from a StripeDashboardStepValues and also sets each control's visibility. Clicks read
 * listener at tap time, so it may be set or replaced after construction.
 */
package net.quamera.business.views.stripe

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import net.quamera.business.R
import net.quamera.business.databinding.ViewStripeDashboardStepBinding
import net.quamera.business.mvvm.base.data.StripeDashboardStepValues
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class StripeDashboardStepView : LinearLayout {

    /**
     * This is initialized before any constructor body runs, so the attribute reading below can
     * already write into the bound views.
     */
    val binding: ViewStripeDashboardStepBinding =
        DataBindingUtils.inflateView(this, R.layout.view_stripe_dashboard_step)
    /**
     * While this is null, every click is ignored.
     */
    var listener: Listener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            // styleable indices: 0 circle drawable, 1 title, 2 main action text
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StripeDashboardStepView, 0, 0)
            typedArray.getString(1)?.let {
                binding.title.text = it
            }
            typedArray.getString(2)?.let {
                binding.mainAction.setText(it)
            }
            setCircleDrawable(typedArray.getResourceId(0, 0))
            // Recycle only after all three reads, because the array must not be used afterwards.
            typedArray.recycle()
        }
        binding.mainAction.setOnClickListener {
            listener?.onMainActionClicked()
        }
        binding.additionalAction.setOnClickListener {
            listener?.onAdditionActionClicked()
        }
        binding.redAction.setOnClickListener {
            listener?.onRedActionClicked()
        }
        binding.arrow.setOnClickListener {
            listener?.onArrowClicked()
        }
        // Tapping the title row reports the same event as the arrow. It keeps doing so even when
        // assign hides the arrow.
        binding.titleLayout.setOnClickListener {
            listener?.onArrowClicked()
        }
    }

    fun assign(state: StripeDashboardStepValues) {
        binding.circle.setImageResource(state.circleDrawable)
        // A value of 0 skips setAnimation, so this call applies only the image resource set above.
        if (state.circleAnimation != 0) {
            binding.circle.setAnimation(state.circleAnimation)
        }

        binding.mainAction.visibility = if (state.mainActionButtonVisibility) View.VISIBLE else View.GONE
        // Text is set even when the button is hidden, so each button's text and visibility come
        // from separate fields.
        binding.mainAction.setText(state.mainActionButtonText)

        ContextUtils.setTextAppearance(binding.title, context, when (state.textState) {
            StripeDashboardStepValues.TextState.BOLD -> R.style.TextRegularSemiBold
            StripeDashboardStepValues.TextState.REGULAR,
            StripeDashboardStepValues.TextState.LIGHT -> R.style.TextRegular
        })
        binding.title.setTextColor(ContextCompat.getColor(context,
            if (state.textState == StripeDashboardStepValues.TextState.LIGHT) R.color.gray else R.color.gray_very_dark))

        binding.additionalAction.setText(state.additionalActionButtonText)
        binding.additionalAction.visibility = if (state.additionalActionButtonVisibility) View.VISIBLE else View.GONE

        binding.redAction.setText(state.redActionButtonText)
        binding.redAction.visibility = if (state.redActionButtonVisibility) View.VISIBLE else View.GONE

        binding.arrow.visibility = if (state.arrowVisibility) View.VISIBLE else View.GONE
    }

    fun setCircleDrawable(@DrawableRes drawableRes: Int) {
        binding.circle.setImageResource(drawableRes)
    }

    /**
     * Every method has an empty default, so an implementer overrides only the clicks it cares
     * about.
     */
    interface Listener {
        fun onMainActionClicked() {}
        fun onRedActionClicked() {}
        fun onAdditionActionClicked() {}
        fun onArrowClicked() {}
    }

}
