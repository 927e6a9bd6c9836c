/*
 * Names the theme's two gradient brushes; invoking an entry builds its Brush.
 */
package net.quamera.common.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

enum class QuameraGradient {
    GradientPurple,
    GradientBlack;

    @Composable
    operator fun invoke(): Brush =
        when (this) {
            // The first colour holds up to 36% of the width, then blends into the second.
            GradientPurple ->
                Brush.horizontalGradient(
                    0.36f to Color(0xFFC4AFFF),
                    1f to Color(0xFF98B5FF)
                )
            // The blend ends at 64% of the height; below that, the second colour holds.
            GradientBlack ->
                Brush.verticalGradient(
                    0.00f to Color(0xFF12272C),
                    0.64f to Color(0xFF202125)
                )
        }
}
