package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.business.R

/**
 * Shows one filled-in value as a tick icon followed by the text; the 8dp top padding spaces
 * consecutive rows when several are stacked.
 */
@Composable
internal fun FilledDataRow(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tick is decorative, so screen readers announce only the text that follows.
        Icon(
            painter = painterResource(id = R.drawable.control_tick_small),
            tint = QuameraTheme.colors.contentSecondary,
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = text,
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM
        )
    }
}
