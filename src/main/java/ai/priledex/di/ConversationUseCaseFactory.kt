/*
 * Each call yields a new SyncDependencies that bundles the session data fetcher value, the
 * conversation repository and the container's dispatchersProvider.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.SyncDependencies

internal class ConversationUseCaseFactory(
    private val container: DependencyContainer,
) : () -> SyncDependencies {
    override fun invoke() = SyncDependencies(
        sessionDataProvider = container.sessionDataFetcher.value,
        conversationRepository = container.conversationRepository,
        dispatchersProvider = container.dispatchersProvider,
    )
}
