/*
 * Hosts an onboarding flow as a stack of screens with iOS-style push and pop slides and an edge
 * swipe-back gesture. OnboardingNavigation reads the current back stack entry from a remembered
 * NavigationController and animates between entries with AnimatedContent. The transition is chosen
 * from the controller's pop, skip and pending-exit state. For each entry it looks up a view model
 * supplier and a screen supplier in OnboardingNavigationMapping, and builds one initialized view
 * model per entry key. It wires that view model's navigation and finish events back into the
 * controller, and while a pop gesture is active it draws the previous screen behind the current
 * one with parallax.
 */
package net.quamera.kmp.business.onboarding.navigationios

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.receiveAsFlow
import net.quamera.kmp.business.onboarding.ScreenContainer
import net.quamera.kmp.business.onboarding.analytics.AnalyticsSender
import net.quamera.kmp.business.onboarding.api.base.HttpRequestInterface
import net.quamera.kmp.business.onboarding.base.BaseViewModel
import net.quamera.kmp.business.onboarding.base.resolvers.CacheResolver
import net.quamera.kmp.business.onboarding.base.resolvers.ExternalToolsResolver
import net.quamera.kmp.business.onboarding.base.resolvers.RealAnalyticsResolver
import net.quamera.kmp.business.onboarding.base.resolvers.RealRequestsResolver
import net.quamera.kmp.business.onboarding.base.resolvers.UtilsResolver
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Duration in milliseconds for every push and pop slide, and also the upper bound returned by
 * calculateSwipeDurationMs.
 */
private const val iosNavigationDuration = 350
/**
 * Fraction of the screen width the screen underneath is shifted. For example, on a 1000 px wide
 * screen it sits at -300 px.
 */
private const val parallaxFactor = 0.3f
/**
 * Easing shared by the push and pop slides. It is internal so other files in the module can match
 * it.
 */
internal val iosEasing = CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f)

/**
 * The dependency loaders are called lazily. The swipe-back loader runs once per composition, and
 * the other loaders run only when a new view model is created for an entry.
 */
@Composable
fun OnboardingNavigation(
    startDestination: CommonEntryDataObject,
    httpRequestInterfaceLoader: () -> HttpRequestInterface,
    cacheResolverLoader: () -> CacheResolver,
    analyticsSenderLoader: () -> AnalyticsSender,
    utilsResolverLoader: () -> UtilsResolver,
    externalToolsResolverLoader: () -> ExternalToolsResolver,
    swipeBackGestureControllerLoader: () -> SwipeBackGestureController,
    onNavigateExternal: (destination: CommonEntryDataObject, beBackFromExternal: BeBackFromExternal) -> Unit,
    onFinish: (exitDataObject: CommonExitDataObject) -> Unit,
) {
    // Remembered without keys, so the back stack and its flags survive recomposition for as long
    // as this composable stays in the tree.
    val navigationController = remember { NavigationController() }
    // The loader is invoked only on first composition. A different lambda passed later is ignored.
    val swipeBackGestureController: SwipeBackGestureController =
        remember { swipeBackGestureControllerLoader() }

    // The returned lambda reads the controller's flags only when AnimatedContent evaluates it for
    // a target change, not when it is built here.
    val transitionSpec = getScreensPushAndPopTransitionSpec(navigationController)
    val currentBackStackEntry = navigationController.currentDestination

    // Set initial start destination if not set
    LaunchedEffect(startDestination) {
        // Only seeds the stack when it is empty, so a new startDestination key does not wipe an
        // existing back stack. Until this effect runs, the target is null and nothing is drawn.
        if (navigationController.currentDestination == null) {
            navigationController.setStartDestination(startDestination)
        }
    }

    // While a transition runs, the outgoing and incoming entries are composed together, each with
    // its own view model and gesture state.
    AnimatedContent(
        targetState = currentBackStackEntry,
        transitionSpec = transitionSpec,
        modifier = Modifier.fillMaxSize()
    ) { backStackEntry ->
        // Nothing to show for a missing back stack entry
        if (backStackEntry == null) return@AnimatedContent

        val entryDataObject = backStackEntry.entryDataObject

        // Runs once each time an entry's content enters composition. The pending effect runs first
        // and is then marked executed; the marking happens even when there is no pending effect.
        LaunchedEffect(backStackEntry) {
            navigationController.currentOnboardingEffect?.run()
            navigationController.onOnboardingEffectExecuted()
        }

        // The view model is created lazily through an initializer and scoped to each back stack entry
        val viewModelSupplier = OnboardingNavigationMapping.getViewModelSupplier(entryDataObject)

        // No view model registered for this destination
        if (viewModelSupplier == null) {
            // An entry with no registered supplier renders an empty frame.
            return@AnimatedContent
        }

        // The key is the entry's string form, so entries whose toString matches share one
        // instance. The initializer runs only when the store has no view model for that key, so
        // init and start happen once per key.
        val viewModel = viewModel<BaseViewModel<CommonEntryDataObject>>(
            key = backStackEntry.toString(),
            initializer = {
                createInitAndStartViewModel(
                    entryDataObject,
                    viewModelSupplier,
                    httpRequestInterfaceLoader,
                    cacheResolverLoader,
                    analyticsSenderLoader,
                    utilsResolverLoader,
                    externalToolsResolverLoader
                )
            }
        )

        // Handle navigation events
        HandleViewModelNavigation(
            viewModel,
            navigationController,
            swipeBackGestureController,
            onNavigateExternal,
            onFinish
        )

        // iOS-style navigation with swipe-back gesture support
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // Passed to the drag handler so its animations can be launched outside the
            // pointer-input callback.
            val scope = rememberCoroutineScope()
            val density = LocalDensity.current
            // Screen width in pixels, taken from the incoming constraints rather than the display.
            val currentScreenWidth = with(density) { maxWidth.toPx() }
            // Passed to the drag handler as edgeWidth.
            val edgeWidth = with(density) { 24.dp.toPx() }
            // One third of the width. For example, a 1080 px screen gives 356.4.
            val velocityThreshold = currentScreenWidth * 0.33f

            // Horizontal shift of the current screen in pixels: 0 means at rest and positive
            // values move it right.
            val offsetX = remember { Animatable(0f) }
            val isDragging = remember { mutableStateOf(false) }
            val isAnimating = remember { mutableStateOf(false) }
            val gestureEnabled = remember { mutableStateOf(true) }
            val velocityTracker = remember { VelocityTracker() }

            val previousEntry = navigationController.previousBackStackEntry
            // Also true while the offset has not returned to zero. This keeps the previous screen
            // visible until a settle or cancel animation ends.
            val isGestureActive = isDragging.value ||
                navigationController.programmaticPopInProgress ||
                navigationController.interactivePopInProgress ||
                offsetX.value > 0f
            // Disabling the gesture hides the previous screen even if a pop flag is set.
            val showPreviousScreen = gestureEnabled.value && isGestureActive
            val hasPreviousScreen: Boolean =
                navigationController.previousBackStackEntry != null

            // Keep the swipe-back controller in sync with the back stack and gesture state
            LaunchedEffect(hasPreviousScreen, isGestureActive) {
                // Re-sent to the controller each time either value changes.
                swipeBackGestureController.updatePopState(
                    hasPreviousScreen = hasPreviousScreen,
                    isGestureActive = isGestureActive
                )
            }

            // Previous screen rendered behind the current one
            if (showPreviousScreen && previousEntry != null) {
                val previousEntryDataObject = previousEntry.entryDataObject
                val previousViewModelSupplier = OnboardingNavigationMapping.getViewModelSupplier(previousEntryDataObject)
                if (previousViewModelSupplier != null) {
                    // Uses the same key the entry had when it was on top. The existing instance is
                    // reused if it is still in the store; otherwise a new one is created and
                    // started.
                    val previousViewModel = viewModel<BaseViewModel<CommonEntryDataObject>>(
                        key = previousEntry.toString(),
                        initializer = {
                            createInitAndStartViewModel(
                                previousEntryDataObject,
                                previousViewModelSupplier,
                                httpRequestInterfaceLoader,
                                cacheResolverLoader,
                                analyticsSenderLoader,
                                utilsResolverLoader,
                                externalToolsResolverLoader
                            )
                        }
                    )

                    // Apply 30% parallax to previous screen
                    val previousOffset = (-currentScreenWidth * parallaxFactor + (offsetX.value * parallaxFactor))
                        .coerceAtMost(0f)

                    // The offset runs from -width × 0.3 toward 0 as the current screen is dragged.
                    // For a 1000 px width, offsetX 0 gives -300, 500 gives -150 and 1000 gives 0.
                    // It is clamped so it never moves right of 0.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .offset { IntOffset(previousOffset.toInt(), 0) },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Drawn before the current screen's Box, so the current screen stacks on
                        // top of it.
                        ScreenContainer(viewModel = previousViewModel) {
                            OnboardingNavigationMapping.getScreenSupplier(previousEntryDataObject)
                                ?.invoke(previousViewModel)
                        }
                    }
                }
            }

            // Current screen with swipe-back gesture
            // Only apply offset when no exit data is pending
            val currentScreenModifier = if (isGestureActive && navigationController.pendingExitDataObject == null) {
                // Skipped while exit data is pending, so the current screen then stays at 0 even
                // if offsetX is non-zero.
                Modifier.offset { IntOffset(offsetX.value.toInt(), 0) }
            } else {
                Modifier
            }

            // The pointer handler restarts, cancelling any gesture in progress, whenever the
            // destination, width or edge width key changes.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(currentScreenModifier)
                    .pointerInput(navigationController.currentDestination, currentScreenWidth, edgeWidth) {
                        // The handler receives the same mutable state objects that drive the
                        // offset and the previous-screen visibility above.
                        onboardingDragHandler(
                            isDragging = isDragging,
                            navigationController = navigationController,
                            edgeWidth = edgeWidth,
                            gestureEnabled = gestureEnabled,
                            velocityTracker = velocityTracker,
                            offsetX = offsetX,
                            velocityThreshold = velocityThreshold,
                            isAnimating = isAnimating,
                            currentScreenWidth = currentScreenWidth,
                            scope = scope,
                            viewModel = viewModel
                        )
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // If no screen supplier is registered, the container is shown with empty content.
                ScreenContainer(viewModel = viewModel) {
                    OnboardingNavigationMapping.getScreenSupplier(entryDataObject)
                        ?.invoke(viewModel)
                }
            }

            // Reset offset when the current destination changes
            val currentDestination = navigationController.currentDestination
            // Re-launched, cancelling the previous run, every time the destination changes.
            LaunchedEffect(currentDestination) {
                onboardingAnimationEffect(navigationController, offsetX, gestureEnabled)
            }

            // Reset offset when pop operation completes
            val programmaticPopExitDataObject = navigationController.programmaticPopExitDataObject
            LaunchedEffect(programmaticPopExitDataObject) {
                    // Re-launched each time programmaticPopExitDataObject changes, including when
                    // it becomes null.
                    onboardingPopEffect(
                        navigationController,
                        gestureEnabled,
                        offsetX,
                        currentScreenWidth
                    )
            }
        }
    }
}

/**
 * Transition specification for push and pop operations
 *
 * Push operations: New screen slides in from right, old screen slides out to left (with parallax)
 * Pop operations: Previous screen slides in from left (with parallax), current screen slides out to right
 */
private fun getScreensPushAndPopTransitionSpec(
    navigationController: NavigationController
): AnimatedContentTransitionScope<NavigationController.BackStackItem?>.() -> ContentTransform {
    // Branches are checked in order. Any pop in progress or a skip request gives an instant swap,
    // because the screens were already moved by the gesture or pop animation. A stack with no
    // previous entry and no pending exit data also swaps instantly. No pending exit data means a
    // push, and anything else is treated as a pop.
    return {
        // iOS-style transitions with swipe-back gesture support
        if (navigationController.interactivePopInProgress || navigationController.programmaticPopInProgress || navigationController.skipNextTransition) {
            // Swipe-back gesture, programmatic pop, or skipNextTransition in progress: switch instantly
            fadeIn(animationSpec = tween(0), initialAlpha = 1f) togetherWith
            // With zero-length tweens and initialAlpha 1, the new screen is fully opaque from the
            // first frame and the old one vanishes at once.
            fadeOut(animationSpec = tween(0), targetAlpha = 0f) using
            SizeTransform(clip = false)
        } else if (navigationController.pendingExitDataObject == null && navigationController.previousBackStackEntry == null) {
            // First route only (no animation): there are no previous screens in the stack
            fadeIn(animationSpec = tween(0)) togetherWith fadeOut(animationSpec = tween(0)) using
            // The first screen appears with no visible animation.
            SizeTransform(clip = false)
        } else if (navigationController.pendingExitDataObject == null) {
            // PUSH: New screen slides in from right, old screen slides out to left (with 30% parallax)
            slideInHorizontally(
                animationSpec = tween(iosNavigationDuration, easing = iosEasing),
                initialOffsetX = { fullWidth -> fullWidth }
            ) togetherWith slideOutHorizontally(
                animationSpec = tween(iosNavigationDuration, easing = iosEasing),
                targetOffsetX = { fullWidth -> -(fullWidth * parallaxFactor).toInt() }
            ) using
            // For a 1000 px width, the new screen enters from +1000 while the old one moves to
            // -300. With clip set to false, both can draw outside the container's bounds while
            // sliding.
            SizeTransform(clip = false)
        } else {
            // POP: Previous screen slides in from left (with 30% parallax), current screen slides out to right
            slideInHorizontally(
                animationSpec = tween(iosNavigationDuration, easing = iosEasing),
                initialOffsetX = { fullWidth -> -(fullWidth * parallaxFactor).toInt() }
            ) togetherWith slideOutHorizontally(
                animationSpec = tween(iosNavigationDuration, easing = iosEasing),
                targetOffsetX = { fullWidth -> fullWidth }
            ) using
            // Mirror of the push. The revealed screen comes in from -300 (for 1000 px), and the
            // leaving screen slides to +1000.
            SizeTransform(clip = false)
        }
    }
}

/**
 * The suppressed warning covers the cast below. Because of erasure, the cast only checks that the
 * supplier returned a BaseViewModel.
 */
@Suppress("UNCHECKED_CAST")
private fun createInitAndStartViewModel(
    entryDataObject: CommonEntryDataObject,
    viewModelSupplier: () -> BaseViewModel<*>,
    httpRequestInterfaceLoader: () -> HttpRequestInterface,
    cacheResolverLoader: () -> CacheResolver,
    analyticsSenderLoader: () -> AnalyticsSender,
    utilsResolverLoader: () -> UtilsResolver,
    externalToolsResolverLoader: () -> ExternalToolsResolver,
): BaseViewModel<CommonEntryDataObject> {
    val viewModel =
        viewModelSupplier() as BaseViewModel<CommonEntryDataObject>
    // Each loader is called here, so every new view model gets the results of fresh loader calls.
    // The request and analytics dependencies are wrapped in their Real resolvers.
    viewModel.init(
        requestsResolver = RealRequestsResolver(httpRequestInterfaceLoader()),
        cacheResolver = cacheResolverLoader(),
        realAnalyticsResolver = RealAnalyticsResolver(analyticsSenderLoader()),
        utilsResolver = utilsResolverLoader(),
        externalToolsResolver = externalToolsResolverLoader()
    )
    // Called after init so the resolvers are in place before the entry data is handed over.
    viewModel.startIfNew(entryDataObject)
    return viewModel
}

/**
 * Handles navigation events from the ViewModel with type-safe data objects
 *
 * This function listens to viewModel.goToNewViewEvent and viewModel.finishViewEvent,
 * processes them, and triggers the appropriate navigation actions.
 */
@Composable
private fun HandleViewModelNavigation(
    viewModel: BaseViewModel<CommonEntryDataObject>,
    navigationController: NavigationController,
    swipeBackGestureController: SwipeBackGestureController,
    onNavigateExternal: (CommonEntryDataObject, BeBackFromExternal) -> Unit,
    onFinish: (CommonExitDataObject) -> Unit,
) {
    // Listen to navigation events from the ViewModel and update swipe-back controller state
    LaunchedEffect(viewModel) {
        // receiveAsFlow lets each event be received by only one collector. Collection restarts
        // only if a different view model instance is passed in.
        viewModel.goToNewViewEvent.receiveAsFlow()
            .collect { navigationEvent ->
                onboardingGoToCollector(swipeBackGestureController, {
                    // Forwards external navigation requests with their arguments unchanged.
                    destination, beBackFromExternal ->
                    onNavigateExternal(
                        destination,
                        beBackFromExternal
                    )
                }, viewModel, navigationController, navigationEvent)
            }
    }

    // Listen to finish events
    LaunchedEffect(viewModel) {
        // Finish events are consumed the same way and handed to the finish collector together with
        // the caller's onFinish.
        viewModel.finishViewEvent.receiveAsFlow()
            .collect { exitDataObject ->
                onboardingFinishCollector(
                    navigationController,
                    { dataObject -> onFinish(dataObject) }, exitDataObject
                )
            }
    }

    // Handle pending exit data objects
    LaunchedEffect(viewModel) {
        // Check if there's any pending exit data object that needs to be processed
        navigationController.pendingExitDataObject?.let { pendingData ->
            // Clear the pending data first to avoid re-triggering
            navigationController.pendingExitDataObject = null
            // Runs once per view model when its content enters composition, handing returned data
            // to the screen that is now on top.
            viewModel.beBackWithData(pendingData)
        }
    }
}

// Duration of the remaining swipe-back animation, based on distance left and fling velocity
internal fun calculateSwipeDurationMs(remaining: Float, screenWidthPx: Float, velocityX: Float): Int {
    // Speeds under 200 px/s are treated as 200. This keeps the first term finite and bounds how
    // long a slow release can stretch it.
    val effectiveVelocity = max(abs(velocityX), 200f)
    // Takes the smaller of two values: the base duration scaled by the fraction left and by 1200
    // over the speed, and the time to cover the remaining distance at the current speed. For width
    // 1000, remaining 400 and velocity 1200, the values are 140 and 333, so 140 is used. With
    // velocity 0, the result is 840 against infinity.
    val duration = min(
        iosNavigationDuration * (remaining / screenWidthPx).coerceIn(0f, 1f) * (1200f / effectiveVelocity),
        if (abs(velocityX) > 0f) remaining / abs(velocityX) * 1000f else Float.POSITIVE_INFINITY
    )
    // Results up to 350 ms are kept but never below 16 ms. For example, remaining 10 at 3000 px/s
    // gives 1.4, which becomes 16.
    if (!duration.isInfinite() && duration.roundToInt() <= iosNavigationDuration) {
        return duration.roundToInt().coerceAtLeast(16)
    }
    // Infinite results, or results over the base duration (such as the 840 above), fall back to
    // 350 ms.
    return iosNavigationDuration
}
