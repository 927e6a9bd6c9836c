/*
 * Toggles the details visibility of one message in the chat processor's message holder, while
 * holding the holder's lock.
 */
package ai.priledex.chat

import ai.priledex.messages.store.changeDetailsVisibility

import ai.priledex.obfs.carousel.MessageItem

internal class ConversationRefresher(
    private val viewModel: ChatViewModel,
    private val request: MessageItem,
) {
    suspend operator fun invoke() {
        val processor = viewModel.chatProcessor
        val messageId = request.messageId
        val messagesHolder = processor.chatProcessorMessagesHolder
        messagesHolder.withLock {
            // A request without a message id changes nothing, but the lock is still taken and
            // released.
            if (messageId != null) messagesHolder.changeDetailsVisibility(messageId)
        }
    }
}
