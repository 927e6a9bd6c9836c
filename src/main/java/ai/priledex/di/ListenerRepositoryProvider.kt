package ai.priledex.di

import ai.priledex.obfs.coordination.ConversationSyncCoordinator
import ai.priledex.obfs.session.SessionDataProvider

/**
 * Returns a new ConversationSyncCoordinator on each call from the conversation repository and the
 * session data that the syncers also use.
 */
internal class ListenerRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository2 = container.conversationRepository
        val apolloRequestFactory2 = container.apolloRequestFactory.value as SessionDataProvider
        return ConversationSyncCoordinator(
            sessionDataProvider = apolloRequestFactory2,
            conversationRepository = conversationRepository2,
        )
    }
}
