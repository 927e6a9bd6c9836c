package net.quamera.business.utils

import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import net.quamera.business.views.compose.walkthroughs.HINT_WIDTH
import net.quamera.business.views.compose.walkthroughs.Hint
import net.quamera.business.views.compose.walkthroughs.HintIndicatorPosition
import net.quamera.business.views.compose.walkthroughs.HorizontalPosition
import net.quamera.business.views.compose.walkthroughs.WalkthroughModal
import net.quamera.common.ui.utils.noRippleClickable

/**
 * Allows to handle touch on the rest of screen.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HintsHandlingBoxes(
    hintSeriesInternalName: String?,
    hintScreenParams: HintScreenParams?,
    hintPositionData: HintPositionData?,
    content: @Composable () -> Unit
) {
    // Without a series name the content is shown as is, with no overlay and no touch handling.
    if (hintSeriesInternalName.isNullOrEmpty()) {
        content()

    } else {
        Box {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        if (hintScreenParams is HintScreenParams.HintScreen) {
                            Modifier.pointerInteropFilter {
                                // A touch inside the highlighted element's root bounds triggers
                                // the hint's button action, and a touch anywhere else closes the
                                // hint.
                                if (isClickOnElementHighlightedByHint(hintPositionData, it)) {
                                    hintScreenParams.hintParams.button.onClick?.invoke()
                                } else {
                                    hintScreenParams.hintParams.closeClicked()
                                }
                                // Returning false leaves every MotionEvent unconsumed, so the
                                // content underneath still receives it after the hint callbacks
                                // have run.
                                false
                            }
                        } else {
                            Modifier
                        }
                    )
            ) {
                content()
            }

            AnimatedVisibility(
                visible = hintScreenParams != null,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                if (hintScreenParams is HintScreenParams.HintScreen) {
                    if (hintPositionData == null) {
                        // Without position data the hint cannot be placed, so its button action
                        // runs once per params value to move past it.
                        LaunchedEffect(hintScreenParams) {
                            hintScreenParams.hintParams.button.onClick?.invoke()
                        }
                    } else if (hintPositionData.layoutCoordinates?.isAttached == true) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                        ) {
                            val density = LocalDensity.current

                            // This is computed once and cached in HintsUtils, and it is only
                            // recalculated while it is null.
                            if (HintsUtils.headerHelpLayoutCoordinates == null) {
                                HintsUtils.headerHelpLayoutCoordinates = calculateHeaderHelpLayoutCoordinates(density)
                            }

                            // Measured height of the hint, needed to place it above the highlighted element
                            var hintHeight by remember { mutableStateOf(0.dp) }

                            // Keyed only on hintPositionData, so a later change of hintHeight does
                            // not restart this, and the height passed is the one at launch.
                            LaunchedEffect(hintPositionData) {
                                scrollColumnToShowItemAndHintIfNeeded(
                                    hintPositionData = hintPositionData,
                                    density = density,
                                    hintHeight = hintHeight
                                )
                            }

                            // The offset comes from bounds read at composition, so the hint stays
                            // hidden while its column is scrolling.
                            if (hintPositionData.parentColumnScrollState?.isScrollInProgress != true) {
                                Hint(
                                    hintParams = hintScreenParams.hintParams,
                                    indicatorPosition = hintPositionData.indicatorPosition,
                                    modifier = Modifier
                                        .onGloballyPositioned {
                                            val bounds = it.boundsInRoot()
                                            hintHeight = with(density) { (bounds.bottom - bounds.top).toDp() }
                                        }
                                        .absoluteOffset(
                                            x = getXPositionForHint(
                                                horizontalPosition = hintPositionData.horizontalPosition
                                            ),
                                            y = getYPositionForHint(
                                                hintPositionData = hintPositionData,
                                                density = density,
                                                hintHeight = hintHeight
                                            )
                                        )
                                        .noRippleClickable { }
                                        .testTag("hint")
                                )
                            }
                        }
                    } else {
                        // Detached coordinates cannot be measured, so the hint is skipped by
                        // running its button action once for these params.
                        LaunchedEffect(hintScreenParams) {
                            hintScreenParams.hintParams.button.onClick?.invoke()
                        }
                    }
                } else if (hintScreenParams is HintScreenParams.WalkthroughModalScreen) {
                    WalkthroughModal(
                        walkthroughModalParams = hintScreenParams.walkthroughModalParams,
                        modifier = Modifier.testTag("walkthrough_modal")
                    )
                }
            }
        }
    }
}

/**
 * Returns false when the position data or its coordinates are null.
 */
private fun isClickOnElementHighlightedByHint(
    hintPositionData: HintPositionData?,
    motionEvent: MotionEvent
) = hintPositionData?.layoutCoordinates?.boundsInRoot()?.contains(Offset(x = motionEvent.x, y = motionEvent.y)) ?: false

@Composable
private fun getXPositionForHint(horizontalPosition: HorizontalPosition): Dp {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val margin = 8.dp
    // Start keeps at least 8dp from the left edge, and End keeps at least 8dp from the right edge.
    return when (horizontalPosition) {
        is HorizontalPosition.Center -> (screenWidth - HINT_WIDTH) / 2
        is HorizontalPosition.Start -> max(horizontalPosition.offset, margin)
        is HorizontalPosition.End -> min((screenWidth - HINT_WIDTH) - horizontalPosition.offset, (screenWidth - HINT_WIDTH) - margin)
    }
}

@Composable
private fun getYPositionForHint(hintPositionData: HintPositionData, density: Density, hintHeight: Dp): Dp {
    val layoutCoordinates = hintPositionData.layoutCoordinates
    val bounds = if (layoutCoordinates != null) layoutCoordinates.boundsInRoot() else null
    val topBound = if (bounds != null) density.run { bounds.top.toDp() } else 0.dp
    val bottomBound = if (bounds != null) density.run { bounds.bottom.toDp() } else 0.dp

    // Above the element, with top 400dp, offset 12dp and height 100dp, the hint is placed at
    // 288dp.
    return if (hintPositionData.indicatorPosition.alignment == HintIndicatorPosition.Alignment.BELOW_HIGHLIGHTED) {
        bottomBound + hintPositionData.verticalOffset
    } else {
        (topBound - hintPositionData.verticalOffset) - hintHeight
    }
}

private suspend fun scrollColumnToShowItemAndHintIfNeeded(hintPositionData: HintPositionData, density: Density, hintHeight: Dp) {
    // A height of 0 means the hint has not been measured yet, so the space it needs is unknown and
    // nothing is scrolled.
    if (hintHeight == 0.dp) {
        return
    }

    val scrollState = hintPositionData.parentColumnScrollState ?: return
    val layoutCoordinates = hintPositionData.layoutCoordinates ?: return
    // Parent bounds are used because they share the column's content coordinates with the scroll
    // value.
    val bounds = layoutCoordinates.boundsInParent()
    val verticalOffsetPx = with(density) { hintPositionData.verticalOffset.toPx() }
    val topBound = bounds.top
    val bottomBound = bounds.bottom
    val scrollPosition = scrollState.value
    // This is the bottom edge of the visible area in content pixels, not a size.
    val viewportSize = scrollState.value + scrollState.viewportSize
    // A negative difference scrolls up and a positive one scrolls down.
    val difference = if (hintPositionData.indicatorPosition.alignment == HintIndicatorPosition.Alignment.BELOW_HIGHLIGHTED) {
        if (topBound < scrollPosition) {
            topBound - scrollPosition
        } else if ((with(density) { hintHeight.toPx() } + bottomBound + verticalOffsetPx) > viewportSize) {
            (bottomBound + with(density) { hintHeight.toPx() } + verticalOffsetPx) - viewportSize
        } else {
            0f
        }
    } else {
        if (topBound - with(density) { hintHeight.toPx() } - verticalOffsetPx < scrollPosition) {
            (topBound - with(density) { hintHeight.toPx() } - verticalOffsetPx) - scrollPosition
        } else if (bottomBound > viewportSize) {
            bottomBound - viewportSize
        } else {
            0f
        }
    }

    if (difference != 0f) {
        val padding = with(density) { 8.dp.toPx() }
        // 8dp of padding is added in the scroll direction. At density 2.0 a difference of -50px
        // becomes -66px.
        scrollState.animateScrollBy(difference + if (difference < 0) {
            -padding
        } else {
            padding
        })
    }
}

@Composable
private fun calculateHeaderHelpLayoutCoordinates(density: Density): LayoutCoordinates? {
    return with(density) {
        val margin = 8.dp
        val helpButtonWidth = 48.dp
        val helpButtonHeight = 36.dp

        // The button sits below the status bar, starting 8dp under the top system bar inset.
        val systemBarsPadding = WindowInsets.systemBars.asPaddingValues().calculateTopPadding()

        // The button is 48x36dp, and its right edge is aligned with the screen's right edge.
        val right = LocalConfiguration.current.screenWidthDp.dp.toPx()
        val left = right - helpButtonWidth.toPx()
        val top = (systemBarsPadding + margin).toPx()
        val bottom = helpButtonHeight.toPx() + top

        HintsUtils.calculateStaticLayoutCoordinates(
            left = left,
            top = top,
            right = right,
            bottom = bottom
        )
    }
}
