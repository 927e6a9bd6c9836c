/*
 * Draws a fixed row of five star icons for a review rating. The first starsCount stars use the
 * filled drawable and the rest use the empty one, all tinted with the theme's warning color.
 */
package net.quamera.common.ui.reviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp

import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.toDp

@Composable
internal fun RatingStars(
    starsCount: Int,
    starSize: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Always draws MAX_STARS_COUNT icons. With starsCount 3, indices 0 to 2 are filled and 3
        // and 4 are empty; a count of 0 or less leaves all empty, and 5 or more fills all.
        repeat(MAX_STARS_COUNT) {
            Icon(
                painter = painterResource(
                    id = if (it < starsCount)
                        R.drawable.control_star_fill_on
                    else
                        R.drawable.control_star_fill_off
                ),
                contentDescription = null,
                modifier = Modifier.size(starSize.sp.toDp()),
                tint = QuameraTheme.colors.contentWarning,
            )
        }
    }
}

/**
 * Fixed row length, independent of starsCount.
 */
private const val MAX_STARS_COUNT = 5
