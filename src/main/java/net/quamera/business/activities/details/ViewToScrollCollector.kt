/*
 * Turns the view model's scroll requests into animated scrolls of the lazy list.
 */
package net.quamera.business.activities.details

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel

/**
 * Suspends until the channel closes or the calling coroutine is cancelled. Call it from a
 * coroutine that lives as long as the list.
 */
suspend fun collectViewToScroll(
    viewModel: BusinessNameAndInfoViewModel,
    scrollState: LazyListState
) {
    // collectLatest cancels an unfinished scroll animation when a newer request arrives. The list
    // therefore ends at the latest field requested.
    viewModel.viewToScroll.receiveAsFlow().collectLatest(ViewToScrollAction(scrollState))
}

/**
 * Scrolls the list to each field the view model points at.
 */
internal fun ViewToScrollAction(
    scrollState: LazyListState
): suspend (BusinessNameAndInfoViewModel.ViewToScroll) -> Unit = { viewToScroll ->
    scrollState.animateScrollToItem(index = viewToScroll.index)
}
