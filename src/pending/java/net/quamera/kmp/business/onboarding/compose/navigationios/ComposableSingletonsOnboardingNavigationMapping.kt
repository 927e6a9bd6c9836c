/*
 * Holds one Compose screen function per onboarding view model, each typed to accept any
 * BaseViewModel<*> so that all of them share a single function type. Every lambda downcasts its
 * argument with as and passes it to the matching screen composable, so the caller must pair each
 * lambda with a view model of the right concrete class. Because the lambdas are vals of an object,
 * each one is created once and the same instance is reused on every read.
 */
package net.quamera.kmp.business.onboarding.compose.navigationios

import androidx.compose.runtime.Composable
import net.quamera.kmp.business.onboarding.compose.screens.services.DurationScreen
import net.quamera.kmp.business.onboarding.compose.screens.services.HintDialogScreen
import net.quamera.kmp.business.onboarding.compose.screens.services.OnboardingServiceScreen
import net.quamera.kmp.business.onboarding.compose.screens.services.OnboardingServicesScreen
import net.quamera.kmp.business.onboarding.compose.screens.services.SelectorScreen
import net.quamera.kmp.business.onboarding.compose.screens.services.ServiceTypesScreen
import net.quamera.kmp.business.onboarding.compose.screens.services.ServicesHintsScreen
import net.quamera.kmp.business.onboarding.compose.screens.test.TestScreen
import net.quamera.kmp.business.onboarding.compose.screens.valueproposition.ValuePropositionScreen
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.DurationViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.HintDialogViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServiceViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.OnboardingServicesViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.SelectorViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.ServiceTypesViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.services.ServicesHintsViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.test.TestScreenViewModel
import net.quamera.kmp.business.onboarding.logic.viewmodels.valueproposition.ValuePropositionViewModel

/**
 * The suppressions cover the object's name and the downcasts in the lambdas below.
 */
@Suppress("ClassName", "unchecked_cast")
// Composable screen lambdas, one per onboarding view model
internal object ComposableSingletonsOnboardingNavigationMapping {

    /**
     * A view model of any other class makes the cast throw ClassCastException when the lambda is
     * invoked during composition, not when it is stored.
     */
    val valuePropositionLambda: @Composable (BaseViewModel<*>) -> Unit = {
            vm: BaseViewModel<*> ->
        ValuePropositionScreen(vm as ValuePropositionViewModel)
    }

    val testScreenLambda: @Composable (BaseViewModel<*>) -> Unit = {
            vm: BaseViewModel<*> ->
        TestScreen(vm as TestScreenViewModel)
    }

    val onboardingServicesLambda: @Composable (BaseViewModel<*>) -> Unit = {
            vm: BaseViewModel<*> ->
        OnboardingServicesScreen(vm as OnboardingServicesViewModel)
    }

    val onboardingServiceLambda: @Composable (BaseViewModel<*>) -> Unit = {
            vm: BaseViewModel<*> ->
        OnboardingServiceScreen(vm as OnboardingServiceViewModel)
    }

    val servicesHintsLambda: @Composable (BaseViewModel<*>) -> Unit = {
            vm: BaseViewModel<*> ->
        ServicesHintsScreen(vm as ServicesHintsViewModel)
    }

    val serviceTypesLambda: @Composable (BaseViewModel<*>) -> Unit = {
            vm: BaseViewModel<*> ->
        ServiceTypesScreen(vm as ServiceTypesViewModel)
    }

    /**
     * The lambda adds nothing beyond the cast; all screen content comes from the composable it
     * calls.
     */
    val durationLambda: @Composable (BaseViewModel<*>) -> Unit = {
            vm: BaseViewModel<*> ->
        DurationScreen(vm as DurationViewModel)
    }

    val selectorLambda: @Composable (BaseViewModel<*>) -> Unit = {
            vm: BaseViewModel<*> ->
        SelectorScreen(vm as SelectorViewModel)
    }

    /**
     * This is the last of the nine lambdas; a new screen needs its own lambda here, with a cast to
     * its own view model class.
     */
    val hintDialogLambda: @Composable (BaseViewModel<*>) -> Unit = {
            vm: BaseViewModel<*> ->
        HintDialogScreen(vm as HintDialogViewModel)
    }
}
