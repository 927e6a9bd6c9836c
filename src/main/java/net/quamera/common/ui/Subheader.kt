/*
 * Draws a full-width row 48 dp high with 16 dp side padding. It holds an optional 24 dp tinted
 * icon, a single-line title that takes the spare width and ends in an ellipsis, and an optional
 * action button at the end. backgroundVisible picks a tertiary or transparent background, and the
 * whole row takes clicks when params.onClick is set. The preview renders one Subheader for each
 * value that SubheaderPreviewProvider supplies.
 */
package net.quamera.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.clickableIfNotNull
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

@Composable
fun Subheader(
    params: SubheaderParams,
    modifier: Modifier = Modifier
) {
    val colors = QuameraTheme.colors
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .background(
                if (params.backgroundVisible) {
                    colors.backgroundTertiary
                } else {
                    colors.transparent
                }
            )
            .clickableIfNotNull(params.onClick)
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(48.dp)
    ) {
        params.iconLeft?.let { icon ->
            Icon(
                painter = painterResource(icon.iconResId),
                contentDescription = null,
                tint = icon.iconColor.invoke(),
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(24.dp)
            )
        }

        Text(
            text = params.title,
            modifier = Modifier
                .weight(1f)
                .testTag("subheader_text"),
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
            color = colors.contentPrimary,
            style = QuameraTheme.typography.labelM
        )

        params.buttonParams?.let { buttonParams ->
            ActionButton(
                params = buttonParams,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .testTag("subheader_additional_button")
            )
        }
    }
}

@Composable
@Preview
private fun SubheaderPreview(
    @PreviewParameter(SubheaderPreviewProvider::class)
    params: SubheaderParams
) {
    Subheader(params = params)
}
