/*
 * Draws a resource icon with horizontal padding and an sp-based size, made clickable without a
 * ripple only when the icon carries a click handler.
 */
package net.quamera.kmp.common.ui.headers

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.kmp.common.ui.utils.ClickableContent
import net.quamera.kmp.common.ui.utils.IconParams
import net.quamera.kmp.common.ui.utils.noRippleClickableIfNotNull
import net.quamera.kmp.common.ui.utils.toDp
import org.jetbrains.compose.resources.painterResource

/**
 * Size falls back to 24 sp when forceIconSize is null and is converted to Dp through toDp.
 */
@Composable
fun IconWithPadding(
    icon: ClickableContent<IconParams>,
    modifier: Modifier = Modifier,
    startPadding: Dp = 16.dp,
    endPadding: Dp = 16.dp
) {
    // Clickable comes before padding, so the padding is also tappable; size follows padding, so
    // with defaults the total width is the icon plus 32 dp.
    Icon(
        painter = painterResource(icon.content.iconId),
        contentDescription = null,
        modifier = modifier
            .noRippleClickableIfNotNull(icon.onClick)
            .padding(
                start = startPadding,
                end = endPadding
            )
            .size(size = ((icon.content.forceIconSize ?: 24).sp).toDp()),
        tint = icon.content.iconTint()
    )
}
