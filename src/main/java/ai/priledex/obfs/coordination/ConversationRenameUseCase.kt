/*
 * Registers a token for the current session's conversation. The session data is fetched first,
 * then the registration runs on the repository's IO dispatcher.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.chat.remote.RegisterFcmToken
import ai.priledex.network2.SessionDataFetcher
import ai.priledex.obfs.session.SessionDataProvider
import kotlinx.coroutines.withContext

internal class ConversationRenameUseCase(
    val sessionDataProvider: SessionDataProvider,
    val conversationRepository: ChatRemoteDataSource,
) {
    suspend fun renameConversation(savedId: String) {
        // The cast throws ClassCastException unless the provider is a SessionDataFetcher.
        val sessionData = (sessionDataProvider as SessionDataFetcher).fetch()
        withContext(conversationRepository.dispatchersProvider.ioDispatcher) {
            // savedId is passed as fcmToken, and the conversation id comes from the fetched
            // session data.
            RegisterFcmToken(
                service = conversationRepository,
                conversationId = sessionData.conversationId,
                fcmToken = savedId,
            ).invoke()
        }
    }
}
