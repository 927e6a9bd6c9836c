package ai.priledex.di

import ai.priledex.obfs.coordination.SendButtonUseCase
import ai.priledex.obfs.session.SessionDataProvider

/**
 * Returns a new SendButtonUseCase on each call over the session data and conversation repository.
 * Both lookups run before construction.
 */
internal class StateRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val apolloRequestFactory2 = container.apolloRequestFactory.value as SessionDataProvider
        val conversationRepository2 = container.conversationRepository

        return SendButtonUseCase(
            apolloRequestFactory = apolloRequestFactory2,
            conversationRepository = conversationRepository2,
        )
    }
}
