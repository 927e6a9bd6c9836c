/*
 * Draws a full-screen tinted layer that collapses the new-service menu when it is tapped anywhere.
 */
package net.quamera.business.activities.services

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import net.quamera.common.ui.utils.QuameraColor

internal class NewServiceFabOverlay(
    private val onExpandedChange: (Boolean) -> Unit,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // Remembered so the same interaction source survives recomposition; because it is passed
        // with indication = null, taps show no ripple or highlight.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(QuameraColor.BackgroundWhiteOverlay())
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Always collapses and never toggles, so a tap on the overlay cannot open the
                    // menu.
                    onExpandedChange(false)
                },
        )
    }
}
