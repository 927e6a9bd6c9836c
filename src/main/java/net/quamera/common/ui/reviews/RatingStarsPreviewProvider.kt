/*
 * Feeds the RatingStars preview two parameter sets: three selected stars at large size, and a copy
 * switched to small size with the warning color.
 */
package net.quamera.common.ui.reviews

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import net.quamera.common.ui.utils.QuameraColor

internal class RatingStarsPreviewProvider : PreviewParameterProvider<RatingStarsParams> {
    val baseParams =
        RatingStarsParams(starsSelected = 3, size = RatingStarsParams.Size.LARGE)

    override val values = sequenceOf(
        baseParams, baseParams.copy(
            size = RatingStarsParams.Size.SMALL, selectedColor = QuameraColor.ContentWarning
        )
    )
}
