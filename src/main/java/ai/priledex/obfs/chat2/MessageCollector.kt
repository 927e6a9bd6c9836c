/*
 * Handles each message from the conversation subscription. It resets the processing queue and
 * stores the message at the start of the store on the IO dispatcher. A date separator also
 * launches a ChatSessionStarter task, and any other message queues a UserMessageSender whose
 * failures are only logged.
 */
package ai.priledex.obfs.chat2

import ai.priledex.obfs.chat.ChatMessage
import ai.priledex.obfs.chat.DateSeparatorMessage
import ai.priledex.progress.FlowTasks.launchGuarded
import ai.priledex.messages.store.addMessageOnStart
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class MessageCollector(
    private val repository: ChatProcessorImpl,
) : FlowCollector<ChatMessage> {
    override suspend fun emit(value: ChatMessage) {
        // The reset runs for every message, before any task is launched on that queue.
        repository.processingQueue.reset()
        if (value is DateSeparatorMessage) {
            repository.processingQueue.launchGuarded(action = ChatSessionStarter(repository))
        }
        withContext(repository.dispatchersProvider.ioDispatcher) {
            val messageStore = repository.chatProcessorMessagesHolder
            messageStore.withLock { messageStore.addMessageOnStart(value) }
        }
        if (value !is DateSeparatorMessage) {
            repository.taskQueue.launchGuarded(
                onError = MessageReceivedLogErrorHandler(),
                action = { UserMessageSender(repository, value).send() },
            )
        }
    }
}
