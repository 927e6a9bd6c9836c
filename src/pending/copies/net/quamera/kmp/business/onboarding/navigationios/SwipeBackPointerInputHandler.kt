/*
 * Drives an interactive edge-swipe back gesture. A drag counts only if it starts within
 * edgeWidthPx of the left edge, a previous entry exists and no programmatic pop is running. During
 * the drag, offsetX follows the finger, clamped to zero through screenWidthPx, and positions feed
 * the velocity tracker. On release, the handler pops if the offset passed triggerDistancePx and
 * nothing was committed yet. It picks a duration from the remaining distance and the velocity,
 * then launches commitSwipe. On cancel it launches cancelSwipe. The shared flags are reset at the
 * end of every drag.
 */
package net.quamera.kmp.business.onboarding.navigationios

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.quamera.kmp.business.onboarding.base.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

// Pointer input handler for interactive swipe-back gesture.
// [D] Start drag in left edge zone, track drag horizontally, commit or cancel pop on release.
internal class SwipeBackPointerInputHandler(
    private val startedInEdge: MutableState<Boolean>,
    private val navigationController: NavigationController,
    private val edgeWidthPx: Float,
    private val renderPrevLayer: MutableState<Boolean>,
    private val velocityTracker: VelocityTracker,
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val triggerDistancePx: Float,
    private val hasCommitted: MutableState<Boolean>,
    private val screenWidthPx: Float,
    private val coroutineScope: CoroutineScope,
    private val viewModel: BaseViewModel<CommonEntryDataObject>,
) : PointerInputEventHandler {
    /**
     * detectDragGestures suspends for the life of the pointer scope and handles each new drag in
     * turn.
     */
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragStart = { offset: Offset ->
                startedInEdge.value =
                    !navigationController.programmaticPopInProgress && offset.x <= edgeWidthPx &&
                        navigationController.getPreviousBackStackEntry() != null
                if (startedInEdge.value) {
                    // The previous layer is shown as soon as a valid edge drag begins, so it is
                    // visible under the moving screen.
                    renderPrevLayer.value = true
                    // Tracking is cleared so velocity from an earlier gesture cannot affect this
                    // release.
                    velocityTracker.resetTracking()
                }
            },
            onDragEnd = {
                if (startedInEdge.value && !navigationController.programmaticPopInProgress) {
                    (
                        offsetX.value > triggerDistancePx &&
                            navigationController.getPreviousBackStackEntry() != null &&
                            !hasCommitted.value
                        ).also { shouldPop ->
                            val velocity = velocityTracker.calculateVelocity().x
                            // The distance left to animate depends on the decision. For example,
                            // with screenWidthPx 1000 and offset 400, a pop covers 600 and a
                            // cancel slides back 400.
                            val duration =
                                calculateSwipeDurationMs(
                                    distancePx =
                                        if (shouldPop) {
                                            (screenWidthPx - offsetX.value).coerceAtLeast(0f)
                                        } else {
                                            offsetX.value.coerceAtLeast(0f)
                                        },
                                    screenWidthPx = screenWidthPx,
                                    velocityX = velocity,
                                )
                            // A coroutine is launched because the drag callbacks are not
                            // suspending. The flags reset just below run at once, before
                            // commitSwipe ends.
                            coroutineScope.launch {
                                commitSwipe(
                                    shouldPop = shouldPop,
                                    hasCommitted = hasCommitted,
                                    navigationController = navigationController,
                                    offsetX = offsetX,
                                    screenWidthPx = screenWidthPx,
                                    durationMs = duration,
                                    viewModel = viewModel,
                                )
                            }
                        }
                }
                startedInEdge.value = false
                hasCommitted.value = false
            },
            onDragCancel = {
                startedInEdge.value = false
                hasCommitted.value = false
                if (!navigationController.programmaticPopInProgress) {
                    // Cancel animation is skipped while a programmatic pop runs, so it does not
                    // compete with that exit slide.
                    coroutineScope.launch {
                        cancelSwipe(velocityTracker, offsetX, screenWidthPx)
                    }
                }
            },
            onDrag = { change: PointerInputChange, delta: Offset ->
                if (startedInEdge.value && !navigationController.programmaticPopInProgress) {
                    // Each drag event records its uptime and position for the velocity calculation
                    // on release.
                    velocityTracker.addPosition(change.uptimeMillis, change.position)
                    // The offset stays on screen. For example, 990 plus a delta of 30 clamps to
                    // 1000, and dragging left past the start clamps to 0.
                    val newOffset =
                        (offsetX.value + delta.x).coerceIn(
                            minimumValue = 0f,
                            maximumValue = screenWidthPx,
                        )
                    // Each drag event launches its own update coroutine with the newly computed
                    // offset.
                    coroutineScope.launch {
                        updateSwipeOffset(offsetX, newOffset)
                    }
                }
            },
        )
    }
}
