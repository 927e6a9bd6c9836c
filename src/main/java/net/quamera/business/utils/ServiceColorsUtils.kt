/*
 * Supplies background, stripe and text colors for services by index, cycling through a palette
 * held in shared state. The palette is built lazily on first use from the config's palette for the
 * current palette type. When none of those entries parse, it falls back to the vivid or pastel
 * color arrays in resources. Every getter initializes first if needed, and reinitialize can be
 * called again to rebuild the palette.
 */
package net.quamera.business.utils

import android.graphics.Color
import androidx.annotation.ArrayRes
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.lib.data.ServiceColorPaletteType
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.config.ServiceColor
import kotlin.math.max

object ServiceColorsUtils {

    /**
     * Shared by every getter. Once true, the palette stays as built until reinitialize runs again.
     */
    private var initialized = false
    private var colors = listOf<ServiceColor.ParsedServiceColor>()

    @JvmStatic
    fun getColorsCount(): Int {
        if (!initialized) {
            reinitialize()
        }
        return colors.size
    }

    @JvmStatic
    fun getBackgroundColor(index: Int?): Int {
        if (!initialized) {
            reinitialize()
        }
        return colors[getColorNumber(index)].background
    }

    @JvmStatic
    fun getStripeColor(index: Int?): Int {
        if (!initialized) {
            reinitialize()
        }
        return colors[getColorNumber(index)].accent
    }

    @JvmStatic
    fun getTextColor(index: Int?): Int {
        if (!initialized) {
            reinitialize()
        }
        return colors[getColorNumber(index)].text
    }

    @JvmStatic
    fun reinitialize() {
        val config: Config? = QuameraApplication.getConfig()
        val paletteType: ServiceColorPaletteType? = QuameraApplication.getServiceColorPaletteType()
        // If missing values, fall back to xml values
        colors = config?.serviceColorPalettes?.get(paletteType)?.mapNotNull { serviceColor ->
            serviceColor.parsed
        } ?: emptyList()
        // The list is empty when the config is missing, when there is no palette for the type, or
        // when no entry parses.
        if (colors.isEmpty()) {
            colors = getFallbackColors(paletteType)
        }
        initialized = true
    }

    private fun getFallbackColors(paletteType: ServiceColorPaletteType?): List<ServiceColor.ParsedServiceColor> {
        val backgrounds = getDefaultColors(
            if (paletteType == ServiceColorPaletteType.VIVID)
                R.array.calendar_background_vivid
            else
                R.array.calendar_background_pastel
        )
        val stripes = getDefaultColors(
            if (paletteType == ServiceColorPaletteType.VIVID)
                R.array.calendar_left_stripe_vivid
            else
                R.array.calendar_left_stripe_pastel
        )
        val texts = getDefaultColors(
            if (paletteType == ServiceColorPaletteType.VIVID)
                R.array.calendar_text_vivid
            else
                R.array.calendar_text_pastel
        )
        // zip stops at the shortest list, so arrays of unequal length yield only as many colors as
        // the shortest one.
        return backgrounds
            .zip(stripes)
            .zip(texts) { (background, stripe), text ->
                ServiceColor.ParsedServiceColor(
                    background = background,
                    accent = stripe,
                    text = text
                )
            }
    }

    private fun getDefaultColors(@ArrayRes id: Int): List<Int> {
        return QuameraApplication.getInstance().resources.getStringArray(id).map { hexColor -> Color.parseColor(hexColor) }
    }

    private fun getColorNumber(index: Int?): Int {
        // Wraps the index into the palette. With 10 colors, index 23 gives 3 and null gives 0,
        // while -3 gives -3 % 10 = -3, which max raises to 0.
        return max((index ?: 0) % colors.size, 0)
    }
}
