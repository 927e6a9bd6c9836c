/*
 * Wraps a row of content in a box that can be dragged sideways and runs a swipe action once it
 * comes to rest at a full screen width toward that side. An AnchoredDraggableState holds the drag
 * position. Its offset, limited to sides that have an action, both shifts the content and sets the
 * width of a rounded background strip behind it. A LaunchedEffect watches the settled anchor and
 * invokes the matching callback, and params.enabled turns dragging on or off.
 */
package net.quamera.business.views.compose.notifications

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FloatExponentialDecaySpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import net.quamera.business.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.measureTextWidth

@Composable
fun SwipeToArchiveBox(
    params: SwipeToArchiveBoxParams,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // remember has no keys, so screen width, density and which actions are non-null are read only
    // on the first composition, and the anchors are not rebuilt when params change later.
    val state = remember {
        val screenWidthDp = configuration.screenWidthDp.dp
        val screenWidthPx = with(density) { screenWidthDp.toPx() }
        // A fling faster than 200 dp per second, converted to px per second, settles at the next
        // anchor even if the drag was short.
        val velocityThresholdPx = with(density) { 200.dp.toPx() }

        // The positional threshold is half the anchor distance. On a 400 px wide screen, releasing
        // past 200 px settles at the side anchor, and releasing short of it springs back to
        // Center.
        AnchoredDraggableState(
            initialValue = SwipeValue.Center,
            anchors = DraggableAnchors {
                SwipeValue.Center at 0f
                if (params.swipeRightAction != null) {
                    SwipeValue.SwipeRight at screenWidthPx
                }
                // A side anchor exists only when its action is non-null, so with neither action
                // set the box can only rest at Center.
                if (params.swipeLeftAction != null) {
                    SwipeValue.SwipeLeft at -screenWidthPx
                }
            },
            positionalThreshold = { distance -> distance * 0.5f },
            velocityThreshold = { velocityThresholdPx },
            snapAnimationSpec = SpringSpec(),
            decayAnimationSpec = FloatExponentialDecaySpec().generateDecayAnimationSpec(),
        )
    }

    // Only offsets towards a side that has an action are shown
    val offset = runCatching { state.requireOffset() }.getOrDefault(0f).roundToInt()
        .let {
            // requireOffset throws while the offset is not yet initialized, so runCatching falls
            // back to 0. The when then clamps the value: an offset of -30 with only a right action
            // becomes 0.
            when {
                params.swipeRightAction != null && it > 0 -> it
                params.swipeLeftAction != null && it < 0 -> it
                else -> 0
            }
        }

    // Trigger actions when swiped to the end
    val settledValue = state.settledValue
    // Keyed on settledValue, so this runs again each time the state settles at a different anchor,
    // and settling at Center invokes nothing.
    LaunchedEffect(settledValue) {
        if (state.settledValue == SwipeValue.SwipeRight) {
            params.swipeRightAction?.invoke()
        }
        if (state.settledValue == SwipeValue.SwipeLeft) {
            params.swipeLeftAction?.invoke()
        }
    }

    val background = QuameraTheme.colors.backgroundSecondary
    val cornerRadius = 8.dp
    // IntrinsicSize.Min gives the box the content row's height, so the strip's fillMaxHeight
    // matches the row.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .anchoredDraggable(
                state = state,
                orientation = Orientation.Horizontal,
                enabled = params.enabled,
            )
    ) {
        // Archive background box
        Box(
            modifier = Modifier
                .align(if (offset < 0) Alignment.CenterEnd else Alignment.CenterStart)
                .fillMaxHeight()
                .width(with(density) { offset.absoluteValue.toDp() })
                .clip(
                    if (offset < 0) {
                        // A negative offset means the content moved left, so the strip sits at the
                        // end and rounds the corners that meet the content.
                        RoundedCornerShape(topStart = cornerRadius, bottomStart = cornerRadius)
                    } else {
                        RoundedCornerShape(topEnd = cornerRadius, bottomEnd = cornerRadius)
                    }
                )
                .background(background),
            contentAlignment = Alignment.Center,
        ) {
            // Adding cornerRadius means the label appears only once the strip is wider than the
            // text plus its rounded edge. For example, a 40 dp label shows after the drag passes
            // 48 dp.
            val textWidth = measureTextWidth(
                stringResource(R.string.archive),
                QuameraTheme.typography.labelXS,
            ) + cornerRadius
            AnimatedVisibility(
                visible = with(density) { offset.absoluteValue.toDp() } > textWidth,
                enter = fadeIn(),
                exit = fadeOut(),
                content = SwipeToArchiveBoxLambda,
            )
        }

        // Draggable content
        Row(
            modifier = Modifier.offset { IntOffset(offset, 0) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            content = content,
        )
    }
}
