/*
 * Draws a row of five star icons, tinting the first starsSelected of them and greying the rest.
 * When params carries onStarClicked, tapping a star reports its zero-based index and briefly
 * pulses the selected stars, using one animated scale that all of them share.
 */
package net.quamera.common.ui.reviews

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.utils.toDp

/**
 * Fixed star count, so indices always run 0 to 4; a starsSelected above 5 tints all five stars.
 */
private const val MAX_STARS_COUNT = 5

@Composable
fun RatingStars(params: RatingStarsParams, modifier: Modifier = Modifier) {
    var isClicked by remember { mutableStateOf(false) }
    // Animates from 1.0 to 1.1 over 150 ms once isClicked turns true. The finish listener then
    // resets isClicked, which animates the scale back to 1.0, giving one pulse per tap.
    val scale: Float by animateFloatAsState(
        targetValue = if (isClicked) 1.1F else 1.0F, animationSpec = tween(
            durationMillis = 150, delayMillis = 0
        ), label = "scale", finishedListener = { isClicked = false })


    Row(
        modifier = modifier, horizontalArrangement = Arrangement.spacedBy(
            params.size.spacing
        ), verticalAlignment = Alignment.Top
    ) {
        // Each star remembers its click lambda by params and index, so a new params instance
        // rebuilds it with the current callback.
        repeat(MAX_STARS_COUNT) { index ->
            val onClick: () -> Unit = remember(params, index) {
                {
                    // Without a callback the tap does nothing and no pulse starts, even though the
                    // star still gets the click modifier.
                    params.onStarClicked?.let {
                        isClicked = isClicked.not()
                        it.invoke(index)
                    }
                }
            }

            val selectedStarsModifier = Modifier
                .noRippleClickable(onClick = onClick)
                .size(params.size.starSize.toDp())
                .conditional(
                    params.onStarClicked != null && index < params.starsSelected,
                    Modifier.scale(scale = scale)
                )

            // Example: starsSelected = 3 tints indices 0, 1 and 2 with selectedColor() and leaves
            // 3 and 4 tertiary. The test tag uses the same zero-based index.
            Icon(
                modifier = selectedStarsModifier.testTag("rating_stars_star_%d".format(index)),
                painter = painterResource(id = R.drawable.control_star_fill_on),
                contentDescription = null,
                tint = if (index < params.starsSelected) params.selectedColor() else QuameraTheme.colors.contentTertiary
            )
        }
    }
}

@Preview
@Composable
private fun RatingStarsPreview(
    @PreviewParameter(RatingStarsPreviewProvider::class) params: RatingStarsParams
) {
    RatingStars(params = params)
}
