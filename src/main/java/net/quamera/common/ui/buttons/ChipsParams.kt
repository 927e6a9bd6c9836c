package net.quamera.common.ui.buttons

import androidx.annotation.DrawableRes

/**
 * A chip with an optional start icon, text and end icon. Selected chips are drawn in the current
 * accent colour; the Customer variant is rounder and roomier.
 */
data class ChipsParams(
    @DrawableRes val startIcon: Int? = null,
    val text: String? = null,
    @DrawableRes val endIcon: Int? = null,
    val color: Color = Color.Gray,
    val size: Size = Size.Medium,
    val variant: Variant = Variant.Default,
    val enabled: Boolean = true,
    val selected: Boolean = false,
    val onClick: () -> Unit = {},
) {
    enum class Color { White, Gray }

    enum class Size { Small, Medium, Large }

    enum class Variant { Default, Customer }
}
