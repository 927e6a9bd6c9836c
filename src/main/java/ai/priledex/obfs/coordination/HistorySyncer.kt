package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.ChatRemoteDataSource
import ai.priledex.chat.remote.FetchMessagesSince
import ai.priledex.network2.SessionDataFetcher
import ai.priledex.obfs.session.SessionDataProvider
import kotlinx.coroutines.withContext

/**
 * Tells the server that the user has read the conversation's messages up to a time.
 */
internal class HistorySyncer(
    private val apolloRequestFactory: SessionDataProvider,
    private val conversationRepository: ChatRemoteDataSource,
) {
    suspend fun sync(time: Long) {
        // The factory must also be a SessionDataFetcher, otherwise this cast throws. The
        // conversation id comes from the fetched session.
        val sessionData = (apolloRequestFactory as SessionDataFetcher).fetch()
        withContext(conversationRepository.dispatchersProvider.ioDispatcher) {
            // time is passed on unchanged; its unit is not checked here.
            FetchMessagesSince(conversationRepository, sessionData.conversationId, time).invoke()
        }
    }
}
