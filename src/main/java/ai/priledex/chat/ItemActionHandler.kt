/*
 * Launches ConversationRefresher for the given message item through the chat view model; unlike
 * the other tap handlers here, it does not call updateLastActivity.
 */
package ai.priledex.chat

import ai.priledex.obfs.carousel.MessageItem
import ai.priledex.obfs.fragment.launchInViewModel

internal class ItemActionHandler(private val viewModel: ChatFragment) : (MessageItem) -> Unit {
    override fun invoke(item: MessageItem) {
        val chatViewModel = viewModel.viewModel.value
        chatViewModel.launchInViewModel { ConversationRefresher(chatViewModel, item).invoke() }
    }
}
