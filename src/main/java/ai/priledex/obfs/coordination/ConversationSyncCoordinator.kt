/*
 * Sends new metadata for the current session's conversation to the remote data source. The
 * conversation ID is fetched first on the caller's context. Only the remote update moves to the
 * repository's IO dispatcher.
 */
package ai.priledex.obfs.coordination

import ai.priledex.obfs.chat.ConversationMetadata
import ai.priledex.network2.SessionDataFetcher
import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.chat.remote.UpdateConversationMetadata
import ai.priledex.obfs.session.SessionDataProvider
import kotlinx.coroutines.withContext

internal class ConversationSyncCoordinator(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ChatRemoteDataSource
) {
    suspend fun syncConversation(conversationMetadata: ConversationMetadata) {
        val conversationConfiguration = (sessionDataProvider as SessionDataFetcher).fetch()
        // Suspends the caller until the update finishes, and any exception thrown by the update
        // propagates out of syncConversation.
        withContext(conversationRepository.dispatchersProvider.ioDispatcher) {
            UpdateConversationMetadata(
                conversationRepository,
                conversationId = conversationConfiguration.conversationId,
                metadata = conversationMetadata
            ).invoke()
        }
    }
}
