package net.quamera.common.ui.reviews

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.utils.QuameraColor

/**
 * Five stars with the first starsSelected filled in selectedColor. With onStarClicked the stars
 * can be tapped, and the callback gets the zero-based index of the tapped star.
 */
data class RatingStarsParams(
    val starsSelected: Int,
    val size: Size,
    val selectedColor: QuameraColor = QuameraColor.ContentWarning,
    val onStarClicked: ((Int) -> Unit)? = null,
) {
    /**
     * Star sizes are in sp, so stars grow with the font scale.
     */
    enum class Size(val starSize: TextUnit, val spacing: Dp) {
        EXTRA_SMALL(12.sp, 2.dp),
        SMALL(16.sp, 4.dp),
        MEDIUM(24.sp, 6.dp),
        LARGE(40.sp, 8.dp),
    }
}
