/*
 * Turns drag deltas into handle moves: each call launches a coroutine in the given scope and
 * returns Unit at once.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun dragHandleBlock(
    coroutineScope: CoroutineScope,
    handlePosition: Animatable<Float, AnimationVector1D>,
    startPosition: Float,
    endPosition: Float,
) = { offsetX: Float ->
    coroutineScope.launch {
        // snapHandleBy clamps the result, so drags never push the handle past either end.
        snapHandleBy(
            handlePosition = handlePosition,
            offsetX = offsetX,
            startPosition = startPosition,
            endPosition = endPosition,
        )
    }
    Unit
}
