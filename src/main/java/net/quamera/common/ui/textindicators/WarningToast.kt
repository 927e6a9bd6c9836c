/*
 * Renders a full-width warning banner whose content comes entirely from WarningToastParams. The
 * text goes through parseBold before it is shown, and the icon is drawn only when withIcon is
 * true. Two previews exercise the banner: one takes its params from WarningToastParamsProvider,
 * and one uses a long marked-up text under the CustomFontScalePreviews settings.
 */
package net.quamera.common.ui.textindicators

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.quamera.common.ui.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.parseBold
import net.quamera.common.ui.utils.toDp

/**
 * Full-width toast showing a warning text with an optional warning icon.
 * It doesn't have a close button.
 */
@Composable
fun WarningToast(params: WarningToastParams, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = QuameraTheme.colors.backgroundSecondary,
    ) {
        // Spacing of 8.dp applies only between children, so a toast without an icon has just the
        // padded text. The group is centered horizontally within the full-width surface.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // withIcon defaults to true in WarningToastParams, so callers must pass false
            // explicitly to drop the icon.
            if (params.withIcon) {
                Icon(
                    painter = painterResource(id = R.drawable.control_warning_circle_fill_off),
                    contentDescription = null,
                    modifier = Modifier.size(24.sp.toDp()),
                    tint = QuameraTheme.colors.contentPrimary,
                )
            }

            Text(
                text = params.text.parseBold(),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
    }
}

/**
 * Renders one preview for each params value that WarningToastParamsProvider supplies.
 */
@Preview
@Composable
private fun WarningToastPreview(
    @PreviewParameter(WarningToastParamsProvider::class) params: WarningToastParams,
) {
    WarningToast(params = params)
}

/**
 * Uses a long, multi-sentence text so the row has to wrap under each font scale the annotation
 * applies.
 */
@CustomFontScalePreviews
@Composable
private fun CustomFontScaleWarningToastPreview() {
    WarningToast(
        params = WarningToastParams(
            text = "<b>Lorem ipsum</b> dolor sit amet, consectetur adipiscing elit." +
                    "<br>Cras eget neque id lacus maximus euismod in non velit. Proin ut vestibulum nibh. " +
                    "Duis fringilla magna leo, tincidunt bibendum orci semper sed."
        ),
    )
}
