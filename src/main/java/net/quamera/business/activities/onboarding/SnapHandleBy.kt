/*
 * Jumps the handle by offsetX without animating, clamped to the start–end range; for example,
 * value 90, offset 20, end 100 snaps to 100.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

import kotlin.ranges.coerceIn

internal suspend fun snapHandleBy(
    handlePosition: Animatable<Float, AnimationVector1D>,
    offsetX: Float,
    startPosition: Float,
    endPosition: Float,
) = handlePosition.snapTo(
    targetValue = (handlePosition.value + offsetX).coerceIn(startPosition, endPosition),
)
