package ai.priledex.obfs.chat2

import ai.priledex.messages.store.removeTypingOnIfNeeded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The typing indicator goes away when no message follows it within a while. A new message cancels
 * this by resetting the processing queue.
 */
internal class ChatSessionStarter(
    private val repository: ChatProcessorImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(TYPING_TIMEOUT_MILLIS)
        val messageStore = repository.chatProcessorMessagesHolder
        messageStore.withLock { messageStore.removeTypingOnIfNeeded() }
    }

    private companion object {
        const val TYPING_TIMEOUT_MILLIS = 30_000L
    }
}
