package net.quamera.business.activities.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import kotlin.math.roundToInt

/**
 * Creates IntOffset connected to handle position
 */
internal fun handleOffsetBlock(handlePosition: Animatable<Float, AnimationVector1D>): Density.() -> IntOffset = {
    IntOffset(
        x = handlePosition.value.roundToInt(),
        y = 0,
    )
}
