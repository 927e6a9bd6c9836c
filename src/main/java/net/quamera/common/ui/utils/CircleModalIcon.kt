/*
 * Draws a round badge for modals. The type picks a background fill and a matching foreground tint,
 * and the content is drawn on top as either a drawable or a text. Each colour type pairs a light
 * tinted fill with its content colour, while GradientPurple puts white on a gradient. In both
 * branches the caller's modifier comes first, then the background, padding and size, so the
 * padding sits inside the circle. A preview lays out every type once with an icon and once with
 * text.
 */
package net.quamera.common.ui.utils

import net.quamera.common.ui.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

/**
 * Circular icon with a colored or gradient background, showing either a drawable or a short text.
 * */
@Composable
fun CircleModalIcon(
    params: CircleModalIconParams,
    modifier: Modifier = Modifier,
) {

    // The when is used as an expression, so it must cover every Type; a new enum entry fails to
    // compile until it gets a pair here. BackgroundParams.Color defaults its shape to CircleShape,
    // and that default is what makes the badge round.
    val (backgroundParams, tint) = when (params.type) {
        CircleModalIconParams.Type.Info ->
            BackgroundParams.Color(QuameraColor.BackgroundSecondary) to QuameraTheme.colors.contentSecondary

        CircleModalIconParams.Type.Positive ->
            BackgroundParams.Color(QuameraColor.BackgroundPositiveLight) to QuameraTheme.colors.contentPositive

        CircleModalIconParams.Type.Warning ->
            BackgroundParams.Color(QuameraColor.BackgroundWarningLight) to QuameraTheme.colors.contentWarning

        CircleModalIconParams.Type.Negative ->
            BackgroundParams.Color(QuameraColor.BackgroundNegativeLight) to QuameraTheme.colors.contentNegative

        CircleModalIconParams.Type.Violet ->
            BackgroundParams.Color(QuameraColor.BackgroundVioletLight) to QuameraTheme.colors.contentViolet

        CircleModalIconParams.Type.Sea ->
            BackgroundParams.Color(QuameraColor.BackgroundSeaLight) to QuameraTheme.colors.contentSea

        CircleModalIconParams.Type.GradientPurple ->
            BackgroundParams.Gradient(QuameraGradient.GradientPurple) to QuameraTheme.colors.contentWhite
    }

    when (val iconContent = params.content) {
        is CircleModalIconParams.Content.Icon -> {
            // The padding is added outside the 48 dp size but inside the background, so the whole
            // badge measures 24 + 48 + 24 = 96 dp.
            Icon(
                painter = painterResource(iconContent.iconId),
                contentDescription = null,
                modifier = modifier
                    .background(backgroundParams)
                    .padding(24.dp)
                    .size(48.dp),
                tint = tint
            )
        }

        is CircleModalIconParams.Content.Text -> {
            // Font scale is fixed to 1 so the text always fits inside the circle
            CompositionLocalProvider(
                LocalDensity provides Density(LocalDensity.current.density, 1f)
            ) {
                // The text badge measures 16 + 56 + 16 = 88 dp, which makes it 8 dp smaller than
                // an icon badge.
                Text(
                    text = iconContent.text,
                    modifier = modifier
                        .background(backgroundParams)
                        .padding(16.dp)
                        .size(56.dp),
                    color = tint,
                    style = QuameraTheme.typography.subheading5XL,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }

}

@Preview
@Composable
private fun CirceModalIconPreview() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // entries keeps declaration order, so each column runs from Info down to
            // GradientPurple.
            CircleModalIconParams.Type.entries.forEach {
                CircleModalIcon(
                    CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
                        type = it
                    )
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Same types with a one-character text, set next to the icon column for comparing
            // sizes.
            CircleModalIconParams.Type.entries.forEach {
                CircleModalIcon(
                    CircleModalIconParams(
                        content = CircleModalIconParams.Content.Text("$"),
                        type = it
                    )
                )
            }
        }
    }
}
