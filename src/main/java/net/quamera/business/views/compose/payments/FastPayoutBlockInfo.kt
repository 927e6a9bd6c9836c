/*
 * Shows one warning row: a shield-warning icon followed by the text from params.infoText, both
 * drawn in the theme's warning content color. The caller's modifier goes only to the Row, while
 * the icon and text keep fixed modifiers of their own.
 */
package net.quamera.business.views.compose.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun FastPayoutBlockInfo(
    params: FastPayoutBlockInfoParams,
    modifier: Modifier = Modifier,
) {
    // Top alignment keeps the 16dp icon level with the first line of text when the text wraps onto
    // several lines.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the text.
        Icon(
            painter = painterResource(R.drawable.payments_shield_warning),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = QuameraTheme.colors.contentWarning,
        )
        // Inside the Row, fillMaxWidth takes only the width left after the icon and the 2dp gap,
        // so long text wraps instead of pushing past the edge.
        Text(
            text = params.infoText,
            modifier = Modifier.fillMaxWidth(),
            color = QuameraTheme.colors.contentWarning,
            style = QuameraTheme.typography.paragraphS,
        )
    }
}
