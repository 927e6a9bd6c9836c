package net.quamera.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Plain tertiary background shown where an image is still loading or failed to load.
 */
@Composable
fun SharedImagePlaceholder(modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(QuameraTheme.colors.backgroundTertiary))
}
