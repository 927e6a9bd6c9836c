/*
 * Maps each entry data object class to a factory that builds its view model and to a composable
 * that draws its screen. Both lookups compare the exact runtime class of the given entry data
 * object against each item. They return the first match's supplier, or null when the class is not
 * registered. A screen supplier casts its argument to the view model type of its own item. So it
 * must receive the view model built by that same item's supplier, or a ClassCastException is
 * thrown.
 */
package net.quamera.kmp.business.onboarding.compose.navigationios

import kotlin.reflect.KClass
import net.quamera.kmp.business.onboarding.logic.navigation.services.OnboardingServicesEntryDataObject
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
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
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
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

/**
 * Mapping used by iOS navigation.
 * EntryDataObject and its corresponding ViewModel and Screen should be added to that mapping.
 */
object OnboardingNavigationMapping {

    /**
     * Built on the first lookup and kept for the object's lifetime. Some factories ignore the data
     * and resolvers and call a no-argument constructor. The others cast the data to their own
     * EntryDataObject type. That cast holds because the lookup selects an item only by that exact
     * class. If the same class were registered twice, the later item could never be reached,
     * because firstOrNull stops at the first match.
     */
    private val list: List<NavigationItem> by lazy { listOf(
        NavigationItem(
            ValuePropositionViewModel.EntryDataObject::class,
            { _, _ -> ValuePropositionViewModel() },
        ) { viewModel -> ValuePropositionScreen(viewModel as ValuePropositionViewModel) },
        NavigationItem(
            TestScreenViewModel.EntryDataObject::class,
            { data, resolvers -> TestScreenViewModel(data as TestScreenViewModel.EntryDataObject, resolvers) },
        ) { viewModel -> TestScreen(viewModel as TestScreenViewModel) },
        NavigationItem(
            OnboardingServicesEntryDataObject::class,
            { _, _ -> OnboardingServicesViewModel() },
        ) { viewModel -> OnboardingServicesScreen(viewModel as OnboardingServicesViewModel) },
        NavigationItem(
            OnboardingServiceViewModel.EntryDataObject::class,
            { data, resolvers -> OnboardingServiceViewModel(data as OnboardingServiceViewModel.EntryDataObject, resolvers) },
        ) { viewModel -> OnboardingServiceScreen(viewModel as OnboardingServiceViewModel) },
        NavigationItem(
            ServicesHintsViewModel.EntryDataObject::class,
            { data, resolvers -> ServicesHintsViewModel(data as ServicesHintsViewModel.EntryDataObject, resolvers) },
        ) { viewModel -> ServicesHintsScreen(viewModel as ServicesHintsViewModel) },
        NavigationItem(
            ServiceTypesViewModel.EntryDataObject::class,
            { _, _ -> ServiceTypesViewModel() },
        ) { viewModel -> ServiceTypesScreen(viewModel as ServiceTypesViewModel) },
        NavigationItem(
            DurationViewModel.EntryDataObject::class,
            { data, resolvers -> DurationViewModel(data as DurationViewModel.EntryDataObject, resolvers) },
        ) { viewModel -> DurationScreen(viewModel as DurationViewModel) },
        NavigationItem(
            SelectorViewModel.EntryDataObject::class,
            { _, _ -> SelectorViewModel() },
        ) { viewModel -> SelectorScreen(viewModel as SelectorViewModel) },
        NavigationItem(
            HintDialogViewModel.EntryDataObject::class,
            { _, _ -> HintDialogViewModel() },
        ) { viewModel -> HintDialogScreen(viewModel as HintDialogViewModel) },
    ) }

    /**
     * Scans the list in order. Because KClass values are compared for equality, an instance of a
     * subclass of a registered class finds nothing, and the result is null.
     */
    fun getViewModelSupplier(entryDataObject: CommonEntryDataObject): ((CommonEntryDataObject, Resolvers) -> BaseViewModel<*>)? = list.firstOrNull {
        it.entryDataObjectClass == entryDataObject::class
    }?.viewModelSupplier

    /**
     * Uses the same exact-class match as getViewModelSupplier, so both methods resolve the same
     * item for a given entry data object. The returned lambda is composable and must be invoked
     * from composition.
     */
    fun getScreenSupplier(entryDataObject: CommonEntryDataObject): (@Composable (BaseViewModel<*>) -> Unit)? = list.firstOrNull {
        it.entryDataObjectClass == entryDataObject::class
    }?.screenSupplier

    /**
     * One registration: the key class and the two suppliers. The suppliers are typed against the
     * base types so one list can hold every screen. Correct typing relies on the casts inside each
     * supplier.
     */
    private class NavigationItem(
        val entryDataObjectClass: KClass<out CommonEntryDataObject>,
        val viewModelSupplier: (CommonEntryDataObject, Resolvers) -> BaseViewModel<*>,
        val screenSupplier: @Composable (BaseViewModel<*>) -> Unit,
    )

}
