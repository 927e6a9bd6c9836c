/*
 * Returns the handle to its start when the state is Shrinking, then reports Shrunk through the
 * callback; other states leave it untouched.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

import net.quamera.business.mvvm.onboarding.TrialEntryViewModel

internal suspend fun animateShrinkingHandle(
    state: TrialEntryViewModel.SwipeToStartTrialState,
    handlePosition: Animatable<Float, AnimationVector1D>,
    startPosition: Float,
    transitionDuration: Int,
    onStateChanged: (TrialEntryViewModel.SwipeToStartTrialState) -> Unit,
) {
    when (state) {
        TrialEntryViewModel.SwipeToStartTrialState.Shrinking -> {
            // animateTo suspends until the tween ends, so Shrunk is reported only once the handle
            // sits at startPosition.
            handlePosition.animateTo(startPosition, tween(transitionDuration))
            onStateChanged(TrialEntryViewModel.SwipeToStartTrialState.Shrunk)
        }

        else -> { /* Do nothing */
        }
    }
}
