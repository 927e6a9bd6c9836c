/*
 * Shows an icon with a Lottie animation layer that can be tinted and toggled. The layout is
 * inflated into this frame at construction. XML attributes can then set the icon and the animation
 * color, and callers later start or hide the animation through setAnimateIcon.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback

import net.quamera.business.R
import net.quamera.business.databinding.ViewMarketingAnimatedIconBinding

class MarketingAnimatedIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewMarketingAnimatedIconBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_marketing_animated_icon,
            this,
            true
        )

        // Attributes are read only when the view comes from XML; styleable index 0 supplies the
        // icon resource and index 1 the animation color.
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.MarketingAnimatedIconView, 0, 0)
            attributes.apply {
                if (hasValue(0)) {
                    val icon = getResourceId(0, 0)
                    setIcon(icon)
                }
                if (hasValue(1)) {
                    val color = getColor(1, 0)

                    setAnimationColor(color)
                }

                recycle()
            }
        }
    }

    fun setIcon(iconRes: Int) {
        binding.icon.setImageResource(iconRes)
    }

    fun setAnimationColor(color: Int) {
        // The ** KeyPath matches all layers, so one color filter tints the whole animation.
        binding.progress.addValueCallback(
            KeyPath("**"),
            LottieProperty.COLOR_FILTER,
            LottieValueCallback(SimpleColorFilter(color))
        )

    }

    fun setAnimateIcon(animate: Boolean) {
        if (animate) {
            binding.progress.visibility = VISIBLE
            binding.progress.playAnimation()
        } else {
            // This only hides the layer. Playback is not cancelled, and the view keeps its space
            // in the layout.
            binding.progress.visibility = INVISIBLE
        }
    }
}
