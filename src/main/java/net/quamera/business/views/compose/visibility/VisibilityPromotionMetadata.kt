/*
 * Draws a promotion plan summary from a single params object and keeps no state of its own, so it
 * redraws whenever params change. The title and the badge share one row, a full-width progress bar
 * follows, and the remaining-time text sits last. The preview renders it once for each value from
 * VisibilityPromotionMetadataParamsProvider, with 16dp padding around it.
 */
package net.quamera.business.views.compose.visibility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The current promotion plan: its title with the status badge, a bar of the time left and the
 * time-left text under it.
 */
@Composable
fun VisibilityPromotionMetadata(
    params: VisibilityPromotionMetadataParams,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the outer column only, and each child builds its own modifier
    // from scratch.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets a long title wrap instead of pushing the badge out.
            Text(
                text = params.title,
                modifier = Modifier.weight(1f),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
            // The 8dp start padding keeps a gap between a wrapped title and the badge.
            Badge(
                params = params.badgeParams,
                modifier = Modifier.padding(start = 8.dp),
            )
        }
        // params.progress fills the bar from the start as a fraction of its width, so 0.25 fills a
        // quarter of it, and the round caps soften both ends.
        LinearProgressIndicator(
            progress = params.progress,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            color = QuameraTheme.colors.backgroundViolet,
            backgroundColor = QuameraTheme.colors.backgroundSecondary,
            strokeCap = StrokeCap.Round,
        )
        Text(
            text = params.remaining,
            modifier = Modifier.padding(top = 8.dp),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphS,
        )
    }
}

/**
 * The preview is rendered once for each params value the provider yields.
 */
@Composable
@Preview
private fun VisibilityPromotionMetadataPreview(
    @PreviewParameter(VisibilityPromotionMetadataParamsProvider::class) params: VisibilityPromotionMetadataParams,
) {
    VisibilityPromotionMetadata(
        params = params,
        modifier = Modifier.padding(16.dp),
    )
}
