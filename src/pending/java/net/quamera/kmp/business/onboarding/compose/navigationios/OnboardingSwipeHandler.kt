/*
 * Turns a horizontal drag that starts within edgeWidthPx of the left edge into an interactive back
 * gesture. During the drag, offsetX follows the finger, clamped to the screen width, while the
 * previous layer is rendered. On release, distance and tracked velocity decide how finishSwipe
 * animates and whether it pops. The shared MutableState flags are reset after each gesture, and
 * dragging and release are ignored while a programmatic pop runs.
 */
package net.quamera.kmp.business.onboarding.compose.navigationios

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

// Handles the back swipe that starts at the left screen edge.
internal class OnboardingSwipeHandler(
    private val startedInEdge: MutableState<Boolean>,
    private val navigationController: NavigationController,
    private val edgeWidthPx: Float,
    private val renderPrevLayer: MutableState<Boolean>,
    private val velocityTracker: VelocityTracker,
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val triggerDistancePx: Float,
    private val hasCommitted: MutableState<Boolean>,
    private val screenWidthPx: Float,
    private val scope: CoroutineScope,
    private val viewModel: BaseViewModel<CommonEntryDataObject>,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragStart = { offset ->
                startedInEdge.value = !navigationController.programmaticPopInProgress &&
                    offset.x <= edgeWidthPx &&
                    navigationController.getPreviousBackStackEntry() != null
                if (startedInEdge.value) {
                    // The previous screen is drawn only once a valid edge drag begins. Resetting
                    // the tracker drops samples from earlier gestures, so the release velocity
                    // reflects this drag alone.
                    renderPrevLayer.value = true
                    velocityTracker.resetTracking()
                }
            },
            onDragEnd = {
                if (startedInEdge.value && !navigationController.programmaticPopInProgress) {
                    // A commit needs the drag to pass triggerDistancePx, a previous entry to still
                    // exist, and no earlier commit in this gesture. For example, with a 100 px
                    // trigger, releasing at 80 px gives shouldPop false.
                    val shouldPop =
                        offsetX.value > triggerDistancePx &&
                            navigationController.getPreviousBackStackEntry() != null &&
                            !hasCommitted.value
                    val velocity = velocityTracker.calculateVelocity().x
                    // The distance is what the closing animation still has to cover: to the right
                    // edge when popping, back to zero otherwise. For example, with width 400 and
                    // offset 300, popping leaves 100 px.
                    val durationMs = calculateSwipeDurationMs(
                        remainingDistance = if (shouldPop) {
                            (screenWidthPx - offsetX.value).coerceAtLeast(0f)
                        } else {
                            offsetX.value.coerceAtLeast(0f)
                        },
                        screenWidthPx = screenWidthPx,
                        velocityPxPerSecond = velocity,
                    )
                    // The callback cannot suspend, so the animation runs in the outer scope, and
                    // the flags below are cleared before it finishes.
                    scope.launch {
                        finishSwipe(
                            shouldPop = shouldPop,
                            hasCommitted = hasCommitted,
                            navigationController = navigationController,
                            offsetX = offsetX,
                            screenWidthPx = screenWidthPx,
                            durationMs = durationMs,
                            viewModel = viewModel,
                        )
                    }
                }
                startedInEdge.value = false
                hasCommitted.value = false
            },
            onDragCancel = {
                startedInEdge.value = false
                hasCommitted.value = false
                if (!navigationController.programmaticPopInProgress) {
                    // A cancelled drag settles through settleSwipe with the tracked velocity,
                    // unless a programmatic pop owns the offset.
                    scope.launch { settleSwipe(velocityTracker, offsetX, screenWidthPx) }
                }
            },
            onDrag = { change, dragAmount ->
                if (startedInEdge.value && !navigationController.programmaticPopInProgress) {
                    velocityTracker.addPosition(change.uptimeMillis, change.position)
                    // The event's horizontal movement is added to the current offset, then clamped
                    // to 0..screenWidthPx. For example, offset 10 with dragAmount -30 gives 0,
                    // never a negative offset.
                    val delta = offsetX.value + dragAmount.x
                    val capped = delta.coerceIn(0f, screenWidthPx)
                    // Each drag event launches its own coroutine because followDragOffset is a
                    // suspend call.
                    scope.launch { followDragOffset(offsetX, capped) }
                }
            },
        )
    }
}
