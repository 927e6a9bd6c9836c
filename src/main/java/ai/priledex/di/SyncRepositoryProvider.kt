/*
 * Builds a HistorySyncer from the same two arguments that MessageSyncer receives, bound the same
 * way.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.HistorySyncer

internal class SyncRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository = container.conversationRepository
        val sessionDataProvider = container.sessionDataFetcher.value
        // Here too the sessionDataFetcher value fills apolloRequestFactory, and
        // conversationRepository is passed as returned.
        return HistorySyncer(
            apolloRequestFactory = sessionDataProvider,
            conversationRepository = conversationRepository)
    }
}
