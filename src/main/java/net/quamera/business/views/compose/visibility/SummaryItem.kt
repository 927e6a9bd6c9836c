/*
 * Draws one label and value row of an offer summary, with the label on the left and the value
 * right-aligned at the far end. A total row switches to label typography and gets a top border
 * with 8dp of space above its text. Every row keeps 8dp of bottom padding so stacked rows stay
 * apart. A preview renders a sample row on white.
 */
package net.quamera.business.views.compose.visibility

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawTopLine

@Composable
fun SummaryItem(params: SummaryItemParams, modifier: Modifier = Modifier) {
    val contentPrimary = QuameraTheme.colors.contentPrimary
    val textStyle =
        if (params.forTotal) QuameraTheme.typography.labelL else QuameraTheme.typography.paragraphL
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (params.forTotal) Modifier
                    .drawTopLine(QuameraTheme.colors.borderPrimary)
                    .padding(top = 8.dp) else Modifier
            )
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = params.info,
            color = contentPrimary,
            style = textStyle,
        )
        // The value is at least 80dp wide and kept 8dp from the label, so short amounts still end
        // at the right edge.
        Text(
            text = params.value,
            modifier = Modifier
                .defaultMinSize(minWidth = 80.dp)
                .padding(start = 8.dp),
            color = contentPrimary,
            textAlign = TextAlign.End,
            style = textStyle,
        )
    }
}

@Preview
@Composable
private fun SummaryItemPreview() {
    SummaryItem(
        params = SummaryItemParams("Prepayment:", "$12.00"),
        modifier = Modifier.background(Color.White),
    )
}
