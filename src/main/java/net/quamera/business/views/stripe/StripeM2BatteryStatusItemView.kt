/*
 * Shows a battery indicator with up to four dots and a status label, set up once from XML
 * attributes at construction. The init block reads the dot count and charging flag and passes them
 * to setDots, which picks the dot images and the label text. No public setter changes them
 * afterwards.
 */
package net.quamera.business.views.stripe

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewStripeM2BatteryStatusBinding
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.StringUtils

class StripeM2BatteryStatusItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = DataBindingUtils.inflateView<ViewStripeM2BatteryStatusBinding>(this, R.layout.view_stripe_m2_battery_status)

    init {
        // Without XML attributes nothing is configured, so neither setDots nor the transparent
        // background is applied.
        attrs?.let { attributeSet ->
            val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.StripeM2BatteryStatusItemView, 0, 0)
            // Styleable indices: 2 = dots count, 1 = charging flag
            setDots(attributes.getInt(2, 0), attributes.getBoolean(1, false))

            setBackgroundColor(Color.TRANSPARENT)

            // Recycled only after both values are read, since the TypedArray must not be used once
            // recycled.
            attributes.recycle()
        }
    }

    /**
     * Redirects the color to the inflated root rather than to this container.
     */
    override fun setBackgroundColor(color: Int) {
        binding.root.setBackgroundColor(color)
    }

    private fun setDots(lightningDotsCount: Int, isCharging: Boolean) {
        // Charging ignores the dot count: the first dot turns green and the second shows the
        // flashing drawable.
        if (isCharging) {
            binding.firstDot.setImageResource(R.drawable.dot_active_green)
            binding.secondDot.setImageResource(R.drawable.m2_battery_flashing)
            binding.chargeStatusText.text = resources.getString(R.string.stripe_m2_battery_status_charging)
        } else {
            val dots = listOf(
                binding.firstDot,
                binding.secondDot,
                binding.thirdDot,
                binding.fourthDot
            )

            // Lights dots from the first onward; for example, 3 lights the first, second and
            // third.
            for (i in 0 until lightningDotsCount) {
                dots[i].setImageResource(R.drawable.dot_active_green)
            }

            // Each dot stands for 25 percent, so 2 dots formats the x-percent string with 50. A
            // count of 0, or any count outside 1 to 3, shows the full label.
            binding.chargeStatusText.text = when (lightningDotsCount) {
                0 -> resources.getString(R.string.stripe_m2_battery_status_full)
                1 -> StringUtils.formatSafe(resources.getString(R.string.stripe_m2_battery_status_x_percent), 25)
                2 -> StringUtils.formatSafe(resources.getString(R.string.stripe_m2_battery_status_x_percent), 50)
                3 -> StringUtils.formatSafe(resources.getString(R.string.stripe_m2_battery_status_x_percent), 75)
                else -> resources.getString(R.string.stripe_m2_battery_status_full)
            }
        }
    }
}
