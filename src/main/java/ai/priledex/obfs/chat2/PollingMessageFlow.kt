package ai.priledex.obfs.chat2

import ai.priledex.obfs.chat.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PollingMessageFlow(
    private val viewModel: ChatProcessorImpl,
) {
    /**
     * The flow emits exactly one list and then completes. To poll again, collect it again.
     */
    fun poll(
        pollIntervalMs: Long,
    ): Flow<List<ChatMessage>> = flow {
        // A failed load emits an empty list instead of failing the flow
        val messages = runCatching { viewModel.getConversationHistory(pollIntervalMs) }
            .getOrNull() ?: emptyList()
        emit(messages)
    }
}
