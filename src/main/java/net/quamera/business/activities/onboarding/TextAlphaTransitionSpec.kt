/*
 * Chooses how text alpha animates per transition segment: a delayed tween when moving into
 * Swipeable, an instant snap otherwise.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.onboarding.TrialEntryViewModel

/**
 * Creates transition spec used to create animation of alpha used by text
 */
@Composable
internal fun textAlphaTransitionSpec(
    transitionDuration: Int,
): @Composable Transition.Segment<TrialEntryViewModel.SwipeToStartTrialState>.() -> FiniteAnimationSpec<Float> =
    {
        if (initialState isTransitioningTo TrialEntryViewModel.SwipeToStartTrialState.Swipeable) {
            // The delay equals transitionDuration, the length the width spec uses, so with a
            // shared value the fade starts as the width change ends.
            tween(delayMillis = transitionDuration)
        } else {
            snap()
        }
    }
