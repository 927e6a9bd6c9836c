package net.quamera.kmp.business.onboarding.compose.navigationios

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Collects navigation emissions. Uses debounce guard to prevent duplicates.
 * If [OnboardingNavigationMapping.getViewModelSupplier] returns null → external navigation.
 * Otherwise → normal internal stack push via [NavigationController].
 */
internal class NavigationCollector(
    private val isNavigating: Ref.BooleanRef,
    private val swipeBackGestureController: SwipeBackGestureController,
    private val onNavigateExternal: (CommonEntryDataObject, BeBackFromExternal) -> Unit,
    private val viewModel: BaseViewModel<CommonEntryDataObject>,
    private val navigationController: NavigationController,
    private val scope: CoroutineScope,
) : FlowCollector<CommonEntryDataObject> {
    override suspend fun emit(value: CommonEntryDataObject) {
        // Emissions that arrive while the guard is set are dropped, not queued.
        if (isNavigating.element) return

        // The guard is set before the push or hand-off, so a second emission during the transition
        // is ignored.
        isNavigating.element = true

        val targetEntry = value
        val viewModelSupplier = OnboardingNavigationMapping.getViewModelSupplier(targetEntry)
        if (viewModelSupplier == null) {
            // External navigation — native swipe-back is handed back to the system
            swipeBackGestureController.setEnabled(true)
            onNavigateExternal(targetEntry, BeBackFromExternal(viewModel))
        } else {
            navigationController.pushToBackStack(targetEntry)
        }

        // Release the guard once the transition has had time to start
        scope.launch {
            // The guard reopens 350 ms after each accepted emission. The delay job runs in the
            // given scope, so if that scope is cancelled first, the guard stays set.
            delay(350)
            isNavigating.element = false
        }
    }
}
