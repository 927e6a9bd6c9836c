/*
 * Returns a new ConversationRenameUseCase on each call, using the conversation repository and the
 * session data fetcher value read at invocation.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.ConversationRenameUseCase

internal class MessageUseCaseFactory(
    private val container: DependencyContainer,
) : () -> ConversationRenameUseCase {
    override fun invoke() = ConversationRenameUseCase(
        sessionDataProvider = container.sessionDataFetcher.value,
        conversationRepository = container.conversationRepository,
    )
}
