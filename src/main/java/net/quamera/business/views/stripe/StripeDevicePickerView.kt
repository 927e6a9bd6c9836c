/*
 * Builds a two-column device comparison panel. It inflates its layout into itself, then marks
 * which feature rows are active in each column during construction. Two setters fill the price
 * labels. The feature flags are fixed in code, so callers only supply prices once the view exists.
 */
package net.quamera.business.views.stripe

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.business.R
import net.quamera.business.databinding.ViewStripeDevicePickerBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class StripeDevicePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Public so callers can reach the inflated child views directly. It is created before the init
     * block runs, which depends on it.
     */
    val binding = DataBindingUtils.inflateView<ViewStripeDevicePickerBinding>(
        this, R.layout.view_stripe_device_picker
    )

    init {
        // Loops over every Column entry, so the when must cover all of them; a new Column value
        // needs its own branch here.
        for (column in StripeDeviceFeatureItemView.Column.entries) {
            when(column) {
                // Left column: every row is active except bluetooth.
                StripeDeviceFeatureItemView.Column.LEFT -> {
                        binding.desktop.setLeftFeatureActive(true)
                        binding.phone.setLeftFeatureActive(true)
                        binding.tablet.setLeftFeatureActive(true)
                        binding.wifi.setLeftFeatureActive(true)
                        binding.bluetooth.setLeftFeatureActive(false)
                        binding.screen.setLeftFeatureActive(true)
                        binding.tips.setLeftFeatureActive(true)
                        binding.wireless.setLeftFeatureActive(true)
                    }
                // Right column: only phone, tablet, bluetooth and wireless are active.
                StripeDeviceFeatureItemView.Column.RIGHT -> {
                        binding.desktop.setRightFeatureActive(false)
                        binding.phone.setRightFeatureActive(true)
                        binding.tablet.setRightFeatureActive(true)
                        binding.wifi.setRightFeatureActive(false)
                        binding.bluetooth.setRightFeatureActive(true)
                        binding.screen.setRightFeatureActive(false)
                        binding.tips.setRightFeatureActive(false)
                        binding.wireless.setRightFeatureActive(true)
                    }
                }
            }
    }

    fun assignM2Price(price: String) {
        binding.m2Price.text = price
    }

    fun assignWisePosPrice(price: String) {
        binding.wisePosPrice.text = price
    }
}
