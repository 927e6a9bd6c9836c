/*
 * Runs a programmatic back navigation with a slide-out animation. It needs exit data queued on the
 * controller and a previous back-stack entry. It sets controller flags that keep the swipe and
 * reset handlers idle, slides offsetX to full width, pops, and then restores offset and overlay
 * state before clearing the in-progress flag.
 */
package net.quamera.kmp.business.onboarding.navigationios

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

// [D] Slide current screen out, run back-stack pop, then restore offset and clear transition state.
internal suspend fun popWithExitAnimation(
    navigationController: NavigationController,
    renderPrevLayer: MutableState<Boolean>,
    offsetX: Animatable<Float, AnimationVector1D>,
    screenWidthPx: Float,
) {
    // Returns without changing any state when no exit data is queued.
    val exitData: CommonExitDataObject = navigationController.programmaticPopExitDataObject ?: return
    if (navigationController.getPreviousBackStackEntry() == null) return

    // The previous layer is shown before the slide so it is visible as the current screen moves
    // right.
    renderPrevLayer.value = true
    navigationController.programmaticPopInProgress = true
    navigationController.skipNextTransition = true

    offsetX.animateTo(
        targetValue = screenWidthPx,
        animationSpec =
            tween(
                durationMillis = 350,
                easing = iosEasing,
            ),
    )

    // The pop runs only after the slide finishes.
    navigationController.popFromBackStack(exitData)

    // The exit data is cleared so a repeated call returns early at the first check.
    navigationController.programmaticPopExitDataObject = null
    if (offsetX.value != 0f) {
        offsetX.snapTo(0f)
    }
    if (renderPrevLayer.value) {
        renderPrevLayer.value = false
    }
    // This flag is cleared last, so resetSwipeOffset and the swipe handler stay blocked until the
    // offset and overlay are back to rest.
    navigationController.programmaticPopInProgress = false
}
