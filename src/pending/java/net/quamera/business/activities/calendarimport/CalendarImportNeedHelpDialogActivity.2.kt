package net.quamera.business.activities.calendarimport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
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
import net.quamera.common.ui.utils.QuameraColor

/**
 * A checklist row with a tick icon on the left and the given text on the right.
 */
@Composable
fun TickWithText(text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The icon is decorative because the text carries the meaning. The unspecified tint keeps
        // the drawable's own colors.
        Icon(
            painter = painterResource(R.drawable.control_features_list),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = QuameraColor.Unspecified(),
        )

        // The row aligns to the top, so this padding lowers the text to sit beside the 32dp icon.
        Text(
            modifier = Modifier.padding(top = 6.dp),
            text = text,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL,
        )
    }
}
