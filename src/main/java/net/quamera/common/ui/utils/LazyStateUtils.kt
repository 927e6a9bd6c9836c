/*
 * Creates remembered lazy list and grid states that call a callback when scrolling reaches the
 * end. Each state is watched by snapshotFlow inside a LaunchedEffect keyed on the state and on the
 * threshold or column count, so changing either restarts the watch. The boolean end signal passes
 * through distinctUntilChanged and then a filter for true. The callback therefore runs once per
 * change from not-at-end to at-end, not on every frame while the end stays visible.
 */
package net.quamera.common.ui.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * A list state that calls onScrolledToEnd once each time the last visible item comes within
 * threshold items of the end.
 */
@Composable
fun rememberLazyListStateWithOnScrolledToEnd(threshold: Int = 0, onScrolledToEnd: () -> Unit): LazyListState {
    val state = rememberLazyListState()
    // rememberUpdatedState lets the running effect call the newest lambda without restarting when
    // the caller passes a new one.
    val callback by rememberUpdatedState(onScrolledToEnd)
    LaunchedEffect(state, threshold) {
        snapshotFlow {
            val info = state.layoutInfo
            // No visible item, as before the first layout or with an empty list, counts as not at
            // the end.
            val lastVisible = info.visibleItemsInfo.lastOrNull()?.index ?: return@snapshotFlow false
            // Example: 20 items and threshold 2 give true once the last visible index is 17 (20 -
            // 1 - 2) or more.
            info.totalItemsCount > 0 && lastVisible >= info.totalItemsCount - 1 - threshold
        }.distinctUntilChanged().filter { it }.collect { callback() }
    }
    return state
}

/**
 * The grid version: the end is reached when the last row, of columnsCount items, is visible.
 */
@Composable
fun rememberLazyGridStateWithOnScrolledToEnd(columnsCount: Int, onScrolledToEnd: () -> Unit): LazyGridState {
    val state = rememberLazyGridState()
    val callback by rememberUpdatedState(onScrolledToEnd)
    LaunchedEffect(state, columnsCount) {
        snapshotFlow {
            val info = state.layoutInfo
            val lastVisible = info.visibleItemsInfo.lastOrNull()?.index ?: return@snapshotFlow false
            // Example: 10 items and 3 columns give true once the last visible index is 7 or more.
            info.totalItemsCount > 0 && lastVisible >= info.totalItemsCount - columnsCount
        }.distinctUntilChanged().filter { it }.collect { callback() }
    }
    return state
}
