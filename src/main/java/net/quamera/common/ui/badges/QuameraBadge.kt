package net.quamera.common.ui.badges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

enum class QuameraBadgeSize { Small, Large }

/**
 * A dark rounded label with the Quamera look, such as a "New" mark.
 */
@Composable
fun QuameraBadge(text: String, badgeSize: QuameraBadgeSize, modifier: Modifier = Modifier) {
    val small = badgeSize == QuameraBadgeSize.Small
    Text(
        text = text,
        modifier = modifier
            .testTag("quamera_badge")
            .background(QuameraTheme.colors.backgroundBlack, RoundedCornerShape(if (small) 4.dp else 6.dp))
            .padding(horizontal = if (small) 6.dp else 8.dp, vertical = if (small) 2.dp else 4.dp),
        color = QuameraTheme.colors.contentWhite,
        style = if (small) QuameraTheme.typography.labelXS else QuameraTheme.typography.labelS,
    )
}
