/*
 * Each call supplies a fresh ConversationSyncUseCase with the container's conversation repository
 * and the session data fetcher value read at call time.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.ConversationSyncUseCase

internal class AttachmentUseCaseFactory(
    private val container: DependencyContainer,
) : () -> ConversationSyncUseCase {
    override fun invoke() = ConversationSyncUseCase(
        sessionDataProvider = container.sessionDataFetcher.value,
        conversationRepository = container.conversationRepository,
    )
}
