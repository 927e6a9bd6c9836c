/*
 * When a scroll is pending, jumps the list straight to its last position. Otherwise it sends a
 * scroll-to-bottom event, but only while the view model is initialized. The shared pending flag is
 * cleared at the end of every run.
 */
package ai.priledex.chat

import ai.priledex.PriledexLogger
import ai.priledex.obfs.carousel.EmptyState
import ai.priledex.obfs.carousel.MessageItem
import kotlin.jvm.internal.Ref

internal class ScrollToBottomLambda(scrollPending: Ref.BooleanRef, fragment: ChatFragment) : () -> Unit {
    private val fragment: ChatFragment = fragment
    private val scrollPending: Ref.BooleanRef = scrollPending
    override fun invoke() {
        if (scrollPending.element) {
            // Any failure from the adapter or binding is logged and swallowed, so the pending flag
            // is still reset.
            runCatching {
                val lastIndex = fragment.chatAdapter.currentList.lastIndex
                if (lastIndex > -1) fragment.binding.recyclerView.scrollToPosition(lastIndex)
            }.onFailure { PriledexLogger.d(it) }
        }
        else {
            val lastItem = fragment.chatAdapter.currentList.lastOrNull()
            if (lastItem != null) {
                val viewModel = fragment.viewModel.value
                // If the last item is a message whose author is EmptyState, the flag is set again,
                // even after the user has scrolled up.
                if (lastItem is MessageItem && lastItem.author is EmptyState) viewModel.isInitialized = true
                if (viewModel.isInitialized) viewModel.scrollToBottomEvents.trySend(Unit)
            }
        }
        scrollPending.element = false
    }
}
