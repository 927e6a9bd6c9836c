/*
 * Draws a promotional card: a square animation above a centered heading and an optional subtitle,
 * all over a rounded light background. The outer Box takes its height from its children's maximum
 * intrinsic height, so the background layer, which fills the Box, grows with the Column's content.
 * The background starts 80dp below the top, so the upper part of the animation sits above the
 * card. The preview renders the composable once for each value from
 * QuameraPayFeeImageParamsProvider.
 */
package net.quamera.business.views.compose.booksypay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun QuameraPayFeeImage(params: QuameraPayFeeImageParams, modifier: Modifier = Modifier) {
    // IntrinsicSize.Max lets the empty background Box, which has no content height of its own,
    // take the Column's height through fillMaxSize.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
    ) {
        // Declared before the Column, so it is drawn beneath the animation and the texts.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 80.dp)
                .background(
                    color = QuameraTheme.colors.backgroundQuameraPayLight,
                    shape = RoundedCornerShape(8.dp)
                )
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The horizontal padding comes before fillMaxWidth, so the square's side is the
            // available width minus 96dp. At 360dp wide, the animation is 264dp by 264dp.
            AnimationFromSource(
                AnimationFromSourceParams(R.raw.enable_quamera_pay),

                modifier = Modifier
                    .padding(horizontal = 48.dp)
                    .fillMaxWidth()
                    .aspectRatio(1f)

            )

            // The bottom padding is 24dp only when no subtitle follows, so the card always ends
            // with a single 24dp gap.
            Text(
                text = params.promoText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 24.dp,
                        bottom = if (params.subtitle == null) 24.dp else 0.dp
                    ),
                color = QuameraTheme.colors.quameraPay,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingXL,
            )

            // Skipped when subtitle is null. Otherwise, this Text carries the closing 24dp gap in
            // place of the heading.
            params.subtitle?.let { subtitle ->
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                    color = QuameraTheme.colors.contentSecondary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphS,
                )
            }
        }
    }
}

@Preview
@Composable
private fun QuameraPayFeeImagePreview(
    @PreviewParameter(QuameraPayFeeImageParamsProvider::class)
    params: QuameraPayFeeImageParams
) {
    QuameraPayFeeImage(
        params = params,
        modifier = Modifier.padding(16.dp)
    )
}
