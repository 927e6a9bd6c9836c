package net.quamera.business.views.compose.profile.statistics

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import net.quamera.common.ui.theme.QuameraTheme

// Secondary label text shown inside a statistics tile
internal val statisticsTileText: @Composable (String) -> Unit = {
    Text(
        text = it,
        style = QuameraTheme.typography.paragraphS,
        color = QuameraTheme.colors.contentSecondary
    )
}
