/*
 * Describes a row of page dots: how many there are, which one is current, and a style that fixes
 * the dot colours.
 */
package net.quamera.common.ui.swiper

import net.quamera.common.ui.utils.QuameraColor
data class SwiperParams(
    val style: DotsStyle,
    val itemCount: Int,
    val currentItemIndex: Int
) {
    /**
     * dotsColors is internal, so code outside this module can choose a style but cannot read its
     * colours.
     */
    sealed class DotsStyle(internal val dotsColors: DotsColors) {
        data object Black : DotsStyle(
            DotsColors(
                borderColor = null,
                contentColor = QuameraColor.ContentTertiary,
                selectedColor = QuameraColor.ContentPrimary
            )
        )
        data object White : DotsStyle(
            DotsColors(
                borderColor = QuameraColor.BorderSecondary,
                contentColor = QuameraColor.ContentWhite,
                selectedColor = null
            )
        )
        data object Mixed : DotsStyle(
            DotsColors(
                borderColor = null,
                contentColor = QuameraColor.ContentSecondary,
                selectedColor = QuameraColor.ContentWhite
            )
        )
    }

    /**
     * Black and Mixed leave borderColor null, and White leaves selectedColor null.
     */
    data class DotsColors(
        val borderColor: QuameraColor?,
        val contentColor: QuameraColor,
        val selectedColor: QuameraColor?
    )
}
