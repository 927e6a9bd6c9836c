package net.quamera.business.activities.onboarding

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import net.quamera.business.mvvm.onboarding.TrialEntryViewModel

/**
 * Creates transition spec used to create animation of width used by slider
 */
@Composable
internal fun sliderWidthTransitionSpec(transitionDuration: Int): @Composable Transition.Segment<TrialEntryViewModel.SwipeToStartTrialState>.() -> FiniteAnimationSpec<Dp> =
    { tween(durationMillis = transitionDuration) }
