/*
 * Builds a ConversationSyncCoordinator from the sessionDataFetcher value and the
 * conversationRepository entry, which is used as returned without .value.
 */
package ai.priledex.di

import ai.priledex.obfs.coordination.ConversationSyncCoordinator

internal class ListenerRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository = container.conversationRepository
        val sessionDataProvider = container.sessionDataFetcher.value
        // Named arguments bind by name, so the lookups need not follow parameter order.
        return ConversationSyncCoordinator(
            sessionDataProvider = sessionDataProvider,
            conversationRepository = conversationRepository,
        )
    }
}
