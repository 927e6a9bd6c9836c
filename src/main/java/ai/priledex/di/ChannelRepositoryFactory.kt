/*
 * Builds a new ConversationLookup per call. Its arguments are positional, so their order must
 * match the constructor's parameter order.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.ConversationLookup

internal class ChannelRepositoryFactory(
    private val container: DependencyContainer,
) : () -> ConversationLookup {
    override fun invoke() = ConversationLookup(
        container.sessionDataFetcher.value,
        container.conversationRepository,
    )
}
