/*
 * Renders a vertical checklist from CheckListParams, where each string in items becomes a row with
 * a tick icon followed by a SpannedText. The text uses the params' normal, bold and clickable text
 * styles. Rows are spaced 12dp apart, and the text starts 12dp after the 24dp icon. Taps on tagged
 * text are passed to params.onTextTagClicked when it is set.
 */
package net.quamera.business.views.compose.payments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun CheckList(
    params: CheckListParams,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Rows follow list order. An empty items list gives an empty Column, and duplicate strings
        // give duplicate rows.
        params.items.forEach {
            // Centring vertically keeps the icon level with text that wraps to several lines.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null contentDescription marks the tick as decorative, so accessibility
                // services read only the row text.
                Icon(
                    painter = painterResource(R.drawable.control_tick_circle_fill_on),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = QuameraTheme.colors.contentPositive,
                )
                // Clickable spans reuse normalTextProperties instead of having their own style.
                // The click lambda is remembered with params as the key, so it is rebuilt only
                // when params changes, and it does nothing when onTextTagClicked is null.
                SpannedText(
                    params = SpannedTextParams(
                        text = it,
                        textProperties = params.normalTextProperties,
                        boldTextProperties = params.boldTextProperties,
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = params.normalTextProperties,
                            onClick = remember(params) { { params.onTextTagClicked?.invoke(it) } }
                        ),
                        textAlign = TextAlign.Start
                    ),
                    modifier = Modifier.padding(start = 12.dp)
                )
            }
        }
    }
}

/**
 * Preview showing three resource strings on the primary background, with default styles and no
 * click handler.
 */
@Preview
@Composable
private fun CheckListPreview() {
    CheckList(
        params = CheckListParams(
            items = listOf(
                stringResource(R.string.pos_start_using_mobile_payment_setup_1),
                stringResource(R.string.pos_start_using_mobile_payment_setup_2),
                stringResource(R.string.pos_start_tap_to_pay_setup_3)
            )
        ),
        modifier = Modifier.background(QuameraTheme.colors.backgroundPrimary)
    )
}
