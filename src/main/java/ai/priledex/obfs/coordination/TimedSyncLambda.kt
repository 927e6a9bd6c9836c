/*
 * Fetches messages since a fixed timestamp for the current session's conversation and user. The
 * fetch runs on the IO dispatcher, and its result is returned.
 */
package ai.priledex.obfs.coordination

import ai.priledex.chat.remote.FetchMessagesAndReport
import ai.priledex.network2.SessionDataFetcher
import kotlinx.coroutines.withContext

internal class TimedSyncLambda (
    val outer: SyncDependencies,
    val timestamp: Long
) {
    suspend fun run(): Any? {
        // The cast throws ClassCastException unless the provider is a SessionDataFetcher.
        val sessionData = (outer.sessionDataProvider as SessionDataFetcher).fetch()
        return withContext(outer.conversationRepository.dispatchersProvider.ioDispatcher) {
            // sinceTimestamp is set to the timestamp given at construction, and userId comes from
            // the fetched session.
            FetchMessagesAndReport(
                service = outer.conversationRepository,
                conversationId = sessionData.conversationId,
                sinceTimestamp = timestamp,
                userId = sessionData.userId
            ).invoke()
        }
    }
}
