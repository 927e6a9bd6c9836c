package ai.priledex.di

import ai.priledex.obfs.coordination.ChatSettingsUseCase

/**
 * Returns a new ChatSettingsUseCase on each call. configHolder is read without `.value` and
 * must already be a ConfigHolder.
 */
internal class ProfileRepositoryProvider(private val container: DependencyContainer) : Function0<Any> {
    override fun invoke(): Any {
        val sessionDataProvider = container.sessionDataFetcher.value
        val conversationRepository = container.conversationRepository
        val configHolder = container.configHolder
        return ChatSettingsUseCase(
            configHolder = configHolder,
            observable = sessionDataProvider,
            conversationRepository = conversationRepository,
        )
    }
}
