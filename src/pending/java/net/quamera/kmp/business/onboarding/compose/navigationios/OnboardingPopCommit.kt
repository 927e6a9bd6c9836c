/*
 * Animates a programmatic back navigation. The current screen slides off to the right over 350 ms
 * while the previous layer is drawn underneath. The back stack is then popped with the stored exit
 * object, and the offset, layer flag and in-progress flag are reset.
 */
package net.quamera.kmp.business.onboarding.compose.navigationios

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

suspend fun commitProgrammaticPop(
    navigationController: NavigationController,
    renderPrevLayer: MutableState<Boolean>,
    offsetX: Animatable<Float, AnimationVector1D>,
    screenWidthPx: Float,
) {
    // Nothing happens if no exit object was queued or there is no previous entry to reveal.
    val exitDataObject = navigationController.programmaticPopExitDataObject ?: return
    if (navigationController.getPreviousBackStackEntry() == null) return
    renderPrevLayer.value = true
    navigationController.programmaticPopInProgress = true
    navigationController.skipNextTransition = true
    offsetX.animateTo(screenWidthPx, tween(durationMillis = 350, easing = iosEasing))
    navigationController.popFromBackStack(exitDataObject)
    navigationController.programmaticPopExitDataObject = null
    if (offsetX.value != 0f) offsetX.snapTo(0f)
    if (renderPrevLayer.value) renderPrevLayer.value = false
    navigationController.programmaticPopInProgress = false
}
