/*
 * Renders one numbered instruction step, with a fixed-width step number next to an optional title
 * and a styled description, and a full-width illustration below them. All content comes from
 * resource IDs in FeatureInstructionParams. These are resolved through stringResource and
 * painterResource during composition, so each ID must name an existing string or drawable
 * resource. The preview renders the component once for each value supplied by
 * FeatureInstructionPreviewProvider.
 */
package net.quamera.business.views.compose.payments

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

@Preview
@Composable
private fun FeatureInstructionPreview(
    @PreviewParameter(FeatureInstructionPreviewProvider::class) params: FeatureInstructionParams,
) {
    // The padding is applied only in the preview, so callers set any outer spacing themselves
    // through the modifier.
    FeatureInstruction(params = params, modifier = Modifier.padding(16.dp))
}

@Composable
fun FeatureInstruction(
    params: FeatureInstructionParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The number always gets a literal leading zero, so index 3 shows "03." but index 12
            // shows "012.". The fixed 40.dp width makes the text column start at the same offset
            // for every step.
            Text(
                modifier = Modifier.width(40.dp),
                text = "0${params.index}.",
                style = QuameraTheme.typography.labelXL,
                color = QuameraTheme.colors.contentPrimary,
            )

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {

                // When titleResId is null, no title is emitted and the description moves to the
                // top. The 4.dp spacing then has nothing to separate.
                params.titleResId?.let { titleResId ->
                    Text(
                        text = stringResource(titleResId),
                        style = QuameraTheme.typography.labelXL,
                        color = QuameraTheme.colors.contentPrimary,
                    )
                }

                // Plain description text uses the caller's properties, while clickable spans
                // always use the fixed primary colour and LabelL style.
                SpannedText(
                    params = SpannedTextParams(
                        text = stringResource(params.descriptionResId),
                        textProperties = params.descriptionNormalTextProperties,
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentPrimary,
                                textStyle = QuameraTextStyle.LabelL,
                            ),
                            onClick = {},
                        ),
                        textAlign = TextAlign.Start,
                    )
                )
            }
        }

        // A null contentDescription hides the image from accessibility services. FillWidth scales
        // the image to the column width and keeps its aspect ratio.
        Image(
            painter = painterResource(id = params.imageResId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            contentScale = ContentScale.FillWidth,
        )
    }
}
