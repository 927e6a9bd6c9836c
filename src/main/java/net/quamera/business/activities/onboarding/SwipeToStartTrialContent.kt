/*
 * Draws a pill-shaped slider that the user drags to the end to start a trial. The handle's pixel
 * position lives in an Animatable that drives the handle offset, the background and text colours,
 * and the drag clamping. The state passed in drives a transition that narrows the pill to a circle
 * and fades the text once the state is Shrinking or Shrunk. The only way out is onStateChanged: a
 * completed drag reports Shrinking, and any later state changes are left to
 * animateShrinkingHandle.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.mvvm.onboarding.TrialEntryViewModel
import net.quamera.common.ui.theme.QuameraTheme
import kotlin.math.roundToInt

/**
 * Holds no state of its own, so a new instance with a new state value recomposes the slider, and
 * every state change is reported back through onStateChanged.
 */
internal class SwipeToStartTrialContent(
    private val state: TrialEntryViewModel.SwipeToStartTrialState,
    private val onStateChanged: (TrialEntryViewModel.SwipeToStartTrialState) -> Unit,
    private val text: String
) {

    /**
     * Must be called inside a BoxWithConstraints, because every size is derived from its maxWidth
     * and maxHeight.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Milliseconds shared by the width transition, the text fade and animateShrinkingHandle,
        // so that all three finish together.
        val endEffectDuration = 800
        val buttonPadding = 2.dp
        // Padding on both sides, so 4.dp in total.
        val buttonSize = 2 * buttonPadding

        // The handle fills the height less padding: with a maxHeight of 56.dp the handle is 52.dp
        // and shrunkWidth is 56.dp, which makes the shrunk pill a circle around the handle.
        val handleSize = scope.maxHeight - buttonSize
        val shrunkWidth = handleSize + buttonSize

        val density = LocalDensity.current
        val swipePadding = with(density) { buttonPadding.toPx() }
        // Horizontal distance in pixels the handle can travel
        val swipeableWidth = with(density) { (scope.maxWidth - handleSize - buttonPadding).toPx() }

        // Starts at the left padding, not at zero, so the handle rests 2.dp inside the pill.
        val landedPosition = remember { Animatable(swipePadding) }
        // Recomputed on each position change; at rest it is slightly above zero, for example 2 /
        // 246 ≈ 0.008, and it reaches 1 exactly when the handle hits the clamp.
        val swipeProgress = remember(landedPosition.value) { landedPosition.value / swipeableWidth }

        val backgroundColor = lerp(
            QuameraTheme.colors.backgroundPositiveLight,
            QuameraTheme.colors.backgroundPositive,
            swipeProgress
        )

        val transition = updateTransition(state, label = "transition")
        val outerBoxWidth by transition.animateDp(
            transitionSpec = sliderWidthTransitionSpec(endEffectDuration),
            label = "DpAnimation"
        ) {
            if (it == TrialEntryViewModel.SwipeToStartTrialState.Shrinking || it == TrialEntryViewModel.SwipeToStartTrialState.Shrunk) {
                shrunkWidth
            } else {
                scope.maxWidth
            }
        }

        // Restarts on each state change, which cancels the previous run, and hands the handle
        // Animatable and the callback to the shared helper.
        LaunchedEffect(state) {
            animateShrinkingHandle(
                state = state,
                handlePosition = landedPosition,
                startPosition = swipePadding,
                transitionDuration = endEffectDuration,
                onStateChanged = onStateChanged
            )
        }

        Box(
            modifier = with(scope) { Modifier.align(Alignment.Center) }
                .width(outerBoxWidth)
                .fillMaxHeight()
                .background(backgroundColor, CircleShape),
            contentAlignment = Alignment.TopStart
        ) {
            // Remembered without keys, so it keeps the width from the first composition (300 - 104
            // = 196.dp in the example) and does not follow the shrink.
            val offsetX = remember { outerBoxWidth - handleSize * 2 }

            val textAlpha by transition.animateFloat(
                transitionSpec = textAlphaTransitionSpec(endEffectDuration),
                label = "FloatAnimation"
            ) {
                if (it == TrialEntryViewModel.SwipeToStartTrialState.Shrunk || it == TrialEntryViewModel.SwipeToStartTrialState.Shrinking) 0f else 1f
            }

            val coroutineScope = rememberCoroutineScope()
            Text(
                text = text,
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(offsetX)
                    .padding(horizontal = 4.dp)
                    .graphicsLayer {
                        alpha = textAlpha
                    },
                color = lerp(
                    QuameraTheme.colors.contentPositive,
                    QuameraTheme.colors.contentWhite,
                    swipeProgress
                ),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = QuameraTheme.typography.labelM
            )

            // Dragging is enabled only in Swipeable, so the handle cannot be moved while shrinking
            // or shrunk.
            val isSwipeable = state == TrialEntryViewModel.SwipeToStartTrialState.Swipeable
            val scrollableState = rememberDraggableState { delta ->
                coroutineScope.launch {
                    // Each drag delta launches a snap clamped to [swipePadding, swipeableWidth],
                    // so the handle never leaves the track and can land exactly on the end value
                    // checked below.
                    landedPosition.snapTo((landedPosition.value + delta).coerceIn(swipePadding, swipeableWidth))
                }
            }
            Box(
                modifier = Modifier
                    .draggable(
                        state = scrollableState,
                        orientation = Orientation.Horizontal,
                        enabled = isSwipeable,
                        onDragStopped = {
                            // Swiped all the way: start shrinking, otherwise return the handle to the start
                            if (landedPosition.value >= swipeableWidth) {
                                // Reported rather than applied here; the new state comes back
                                // through the constructor and starts the shrink transition.
                                onStateChanged(TrialEntryViewModel.SwipeToStartTrialState.Shrinking)
                            } else {
                                // onDragStopped is a suspending callback, so the return animation
                                // runs in place and a new drag can interrupt it.
                                landedPosition.animateTo(swipePadding)
                            }
                        }
                    )
                    .offset { IntOffset(landedPosition.value.roundToInt(), 0) }
                    .align(Alignment.CenterStart)
                    .background(
                        QuameraTheme.colors.contentWhite,
                        CircleShape
                    )
                    .size(handleSize)
                    .testTag("trial_entry_slider_handle"),
                contentAlignment = Alignment.TopStart
            ) {
                // The vector plays forward once atEnd turns true, and it turns true only for the
                // two end states.
                val image = AnimatedImageVector.animatedVectorResource(R.drawable.slider_icon_animated)
                val atEnd = remember(state) {
                    state == TrialEntryViewModel.SwipeToStartTrialState.Shrinking || state == TrialEntryViewModel.SwipeToStartTrialState.Shrunk
                }
                Icon(
                    painter = rememberAnimatedVectorPainter(image, atEnd),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    tint = QuameraTheme.colors.contentPrimary
                )
            }
        }
    }
}
