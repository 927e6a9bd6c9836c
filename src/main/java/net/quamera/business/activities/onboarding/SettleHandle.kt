package net.quamera.business.activities.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

import net.quamera.business.mvvm.onboarding.TrialEntryViewModel

/**
 * Animates handle based on its current position:
 * * when current value >= 95% of end position - slider goes to the end and the state changes to Shrinking
 * * when current value < 95% of end position - slider goes to start
 */
internal suspend fun settleHandle(
    handlePosition: Animatable<Float, AnimationVector1D>,
    velocity: Float,
    startPosition: Float,
    endPosition: Float,
    onStateChanged: (TrialEntryViewModel.SwipeToStartTrialState) -> Unit,
) {
    when {
        // The threshold scales endPosition alone, not the start..end span; e.g. end 200 gives 190,
        // whatever the start.
        handlePosition.value < endPosition * .95f -> {
            handlePosition.animateTo(
                targetValue = startPosition,
                animationSpec = tween(),
                initialVelocity = velocity,
            )
        }

        else -> {
            handlePosition.animateTo(
                targetValue = endPosition,
                animationSpec = tween(),
                initialVelocity = velocity,
            )
            // Sent only after the handle reaches the end, since animateTo suspends. A cancelled
            // animation throws and skips this.
            onStateChanged(TrialEntryViewModel.SwipeToStartTrialState.Shrinking)
        }
    }
}
