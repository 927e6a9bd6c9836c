/*
 * Describes one floating action button for FAB: an optional icon and text, size and colour, and a
 * click handler that FAB swaps out while disabled.
 */
package net.quamera.common.ui.buttons

import net.quamera.common.ui.utils.IconParams

data class FABParams(
    val icon: IconParams? = null,
    val text: String? = null,
    val enabled: Boolean = true,
    val size: Size = Size.Small,
    val color: Color = Color.Black,
    val onClick: () -> Unit
) {
    companion object {}

    enum class Color {
        Black, White, Facebook,
    }

    enum class Size {
        ExtraSmall, Small, Large
    }
}
