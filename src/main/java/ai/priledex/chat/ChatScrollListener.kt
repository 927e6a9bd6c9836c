/*
 * Clears the view model's isInitialized flag whenever the chat list is scrolled upward.
 */
package ai.priledex.chat

import androidx.recyclerview.widget.RecyclerView

internal class ChatScrollListener(private val fragment: ChatFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A negative dy means scrolling toward earlier items. Clearing the flag stops
        // ScrollToBottomLambda from sending scroll-to-bottom events.
        if (dy < 0) {
            fragment.viewModel.value.isInitialized = false
        }
    }
}
