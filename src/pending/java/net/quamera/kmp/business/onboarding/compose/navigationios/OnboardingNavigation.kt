/*
 * Hosts the onboarding screen stack in Compose with horizontal push and pop slides and an
 * interactive swipe-back. The public composable keeps a NavigationController, animates between its
 * current destinations with AnimatedContent, builds each entry's view model from the mapping's
 * supplier and the resolver loaders, and wires that view model's navigation, finish and toast
 * channels. While the current screen is dragged or popped, the previous entry's screen is drawn
 * underneath with a parallax offset. The transition spec reads controller flags at the moment the
 * destination changes, so the pop code must set those flags before the change. The internal
 * overload takes a ready controller and screen lambda and runs a simpler drag-to-dismiss on one
 * Animatable.
 */
package net.quamera.kmp.business.onboarding.compose.navigationios

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import net.quamera.kmp.business.onboarding.compose.screens.ScreenContainer
import net.quamera.kmp.business.onboarding.logic.networking.base.HttpRequestInterface
import net.quamera.kmp.business.onboarding.logic.resolvers.CacheResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.ExternalToolsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.resolvers.UtilsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.real.RealAnalyticsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.real.RealFirestoreResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.real.RealLegacyResultResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.real.RealLocalizationHelperResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.real.RealRequestsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.real.RealResourcesResolver
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsSender
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.ui.dialogs.Toast
import net.quamera.kmp.common.ui.dialogs.ToastParams

/**
 * Fraction of the width by which the screen underneath lags; with a 400 px width the previous
 * screen starts 120 px past the left edge.
 */
private const val parallaxFactor = 0.3f
/**
 * Cubic-bezier easing shared by every push, pop and swipe-settle tween in this file.
 */
private val iosEasing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
/**
 * Length in milliseconds of push and pop slides, and also the largest value
 * calculateSwipeDurationMs returns.
 */
private const val iosNavigationDuration = 350

@Composable
public fun OnboardingNavigation(
    startDestination: CommonEntryDataObject,
    httpRequestInterfaceLoader: () -> HttpRequestInterface,
    cacheResolverLoader: () -> CacheResolver,
    analyticsSenderLoader: () -> AnalyticsSender,
    utilsResolverLoader: () -> UtilsResolver,
    externalToolsResolverLoader: () -> ExternalToolsResolver,
    swipeBackGestureControllerLoader: () -> SwipeBackGestureController,
    onNavigateExternal: (startScreen: CommonEntryDataObject, beBackFromExternal: BeBackFromExternal) -> Unit,
    onFinish: (dataObject: CommonExitDataObject) -> Unit,
) {
    // Remembered, so the back stack and its transition flags outlive recompositions; the
    // transition spec and the swipe code both read it.
    val navigationController: NavigationController = remember { NavigationController() }
    // The loader runs only on the first composition because of remember; later calls keep the same
    // controller.
    val swipeBackController: SwipeBackGestureController = remember { swipeBackGestureControllerLoader() }
    // One toast slot for the whole host: each screen's HandleToast writes into it and the overlay
    // below reads it.
    val toastParams: MutableState<ToastParams?> = remember { mutableStateOf<ToastParams?>(value = null) }
    // The start destination is applied only when the controller has none, so a new
    // startDestination key never replaces a stack already in use.
    LaunchedEffect(startDestination) {
        if (navigationController.currentDestination == null) {
            navigationController.setStartDestination(startDestination)
        }
    }
    // Each change of currentDestination runs the spec from getScreensPushAndPopTransitionSpec,
    // which decides push, pop or instant swap from the controller flags at that moment.
    AnimatedContent(
        targetState = navigationController.currentDestination,
        modifier = Modifier.fillMaxSize(),
        transitionSpec = getScreensPushAndPopTransitionSpec(navigationController)
    ) { currentBackStackItem: NavigationController.BackStackItem? ->
        if (currentBackStackItem == null) {
            // The destination is null until the effect above runs, so the first frame draws
            // nothing.
            return@AnimatedContent
        }
        val dataObject: CommonEntryDataObject = currentBackStackItem.entryDataObject
        LaunchedEffect(currentBackStackItem) {
            navigationItemEffect(navigationController = navigationController)
        }
        // A null supplier means the entry has no in-module screen, so this item draws nothing.
        val viewModelSupplier: ((entryDataObject: CommonEntryDataObject, resolvers: Resolvers) -> BaseViewModel<*>)? = OnboardingNavigationMapping.getViewModelSupplier(dataObject)
        if (viewModelSupplier != null) {
            // Keyed by the back-stack item's toString, so each entry gets its own instance and the
            // initializer runs only when no instance exists yet for that key; the peek below uses
            // the same keying, so it reuses the instance made when that entry was current as long
            // as the key and store owner match.
            val viewModel: BaseViewModel<CommonEntryDataObject> = viewModel(
                key = currentBackStackItem.toString(),
                initializer = {
                    createInitAndStartViewModel(
                        entryDataObject = dataObject,
                        viewModelSupplier = viewModelSupplier,
                        httpRequestInterfaceLoader = httpRequestInterfaceLoader,
                        cacheResolverLoader = cacheResolverLoader,
                        analyticsSenderLoader = analyticsSenderLoader,
                        utilsResolverLoader = utilsResolverLoader,
                        externalToolsResolverLoader = externalToolsResolverLoader
                    )
                }
            )
            // Starts collecting this view model's navigation and finish events and hands it any
            // pending exit data.
            HandleViewModelNavigation(
                viewModel = viewModel,
                navigationController = navigationController,
                swipeBackController = swipeBackController,
                onNavigateExternal = onNavigateExternal,
                onFinish = onFinish
            )
            HandleToast(
                viewModel = viewModel,
                toastParams = toastParams
            )
            // The constraints supply the full width that the drag, dismiss and parallax math below
            // is measured against.
            BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
                val density: Density = LocalDensity.current
                val fullWidth: Float = with(receiver = density) { maxWidth.toPx() }
                // Passed to handlePointerEvents as thresholdPx; it also restarts the pointer
                // handler when density changes.
                val thresholdPx: Float = with(receiver = density) { 24.dp.toPx() }
                // A third of the width; with 400 px this is 132 px, and it is passed to
                // handlePointerEvents as dismissThreshold.
                val dismissThreshold: Float = fullWidth * 0.33f
                // Horizontal offset of the current screen in pixels, 0 at rest; remembered inside
                // this AnimatedContent item, so each back-stack item has its own.
                val animatable: Animatable<Float, AnimationVector1D> = remember { Animatable(initialValue = 0f) }
                val isDragging: MutableState<Boolean> = remember { mutableStateOf<Boolean>(value = false) }
                val peekKeepAlive: MutableState<Boolean> = remember { mutableStateOf<Boolean>(value = false) }
                val canStartSwipe: MutableState<Boolean> = remember { mutableStateOf<Boolean>(value = true) }
                val velocityTracker: VelocityTracker = remember { VelocityTracker() }
                val coroutineScope: CoroutineScope = rememberCoroutineScope()
                val previousItem: NavigationController.BackStackItem? = navigationController.previousBackStackEntry
                // True while a finger drags, while either pop kind runs, or while the offset has
                // not returned to 0; it drives both the underlay and the offset on the current
                // screen.
                val isPeeking: Boolean = isDragging.value || navigationController.programmaticPopInProgress || navigationController.interactivePopInProgress || animatable.value > 0f
                // canStartSwipe can hide the underlay even while peeking.
                val shouldShowPeek: Boolean = canStartSwipe.value && isPeeking
                val hasPreviousScreen: Boolean = navigationController.previousBackStackEntry != null
                // Restarts whenever a previous screen appears or disappears or peeking starts or
                // stops, so the native swipe-back setting follows both.
                LaunchedEffect(hasPreviousScreen, isPeeking) {
                    swipeBackEffect(
                        swipeBackController = swipeBackController,
                        hasPreviousScreenBeingDisplayed = hasPreviousScreen,
                        isPeeking = isPeeking
                    )
                }
                // The previous screen is drawn underneath with a parallax offset while the current one is swiped away
                if (shouldShowPeek && previousItem != null) {
                    val prevDataObject: CommonEntryDataObject = previousItem.entryDataObject
                    val prevViewModelSupplier: ((entryDataObject: CommonEntryDataObject, resolvers: Resolvers) -> BaseViewModel<*>)? = OnboardingNavigationMapping.getViewModelSupplier(prevDataObject)
                    if (prevViewModelSupplier != null) {
                        // Same key as when this entry was current, so the initializer here runs
                        // only if no instance exists for that key.
                        val prevViewModel: BaseViewModel<CommonEntryDataObject> = viewModel(
                            key = previousItem.toString(),
                            initializer = {
                                createInitAndStartViewModel(
                                    entryDataObject = prevDataObject,
                                    viewModelSupplier = prevViewModelSupplier,
                                    httpRequestInterfaceLoader = httpRequestInterfaceLoader,
                                    cacheResolverLoader = cacheResolverLoader,
                                    analyticsSenderLoader = analyticsSenderLoader,
                                    utilsResolverLoader = utilsResolverLoader,
                                    externalToolsResolverLoader = externalToolsResolverLoader
                                )
                            }
                        )
                        // Moves with the drag at 30% speed: width 400 and offset 0 gives -120,
                        // offset 200 gives -60, offset 400 gives 0; the cap keeps it from passing
                        // 0.
                        val parallaxOffset: Float = (-fullWidth * parallaxFactor + animatable.value * parallaxFactor).coerceAtMost(0f)
                        run {
                            val modifier: Modifier = Modifier.fillMaxSize().offset { IntOffset(x = parallaxOffset.toInt(), y = 0) }
                            Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                                ScreenContainer(viewModel = prevViewModel) {
                                    OnboardingNavigationMapping.getScreenSupplier(prevDataObject)?.invoke(prevViewModel)
                                }
                            }
                        }
                    }
                }
                run {
                    // The drag offset is applied only while peeking and while no
                    // pendingExitDataObject is set; otherwise the screen stays at x = 0.
                    val currentModifier: Modifier = Modifier
                        .fillMaxSize()
                        .then(if (isPeeking && navigationController.pendingExitDataObject == null) Modifier.offset { IntOffset(x = animatable.value.toInt(), y = 0) } else Modifier)
                        .pointerInput(navigationController.currentDestination, fullWidth, thresholdPx) {
                            // The pointerInput keys restart this handler on a new destination,
                            // width or threshold, dropping any half-done gesture.
                            handlePointerEvents(
                                isDragging = isDragging,
                                navigationController = navigationController,
                                thresholdPx = thresholdPx,
                                canStartSwipe = canStartSwipe,
                                velocityTracker = velocityTracker,
                                animatable = animatable,
                                dismissThreshold = dismissThreshold,
                                peekKeepAlive = peekKeepAlive,
                                fullWidth = fullWidth,
                                coroutineScope = coroutineScope,
                                viewModel = viewModel
                            )
                        }
                    // Added after the underlay, so in the Box it draws on top of the previous
                    // screen.
                    Box(modifier = currentModifier, contentAlignment = Alignment.TopStart) {
                        ScreenContainer(viewModel = viewModel) {
                            OnboardingNavigationMapping.getScreenSupplier(dataObject)?.invoke(viewModel)
                        }
                    }
                }
                // Runs again on every destination change so the offset and canStartSwipe are
                // brought in line with the new stack.
                LaunchedEffect(navigationController.currentDestination) {
                    syncSwipeState(
                        navigationController = navigationController,
                        animatable = animatable,
                        canStartSwipe = canStartSwipe
                    )
                }
                // Read during composition so the effect below restarts each time a new value is
                // set, for example by ExitCollector when a previous entry exists.
                val programmaticPopExitData: CommonExitDataObject? = navigationController.programmaticPopExitDataObject
                LaunchedEffect(programmaticPopExitData) {
                    handleProgrammaticPopExit(
                        navigationController = navigationController,
                        canStartSwipe = canStartSwipe,
                        animatable = animatable,
                        fullWidth = fullWidth
                    )
                }
            }
            // Read once here and passed as the AnimatedContent target, so each new params value
            // triggers a fade.
            val toastParamsState: ToastParams? = toastParams.value
            Box(
                modifier = Modifier.fillMaxSize().systemBarsPadding(),
                contentAlignment = Alignment.TopCenter
            ) {
                // Fades between toasts; clip is false so a change in toast size is not cut off
                // during the fade.
                AnimatedContent(
                    targetState = toastParamsState,
                    contentAlignment = Alignment.TopCenter,
                    transitionSpec = {
                        (fadeIn() togetherWith fadeOut()).using(sizeTransform = SizeTransform(clip = false))
                    }
                ) { currentState: ToastParams? ->
                    if (currentState != null) {
                        Toast(params = currentState)
                        // Keyed on Unit inside the content for one state, so it runs once per
                        // toast shown and is cancelled when that content leaves.
                        LaunchedEffect(Unit) { clearToastEffect(toastParams = toastParams) }
                    }
                }
            }
        }
    }
}

/**
 * All three effects are keyed on the view model, so a new one cancels the old collections and
 * starts fresh ones.
 */
@Composable
private fun HandleViewModelNavigation(
    viewModel: BaseViewModel<CommonEntryDataObject>,
    navigationController: NavigationController,
    swipeBackController: SwipeBackGestureController,
    onNavigateExternal: (startScreen: CommonEntryDataObject, beBackFromExternal: BeBackFromExternal) -> Unit,
    onFinish: (dataObject: CommonExitDataObject) -> Unit,
) {
    LaunchedEffect(viewModel) {
        // One mutable flag per collection run, handed to goToNewViewCollector and kept only for
        // the life of this effect.
        val resultReceived: Ref.BooleanRef = Ref.BooleanRef()
        viewModel.goToNewViewEvent.receiveAsFlow().collect(goToNewViewCollector(
            resultReceived = resultReceived,
            swipeBackController = swipeBackController,
            onNavigateExternal = onNavigateExternal,
            viewModel = viewModel,
            navigationController = navigationController,
            scope = this
        ))
    }
    LaunchedEffect(viewModel) {
        viewModel.finishViewEvent.receiveAsFlow().collect(finishViewCollector(
            navigationController = navigationController,
            onFinish = onFinish
        ))
    }
    // Pending exit data goes to the first view model composed after it is set; it is cleared
    // before beBackWithData so a later effect cannot deliver it a second time.
    LaunchedEffect(viewModel) {
        val exitData: CommonExitDataObject? = navigationController.pendingExitDataObject
        if (exitData != null) {
            navigationController.pendingExitDataObject = null
            viewModel.beBackWithData(exitData)
        }
    }
}

/**
 * Collects the view model's toast channel into the shared slot until the view model changes or
 * leaves composition.
 */
@Composable
public fun HandleToast(viewModel: BaseViewModel<CommonEntryDataObject>, toastParams: MutableState<ToastParams?>) {
    LaunchedEffect(viewModel) {
        viewModel.showToastEvent.receiveAsFlow().collect(toastCollector(toastParams))
    }
}

/**
 * Picks the transform for each destination change: an instant swap when a swipe or programmatic
 * pop has already moved the screen or when the flag asks to skip, an instant swap when there is no
 * previous entry and no pending exit, a push when no exit is pending, and otherwise a pop.
 */
private fun getScreensPushAndPopTransitionSpec(navigationController: NavigationController): AnimatedContentTransitionScope<NavigationController.BackStackItem?>.() -> ContentTransform = transform@{
    val skipping: Boolean = navigationController.interactivePopInProgress || navigationController.programmaticPopInProgress || navigationController.skipNextTransition
    if (skipping) {
        // Zero-length tweens with the incoming alpha starting at 1 make the new screen replace the
        // old in one frame, so the finished swipe is not animated twice.
        return@transform (fadeIn(initialAlpha = 1f, animationSpec = tween(durationMillis = 0, delayMillis = 0)) togetherWith fadeOut(targetAlpha = 0f, animationSpec = tween(durationMillis = 0, delayMillis = 0))).using(SizeTransform(clip = false))
    }
    // Reached for the root screen with no pending exit, for example the first destination, which
    // appears without a slide.
    if (navigationController.pendingExitDataObject == null && navigationController.previousBackStackEntry == null) {
        return@transform (fadeIn(animationSpec = tween(durationMillis = 0, delayMillis = 0)) togetherWith fadeOut(animationSpec = tween(durationMillis = 0, delayMillis = 0))).using(SizeTransform(clip = false))
    }
    // Push: with a width of 400 the new screen enters from +400 while the old one moves to -120;
    // the pop branch below runs the same slides in reverse.
    if (navigationController.pendingExitDataObject == null) {
        (slideInHorizontally(animationSpec = tween(durationMillis = iosNavigationDuration, delayMillis = 0, easing = iosEasing)) { it }.togetherWith(exit = slideOutHorizontally(animationSpec = tween(durationMillis = iosNavigationDuration, delayMillis = 0, easing = iosEasing)) { i -> (-i * parallaxFactor).toInt() })).using(sizeTransform = SizeTransform(clip = false))
    } else {
        (slideInHorizontally(animationSpec = tween(durationMillis = iosNavigationDuration, delayMillis = 0, easing = iosEasing)) { i -> (-i * parallaxFactor).toInt() }.togetherWith(exit = slideOutHorizontally(animationSpec = tween(durationMillis = iosNavigationDuration, delayMillis = 0, easing = iosEasing)) { it })).using(sizeTransform = SizeTransform(clip = false))
    }
}

/**
 * Shortens the settle animation for fast or short swipes. Example: remaining 300, width 400,
 * velocity 1000 gives a fraction-based 262.5, scaled by 1200/1000 to 315, and a velocity-based
 * 300; the minimum, 300, is returned. With velocity 0 the velocity-based value is infinite and
 * 262.5 × 6 = 1575, which exceeds 350, so 350 is returned.
 */
private fun calculateSwipeDurationMs(remainingDistance: Float, fullWidth: Float, velocityX: Float): Int {
    val baseDuration: Int = iosNavigationDuration
    val screenFraction = (remainingDistance / fullWidth).coerceIn(0f..1f)
    val fractionBased: Float = baseDuration * screenFraction
    // A zero velocity would divide by zero, so infinity stands in and the other term wins the
    // minimum below.
    val velocityBased: Float = if (velocityX.absoluteValue > 0f) {
        remainingDistance / velocityX.absoluteValue * 1000f
    } else {
        Float.POSITIVE_INFINITY
    }
    val minVelocity = 200f
    // Velocities under 200 are treated as 200, so the scale factor is at most 6.
    val adjustedDuration: Float = minOf(
        fractionBased * (1200f / max(velocityX.absoluteValue, minVelocity)),
        velocityBased
    )
    // Infinite or over-long results fall back to the full push and pop duration.
    return if (adjustedDuration.isInfinite() || adjustedDuration.roundToInt() > iosNavigationDuration) {
        iosNavigationDuration
    } else {
        // Very short remaining distances still get at least 16 ms of animation.
        val minDuration = 16
        adjustedDuration.roundToInt().coerceAtLeast(minDuration)
    }
}

/**
 * Builds a new Resolvers set from the loaders on every call, so each view model gets its own
 * loader results. The order matters: the supplier creates the view model, init gives it every
 * resolver, and only then does startIfNew run with the entry data.
 */
private fun createInitAndStartViewModel(entryDataObject: CommonEntryDataObject, viewModelSupplier: (entryDataObject: CommonEntryDataObject, resolvers: Resolvers) -> BaseViewModel<*>, httpRequestInterfaceLoader: () -> HttpRequestInterface, cacheResolverLoader: () -> CacheResolver, analyticsSenderLoader: () -> AnalyticsSender, utilsResolverLoader: () -> UtilsResolver, externalToolsResolverLoader: () -> ExternalToolsResolver): BaseViewModel<CommonEntryDataObject> {
    val resolvers: Resolvers = Resolvers(
        requestsResolver = RealRequestsResolver(httpRequestInterface = httpRequestInterfaceLoader()),
        resourcesResolver = RealResourcesResolver(),
        cacheResolver = cacheResolverLoader(),
        analyticsResolver = RealAnalyticsResolver(analyticsSender = analyticsSenderLoader()),
        legacyResultResolver = RealLegacyResultResolver,
        localizationHelperResolver = RealLocalizationHelperResolver(),
        utilsResolver = utilsResolverLoader(),
        externalToolsResolver = externalToolsResolverLoader(),
        firestoreResolver = RealFirestoreResolver
    )
    // The cast is unchecked because of type erasure, so a supplier returning another type
    // parameter does not fail here.
    @Suppress("UNCHECKED_CAST")
    val vm: BaseViewModel<CommonEntryDataObject> = viewModelSupplier(entryDataObject, resolvers) as BaseViewModel<CommonEntryDataObject>
    vm.init(
        requestsResolver = resolvers.requestsResolver,
        resourcesResolver = resolvers.resourcesResolver,
        cacheResolver = resolvers.cacheResolver,
        analyticsResolver = resolvers.analyticsResolver,
        legacyResultResolver = resolvers.legacyResultResolver,
        localizationHelperResolver = resolvers.localizationHelperResolver,
        utilsResolver = resolvers.utilsResolver,
        externalToolsResolver = resolvers.externalToolsResolver,
        firestoreResolver = resolvers.firestoreResolver
    )
    // Called after init, so the view model already has its resolvers when it starts.
    vm.startIfNew(entryDataObject)
    return vm
}

// The host in its form driven by a NavigationController (the module's other navigation entry).
@Composable
internal fun OnboardingNavigation(
    navigationController: NavigationController,
    swipeBackGestureController: SwipeBackGestureController,
    toastParams: MutableState<ToastParams?>,
    onFinish: (CommonExitDataObject) -> Unit,
    onNavigateExternal: (CommonEntryDataObject, BeBackFromExternal) -> Unit,
    screen: @Composable (BaseViewModel<CommonEntryDataObject>) -> Unit,
) {
    // Without a current entry the composable returns before drawing anything or installing any
    // effect.
    val currentEntry = navigationController.currentBackStackEntry ?: return

    // Clears the skip and interactive-pop flags once the entry they were set for has become
    // current, so they affect only that one change.
    LaunchedEffect(currentEntry) {
        // Transition flags only apply to the navigation change that has just happened
        if (navigationController.skipNextTransition) {
            navigationController.skipNextTransition = false
        }
        if (navigationController.interactivePopInProgress) {
            navigationController.interactivePopInProgress = false
        }
    }

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Fetched once per entry from the controller; the same instance is passed to the event
        // handlers and to the screen lambda.
        val viewModel = remember(currentEntry) { navigationController.getViewModel(currentEntry) }
        val hasMultipleViews = navigationController.previousBackStackEntry != null
        val screenWidthPx = with(LocalDensity.current) { maxWidth.toPx() }
        val scope = rememberCoroutineScope()
        // Keyed on the entry, so every new screen starts at offset 0 even if the old one ended
        // fully off-screen.
        val offsetX = remember(currentEntry) { Animatable(0f) }
        val velocityTracker = remember { VelocityTracker() }
        // Set once a swipe commits, so drag events that arrive during the exit animation no longer
        // move the screen.
        val hasCommitted = remember(currentEntry) { mutableStateOf(false) }
        // True while the offset animates or rests away from 0, so a screen left part-way counts as
        // interacting.
        val isAnimatingInteraction = offsetX.isRunning || offsetX.value > 0f

        // Example: on the root screen, or while a swipe is running, the native swipe-back is
        // enabled; on a deeper screen at rest it is disabled.
        LaunchedEffect(hasMultipleViews, isAnimatingInteraction) {
            // The native swipe-back only handles the root screen or a running interaction
            swipeBackGestureController.isEnabled = !hasMultipleViews || isAnimatingInteraction
        }

        HandleViewModelNavigation(
            viewModel = viewModel,
            navigationController = navigationController,
            swipeBackController = swipeBackGestureController,
            onNavigateExternal = onNavigateExternal,
            onFinish = onFinish,
        )
        HandleToast(viewModel = viewModel, toastParams = toastParams)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .pointerInput(currentEntry, hasMultipleViews, screenWidthPx) {
                    // On the root screen no drag handler is installed, so there is nothing to
                    // swipe back to.
                    if (!hasMultipleViews) return@pointerInput
                    // The velocity tracker is reset at each drag start, so each fling is measured
                    // only from its own positions.
                    detectHorizontalDragGestures(
                        onDragStart = { velocityTracker.resetTracking() },
                        onDragEnd = {
                            val velocity = velocityTracker.calculateVelocity().x
                            val currentOffset = offsetX.value.coerceAtLeast(0f)
                            val commit = shouldCommitSwipe(currentOffset, screenWidthPx, velocity)
                            val duration = calculateSwipeDurationMs(currentOffset, screenWidthPx, velocity)
                            scope.launch {
                                // The pop flags are set before the slide so they are already in
                                // place when handleBackPressed changes the entry; the effect at
                                // the top clears them afterwards.
                                if (commit) {
                                    hasCommitted.value = true
                                    navigationController.interactivePopInProgress = true
                                    navigationController.skipNextTransition = true
                                    offsetX.animateTo(
                                        screenWidthPx,
                                        tween(durationMillis = duration, easing = iosEasing),
                                    )
                                    // Runs only after the screen has slid fully off to the right.
                                    viewModel.handleBackPressed()
                                } else {
                                    // If the swipe does not commit, the screen slides back to 0
                                    // over the same computed duration.
                                    offsetX.animateTo(
                                        0f,
                                        tween(durationMillis = duration, easing = iosEasing),
                                    )
                                }
                            }
                        },
                        onDragCancel = {
                            scope.launch {
                                // A cancelled drag always springs back to 0; the duration still
                                // comes from the tracked velocity and distance.
                                val velocity = velocityTracker.calculateVelocity().x
                                val currentOffset = offsetX.value.coerceAtLeast(0f)
                                val duration = calculateSwipeDurationMs(currentOffset, screenWidthPx, velocity)
                                offsetX.animateTo(
                                    0f,
                                    tween(durationMillis = duration, easing = iosEasing),
                                )
                            }
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            if (hasCommitted.value) return@detectHorizontalDragGestures
                            velocityTracker.addPosition(change.uptimeMillis, change.position)
                            val newX = (offsetX.value + dragAmount).coerceAtLeast(0f)
                            scope.launch { offsetX.snapTo(newX) }
                        },
                    )
                },
        ) {
            // The screen lambda receives the view model resolved for the current entry.
            screen(viewModel)
        }
    }
}
