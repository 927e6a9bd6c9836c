/*
 * Sends the agent-mode flag for the current session's conversation to the remote data source.
 * Session data is fetched on the caller's context, and the update runs on the repository's IO
 * dispatcher.
 */
package ai.priledex.obfs.coordination

import ai.priledex.network2.SessionDataFetcher
import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.chat.remote.UpdateConversationLambda
import ai.priledex.obfs.session.SessionDataProvider
import kotlinx.coroutines.withContext

internal class UserStatusUpdater(
    private val sessionDataProvider: SessionDataProvider,
    private val conversationRepository: ChatRemoteDataSource
) {
    suspend fun setUserStatus(isInAgentMode: Boolean) {
        val conversationConfiguration = (sessionDataProvider as SessionDataFetcher).fetch()
        withContext(conversationRepository.dispatchersProvider.ioDispatcher) {
            // Because invoke receives the withContext scope, any coroutine it launches there must
            // finish before setUserStatus returns.
            UpdateConversationLambda(
                isInAgentMode,
                conversationRepository,
                conversationId = conversationConfiguration.conversationId
            ).invoke(this)
        }
    }
}
