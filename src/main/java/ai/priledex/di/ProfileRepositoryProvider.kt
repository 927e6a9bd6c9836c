package ai.priledex.di

import ai.priledex.obfs.coordination.ChatSettingsUseCase

/**
 * Returns a new ChatSettingsUseCase on each call. sendContextUseCase is read without `.value` and
 * must already be a ConfigHolder.
 */
internal class ProfileRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val sessionDataProvider = container.apolloRequestFactory.value
        val conversationRepository = container.conversationRepository
        val configHolder = container.sendContextUseCase
        return ChatSettingsUseCase(
            configHolder = configHolder,
            observable = sessionDataProvider,
            conversationRepository = conversationRepository,
        )
    }
}
