/*
 * Maps a navigation entry object to a factory for its view model and a composable that draws its
 * screen, for four onboarding destinations. Both public lookups search the same lazily built list
 * and match on the exact runtime class of the entry object, so any class not listed returns null.
 * Callers should build the view model with one entry's supplier and pass that same instance to the
 * same entry's screen supplier, because each screen lambda casts its argument to one concrete view
 * model type.
 */
package net.quamera.kmp.business.onboarding.navigationios

import androidx.compose.runtime.Composable
import kotlin.reflect.KClass
import net.quamera.kmp.business.onboarding.TestScreenViewModel
import net.quamera.kmp.business.onboarding.ValuePropositionIntroViewModel
import net.quamera.kmp.business.onboarding.ValuePropositionValuesViewModel
import net.quamera.kmp.business.onboarding.ValuePropositionViewModel
import net.quamera.kmp.business.onboarding.base.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

// [D] Resolve entry data objects to view model and screen factories for iOS navigation mapping.
object OnboardingNavigationMapping {
    // Helpers
    // [D] Pair entry data object class, view model supplier, and screen composable per destination.
    private class NavigationItem(
        val entryDataObjectClass: KClass<out CommonEntryDataObject>,
        val viewModelSupplier: () -> BaseViewModel<*>,
        val screenSupplier: @Composable (viewModel: BaseViewModel<*>) -> Unit,
    )

    /**
     * The list is built on the first lookup and then reused. firstOrNull picks the earliest match,
     * so if two items ever shared a class, only the first would be found.
     */
    private val list by lazy {
        listOf(
            NavigationItem(
                entryDataObjectClass = ValuePropositionViewModel.EntryDataObject::class,
                viewModelSupplier = { ValuePropositionViewModel() },
                screenSupplier = { viewModel ->
                    MyScreen {
                        // The cast throws ClassCastException if the view model came from a
                        // different entry's supplier. This inner call is the content lambda passed
                        // to the outer MyScreen call.
                        MyScreen(viewModel as ValuePropositionViewModel)
                    }
                }
            ),
            NavigationItem(
                entryDataObjectClass = ValuePropositionIntroViewModel.EntryDataObject::class,
                viewModelSupplier = { ValuePropositionIntroViewModel() },
                screenSupplier = { viewModel ->
                    MyScreen {
                        MyScreen(viewModel as ValuePropositionIntroViewModel)
                    }
                }
            ),
            NavigationItem(
                entryDataObjectClass = ValuePropositionValuesViewModel.EntryDataObject::class,
                viewModelSupplier = { ValuePropositionValuesViewModel() },
                screenSupplier = { viewModel ->
                    MyScreen {
                        // The same pairing rule holds here: only a ValuePropositionValuesViewModel
                        // made by this item's supplier passes the cast.
                        MyScreen(viewModel as ValuePropositionValuesViewModel)
                    }
                }
            ),
            NavigationItem(
                entryDataObjectClass = TestScreenViewModel.EntryDataObject::class,
                viewModelSupplier = { TestScreenViewModel() },
                screenSupplier = { viewModel ->
                    MyScreen {
                        // The cast is the same for the test screen entry, the last item in the
                        // list.
                        MyScreen(viewModel as TestScreenViewModel)
                    }
                }
            )
        )
    }

    // Public functions
    fun getViewModelSupplier(entryDataObject: CommonEntryDataObject): (() -> BaseViewModel<*>)? =
        list.firstOrNull { it.entryDataObjectClass == entryDataObject::class }?.viewModelSupplier

    /**
     * Uses the same class match as getViewModelSupplier. For example, a
     * ValuePropositionIntroViewModel.EntryDataObject instance returns the second item's screen
     * lambda.
     */
    fun getScreenSupplier(entryDataObject: CommonEntryDataObject): (@Composable (viewModel: BaseViewModel<*>) -> Unit)? =
        list.firstOrNull { it.entryDataObjectClass == entryDataObject::class }?.screenSupplier
}
