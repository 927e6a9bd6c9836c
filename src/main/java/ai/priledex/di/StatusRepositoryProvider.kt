/*
 * Builds a MessageSyncer from the conversationRepository entry and the sessionDataFetcher value.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.MessageSyncer

internal class StatusRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository = container.conversationRepository
        val sessionDataProvider = container.sessionDataFetcher.value
        // The session data value goes to the apolloRequestFactory parameter, as it does for
        // HistorySyncer and SendButtonUseCase.
        return MessageSyncer(
            apolloRequestFactory = sessionDataProvider,
            conversationRepository = conversationRepository)
    }
}
