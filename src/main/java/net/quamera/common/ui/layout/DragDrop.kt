/*
 * Implements long-press drag reordering for a LazyColumn. dragContainer feeds gesture events into
 * DragDropState, which finds the item under the finger, accumulates the drag distance, and reports
 * a move whenever the dragged item's middle enters another visible item. After each move the state
 * tracks the dragged item at the target index, so onDragMove has to reorder the backing list.
 * DraggableItem reads the state to lift and shift the dragged item, and DragDropLazyColumn wires
 * these pieces together.
 */
package net.quamera.common.ui.layout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

/**
 * The state of a list whose items are reordered by a long press and drag. onDragMove gets the
 * from and to indices each time the dragged item passes another one.
 */
class DragDropState internal constructor(
    private val listState: LazyListState,
    private val onDragStart: (Int) -> Unit,
    private val onDragMove: (Int, Int) -> Unit,
    private val onDragEnd: () -> Unit,
    private val onDragCancel: () -> Unit,
) {
    /**
     * Null when no drag is active; during a drag it follows the item to each index it is moved to.
     */
    var draggingItemIndex by mutableStateOf<Int?>(null)
        private set

    private var draggingItemOffset by mutableFloatStateOf(0f)
    /**
     * The item's viewport offset when the drag began. It is kept across moves and overwritten by
     * the next drag start.
     */
    private var draggingItemStart = 0

    /**
     * Only visible items are searched, so this is null, and the translation 0, once the dragged
     * item scrolls out of view.
     */
    private val draggingItemInfo: LazyListItemInfo?
        get() = draggingItemIndex?.let { index -> listState.layoutInfo.visibleItemsInfo.firstOrNull { it.index == index } }

    /**
     * How far the dragged item is drawn from its place in the list.
     */
    val draggingItemTranslation: Float
        get() = draggingItemInfo?.let { draggingItemStart + draggingItemOffset - it.offset }?.toFloat() ?: 0f

    /**
     * The touch y is matched against each visible item's range offset..offset+size with both ends
     * included, so on a shared edge the earlier item wins. If no item is hit, nothing is set and
     * later onDrag calls return early.
     */
    internal fun onDragStart(offset: Offset) {
        listState.layoutInfo.visibleItemsInfo
            .firstOrNull { offset.y.toInt() in it.offset..(it.offset + it.size) }
            ?.also {
                draggingItemIndex = it.index
                draggingItemStart = it.offset
                draggingItemOffset = 0f
                onDragStart(it.index)
            }
    }

    /**
     * Example: an item 100px tall that started at 200 and has been dragged 80px down has its
     * middle at 200 + 80 + 50 = 330. That falls inside a neighbour spanning 300..400, so
     * onDragMove fires. A fast drag can land on a non-adjacent item, so from and to may differ by
     * more than one.
     */
    internal fun onDrag(offset: Offset) {
        draggingItemOffset += offset.y
        val dragging = draggingItemInfo ?: return
        val middle = draggingItemStart + draggingItemOffset + dragging.size / 2
        val target = listState.layoutInfo.visibleItemsInfo.firstOrNull { middle.toInt() in it.offset..(it.offset + it.size) && it.index != dragging.index }
        if (target != null) {
            onDragMove(dragging.index, target.index)
            // draggingItemStart is not changed here. Once the list re-lays the item at 300, its
            // translation becomes 200 + 80 - 300 = -20, keeping it under the finger.
            draggingItemIndex = target.index
        }
    }

    /**
     * Serves both end and cancel. A callback fires only if a drag had actually started, and both
     * cases clear the state.
     */
    internal fun onDragInterrupted(cancelled: Boolean) {
        if (draggingItemIndex != null) {
            if (cancelled) onDragCancel() else onDragEnd()
        }
        draggingItemIndex = null
        draggingItemOffset = 0f
    }
}

/**
 * Remembers one state per listState; a new listState creates a new state and drops any drag in
 * progress.
 */
@Composable
fun rememberDragDropState(
    listState: LazyListState,
    onDragStart: (Int) -> Unit = {},
    onDragMove: (Int, Int) -> Unit,
    onDragEnd: () -> Unit = {},
    onDragCancel: () -> Unit = {},
): DragDropState {
    // rememberUpdatedState lets the long-lived state call the callbacks from the latest
    // composition, not those captured when it was first remembered.
    val start by rememberUpdatedState(onDragStart)
    val move by rememberUpdatedState(onDragMove)
    val end by rememberUpdatedState(onDragEnd)
    val cancel by rememberUpdatedState(onDragCancel)
    return remember(listState) {
        DragDropState(listState, { start(it) }, { from, to -> move(from, to) }, { end() }, { cancel() })
    }
}

/**
 * Lets a long press on the list start dragging the item under it.
 */
fun Modifier.dragContainer(dragDropState: DragDropState): Modifier =
    pointerInput(dragDropState) {
        // Gesture detection restarts when dragDropState changes. Each movement is consumed, so
        // other pointer handlers treat it as already handled.
        detectDragGesturesAfterLongPress(
            onDrag = { change, offset ->
                change.consume()
                dragDropState.onDrag(offset)
            },
            onDragStart = dragDropState::onDragStart,
            onDragEnd = { dragDropState.onDragInterrupted(cancelled = false) },
            onDragCancel = { dragDropState.onDragInterrupted(cancelled = true) },
        )
    }

/**
 * Draws the item at index where the drag has moved it; content learns whether it is the one being
 * dragged.
 */
@Composable
fun LazyItemScope.DraggableItem(
    dragDropState: DragDropState,
    index: Int,
    modifier: Modifier = Modifier,
    content: @Composable (isDragging: Boolean) -> Unit,
) {
    val dragging = index == dragDropState.draggingItemIndex
    val draggingModifier = if (dragging) {
        // zIndex 1 draws the dragged item above the neighbours it overlaps. The translation is
        // read inside the graphicsLayer block.
        Modifier.zIndex(1f).graphicsLayer { translationY = dragDropState.draggingItemTranslation }
    } else {
        Modifier
    }
    androidx.compose.foundation.layout.Box(modifier = modifier.then(draggingModifier)) {
        content(dragging)
    }
}

/**
 * A column of items that can be reordered by a long press and drag while dragEnabled.
 */
@Composable
fun <T> DragDropLazyColumn(
    params: List<T>,
    onItemMoved: (Int, Int) -> Unit,
    onDragEnded: () -> Unit,
    dragEnabled: Boolean,
    modifier: Modifier = Modifier,
    item: @Composable (T) -> Unit,
) {
    // onDragEnded serves as both the end and the cancel callback. With dragEnabled false the
    // container modifier is left off, so a long press starts no drag.
    val listState = rememberLazyListState()
    val dragDropState = rememberDragDropState(listState = listState, onDragMove = onItemMoved, onDragEnd = onDragEnded, onDragCancel = onDragEnded)
    LazyColumn(
        modifier = if (dragEnabled) modifier.dragContainer(dragDropState) else modifier,
        state = listState,
    ) {
        // The index passed to DraggableItem is the element's position in params, which is what
        // onItemMoved's indices refer to.
        itemsIndexed(params) { index, element ->
            DraggableItem(dragDropState, index) { item(element) }
        }
    }
}
