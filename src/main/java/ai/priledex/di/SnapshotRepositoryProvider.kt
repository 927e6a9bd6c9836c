/*
 * Builds a ContextUseCase from the sessionDataFetcher value, passed as observable, and the
 * conversationRepository entry, used as returned.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.ContextUseCase

internal class SnapshotRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository = container.conversationRepository
        // Only sessionDataFetcher is unwrapped here.
        val observable = container.sessionDataFetcher.value

        return ContextUseCase(
            observable = observable,
            conversationRepository = conversationRepository,
        )
    }
}
