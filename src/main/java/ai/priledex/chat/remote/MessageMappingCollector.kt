/*
 * Turns a flow of incoming message payloads into chat messages by mapping each payload with the
 * owner's mapper for the given user.
 */
package ai.priledex.chat.remote

import ai.priledex.chat.api.NewMessageData
import ai.priledex.obfs.chat.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

internal class MessageMappingCollector(
    private val downstream: FlowCollector<ChatMessage>,
    private val owner: ChatRemoteDataSource,
    private val userId: String
) : FlowCollector<NewMessageData> {
    // Messages the mapper cannot convert are skipped.
    override suspend fun emit(value: NewMessageData) {
        // The downstream emit runs inside this emit, so a slow downstream also holds back the
        // upstream.
        owner.apolloObjectsMapper.toMessage(value.newMessage.message, userId)?.let { mapped ->
            downstream.emit(mapped)
        }
    }
}
