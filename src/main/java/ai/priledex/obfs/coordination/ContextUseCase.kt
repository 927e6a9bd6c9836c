package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.chat.remote.FetchContextInfo
import ai.priledex.network2.SessionDataFetcher
import ai.priledex.obfs.session.SessionDataProvider
import kotlinx.coroutines.withContext

/**
 * Sends the app's context id to the conversation.
 */
internal class ContextUseCase(
    private val observable: SessionDataProvider,
    private val conversationRepository: ChatRemoteDataSource,
) {
    suspend fun setContext(contextId: String) {
        // The provider must also be a SessionDataFetcher, otherwise this cast throws. The
        // conversation id comes from the fetched session.
        val sessionData = (observable as SessionDataFetcher).fetch()
        // Only the request runs on the IO dispatcher. contextId is passed on unchanged.
        withContext(conversationRepository.dispatchersProvider.ioDispatcher) {
            FetchContextInfo(conversationRepository, sessionData.conversationId, contextId).invoke()
        }
    }
}
