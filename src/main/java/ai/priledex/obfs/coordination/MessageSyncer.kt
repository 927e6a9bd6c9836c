/*
 * Reports delivery up to a time: sync reads the session data, then runs FetchConversationMessages
 * on the repository's IO dispatcher with the session's conversation id and the given time.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.chat.remote.FetchConversationMessages
import ai.priledex.network2.SessionDataFetcher
import ai.priledex.obfs.session.SessionDataProvider
import kotlinx.coroutines.withContext

/**
 * Tells the server that the conversation's messages up to a time reached the device.
 */
internal class MessageSyncer(
    private val apolloRequestFactory: SessionDataProvider,
    private val conversationRepository: ChatRemoteDataSource,
) {
    suspend fun sync(time: Long) {
        // The provider must also be a SessionDataFetcher, or this cast throws ClassCastException
        // before any request is made.
        val sessionData = (apolloRequestFactory as SessionDataFetcher).fetch()
        withContext(conversationRepository.dispatchersProvider.ioDispatcher) {
            FetchConversationMessages(conversationRepository, sessionData.conversationId, time).invoke()
        }
    }
}
