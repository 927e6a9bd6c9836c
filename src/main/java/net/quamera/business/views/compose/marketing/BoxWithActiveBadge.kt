/*
 * Renders a clickable elevated card with a status dot and label, an optional title and
 * description, and a trailing chevron. BoxWithActiveBadge places the text column beside the icon
 * and hands the status line to StatusBadge, which derives one color from isActive for both dot and
 * label. The preview draws the card from sample params supplied by a provider.
 */
package net.quamera.business.views.compose.marketing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun BoxWithActiveBadge(
    params: BoxWithActiveBadgeParams,
) {
    // A tap anywhere on the card goes to params.onClick. The chevron has no click handler of its
    // own.
    CardLayout(
        cardType = CardType.Elevated,
        onClick = params.onClick,
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
        ) {
            Row {
                // weight(1f) gives this column all the width left after the icon's 40dp (16dp
                // start padding plus 24dp size). Long text then wraps instead of pushing the
                // chevron out of the row.
                Column(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    StatusBadge(isActive = params.isActive)

                    // A null title or description is skipped together with its 8dp top padding.
                    // With both null, the card shows only the badge and chevron.
                    params.title?.let { title ->
                        Text(
                            modifier = Modifier.padding(top = 8.dp),
                            text = title,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.labelXL
                        )
                    }

                    params.description?.let { description ->
                        Text(
                            modifier = Modifier.padding(top = 8.dp),
                            text = description,
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.paragraphM
                        )
                    }
                }

                // The null contentDescription makes accessibility services skip the chevron as
                // decorative.
                Icon(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 16.dp)
                        .size(24.dp),
                    painter = painterResource(id = R.drawable.chevron_right),
                    contentDescription = null,
                    tint = QuameraTheme.colors.contentPrimary
                )
            }
        }
    }
}

@Composable
private fun StatusBadge(
    isActive: Boolean,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A single color is computed so that the dot and the label text always match: positive
        // when active, disabled otherwise.
        val color = if (isActive) QuameraTheme.colors.contentPositive else QuameraTheme.colors.contentDisabled

        Box(
            modifier = Modifier
                .size(8.dp)
                .background(
                    color = color,
                    shape = CircleShape
                )
        )

        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = stringResource(R.string.active.takeIf { isActive } ?: R.string.inactive),
            color = color,
            style = QuameraTheme.typography.labelS
        )
    }
}

/**
 * Renders one preview for each params value the provider yields.
 */
@Preview
@Composable
private fun BoxWithActiveBadgePreview(
    @PreviewParameter(BoxWithActiveBadgePreviewProvider::class) params: BoxWithActiveBadgeParams,
) {
    BoxWithActiveBadge(params = params)
}
