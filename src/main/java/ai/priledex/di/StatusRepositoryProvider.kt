package ai.priledex.di

import ai.priledex.obfs.coordination.MessageSyncer
import ai.priledex.obfs.session.SessionDataProvider

/**
 * Builds a new MessageSyncer over the conversation repository and session data. HistorySyncer and
 * SendButtonUseCase receive the same pair.
 */
internal class StatusRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository2 = container.conversationRepository
        val apolloRequestFactory2 = container.apolloRequestFactory.value as SessionDataProvider
        return MessageSyncer(
            apolloRequestFactory = apolloRequestFactory2,
            conversationRepository = conversationRepository2)
    }
}
