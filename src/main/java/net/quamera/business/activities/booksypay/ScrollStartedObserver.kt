/*
 * Suspends for as long as the calling coroutine runs, turning scroll-state changes into a flow of
 * positions that feeds the scroll-started collector.
 */
package net.quamera.business.activities.booksypay

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.snapshotFlow

import net.quamera.business.mvvm.booksypay.QuameraPayAboutViewModel

internal suspend fun observeScrollStarted(
    scrollState: ScrollState,
    viewModel: QuameraPayAboutViewModel,
) {
    // snapshotFlow re-reads the value when its snapshot state changes and skips equal consecutive
    // values.
    snapshotFlow(ScrollStateValue(scrollState)).collect(ScrollStartedCollector(viewModel))
}
