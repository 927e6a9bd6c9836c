/*
 * Handles a tap on a message's image: records activity on the chat view model, then sends a
 * Gallery navigation event with the URL.
 */
package ai.priledex.chat

import ai.priledex.obfs.carousel.MessageItem

internal class ImageUrlHandler(private val viewModel: ChatFragment) : (MessageItem, String) -> Unit {
    override fun invoke(item: MessageItem, imageUrl: String) {
        val chatViewModel = viewModel.viewModel.value
        chatViewModel.updateLastActivity()
        chatViewModel.navigationEvents.trySend(Gallery(imageUrl))
    }
}
