/*
 * Shows a statistics section built from a StatisticsParams. For the Statistics content case it
 * shows a segmented control, optional report buttons and a horizontally scrolling row of tiles;
 * any other content shows a loader. A single LazyListState is shared by the row and two derived
 * states. Whenever scrolling stops, those states report the visible tile indices through
 * onVisibleItemsChanged and, if that callback is set, a snapped tile index through
 * onSnappedTileIndexChanged. Snap flinging is enabled only when the snapped-index callback is
 * present.
 */
package net.quamera.business.views.compose.profile.statistics

import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.github.mikephil.charting.utils.Utils
import net.quamera.business.R
import net.quamera.common.ui.Loader
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.tabs.SegmentedControl
import net.quamera.common.ui.utils.IconParams

@Composable
fun Statistics(params: StatisticsParams) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when (val content = params.content) {
            is StatisticsParams.Content.Statistics -> {
                SegmentedControl(
                    params = content.segmentedControlsParams,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                )
                // The buttons appear only for the ShowButtons case; any other value of
                // reportButtons renders nothing in this spot.
                when (val reportButtons = content.reportButtons) {
                    is StatisticsParams.Content.Statistics.ReportButtons.ShowButtons -> {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp)
                                .padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            SecondaryButton(
                                content = ActionButtonParams.Content.TextWithIconLeft(
                                    text = stringResource(id = R.string.stats_and_reports_get_key_reports),
                                    icon = IconParams(iconId = R.drawable.misc_message)
                                ),
                                size = ActionButtonParams.Size.Medium,
                                onClick = reportButtons.onDetailedReportClicked
                            )
                            SecondaryButton(
                                text = stringResource(R.string.stats_and_reports_explore_all_reports),
                                modifier = Modifier.padding(start = 16.dp),
                                size = ActionButtonParams.Size.Medium,
                                onClick = reportButtons.onExploreAllReportsClicked
                            )
                        }
                    }
                    else -> Unit
                }
                val lazyListState = rememberLazyListState()
                // Despite its name, this holds the indices of every visible item, not a single
                // index. It is null while a scroll is in progress, so it only produces a value
                // once the list has come to rest.
                val firstVisibleItemIndex by remember {
                    derivedStateOf {
                        if (!lazyListState.isScrollInProgress) {
                            val visibleItems = lazyListState.layoutInfo.visibleItemsInfo
                            visibleItems.map { it.index }
                        } else {
                            null
                        }
                    }
                }
                // Keyed on the derived list, so the callback reruns only when the set of visible
                // indices changes after scrolling ends; the null produced during scrolling is
                // skipped by let.
                LaunchedEffect(firstVisibleItemIndex) {
                    firstVisibleItemIndex?.let {
                        content.onVisibleItemsChanged(it)
                    }
                }
                // Gated the same way as above: null while scrolling, otherwise one index chosen by
                // whether the list rests at its start, its end or somewhere between.
                val snappedItemIndex by remember {
                    derivedStateOf {
                        if (!lazyListState.isScrollInProgress) {
                            // The count of visible items, falling back to 1 when the layout has no
                            // visible items, so the end and middle cases never add a negative
                            // offset.
                            val middleItem = lazyListState.layoutInfo.visibleItemsInfo.size.takeIf { it != 0 } ?: 1
                            // Worked cases with 3 visible items: at the start the first index is
                            // 0, so it returns 0. At the end, with the first visible index at 5,
                            // it returns 5 + 3 - 1 = 7. In between, from index 5, it returns 5 + 3
                            // / 2 = 6 using integer division.
                            if (!lazyListState.canScrollBackward) {
                                // At the start of the list the first visible item is the snapped one
                                lazyListState.firstVisibleItemIndex
                            } else if (!lazyListState.canScrollForward) {
                                // At the end of the list the last visible item is the snapped one
                                lazyListState.firstVisibleItemIndex + middleItem - 1
                            } else {
                                // In between, take the item in the center
                                val sizePx = middleItem
                                lazyListState.firstVisibleItemIndex + (sizePx / 2)
                            }
                        } else {
                            null
                        }
                    }
                }
                // Copied into a local val so the smart cast to a non-null function type holds
                // inside the effect lambda.
                val onSnappedTileIndexChanged = content.onSnappedTileIndexChanged
                // The effect is composed only while a callback exists; if the callback appears or
                // disappears between recompositions, the effect starts or is cancelled.
                if (onSnappedTileIndexChanged != null) {
                    LaunchedEffect(snappedItemIndex) {
                        snappedItemIndex?.let {
                            onSnappedTileIndexChanged(it)
                        }
                    }
                }
                // The fling behavior is the default when there is no snapped-tile callback.
                // Otherwise it snaps on the shared state, so a fling settles on an item whose
                // index the derived state then reports.
                LazyRow(
                    state = lazyListState,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    flingBehavior =
                        if (content.onSnappedTileIndexChanged == null) {
                            ScrollableDefaults.flingBehavior()
                        } else {
                            rememberSnapFlingBehavior(lazyListState)
                        }
                ) {
                    // Every tile gets the same width from calculateLargeItemWidth, which reads the
                    // window size each time an item is composed.
                    items(count = content.tilesParams.size) { position ->
                        StatisticsTile(
                            params = content.tilesParams[position],
                            modifier = Modifier
                                .padding(top = 16.dp, bottom = 6.dp).padding(horizontal = 4.dp)
                                .width(calculateLargeItemWidth())
                        )
                    }
                }
            }
            else -> {
                // Shown for any content other than the Statistics case, including while the data
                // is not yet available.
                Loader(
                    modifier = Modifier
                        .size(30.dp)
                        .height(112.dp)
                        .fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Converts the window container width to dp, subtracts 16dp and 12dp, then divides by 1.1, so each
 * tile is narrower than the window. For example, a 400dp window gives (400 - 28) / 1.1 ≈ 338dp.
 */
@Composable
private fun calculateLargeItemWidth(): Dp {
    val density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current
    return (with(density) { windowInfo.containerSize.width.toDp() } - 16.dp - 12.dp) / 1.1f
}

/**
 * Preview whose params come from StatisticsPreviewProvider as a composable supplier, which is
 * invoked inside composition so it can read composition locals.
 */
@DayNightPreview
@Composable
fun StatisticsPreview(
    @PreviewParameter(StatisticsPreviewProvider::class) paramsSupplier: @Composable () -> StatisticsParams
) {
    val context = LocalContext.current
    // Initializes the charting library's Utils with the preview context before Statistics is
    // composed.
    Utils.init(context)
    Statistics(paramsSupplier())
}
