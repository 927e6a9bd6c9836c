/*
 * Draws a wheel-style picker: a fixed-height LazyColumn of 48 dp rows with fading edges and arrow
 * buttons above and below. Content padding places the first visible item inside a highlighted
 * band. The LazyListState holds the position. Effects scroll it to the initial index, snap it onto
 * whole rows after each scroll, and turn aligned positions into onValueUpdate calls.
 * currentPosition keeps the last reported index and only drives the text colours.
 */
package net.quamera.common.ui.pickers

import net.quamera.common.ui.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.noRippleClickable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter

/**
 * Rows, the highlight band, the padding and the edge gradients all use this height, so the scroll
 * offset converts directly into rows.
 */
private val optionHeight = 48.dp
private val optionHalfHeight = optionHeight / 2

@Composable
fun Selector(
    params: SelectorParams,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState()
) {
    // Snap threshold in pixels. At density 2 it is 48 px, so a row scrolled at least that far past
    // the band moves on to the next one.
    val optionHalfHeightPx = with(LocalDensity.current) { optionHalfHeight.toPx() }
    val currentPosition = remember { mutableStateOf(0) }
    // Lets the long-running effect below call the newest callback without restarting when the
    // caller passes a new lambda.
    val valueUpdateState = rememberUpdatedState(params.onValueUpdate)
    val scope = rememberCoroutineScope()

    // Effects do not run in a static preview, so the selected row is coloured directly here.
    if (LocalInspectionMode.current) {
        currentPosition.value = params.selectedItemIndex
    }

    // Runs once. A selectedItemIndex of -1 falls back to the first option.
    LaunchedEffect(null) {
        state.animateScrollToItem(params.selectedItemIndex.coerceAtLeast(0))
    }

    // Keyed on isScrollInProgress, so this block is restarted every time scrolling starts or
    // stops.
    LaunchedEffect(state.isScrollInProgress) {
        // Snap to the nearest option once scrolling has stopped between two items
        if (!state.isScrollInProgress && state.firstVisibleItemScrollOffset != 0) {
            // Row 3 at the top with a 30 px offset and a 24 px threshold snaps to row 4. The last
            // row never rounds up, since no row follows it.
            val target =
                if (state.firstVisibleItemScrollOffset >= optionHalfHeightPx && state.firstVisibleItemIndex != params.items.size - 1) {
                    (state.firstVisibleItemIndex + 1)
                } else {
                    state.firstVisibleItemIndex
                }

            state.animateScrollToItem(target)
        }

        // Report a new selection only when an option is fully aligned
        snapshotFlow { state.firstVisibleItemIndex }
            .filter {
                // snapshotFlow emits only when the index changes. A row that becomes aligned under
                // an unchanged index is caught by the fresh first emission made when the effect
                // restarts.
                state.firstVisibleItemScrollOffset == 0
            }.collect {
                // currentPosition starts at 0, so settling on row 0 first reports nothing.
                if (state.firstVisibleItemIndex != currentPosition.value) {
                    valueUpdateState.value(state.firstVisibleItemIndex)
                    currentPosition.value = state.firstVisibleItemIndex
                }
            }
    }

    Column(
        modifier = modifier.background(QuameraTheme.colors.backgroundPrimary),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Arrow(ArrowDirection.TOP, scope, state)

        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The band sits visibleItemCount / 2 rows down, the same as the list's top padding.
            // With 5 visible rows both are 2 rows, so the band covers the middle row.
            Box(
                modifier = Modifier
                    .padding(top = optionHeight * (params.visibleItemCount / 2))
                    .height(optionHeight)
                    .fillMaxWidth()
                    .background(
                        QuameraTheme.colors.backgroundSecondary,
                        RoundedCornerShape(8.dp)
                    )
            )
            LazyColumn(
                modifier = Modifier
                    .height(optionHeight * params.visibleItemCount)
                    .fillMaxWidth(),
                state = state,
                contentPadding = PaddingValues(vertical = optionHeight * (params.visibleItemCount / 2)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                itemsIndexed(params.items) { index, item ->
                    Text(
                        text = item,
                        modifier = Modifier
                            .height(optionHeight)
                            .wrapContentHeight()
                            .noRippleClickable {
                                // A tapped row is scrolled to the list top, which the padding
                                // places in the band. The snap-and-report effect then picks it up.
                                scope.launch {
                                    state.animateScrollToItem(index)
                                }
                            },
                        color = when (index) {
                            // Checked in order. With currentPosition 3, rows 2 and 4 get the
                            // secondary colour, row 3 the primary and all others the tertiary.
                            currentPosition.value - 1, currentPosition.value + 1 -> QuameraTheme.colors.contentSecondary
                            currentPosition.value -> QuameraTheme.colors.contentPrimary
                            else -> QuameraTheme.colors.contentTertiary
                        },
                        style = QuameraTheme.typography.labelL
                    )
                }
            }

            // One row tall and drawn after the list, so it fades the outer top and bottom rows
            // toward white.
            VerticalGradientBackground(
                listOf(
                    QuameraTheme.colors.contentWhite,
                    QuameraTheme.colors.transparent
                ),
                Alignment.TopCenter
            )
            VerticalGradientBackground(
                listOf(
                    QuameraTheme.colors.transparent,
                    QuameraTheme.colors.contentWhite
                ),
                Alignment.BottomCenter
            )
        }

        Arrow(ArrowDirection.BOTTOM, scope, state)
    }
}

@Composable
private fun Arrow(direction: ArrowDirection, scope: CoroutineScope, state: LazyListState) {
    Box(
        modifier = Modifier
            .width(32.dp)
            .clickable {
                scope.launch {
                    try {
                        // From the first row the up arrow asks for index -1. Any exception from
                        // the scroll is printed instead of leaving the launched coroutine.
                        state.animateScrollToItem(state.firstVisibleItemIndex + if (direction == ArrowDirection.TOP) -1 else 1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
    ) {
        Icon(
            painter = painterResource(
                when (direction) {
                    ArrowDirection.TOP -> R.drawable.control_chevron_up_small
                    ArrowDirection.BOTTOM -> R.drawable.control_chevron_down_small
                }
            ),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.Center),
            tint = QuameraTheme.colors.contentSecondary
        )
    }
}

@Composable
private fun BoxScope.VerticalGradientBackground(
    list: List<Color>,
    alignment: Alignment
) {
    Box(
        modifier = Modifier.height(optionHeight)
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    list
                )
            ).align(alignment)
    )
}

@Composable
@Preview
private fun SelectorPreview(
    @PreviewParameter(
        SelectorPreviewProvider::class
    ) params: SelectorParams
) {
    // The state starts at the selected row, so the preview shows it in the band without scrolling.
    Selector(
        params,
        state = LazyListState(
            firstVisibleItemIndex = params.selectedItemIndex,
            firstVisibleItemScrollOffset = 0
        )
    )
}
