/*
 * Draws a horizontal row of circular page-indicator dots, one per item, with the dot at
 * currentItemIndex enlarged. Swiper chooses each dot's size and colors from the style's dotsColors
 * and passes them to SwiperDot, which paints a filled circle with an optional border.
 * SwiperContent shows the three styles stacked on a violet background.
 */
package net.quamera.kmp.common.ui.swiper

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.kmp.common.ui.theme.QuameraTheme

@Composable
public fun Swiper(
    params: SwiperParams,
    modifier: Modifier = Modifier,
) {
    val colors = params.style.dotsColors
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // If itemCount is zero or less, no dots are drawn. An index outside that range enlarges no
        // dot. For example, itemCount 6 with index 2 gives sizes 8, 8, 12, 8, 8, 8 dp.
        repeat(params.itemCount) { index ->
            val dotSize = if (params.currentItemIndex == index) 12.dp else 8.dp
            SwiperDot(
                borderColor = colors.borderColor?.invoke(),
                // The white style uses the content color for the selected dot as well
                dotColor = if (params.style != SwiperParams.DotsStyle.White &&
                    params.currentItemIndex == index
                ) {
                    // The selected dot falls back to contentColor when the style has no
                    // selectedColor.
                    colors.selectedColor?.invoke() ?: colors.contentColor()
                } else {
                    colors.contentColor()
                },
                size = dotSize,
            )
        }
    }
}

@Composable
private fun SwiperDot(
    borderColor: Color?,
    dotColor: Color,
    size: Dp,
) {
    // The border comes after the background in the chain, so it is drawn over the fill. A null
    // borderColor chains an empty Modifier, which leaves the dot with no border.
    Box(
        modifier = Modifier
            .size(size)
            .background(
                color = dotColor,
                shape = CircleShape
            )
            .then(
                borderColor?.let { color ->
                    Modifier.border(
                        width = 1.dp,
                        color = color,
                        shape = CircleShape
                    )
                } ?: Modifier
            )
    )
}

@Composable
private fun SwiperContent() {
    Column(
        modifier = Modifier
            .background(QuameraTheme.colors.backgroundViolet)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Each sample selects a different dot, so selected size and color can be compared across
        // styles.
        Swiper(params = SwiperParams(SwiperParams.DotsStyle.White, itemCount = 6, currentItemIndex = 0))
        Swiper(params = SwiperParams(SwiperParams.DotsStyle.Black, itemCount = 6, currentItemIndex = 1))
        Swiper(params = SwiperParams(SwiperParams.DotsStyle.Mixed, itemCount = 6, currentItemIndex = 2))
    }
}
