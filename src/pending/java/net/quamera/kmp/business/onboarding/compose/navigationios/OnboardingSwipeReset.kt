/*
 * Returns the screen to rest after a swipe by snapping offsetX to 0 and no longer drawing the
 * previous layer. This happens only when neither an interactive nor a programmatic pop is in
 * progress, so a running pop keeps its state.
 */
package net.quamera.kmp.business.onboarding.compose.navigationios

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

internal suspend fun resetPrevLayerAfterSwipe(
    navigationController: NavigationController,
    offsetX: Animatable<Float, AnimationVector1D>,
    renderPrevLayer: MutableState<Boolean>,
) {
    if (
        !navigationController.interactivePopInProgress &&
        !navigationController.programmaticPopInProgress
    ) {
        if (offsetX.value != 0f) offsetX.snapTo(0f)
        if (renderPrevLayer.value) renderPrevLayer.value = false
    }
}
