/*
 * Provides a loading overlay, run with an AnimatedVisibilityScope receiver, that fills its parent
 * with the theme's light black overlay color and shows a white spinner in the middle.
 */
package net.quamera.kmp.business.onboarding.compose.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.utils.noRippleClickable

/** Full-screen overlay with a centered progress indicator that swallows clicks. */
@JvmField
internal val loadingOverlay: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
    // The empty onClick handler means a tap on the overlay does nothing. fillMaxSize makes the
    // overlay cover its parent's full bounds.
    Box(
        modifier =
            Modifier.fillMaxSize()
                .noRippleClickable(
                    onClick = {
                    },
                )
                .background(
                    color = QuameraTheme.colors.backgroundBlackOverlayLight,
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Modifier.align(Alignment.Center) overrides the box's TopStart contentAlignment for this
        // child, so the spinner is centered.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = QuameraTheme.colors.contentWhite,
        )
    }
}
