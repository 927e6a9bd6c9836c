package ai.priledex.di

import ai.priledex.obfs.coordination.ContextUseCase
import ai.priledex.obfs.session.SessionDataProvider

/**
 * Returns a new ContextUseCase on each call. Session data is passed as observable alongside the
 * conversation repository.
 */
internal class SnapshotRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val conversationRepository2 = container.conversationRepository
        val observable = container.apolloRequestFactory.value as SessionDataProvider

        return ContextUseCase(
            observable = observable,
            conversationRepository = conversationRepository2,
        )
    }
}
