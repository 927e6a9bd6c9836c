/*
 * Builds a SendButtonUseCase from the sessionDataFetcher value and the conversationRepository
 * entry.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.SendButtonUseCase

internal class StateRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val sessionDataProvider = container.sessionDataFetcher.value
        val conversationRepository = container.conversationRepository

        // The sessionDataFetcher value is bound to the apolloRequestFactory parameter by name.
        return SendButtonUseCase(
            apolloRequestFactory = sessionDataProvider,
            conversationRepository = conversationRepository,
        )
    }
}
