package net.quamera.kmp.business.onboarding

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

/**
 * Single shared instances of the composable lambdas used by the screen container.
 */
@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$ScreenContainerKt` {
    /**
     * Full-screen overlay with a centered progress indicator. It swallows clicks so the
     * content below can't be used while it is shown.
     */
    internal val `lambda$492404657`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .noRippleClickable { }
                    .background(QuameraTheme.colors.backgroundBlackOverlayLight),
            contentAlignment = Alignment.TopStart,
        ) {
            // The box aligns its children to the top start, so the indicator needs its own center
            // alignment. The dimming background and the click-swallowing modifier come from the
            // box, so they cover the full screen, not just the indicator.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = QuameraTheme.colors.contentWhite,
            )
        }
    }
}
