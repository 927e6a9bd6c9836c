package ai.priledex.chat.remote

import ai.priledex.chat.api.NewMessageData
import ai.priledex.obfs.chat.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The new messages of a conversation, mapped for the user who follows it.
 */
internal class ConversationTopicFlow(
    private val newMessages: Flow<Any>,
    private val owner: ChatRemoteDataSource,
    private val userId: String,
) : Flow<ChatMessage> {
    override suspend fun collect(collector: FlowCollector<ChatMessage>) {
        val mapper = MessageMappingCollector(collector, owner, userId)
        newMessages.collect { mapper.emit(it as NewMessageData) }
    }
}
