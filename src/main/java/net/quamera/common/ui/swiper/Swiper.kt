/*
 * Draws a horizontal row of circular dots, one per item, with the dot at the current index drawn
 * larger. Swiper takes the colour set from the params' style, picks each dot's fill and optional
 * border, and hands them to SwiperDot. SwiperDot paints a circle and adds a 1dp outline only when
 * a border colour is given. SwiperContent lays out one sample per style in a column on a violet
 * background.
 */
package net.quamera.common.ui.swiper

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
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun Swiper(
    params: SwiperParams,
    modifier: Modifier = Modifier,
) {
    val colors = params.style.dotsColors
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An itemCount of zero or less draws no dots, and a currentItemIndex outside 0 until
        // itemCount leaves every dot at the small size.
        repeat(params.itemCount) { index ->
            val isSelected = params.currentItemIndex == index
            // The selected dot is 12dp and the others 8dp; vertical centring in the row keeps
            // their centres in line.
            val dotSize = if (isSelected) 12.dp else 8.dp
            // A null border colour means the dots have no outline.
            val borderColor = colors.borderColor?.invoke()
            // White style and unselected dots use the content colour. Otherwise the selected dot
            // uses selectedColor, or contentColor if that is null; for example, with Black style
            // and index 1 of 6, only the second dot gets selectedColor.
            val contentColor = if (params.style == SwiperParams.DotsStyle.White || !isSelected) {
                colors.contentColor.invoke()
            } else {
                colors.selectedColor?.invoke() ?: colors.contentColor.invoke()
            }
            SwiperDot(
                borderColor = borderColor,
                contentColor = contentColor,
                size = dotSize,
            )
        }
    }
}

@Composable
private fun SwiperDot(
    borderColor: Color?,
    contentColor: Color,
    size: Dp,
) {
    Box(
        modifier = Modifier
            .size(size)
            .background(
                color = contentColor,
                shape = CircleShape,
            )
            .then(
                if (borderColor != null) Modifier.border(
                    width = 1.dp,
                    color = borderColor,
                    shape = CircleShape,
                ) else Modifier
            ),
    )
}

@Suppress("unused")
@Composable
private fun SwiperContent() {
    // Each sample selects a different index (0, 1, 2), so each style shows its selected dot in a
    // different position.
    Column(
        modifier = Modifier
            .background(QuameraTheme.colors.backgroundViolet)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Swiper(
            params = SwiperParams(
                style = SwiperParams.DotsStyle.White,
                itemCount = 6,
                currentItemIndex = 0,
            ),
        )
        Swiper(
            params = SwiperParams(
                style = SwiperParams.DotsStyle.Black,
                itemCount = 6,
                currentItemIndex = 1,
            ),
        )
        Swiper(
            params = SwiperParams(
                style = SwiperParams.DotsStyle.Mixed,
                itemCount = 6,
                currentItemIndex = 2,
            ),
        )
    }
}
