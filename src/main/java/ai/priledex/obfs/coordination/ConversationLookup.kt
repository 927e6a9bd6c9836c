/*
 * Fetches the current session's conversation ID and user ID, then passes them with the url to the
 * remote source's sendMessage. It returns that call's result untyped.
 */
package ai.priledex.obfs.coordination

import ai.priledex.network2.SessionDataFetcher
import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.obfs.session.SessionDataProvider

internal class ConversationLookup(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ChatRemoteDataSource
) {
    suspend fun findConversation(url: String): Any? {
        // The cast throws ClassCastException unless the provider is a SessionDataFetcher.
        val conversationConfiguration = (sessionDataProvider as SessionDataFetcher).fetch()
        return conversationRepository.sendMessage(
            conversationConfiguration.conversationId,
            url,
            conversationConfiguration.userId
        )
    }
}
