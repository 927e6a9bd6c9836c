package net.quamera.kmp.business.onboarding.compose.navigationios

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.ui.dialogs.ToastParams

@Composable
internal fun OnboardingNavigation(
    navigationController: NavigationController,
    swipeBackGestureController: SwipeBackGestureController,
    toastParams: MutableState<ToastParams?>,
    onFinish: (CommonExitDataObject) -> Unit,
    onNavigateExternal: (CommonEntryDataObject, BeBackFromExternal) -> Unit,
    screen: @Composable (BaseViewModel<CommonEntryDataObject>) -> Unit,
) {
    // With an empty back stack, nothing is drawn and no flow is collected.
    val currentEntry = navigationController.currentBackStackEntry ?: return

    // Keyed on the entry, this runs once per back stack change. It clears the flags a committed
    // swipe sets just before it pops.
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
        val viewModel = remember(currentEntry) { navigationController.getViewModel(currentEntry) }
        val hasMultipleViews = navigationController.previousBackStackEntry != null
        // The width in pixels is the target of a committed slide and the scale passed to the
        // commit and duration helpers.
        val screenWidthPx = with(LocalDensity.current) { maxWidth.toPx() }
        val scope = rememberCoroutineScope()
        // Keyed on the entry, so a new screen starts at offset 0 and does not keep the slid-out
        // offset.
        val offsetX = remember(currentEntry) { Animatable(0f) }
        // Not keyed on the entry. Tracking is reset at every drag start, so one tracker can serve
        // all screens.
        val velocityTracker = remember { VelocityTracker() }
        // This is reset per entry. Once a swipe commits, later drag deltas are ignored so they
        // cannot fight the exit animation.
        val hasCommitted = remember(currentEntry) { mutableStateOf(false) }
        // True while any offset animation runs or the screen is still pushed right, for example
        // mid-drag or mid-settle.
        val isAnimatingInteraction = offsetX.isRunning || offsetX.value > 0f

        // For example, the root screen gives enabled, a stacked screen at rest gives disabled, and
        // a stacked screen mid-swipe gives enabled.
        LaunchedEffect(hasMultipleViews, isAnimatingInteraction) {
            // The native swipe-back only handles the root screen or a running interaction
            swipeBackGestureController.isEnabled = !hasMultipleViews || isAnimatingInteraction
        }

        HandleViewModelNavigation(
            viewModel = viewModel,
            navigationController = navigationController,
            swipeBackGestureController = swipeBackGestureController,
            onNavigateExternal = onNavigateExternal,
            onFinish = onFinish,
        )
        HandleToast(viewModel = viewModel, toastParams = toastParams)

        Box(
            modifier = Modifier
                .fillMaxSize()
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .pointerInput(currentEntry, hasMultipleViews) {
                    // On the root screen there is nothing to swipe back to, so no drag handler is
                    // installed.
                    if (!hasMultipleViews) return@pointerInput
                    detectHorizontalDragGestures(
                        onDragStart = { velocityTracker.resetTracking() },
                        onDragEnd = {
                            val velocity = velocityTracker.calculateVelocity().x
                            val currentOffset = offsetX.value.coerceAtLeast(0f)
                            val commit = shouldCommitSwipe(currentOffset, screenWidthPx, velocity)
                            val duration = calculateSwipeDurationMs(currentOffset, screenWidthPx, velocity)
                            scope.launch {
                                if (commit) {
                                    hasCommitted.value = true
                                    navigationController.interactivePopInProgress = true
                                    navigationController.skipNextTransition = true
                                    // The pop is requested only after the screen has slid a full
                                    // width to the right.
                                    offsetX.animateTo(
                                        screenWidthPx,
                                        tween(durationMillis = duration, easing = iosEasing),
                                    )
                                    viewModel.handleBackPressed()
                                } else {
                                    offsetX.animateTo(
                                        0f,
                                        tween(durationMillis = duration, easing = iosEasing),
                                    )
                                }
                            }
                        },
                        onDragCancel = {
                            scope.launch {
                                // Velocity and offset are read inside the coroutine, so they
                                // reflect the state when it runs.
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
            screen(viewModel)
        }
    }
}

@Composable
internal fun HandleViewModelNavigation(
    viewModel: BaseViewModel<CommonEntryDataObject>,
    navigationController: NavigationController,
    swipeBackGestureController: SwipeBackGestureController,
    onNavigateExternal: (CommonEntryDataObject, BeBackFromExternal) -> Unit,
    onFinish: (CommonExitDataObject) -> Unit,
) {
    // Keyed on the view model, so collection restarts for each new screen.
    LaunchedEffect(viewModel) {
        // Each view model gets its own guard. The collector's delay jobs use this effect's scope
        // and are cancelled with it.
        viewModel.navigationFlow.collect(
            NavigationCollector(
                isNavigating = Ref.BooleanRef(),
                swipeBackGestureController = swipeBackGestureController,
                onNavigateExternal = onNavigateExternal,
                viewModel = viewModel,
                navigationController = navigationController,
                scope = this,
            )
        )
    }
    LaunchedEffect(viewModel) {
        viewModel.exitFlow.collect(ExitCollector(navigationController, onFinish))
    }
}

@Composable
internal fun HandleToast(
    viewModel: BaseViewModel<CommonEntryDataObject>,
    toastParams: MutableState<ToastParams?>,
) {
    // A new view model restarts collection, and the old screen's toast flow is no longer read.
    LaunchedEffect(viewModel) {
        viewModel.toastFlow.collect(ToastParamsCollector(toastParams))
    }
}
