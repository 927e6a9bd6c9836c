/*
 * Draws a header icon from ClickableContent with horizontal padding and an optional click handler.
 */
package net.quamera.common.ui.headers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.noRippleClickableIfNotNull
import net.quamera.common.ui.utils.toDp
import androidx.compose.ui.res.painterResource

/**
 * The click modifier comes before the padding, so the tappable area includes the padding on both
 * sides. The size is forceIconSize, or 24 when that is null, taken as sp and converted with toDp.
 * Padding sits outside that size, so with the defaults the icon is the converted size plus 32dp
 * wide. The null contentDescription gives screen readers no label.
 */
@Composable
fun IconWithPadding(
    clickableContent: ClickableContent<IconParams>,
    modifier: Modifier = Modifier,
    startPadding: Dp = 16.dp,
    endPadding: Dp = 16.dp
) {
    Icon(
        painter = painterResource(clickableContent.content.iconId),
        contentDescription = null,
        modifier = modifier
            .noRippleClickableIfNotNull(clickableContent.onClick)
            .padding(
                start = startPadding,
                end = endPadding
            )
            .size(size = ((clickableContent.content.forceIconSize ?: 24).sp).toDp()),
        tint = clickableContent.content.iconTint()
    )
}
