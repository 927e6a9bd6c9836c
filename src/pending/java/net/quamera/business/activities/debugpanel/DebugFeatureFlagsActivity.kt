package net.quamera.business.activities.debugpanel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.parseBold

/**
 * Label/value row. The title goes through parseBold, so it can carry bold markup.
 */
@Composable
private fun TwoTextsRow(
    title: String,
    value: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title the width the value leaves free, keeping the value at the end
        // edge. The end padding keeps the two texts apart.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
            text = parseBold(title),
            style = QuameraTheme.typography.paragraphM,
        )
        Text(
            text = value,
            style = QuameraTheme.typography.labelL,
        )
    }
}
