package net.quamera.kmp.business.onboarding.navigationios

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState

// [D] Snap offset back and remove prev overlay when no pop is in progress.
internal suspend fun resetSwipeOffset(
    navigationController: NavigationController,
    offsetX: Animatable<Float, AnimationVector1D>,
    renderPrevLayer: MutableState<Boolean>,
) {
    // Changes nothing while either kind of pop is running, because that pop owns the offset and
    // the underlying layer.
    if (navigationController.interactivePopInProgress || navigationController.programmaticPopInProgress) return
    if (offsetX.value != 0f) {
        offsetX.snapTo(0f)
    }
    if (renderPrevLayer.value) {
        renderPrevLayer.value = false
    }
}
