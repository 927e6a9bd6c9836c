/*
 * Serializable parameters for a dot page indicator: the item count, the current item index and one
 * of three fixed dot styles, each carrying its own color set. A style's border or selected color
 * is left null where that style sets none.
 */
package net.quamera.kmp.common.ui.swiper

import kotlinx.serialization.Serializable
import net.quamera.kmp.common.ui.utils.QuameraColor

@Serializable
data class SwiperParams(
    val style: DotsStyle,
    val itemCount: Int,
    val currentItemIndex: Int
) {
    @Serializable
    sealed class DotsStyle(internal val dotsColors: DotsColors) {
        @Serializable
        data object Black : DotsStyle(
            DotsColors(
                borderColor = null,
                contentColor = QuameraColor.ContentTertiary,
                selectedColor = QuameraColor.ContentPrimary
            )
        )

        @Serializable
        data object White : DotsStyle(
            DotsColors(
                borderColor = QuameraColor.BorderSecondary,
                contentColor = QuameraColor.ContentWhite,
                selectedColor = null
            )
        )

        @Serializable
        data object Mixed : DotsStyle(
            DotsColors(
                borderColor = null,
                contentColor = QuameraColor.ContentSecondary,
                selectedColor = QuameraColor.ContentWhite
            )
        )
    }

    @Serializable
    data class DotsColors(
        val borderColor: QuameraColor?,
        val contentColor: QuameraColor,
        val selectedColor: QuameraColor?
    )
}
