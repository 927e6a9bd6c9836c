package ai.priledex.di

import ai.priledex.obfs.coordination.HistorySyncer
import ai.priledex.obfs.session.SessionDataProvider

/**
 * Builds a new HistorySyncer on each call from the same two dependencies MessageSyncer gets.
 */
internal class SyncRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository2 = container.conversationRepository
        val apolloRequestFactory2 = container.apolloRequestFactory.value as SessionDataProvider
        return HistorySyncer(
            apolloRequestFactory = apolloRequestFactory2,
            conversationRepository = conversationRepository2)
    }
}
