package net.quamera.kmp.common.ui.images

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/**
 * How the placeholder of an ImageFromSource appears while loading and leaves once the image is
 * shown. Fades by default.
 */
data class PlaceholderAnimations(
    val enter: EnterTransition = fadeIn(),
    val exit: ExitTransition = fadeOut(),
)
