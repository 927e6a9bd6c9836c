/*
 * Maps a view model of erased type to its onboarding screen, so each screen can be kept as a value
 * of one shared function type. Each lambda casts its argument to one specific view model class and
 * passes it to the matching screen composable. Any other view model makes the cast throw a
 * ClassCastException when the lambda runs.
 */
package net.quamera.kmp.business.onboarding.navigationios

import androidx.compose.runtime.Composable
import net.quamera.kmp.business.onboarding.TestScreen
import net.quamera.kmp.business.onboarding.TestScreenViewModel
import net.quamera.kmp.business.onboarding.ValuePropositionIntroScreen
import net.quamera.kmp.business.onboarding.ValuePropositionIntroViewModel
import net.quamera.kmp.business.onboarding.ValuePropositionScreen
import net.quamera.kmp.business.onboarding.ValuePropositionValuesScreen
import net.quamera.kmp.business.onboarding.ValuePropositionValuesViewModel
import net.quamera.kmp.business.onboarding.ValuePropositionViewModel
import net.quamera.kmp.business.onboarding.base.BaseViewModel

/**
 * The `as` cast is checked at runtime against the class, so only a ValuePropositionViewModel
 * instance reaches this screen.
 */
internal val valuePropositionScreenContent: @Composable (BaseViewModel<*>) -> Unit = {
    ValuePropositionScreen(viewModel = it as ValuePropositionViewModel)
}
internal val valuePropositionIntroScreenContent: @Composable (BaseViewModel<*>) -> Unit = {
    ValuePropositionIntroScreen(viewModel = it as ValuePropositionIntroViewModel)
}
internal val valuePropositionValuesScreenContent: @Composable (BaseViewModel<*>) -> Unit = {
    ValuePropositionValuesScreen(viewModel = it as ValuePropositionValuesViewModel)
}
internal val testScreenContent: @Composable (BaseViewModel<*>) -> Unit = {
    TestScreen(viewModel = it as TestScreenViewModel)
}
