/*
 * Lays out a statistics card body: a padded title, then the upper content, and only when lower
 * content is supplied, a separator followed by that lower content.
 */
package net.quamera.business.activities.profile.statistics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme

internal class StaffStatisticsCardContent(
    private val title: String,
    private val upperContent: @Composable () -> Unit,
    private val lowerContent: @Composable (() -> Unit)?
) {
    /**
     * Needs a BoxScope receiver, so it can only be composed inside a Box.
     */
    @Composable
    operator fun BoxScope.invoke() {
        Column(
            modifier = Modifier.padding(all = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title spacing adds to the column's 16dp padding: 24dp top before the text, 24dp
            // below it.
            Text(
                text = title,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
                modifier = Modifier.padding(top = 8.dp, bottom = 24.dp)
            )
            upperContent.invoke()
            // A null lowerContent also drops the separator, so the card ends right after the upper
            // content.
            lowerContent?.let { lowerContent ->
                Separator(modifier = Modifier.padding(top = 24.dp, bottom = 16.dp))
                lowerContent.invoke()
            }
        }
    }
}
