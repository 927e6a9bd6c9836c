/*
 * Draws a full-width booking row for a prepayment that is still awaited. The left column stacks a
 * small warning badge, a request line and a deadline line, and the amount sits to the right of it.
 * Both values arrive as ready-made strings in AwaitingPrepaymentParams and are shown without any
 * parsing or formatting. A preview renders it with sample values.
 */
package net.quamera.business.views.compose.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.drawBottomLine

@Composable
fun AwaitingPrepayment(params: AwaitingPrepaymentParams, modifier: Modifier = Modifier) {
    // Modifier order matters: padding before drawBottomLine shrinks the area that modifier
    // receives, while the vertical padding after it only spaces the content inside that area.
    Row(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .drawBottomLine(
                color = QuameraTheme.colors.borderPrimary
            )
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the text column all the width the amount does not need, so long text
        // wraps instead of pushing the amount off the row.
        Column(
            Modifier.weight(weight = 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Status badge
            Badge(
                params = BadgeParams(
                    text = stringResource(R.string.bookingstatus_awaiting_prepayment),
                    style = BadgeParams.Style.Warning,
                    size = BadgeParams.Size.Small
                ),
                modifier = Modifier.padding(bottom = 4.dp)
            )
            // Line 1
            Text(
                text = stringResource(R.string.booking_prepayment_requested),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTextStyle.ParagraphL()
            )
            // Line 2
            Text(
                text = stringResource(R.string.booking_prepayment_deadline, params.prepaymentDeadline),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTextStyle.ParagraphM()
            )
        }
        // Amount
        Text(
            text = params.prepaymentAmount,
            modifier = Modifier.padding(start = 16.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTextStyle.LabelL()
        )
    }
}

// Preview

@Preview
@Composable
private fun AwaitingPrepaymentPreview() {
    // Sample strings only, so the layout can be inspected without real booking data.
    AwaitingPrepayment(
        params = AwaitingPrepaymentParams(
            prepaymentDeadline = "12:30 today",
            prepaymentAmount = "$12.50"
        )
    )
}
