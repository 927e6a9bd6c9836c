/*
 * Creates a SessionIdUpdater per call from the session data fetcher value and the conversation
 * repository, both passed positionally.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.SessionIdUpdater

internal class ConversationRepositoryFactory(
    private val container: DependencyContainer,
) : () -> SessionIdUpdater {
    override fun invoke() = SessionIdUpdater(
        container.sessionDataFetcher.value,
        container.conversationRepository,
    )
}
