/*
 * Handles a tap on a message item: records activity on the chat view model, then launches
 * processChatItemCoroutine with the view model and the item.
 */
package ai.priledex.chat

import ai.priledex.obfs.carousel.MessageItem
import ai.priledex.obfs.fragment.launchInViewModel

internal class ItemClickHandler(private val viewModel: ChatFragment) : (MessageItem) -> Unit {
    override fun invoke(item: MessageItem) {
        val chatViewModel = viewModel.viewModel.value
        chatViewModel.updateLastActivity()
        chatViewModel.launchInViewModel { processChatItemCoroutine(chatViewModel, item) }
    }
}
