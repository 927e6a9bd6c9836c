/*
 * Fetches the current session's conversation from the remote data source on the repository's IO
 * dispatcher, after the session data has been read.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.chat.remote.ConversationFetcher
import ai.priledex.network2.SessionDataFetcher
import ai.priledex.obfs.session.SessionDataProvider
import kotlinx.coroutines.withContext

internal class ConversationSyncUseCase(
    val sessionDataProvider: SessionDataProvider,
    val conversationRepository: ChatRemoteDataSource,
) {
    suspend fun syncConversation() {
        // The cast throws ClassCastException unless the provider is a SessionDataFetcher.
        val sessionData = (sessionDataProvider as SessionDataFetcher).fetch()
        withContext(conversationRepository.dispatchersProvider.ioDispatcher) {
            // The fetch result is dropped, because syncConversation returns Unit.
            ConversationFetcher(
                deps = conversationRepository,
                conversationId = sessionData.conversationId
            ).fetch()
        }
    }
}
