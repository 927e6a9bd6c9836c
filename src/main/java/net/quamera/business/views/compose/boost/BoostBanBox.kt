/*
 * Draws an elevated card with centered content. The card mixes caller-supplied text with fixed
 * content: a negative circle icon showing a close drawable, and a warning alert whose text comes
 * from a string resource. BoostBanBoxParams supplies the title, the marked-up description with its
 * tag-click callback, and an optional footer. The preview gets its params from a provider that
 * yields a composable supplier.
 */
package net.quamera.business.views.compose.boost

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams

/**
 * The modifier applies only to the outer card, and each inner element sets its own padding.
 * Callers can place or size the card but cannot change the spacing inside it.
 */
@Composable
fun BoostBanBox(
    params: BoostBanBoxParams,
    modifier: Modifier = Modifier,
) {
    CardLayout(
        cardType = CardType.Elevated,
        modifier = modifier,
    ) {
        // Children stack from the top and are centered horizontally, inset 16 dp at the sides and
        // 32 dp at the top and bottom.
        Column(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 32.dp,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The icon and its negative type are fixed rather than read from params, so every
            // instance shows the same close symbol.
            CircleModalIcon(
                params = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_close_large),
                    type = CircleModalIconParams.Type.Negative,
                ),
                modifier = Modifier.padding(bottom = 8.dp),
            )

            // The title, description and alert each carry 16 dp of bottom padding, which gives an
            // equal gap between consecutive blocks.
            Text(
                text = params.title,
                modifier = Modifier.padding(bottom = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingM,
            )

            // The description carries markup, unlike the plain title text. Its tagged
            // spans are underlined, styled LabelM, and send clicks to onDescriptionTagClicked.
            SpannedText(
                params = SpannedTextParams(
                    text = params.description,
                    textProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentPrimary,
                        textStyle = QuameraTextStyle.ParagraphM,
                    ),
                    clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentPrimary,
                            textStyle = QuameraTextStyle.LabelM,
                        ),
                        underline = true,
                        onClick = params.onDescriptionTagClicked,
                    ),
                ),
                modifier = Modifier.padding(bottom = 16.dp),
            )

            // The alert text is resolved through stringResource, so it follows the current locale
            // and cannot be set through params.
            Alert(
                params = AlertParams(
                    stringResource(R.string.boost_ban_alert_text),
                    AlertParams.Type.Warning,
                ),
                modifier = Modifier.padding(bottom = 16.dp),
            )

            // A null footer draws nothing, leaving the alert as the last child. The footer has no
            // padding of its own.
            params.footer?.let {
                Text(
                    text = it,
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM,
                )
            }
        }
    }
}

@Preview
@Composable
private fun BoostBanBoxPreview(
    @PreviewParameter(BoostBanBoxPreviewProvider::class) paramsSupplier: @Composable () -> BoostBanBoxParams,
) {
    // The supplier is invoked during composition, so the provider can build params with composable
    // calls.
    BoostBanBox(params = paramsSupplier())
}
