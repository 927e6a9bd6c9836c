/*
 * Handles a tap on a message's video: records activity on the chat view model, then sends a
 * VideoApp navigation event with the URL.
 */
package ai.priledex.chat

import ai.priledex.obfs.carousel.MessageItem

internal class VideoUrlHandler(private val viewModel: ChatFragment) : (MessageItem, String) -> Unit {
    override fun invoke(item: MessageItem, url: String) {
        val chatViewModel = viewModel.viewModel.value
        chatViewModel.updateLastActivity()
        chatViewModel.navigationEvents.trySend(VideoApp(url))
    }
}
