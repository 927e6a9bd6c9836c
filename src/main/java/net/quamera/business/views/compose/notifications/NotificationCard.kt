/*
 * Draws one notification as a clickable, elevated card whose look depends on the notification's
 * status. NotificationCard reads everything from a NotificationCardParams. The status picks the
 * text and icon color, whether a small marker dot is shown and how faded the row is. The icon
 * resource, the three text lines and an optional avatar fill the row. A preview composable passes
 * sample params from NotificationCardPreviewProvider into the card.
 */
package net.quamera.business.views.compose.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.lib.data.business.notifications.NotificationStatus
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun NotificationCard(
    params: NotificationCardParams,
    modifier: Modifier = Modifier,
) {
    CardLayout(
        cardType = CardType.Elevated,
        onClick = params.onClick,
        modifier = modifier,
    ) {
        // NEW uses the primary content color, and every other status, ARCHIVED included, falls
        // back to secondary. This one color tints the icon and all three text lines.
        val iconColor = when (params.status) {
            NotificationStatus.NEW -> QuameraTheme.colors.contentPrimary
            else -> QuameraTheme.colors.contentSecondary
        }

        // Only NEW gets the 8dp dot, inset 4dp from the top and start and painted with the
        // negative content color.
        if (params.status == NotificationStatus.NEW) {
            Box(
                modifier = Modifier
                    .padding(top = 4.dp, start = 4.dp)
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(color = QuameraTheme.colors.contentNegative)
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .alpha(
                    when (params.status) {
                        // ARCHIVED rows draw at 80% opacity, which fades the icon, text and avatar
                        // together. NEW and any other status stay fully opaque.
                        NotificationStatus.ARCHIVED -> 0.8f
                        else -> 1f
                    }
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A null contentDescription makes accessibility services skip the icon.
            Icon(
                painter = painterResource(id = params.iconId),
                contentDescription = null,
                tint = iconColor,
                modifier = Modifier.size(24.dp),
            )
            // weight(1f) gives the text column whatever width the 24dp icon and optional avatar
            // leave, so long lines wrap instead of pushing the avatar off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = params.line1,
                    color = iconColor,
                    style = QuameraTheme.typography.paragraphS,
                )
                Text(
                    text = params.line2,
                    color = iconColor,
                    style = QuameraTheme.typography.paragraphS,
                    modifier = Modifier.padding(top = 4.dp)
                )
                // The gap grows from 4dp above line2 to 8dp here, which sets the third line apart
                // from the first two.
                Text(
                    text = params.line3,
                    color = iconColor,
                    style = QuameraTheme.typography.paragraphS,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
            // The avatar is drawn only when avatarContent is non-null. Otherwise the weighted
            // column takes the freed width.
            params.avatarContent?.let {
                Avatar(AvatarParams.Medium(it, AvatarParams.Style.BASIC))
            }
        }
    }
}

/**
 * Renders one preview for each params value the provider yields.
 */
@Preview
@Composable
private fun NotificationCardPreview(@PreviewParameter(NotificationCardPreviewProvider::class) params: NotificationCardParams) {
    NotificationCard(params = params)
}
